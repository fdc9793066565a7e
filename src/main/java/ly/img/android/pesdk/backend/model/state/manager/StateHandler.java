/*
 * Creates one model per class on first request and binds it to this handler. The same map also
 * holds one event set per listener class. Registering a listener finds its accessor class by name
 * and adds the listener to that accessor's set. dispatch records the event name, then, for every
 * event set, calls listeners at once for synchronous names and posts a call to the main looper for
 * main-thread names.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Holds the models of one editor and dispatches their events to the registered listeners. */
public class StateHandler {
    /**
     * Keyed by class: state models and $EventSet accessors share this map.
     */
    private final Map<Class, Object> instances = new HashMap<>();
    private final Set<$EventSet> eventSets = new CopyOnWriteArraySet<>();
    /**
     * Shared with each event set as initStates, so all sets see every name dispatched so far.
     */
    private final Set<String> dispatchedEvents = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public synchronized <T extends ImglyState> T getStateModel(Class<T> stateClass) {
        // Lazy creation needs an accessible no-argument constructor. The method is synchronized so
        // that two threads never create two models of one class.
        if (!instances.containsKey(stateClass)) {
            T model = newInstance(stateClass);
            model.bindStateHandler(this);
            instances.put(stateClass, model);
        }
        return stateClass.cast(instances.get(stateClass));
    }

    public <T extends Settings> T getSettingsModel(Class<T> settingsClass) {
        return getStateModel(settingsClass);
    }

    // Adds the listener to its class's $<SimpleName>_EventAccessor, if there is one.
    public synchronized void registerSettingsEventListener(Object listener) {
        Class<?> accessor;
        try {
            // Example: listener class "a.b.StickerOptionToolPanel" maps to
            // "a.b.$StickerOptionToolPanel_EventAccessor". The runtime class decides, so a
            // subclass needs its own accessor, and a listener without one is ignored.
            accessor = Class.forName(listener.getClass().getName().replaceAll("\\w+$", "\\$$0_EventAccessor"));
        } catch (ClassNotFoundException e) {
            return;
        }
        // One event set per accessor class; later listeners of the same class join it.
        if (!instances.containsKey(accessor)) {
            $EventSet eventSet = ($EventSet) newInstance(accessor);
            eventSet.stateHandler = this;
            eventSet.initStates = dispatchedEvents;
            instances.put(accessor, eventSet);
            eventSets.add(eventSet);
        }
        (($EventSet) instances.get(accessor)).add(listener);
    }

    public void unregisterSettingsEventListener(Object listener) {
        // Event sets stay registered after their last listener leaves.
        for ($EventSet eventSet : eventSets) {
            eventSet.listeners.remove(listener);
        }
    }

    public void dispatch(final String event) {
        // Recorded before delivery, so a listener reading initStates during the call already sees
        // this event.
        dispatchedEvents.add(event);
        for (final $EventSet eventSet : eventSets) {
            if (Arrays.asList(eventSet.getSyncronEventNames()).contains(event)) {
                ImglyEventDispatcher.getEventCall(event).call(eventSet);
            }
            if (Arrays.asList(eventSet.getMainThreadEventNames()).contains(event)) {
                // Posted even when dispatch already runs on the main thread, so these calls happen
                // after dispatch returns.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImglyEventDispatcher.getEventCall(event).callInMainThread(eventSet);
                    }
                });
            }
        }
    }

    private static <T> T newInstance(Class<T> type) {
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
