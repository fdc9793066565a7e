/*
 * Robolectric tests that drive the sticker tool panels against a real StateHandler. Each test
 * builds three categories and, optionally, a selected tinted layer, then attaches a panel to a
 * frame in an activity. It then clicks rows, changes models or dispatches events, and checks views
 * and models. Idling the main looper runs posted main-thread events and finishes the 300 ms
 * animations, so assertions before and after an idle tell synchronous delivery from main-thread
 * delivery.
 */
package ly.img.android.pesdk.ui.panels;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.utils.DataSourceArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StickerToolPanelTest {
    /**
     * JUnit makes a new instance per test method, so each test gets a fresh handler and fresh
     * models.
     */
    StateHandler handler = new StateHandler();
    LayerListSettings layers = handler.getSettingsModel(LayerListSettings.class);
    UiStateSticker uiState = handler.getStateModel(UiStateSticker.class);
    List<StickerCategoryItem> categories = handler.getSettingsModel(UiConfigSticker.class).getStickerLists();
    ImageStickerAsset plain = new ImageStickerAsset("p", ImageStickerAsset.OPTION_MODE.NO_OPTIONS);
    /**
     * Not bound to the handler until addLayer, so a tint set on it before attach dispatches
     * nothing.
     */
    ImageStickerLayerSettings tinted = new ImageStickerLayerSettings(new ImageStickerAsset("t", ImageStickerAsset.OPTION_MODE.TINT_STICKER));
    FrameLayout parent = new FrameLayout(Robolectric.setupActivity(Activity.class));

    // As an editor does: categories of 1, 2 and 3 stickers, the panel attached.
    AbstractToolPanel attach(Class<? extends AbstractToolPanel> type, boolean selectTinted) throws Exception {
        ((Activity) parent.getContext()).setContentView(parent);
        handler.getSettingsModel(AssetConfig.class).getAssetMap(ImageStickerAsset.class).put("p", plain);
        ImageStickerItem sticker = new ImageStickerItem("p", "P");
        categories.add(new StickerCategoryItem("1", "1", sticker));
        // The same item object fills every row, so the categories show 1, 2 and 3 rows of one
        // sticker.
        categories.add(new StickerCategoryItem("2", "2", sticker, sticker));
        categories.add(new StickerCategoryItem("3", "3", sticker, sticker, sticker));
        if (selectTinted) {
            layers.addLayer(tinted);
            layers.setSelected(tinted);
        }
        // The panel class needs a public constructor taking only a StateHandler.
        AbstractToolPanel panel = type.getConstructor(StateHandler.class).newInstance(handler);
        panel.attach(parent);
        // 300 ms covers the fade-in and runs main-thread events posted during attach.
        idle(300);
        return panel;
    }

    void idle(int milliseconds) {
        // Advances the main looper's clock and runs the tasks that fall due; idle(0) runs only
        // those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
    }

    RecyclerView list(int id) {
        return (RecyclerView) parent.findViewById(id);
    }

    @Test
    public void attachListsCategoriesAndClicksTheStoredOne() throws Exception {
        // Index 2 is the third category, whose three stickers fill the grid.
        uiState.setSelectedCategory(2);
        attach(StickerToolPanel.class, false);
        assertEquals(3, list(R.id.optionList).getChildCount());
        assertEquals(3, list(R.id.grid).getChildCount());
    }

    @Test
    public void pickCategoryStoresItAndShowsItsStickers() throws Exception {
        attach(StickerToolPanel.class, false);
        // Row 1 is the second category, which holds two stickers.
        list(R.id.optionList).getChildAt(1).performClick();
        idle(0);
        assertEquals(1, uiState.getSelectedCategory());
        assertEquals(2, list(R.id.grid).getChildCount());
    }

    @Test
    public void pickStickerAddsASelectedLayerThatCanBeUndone() throws Exception {
        attach(StickerToolPanel.class, false);
        // The step saved at attach had no layers, so undoing the pick empties the list; redo
        // restores the same layer instance as the selection.
        list(R.id.grid).getChildAt(0).performClick();
        assertEquals(plain, ((ImageStickerLayerSettings) layers.getSelected()).getStickerConfig());
        handler.getStateModel(HistoryState.class).undo();
        assertEquals(0, layers.getLayers().size());
        handler.getStateModel(HistoryState.class).redo();
        assertEquals(layers.getSelected(), layers.getLayers().get(0));
    }

    @Test
    public void pickStickerSwapsTheSelectedLayersAssetAndClearsItsColours() throws Exception {
        // Set before binding, so no event fires; the pick must still reset the tint to 0.
        tinted.setStickerTint(-1);
        attach(StickerToolPanel.class, true);
        list(R.id.grid).getChildAt(0).performClick();
        assertEquals(plain, tinted.getStickerConfig());
        assertEquals(0, tinted.getStickerTint());
    }

    @Test
    public void cancelClearsTheSelectionThenRemovesTheView() throws Exception {
        // detach clears the selection synchronously, while the view stays until the 300 ms exit
        // ends.
        attach(StickerToolPanel.class, true).detach(true);
        assertEquals(null, layers.getSelected());
        idle(300);
        assertEquals(0, parent.getChildCount());
    }

    @Test
    public void removingTheSelectedCategoryClicksTheOneNowAtItsPlace() throws Exception {
        AbstractToolPanel panel = attach(StickerToolPanel.class, false);
        // Removes the second category; the grid still shows the single sticker of the first.
        categories.remove(1);
        idle(100);
        assertEquals(2, list(R.id.optionList).getChildCount());
        assertEquals(1, list(R.id.grid).getChildCount());
        // Removes the first category by range, which leaves the third at index 0 with its three
        // stickers.
        categories.subList(0, 1).clear();
        idle(100);
        assertEquals(3, list(R.id.grid).getChildCount());
        panel.detach(false);
        idle(300);
        // The callbacks field is private, hence reflection; after detach the category list is
        // expected to have no callbacks.
        Field callbacks = DataSourceArrayList.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        assertEquals(0, ((List) callbacks.get(categories)).size());
    }

    @Test
    public void dispatchReachesRegisteredListenersOnTheirThread() throws Exception {
        AbstractToolPanel panel = attach(StickerOptionToolPanel.class, true);
        SeekBar seekBar = (SeekBar) parent.findViewById(R.id.seekBar);
        // Tint events reach the panel synchronously, so the bar colour changes before any idle.
        tinted.setStickerTint(0xFF00FF00);
        assertEquals(0xFF00FF00, seekBar.getProgressTintList().getDefaultColor());
        // History events run on the main looper, so the undo button updates only after idle(0).
        handler.getStateModel(HistoryState.class).save(new Class[]{LayerListSettings.class});
        assertEquals(false, parent.findViewById(R.id.undoButton).isEnabled());
        idle(0);
        assertEquals(true, parent.findViewById(R.id.undoButton).isEnabled());
        panel.detach(false);
        idle(300);
        // After detach and its delay the panel is unregistered, so the bar keeps the old colour.
        tinted.setStickerTint(0xFF0000FF);
        assertEquals(0xFF00FF00, seekBar.getProgressTintList().getDefaultColor());
    }

    @Test
    public void optionPanelFollowsHistoryColourConfigAndToolEvents() throws Exception {
        attach(StickerOptionToolPanel.class, true);
        View quickOptions = parent.findViewById(R.id.quickOptionBar);
        SeekBar seekBar = (SeekBar) parent.findViewById(R.id.seekBar);
        handler.getStateModel(UiStateMenu.class).openTool(StickerOptionToolPanel.TOOL_ID);
        tinted.setStickerTint(0x80FF0000);
        // This event is expected to save a step holding tint 0x80FF0000; attach saved the base
        // step with tint 0.
        handler.dispatch("EditorShowState.LAYER_TOUCH_END");
        assertEquals(false, quickOptions.isShown());
        // The tool-stack change reaches the panel only once the looper runs.
        idle(30);
        assertEquals(true, quickOptions.isShown());
        parent.findViewById(R.id.undoButton).performClick();
        idle(0);
        // Undo brings back the base step's tint 0, so alpha and progress are 0.
        assertEquals(0, seekBar.getProgress());
        parent.findViewById(R.id.redoButton).performClick();
        idle(0);
        // Redo brings back alpha 0x80, which is progress 128.
        assertEquals(0x80, seekBar.getProgress());
        tinted.setStickerConfig(plain);
        // Switching to a NO_OPTIONS asset hides the bar at once, through the synchronous config
        // event.
        assertEquals(View.GONE, seekBar.getVisibility());
    }
}
