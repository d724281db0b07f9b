/*
 * Dispatcher that wraps a payload and type into an Event and dispatches it at once.
 */
package com.telvobex.events;

public class MyEventObj extends My_EventDispatcher {

    public void myCallback(Object obj, String strType)
    {
        Event evt = new Event(strType, obj);
        dispatchEvent(evt);
    }


}
