// Stand-in for Forge 1.20.1: event bus; a listener gets the events its parameter type accepts.
package net.minecraftforge.eventbus.api;

import java.util.*;
import java.util.function.Consumer;

public class IEventBus {
    private final List<Consumer<Event>> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) { listeners.add((Consumer<Event>) listener); }
    public void clear() { listeners.clear(); }

    public boolean post(Event event) {
        for (Consumer<Event> listener : listeners) {
            if (event.isCanceled()) break;
            try {
                listener.accept(event);
            } catch (ClassCastException e) {
                // Its lambda's entry cast failed (frame hidden, or no trace after fast throw).
                StackTraceElement[] s = e.getStackTrace();
                if (s.length > 0 && !s[0].getClassName().equals(IEventBus.class.getName()) && !s[0].getClassName().contains("$$Lambda")) throw e;
            }
        }
        return event.isCanceled();
    }
}
