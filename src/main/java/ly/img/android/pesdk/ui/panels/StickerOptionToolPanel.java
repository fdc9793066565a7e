/*
 * Edits the alpha byte of the selected sticker layer's tint or ink colour with a seek bar, and
 * offers undo and redo over LayerListSettings. The selected layer is looked up afresh on every
 * read, so the panel holds no copy of it. Package-private methods refresh the bar, the history
 * buttons and the quick-option bar, and onAttached calls them once so the views match the state at
 * attach time. A finished drag saves one history step.
 */
package ly.img.android.pesdk.ui.panels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.Keep;
import android.view.View;
import android.widget.SeekBar;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset.OPTION_MODE;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.sticker.R;

/** Tool panel for the alpha of the selected sticker's tint or ink colour, with undo and redo. */
public class StickerOptionToolPanel extends AbstractToolPanel implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public static final String TOOL_ID = "imgly_tool_sticker_options";

    private SeekBar seekBar;
    private View quickOptionBar, undoButton, redoButton;

    @Keep
    public StickerOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }

    @Override
    protected int getLayoutResource() { return R.layout.imgly_panel_tool_sticker_option; }

    /**
     * Each step snapshots the layer list, and with it each layer's colours.
     */
    @Override
    protected Class<? extends Settings>[] getHistorySettings() { return new Class[]{LayerListSettings.class}; }

    @Override
    protected void onAttached(Context context, View panelView) {
        super.onAttached(context, panelView);
        seekBar = panelView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
        quickOptionBar = panelView.findViewById(R.id.quickOptionBar);
        undoButton = panelView.findViewById(R.id.undoButton);
        undoButton.setOnClickListener(this);
        redoButton = panelView.findViewById(R.id.redoButton);
        redoButton.setOnClickListener(this);
        onConfigChange();
        onHistoryChanged(stateHandler.getStateModel(HistoryState.class));
        changeQuickOptionVisibility(stateHandler.getStateModel(UiStateMenu.class));
    }

    private ImageStickerLayerSettings getSticker() {
        LayerListSettings.LayerSettings selected = stateHandler.getSettingsModel(LayerListSettings.class).getSelected();
        // Any other layer type, or no selection, counts as no sticker.
        return selected instanceof ImageStickerLayerSettings ? (ImageStickerLayerSettings) selected : null;
    }

    private OPTION_MODE getOptionMode() { return getSticker() == null ? OPTION_MODE.NO_OPTIONS : getSticker().getStickerConfig().getOptionMode(); }

    // The colour that the option mode names: ink, else tint, or 0 without a sticker.
    private int getColor() {
        // INK_STICKER is only reported when a sticker exists, so getSticker() is not null in the
        // first branch.
        return getOptionMode() == OPTION_MODE.INK_STICKER ? getSticker().getStickerInk() : getSticker() == null ? 0 : getSticker().getStickerTint();
    }

    /**
     * OR with Color.BLACK forces full alpha so the bar is drawn opaque: 0x80FF0000 gives
     * 0xFFFF0000.
     */
    void updateColor() { seekBar.setProgressTintList(ColorStateList.valueOf(getColor() | Color.BLACK)); }

    void onConfigChange() {
        seekBar.setVisibility(getOptionMode() == OPTION_MODE.NO_OPTIONS ? View.GONE : View.VISIBLE);
        updateSeekBarView();
    }

    void updateSeekBarView() {
        // The bar position is the alpha byte, 0 to 255; 0x80FF0000 gives 128. The progress is set
        // in code, so onProgressChanged sees fromUser false and writes nothing back.
        seekBar.setProgress(Color.alpha(getColor()));
        updateColor();
    }

    void onHistoryChanged(HistoryState historyState) {
        undoButton.setEnabled(historyState.hasUndoState());
        redoButton.setEnabled(historyState.hasRedoState());
    }

    void saveHistoryOnTouchEnd() { saveLocalState(); }

    void changeQuickOptionVisibility(UiStateMenu uiStateMenu) {
        quickOptionBar.setVisibility(TOOL_ID.equals(uiStateMenu.getCurrentTool()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only the undo and redo buttons use this listener, so any other view counts as redo.
        if (view == undoButton) {
            stateHandler.getStateModel(HistoryState.class).undo();
        } else {
            stateHandler.getStateModel(HistoryState.class).redo();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Keeps the colour's RGB and puts the progress in the top byte: progress 64 on 0xFFFF0000
        // gives 0x40FF0000.
        int color = (getColor() & 0xFFFFFF) | progress << 24;
        if (fromUser && getOptionMode() == OPTION_MODE.INK_STICKER) {
            getSticker().setStickerInk(color);
        } else if (fromUser) {
            getSticker().setStickerTint(color);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    /**
     * Saving on release rather than on each progress change makes one drag one undo step.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) { saveLocalState(); }
}
