/*
 * Resolves an event name to its EventCall, loading the event's class on the first lookup and
 * reading the shared concurrent map afterwards.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ly.img.android.pesdk.backend.model.EventCall;

/** The event calls by event name; each puts itself here when its class loads. */
public class ImglyEventDispatcher {
    public static final Map<String, EventCall> eventInterfaces = new ConcurrentHashMap<>();

    static EventCall getEventCall(String event) {
        if (!eventInterfaces.containsKey(event)) {
            try {
                // Example: "HistoryState.UNDO" loads "$EventCall_HistoryState_UNDO". Class.forName
                // also initialises the class. An unknown name throws IllegalStateException.
                Class.forName("ly.img.android.events.$EventCall_" + event.replace('.', '_'));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return eventInterfaces.get(event);
    }
}
