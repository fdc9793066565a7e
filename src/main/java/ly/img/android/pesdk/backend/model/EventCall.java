package ly.img.android.pesdk.backend.model;

/** Calls one event's method on each listener of an event set. */
public interface EventCall {
    void call(Iterable<Object> namedProducers);

    void callInMainThread(Iterable<Object> namedProducers);
}
