package com.telvobex.events;

import java.util.List;

/**
 * Listeners are keyed by a type string; the returned Listner is the handle for removal.
 */
public interface Event1Disopatcher {
    Listner addEventListner(String type, EventHandler_yo handler);

    void dispatchEvent(Event1 event);

    void removeEventListner(Listner listner);

    void removeEventListner(List<Listner> listnerList);

    boolean hasEventListener(String type);

    void removeAllListners();

    void removeEventListner(String type);
}
