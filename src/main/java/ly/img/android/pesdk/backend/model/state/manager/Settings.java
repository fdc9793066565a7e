package ly.img.android.pesdk.backend.model.state.manager;

/** Base of the settings; those in the history save and restore their state. */
public abstract class Settings extends ImglyState {
    public Object createSavedState() { return null; }

    public void restoreSavedState(Object savedState) {}
}
