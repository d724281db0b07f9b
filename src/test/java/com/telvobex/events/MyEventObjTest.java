/*
 * Exercises a type-keyed listener registry: adding a listener for a type, dispatching through
 * myCallback with a payload and type name, and removing listeners by handle, list, type or all at
 * once. Each test gets fresh events and heard fields, since JUnit builds a new instance per test.
 */
package com.telvobex.events;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MyEventObjTest {
    private final MyEventObj events = new MyEventObj();
    private final List<String> heard = new ArrayList<>();

    /**
     * Each listener records its name, the event's type and its payload, so the content of heard
     * shows which listener fired.
     */
    private Listner listen(String type, String name) {
        return events.addEventListner(type, event -> heard.add(name + ":" + event.getStrType() + ":" + event.obj));
    }

    @Test
    public void aTypeHasOneListenerAndHearsOnlyItsOwnEvents() {
        listen("downloaded", "first");
        listen("downloaded", "second");
        listen("faild", "other");
        events.myCallback("x", "downloaded");
        events.myCallback(null, "startDownload");
        // The second registration replaced the first for that type, and the event with no listener
        // was dropped without error.
        assertEquals("[second:downloaded:x]", heard.toString());
    }

    @Test
    public void listenersGoByHandleByListByTypeOrAll() {
        Listner a = listen("a", "a");
        Listner b = listen("b", "b");
        Listner c = listen("c", "c");
        listen("d", "d");
        events.removeEventListner(a);
        events.removeEventListner(Arrays.asList(b, c));
        assertFalse(events.hasEventListener("a") || events.hasEventListener("b") || events.hasEventListener("c"));
        assertTrue(events.hasEventListener("d"));
        events.removeEventListner("d");
        assertFalse(events.hasEventListener("d"));

        listen("e", "e");
        listen("f", "f");
        events.removeAllListners();
        events.myCallback(null, "e");
        events.myCallback(null, "f");
        assertTrue(heard.isEmpty());
    }
}
