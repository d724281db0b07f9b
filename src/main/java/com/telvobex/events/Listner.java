/*
 * Pairs an event type with its handler; registration returns it, and it can be passed back later
 * for removal.
 */
package com.telvobex.events;

public class Listner {

    public EventHandler handler ;
    public String type;

    public Listner(String strType, EventHandler handler) {
        this.handler = handler;
        this.type = strType ;
    }

    public String getType()
    {
        return type ;
    }
    public EventHandler getHandler() {
        return handler;
    }
}
