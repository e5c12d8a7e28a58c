/*
 * Process-wide publish-subscribe keyed by event name. register and unregister change the per-key
 * listener lists under the instance lock. notify copies a list under the same lock and then calls
 * the listeners outside it, on the caller's thread.
 */
package com.zenbevia.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用内事件：notify(数据, 事件名) 交给登记了该事件名的各监听者
 */
public class EventManager {
    private static EventManager instance;
    private final Map<String, List<OnEventListener>> listeners = new HashMap<>();

    public interface OnEventListener {
        void onEvent(Object data, String key);
    }

    public static synchronized EventManager getInstance() {
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    public synchronized void register(String key, OnEventListener listener) {
        List<OnEventListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // The same listener can be added twice and is then called twice per event.
        list.add(listener);
    }

    public synchronized void unregister(String key, OnEventListener listener) {
        List<OnEventListener> list = listeners.get(key);
        // Removes one registration; a list left empty stays in the map.
        if (list != null) list.remove(listener);
    }

    public void notify(Object data, String key) {
        final List<OnEventListener> list;
        synchronized (this) {
            list = listeners.containsKey(key) ? new ArrayList<>(listeners.get(key)) : new ArrayList<>();
        }
        // Iterating the copy lets a listener unregister itself during an event without breaking
        // the loop.
        for (OnEventListener l : list) l.onEvent(data, key);
    }
}
