package com.dralabex.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.dralabex.module.common.reflect.Reflect;
import com.dralabex.module.common.reflect.ReflectException;

import org.json.JSONArray;
import org.junit.Test;

/**
 * Reflect as the footprint and Flutter code use it: a private field of a superclass, and removing
 * an entry of a JSONArray by index through its inner list.
 */
public class ReflectTest {

    static class Base {
        private String renderSurface = "surface";
    }

    static class Child extends Base {
    }

    @Test
    public void readsAndWritesSuperclassFields() {
        Child child = new Child();
        assertEquals("surface", Reflect.on(child).get("renderSurface"));
        Reflect.on(child).set("renderSurface", null);
        assertNull(Reflect.on(child).get("renderSurface"));
        try {
            Reflect.on(child).get("missing");
            fail();
        } catch (ReflectException expected) {
        }
    }

    @Test
    public void callPrefersTheExactOverload() throws Exception {
        JSONArray array = new JSONArray("[10, 20, 30]");
        // remove(int) must win over remove(Object), which would look for the value 1
        Reflect.on(array).field("values").call("remove", 1);
        assertEquals("[10,30]", array.toString());
    }
}
