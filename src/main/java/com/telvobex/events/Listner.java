package com.telvobex.events;

/**
 * Removal uses object identity, so keep the returned instance.
 */
public class Listner {

    public EventHandler_yo handler ;
    public String type;

    public Listner(String strType, EventHandler_yo handler) {
        this.handler = handler;
        this.type = strType ;
    }

    public String getType()
    {
        return type ;
    }
    public EventHandler_yo getHandler() {
        return handler;
    }
}
