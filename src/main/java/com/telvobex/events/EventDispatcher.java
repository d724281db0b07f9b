/*
 * Contract for registering handlers under a type string, dispatching events to matching handlers,
 * and removing listeners by instance, list, type or all.
 */
package com.telvobex.events;

import java.util.List;

public interface EventDispatcher {
    Listner addEventListner(String type, EventHandler handler);

    void dispatchEvent(Event event);

    void removeEventListner(Listner listner);

    void removeEventListner(List<Listner> listnerList);

    boolean hasEventListener(String type);

    void removeAllListners();

    void removeEventListner(String type);
}
