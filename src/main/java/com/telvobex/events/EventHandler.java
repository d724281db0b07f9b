/*
 * Callback a dispatcher runs for each event matching its registered type.
 */
package com.telvobex.events;

public interface EventHandler {
    void callback(Event event);
}
