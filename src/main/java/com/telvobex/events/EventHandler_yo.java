package com.telvobex.events;

public interface EventHandler_yo {
    /**
     * Runs synchronously on the dispatching thread, once per matching listener.
     */
    void callback(Event1 event);
}
