// Stand-in for Bukkit's org.bukkit.plugin.PluginManager: finds the @EventHandler methods of listeners and
// hands each event to those that take it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Consumer<Event>> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Non-public handler methods are skipped, unlike Bukkit.
        for (Method method : listener.getClass().getMethods()) {
            if (!method.isAnnotationPresent(EventHandler.class) || method.getParameterCount() != 1) {
                continue;
            }
            Class<?> type = method.getParameterTypes()[0];
            handlers.add(event -> {
                if (type.isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        // A handler's exception stops dispatch; Bukkit logs it and calls the
                        // remaining handlers.
                        throw new IllegalStateException("Could not pass " + event + " to " + listener, e);
                    }
                }
            });
        }
    }

    public void callEvent(Event event) {
        handlers.forEach(handler -> handler.accept(event));
    }
}
