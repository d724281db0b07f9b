/*
 * Keeps listeners in one public list, at most one per type because adding replaces any earlier
 * one, and calls matching handlers in list order on dispatch.
 */
package com.telvobex.events;

import java.util.ArrayList;
import java.util.List;

public class My_EventDispatcher  implements EventDispatcher{

    public ArrayList<Listner> listners = new ArrayList<Listner>();

    @Override
    public Listner addEventListner(String type, EventHandler handler) {

        Listner l = new Listner(type, handler);
        // Removing first keeps one listener per type: registering a second handler for "x" drops
        // the first, so only the newest is called.
        removeEventListner(type);
        listners.add(l);

        return l;
    }

    @Override
    public void dispatchEvent(Event event) {

        for (Listner _l :
                listners) {
            String type = _l.getType();
            // The == check lets a null type match a null event type; otherwise the strings compare
            // by equals.
            if (type == event.getStrType() || (type != null && type.equals(event.getStrType()))) {
                _l.getHandler().callback(event);
            }
        }
    }

    @Override
    public void removeEventListner(Listner listner) {
        try {
            // Listner does not override equals, so only that same instance is removed.
            listners.remove(listner);
        } catch (Exception ex) {

        }
    }

    @Override
    public void removeEventListner(List<Listner> listnerList) {
        for (int i = 0; i < listnerList.size(); i++) {
            try {
                listners.remove(listnerList.get(i));
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public boolean hasEventListener(String type) {
        for (Listner _l : listners) {
            if (type == _l.getType() || (type != null && type.equals(_l.getType()))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void removeAllListners() {
        listners.clear();
    }

    @Override
    public void removeEventListner(String type) {
        // Walking from the end keeps the indexes of entries not yet visited valid after each
        // remove.
        for (int i = listners.size() - 1; i >= 0; i--) {
            String t = listners.get(i).getType();
            if (type == t || (type != null && type.equals(t))) {
                listners.remove(i);
            }
        }
    }
}
