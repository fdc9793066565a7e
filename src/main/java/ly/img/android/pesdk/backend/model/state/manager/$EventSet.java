package ly.img.android.pesdk.backend.model.state.manager;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The listeners of one event accessor class in one {@link StateHandler}. */
public abstract class $EventSet implements Iterable<Object> {
    final Set<Object> listeners = new CopyOnWriteArraySet<>();
    StateHandler stateHandler;
    // The events that the state handler has dispatched so far.
    protected Set<String> initStates;

    public void add(Object object) { listeners.add(object); }

    @Override
    public Iterator<Object> iterator() { return listeners.iterator(); }

    public <T extends ImglyState> T getStateModel(Class<T> stateClass) { return stateHandler.getStateModel(stateClass); }

    public abstract String[] getSyncronEventNames();

    public abstract String[] getMainThreadEventNames();
}
