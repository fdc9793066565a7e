package ly.img.android.pesdk.backend.model.state.manager;

/** Base of the models, bound to the {@link StateHandler} that dispatches their events. */
public abstract class ImglyState {
    private StateHandler stateHandler;

    public void bindStateHandler(StateHandler stateHandler) { this.stateHandler = stateHandler; }

    protected StateHandler getStateHandler() { return stateHandler; }

    // Dispatches the event, then its class event: the name up to and including the dot.
    protected void notifyPropertyChanged(String event) {
        if (stateHandler != null) {
            stateHandler.dispatch(event);
            stateHandler.dispatch(event.substring(0, event.indexOf('.') + 1));
        }
    }
}
