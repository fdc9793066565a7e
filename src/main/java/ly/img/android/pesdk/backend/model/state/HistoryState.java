/*
 * Keeps a list of snapshots and a cursor into it. save asks each named settings model for its
 * saved state, drops any redo steps past the cursor and appends the new step. undo and redo move
 * the cursor, push that step's snapshot back into the same models through the state handler, then
 * dispatch an event. The first step is the base and can never be undone.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/** The undo and redo steps, each the saved state of some history settings. */
public class HistoryState extends ImglyState {
    private final List<Map<Class, Object>> steps = new ArrayList<>();
    /**
     * -1 while empty; otherwise the index of the step the models now match.
     */
    private int position = -1;

    public boolean isEmpty() { return steps.isEmpty(); }

    /**
     * Step 0 is the starting state, so undo needs a step before the cursor.
     */
    public boolean hasUndoState() { return position > 0; }

    public boolean hasRedoState() { return position < steps.size() - 1; }

    public void save(Class<? extends Settings>[] settingsClasses) {
        Map<Class, Object> step = new HashMap<>();
        for (Class<? extends Settings> settingsClass : settingsClasses) {
            step.put(settingsClass, getStateHandler().getSettingsModel(settingsClass).createSavedState());
        }
        // Example: with three steps and the cursor at 0 after two undos, the cursor becomes 1,
        // steps 1 and 2 are dropped, and the new step becomes step 1.
        steps.subList(++position, steps.size()).clear();
        steps.add(step);
        notifyPropertyChanged("HistoryState.HISTORY_CREATED");
    }

    public void undo() {
        if (hasUndoState()) {
            restore(--position, "HistoryState.UNDO");
        }
    }

    public void redo() {
        if (hasRedoState()) {
            restore(++position, "HistoryState.REDO");
        }
    }

    private void restore(int stepPosition, String event) {
        for (Map.Entry<Class, Object> entry : steps.get(stepPosition).entrySet()) {
            // The cast is unchecked; each key is a Settings class because save stored it.
            getStateHandler().getSettingsModel((Class<Settings>) entry.getKey()).restoreSavedState(entry.getValue());
        }
        notifyPropertyChanged(event);
    }
}
