/*
 * Forwards state events to StickerOptionToolPanel instances. Names in one array are handled
 * through the Synchrony interfaces and names in the other through MainThread. Most handlers call
 * the panel directly. Layer touch end and tool stack changes instead schedule a TimeOutObject with
 * a timeout of 30, so the history save or quick-option update runs later. Adding a panel also
 * schedules the history save when the touch-end event is already in initStates.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_REDO;
import ly.img.android.events.$EventCall_HistoryState_UNDO;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_CONFIG;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_INK_COLOR;
import ly.img.android.events.$EventCall_ImageStickerLayerSettings_TINT_COLOR;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.$EventSet;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.TimeOutObject;

@Deprecated
public class $StickerOptionToolPanel_EventAccessor extends $EventSet
        implements
        $EventCall_HistoryState_UNDO.MainThread<StickerOptionToolPanel>,
        $EventCall_HistoryState_REDO.MainThread<StickerOptionToolPanel>,
        $EventCall_ImageStickerLayerSettings_TINT_COLOR.Synchrony<StickerOptionToolPanel>,
        $EventCall_HistoryState_HISTORY_CREATED.MainThread<StickerOptionToolPanel>,
        $EventCall_ImageStickerLayerSettings_INK_COLOR.Synchrony<StickerOptionToolPanel>,
        $EventCall_ImageStickerLayerSettings_CONFIG.Synchrony<StickerOptionToolPanel>,
        $EventCall_EditorShowState_LAYER_TOUCH_END.Synchrony<StickerOptionToolPanel>,
        $EventCall_UiStateMenu_TOOL_STACK_CHANGED.MainThread<StickerOptionToolPanel>{

    /**
     * Each name here matches one Synchrony interface in the implements list; the two arrays
     * together cover all eight interfaces.
     */
    private static final String stateEventNames[] = new String[]{
        "ImageStickerLayerSettings.TINT_COLOR","ImageStickerLayerSettings.INK_COLOR","ImageStickerLayerSettings.CONFIG","EditorShowState.LAYER_TOUCH_END",
    };

    /**
     * Names that map to the MainThread interfaces: undo, redo, history creation and tool stack
     * changes.
     */
    private static final String mainThreadStateEventNames[] = new String[]{
        "HistoryState.UNDO","HistoryState.REDO","HistoryState.HISTORY_CREATED","UiStateMenu.TOOL_STACK_CHANGED",
    };

    @Override
    public synchronized void add(Object object) {
        final StickerOptionToolPanel instance = (StickerOptionToolPanel) object;
        super.add(object);
        // A touch end recorded before this panel was added is acted on the same way as a live
        // event, by scheduling the history save for the new instance.
        if (this.initStates.contains("EditorShowState.LAYER_TOUCH_END")) {
            saveHistoryOnTouchEnd.setTimeOut(30, instance);
        }
    }

    /**
     * Deferred callback that fetches the current UiStateMenu at timeout time and passes it to the
     * panel.
     */
    private TimeOutObject<StickerOptionToolPanel> changeQuickOptionVisibility = new TimeOutObject<StickerOptionToolPanel>().setCallback(new TimeOutObject.Callback<StickerOptionToolPanel>() {
        @Override
        public void onTimeOut(StickerOptionToolPanel instance) {
            instance.changeQuickOptionVisibility(getStateModel(UiStateMenu.class));
        }
    });
    /**
     * Shared by add and the touch-end handler, so both routes lead to the same deferred
     * saveHistoryOnTouchEnd call.
     */
    private TimeOutObject<StickerOptionToolPanel> saveHistoryOnTouchEnd = new TimeOutObject<StickerOptionToolPanel>().setCallback(new TimeOutObject.Callback<StickerOptionToolPanel>() {
        @Override
        public void onTimeOut(StickerOptionToolPanel instance) {
            instance.saveHistoryOnTouchEnd();
        }
    });

    @Override
    public String[] getSyncronEventNames() {
        return stateEventNames;
    }

    @Override
    public String[] getMainThreadEventNames() {
        return mainThreadStateEventNames;
    }

    @Override
    public void $callEvent_HistoryState_UNDO_MAIN_TREAD(StickerOptionToolPanel instance) {
        // Undo and redo both refresh the history state and the seek bar, while history creation
        // refreshes only the history state.
        instance.onHistoryChanged(getStateModel(HistoryState.class));
        instance.updateSeekBarView();
    }
    @Override
    public void $callEvent_HistoryState_REDO_MAIN_TREAD(StickerOptionToolPanel instance) {
        instance.onHistoryChanged(getStateModel(HistoryState.class));
        instance.updateSeekBarView();
    }
    @Override
    public void $callEvent_ImageStickerLayerSettings_TINT_COLOR(StickerOptionToolPanel instance) {
        // Tint and ink changes lead to the same updateColor call.
        instance.updateColor();
    }
    @Override
    public void $callEvent_HistoryState_HISTORY_CREATED_MAIN_TREAD(StickerOptionToolPanel instance) {
        instance.onHistoryChanged(getStateModel(HistoryState.class));
    }
    @Override
    public void $callEvent_ImageStickerLayerSettings_INK_COLOR(StickerOptionToolPanel instance) {
        instance.updateColor();
    }
    @Override
    public void $callEvent_ImageStickerLayerSettings_CONFIG(StickerOptionToolPanel instance) {
        instance.onConfigChange();
    }
    @Override
    public void $callEvent_EditorShowState_LAYER_TOUCH_END(StickerOptionToolPanel instance) {
        // The history save is not done directly on touch end but scheduled through the shared
        // timeout object.
        saveHistoryOnTouchEnd.setTimeOut(30, instance);
    }
    @Override
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MAIN_TREAD(StickerOptionToolPanel instance) {
        // The panel is not updated at once; the quick-option visibility update runs when the
        // timeout fires.
        changeQuickOptionVisibility.setTimeOut(30, instance);
    }


}
