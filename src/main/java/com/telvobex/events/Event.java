/*
 * An event value holding a type string that dispatchers match on and an arbitrary payload object.
 */
package com.telvobex.events;

public class Event {

    public String strType = "";
    public Object obj;

    public Event(String strtype, Object obj) {
        initProperties(strtype, obj);
    }

    protected void initProperties(String strType, Object obj) {
        this.strType = strType;
        this.obj = obj;
    }

    public String getStrType() {
        return strType;
    }

}
