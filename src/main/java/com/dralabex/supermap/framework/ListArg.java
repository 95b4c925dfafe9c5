package com.dralabex.supermap.framework;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A list argument from Dart whose map items come back as MapArg.
 */
public class ListArg<T> implements Iterable<T> {
    private final List<?> list;

    public ListArg() {
        this(null);
    }

    public ListArg(List<?> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public Iterator<T> iterator() {
        Iterator<?> items = list.iterator();
        return new Iterator<T>() {
            @Override
            public boolean hasNext() {
                return items.hasNext();
            }

            @Override
            public T next() {
                Object item = items.next();
                return (T) (item instanceof Map ? new MapArg((Map<String, Object>) item) : item);
            }
        };
    }
}
