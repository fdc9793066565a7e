/*
 * Lets the user pick a sticker. A horizontal list shows the categories from UiConfigSticker;
 * clicking one stores its position in UiStateSticker, loads its stickers into the grid and opens
 * the expand view. Clicking a sticker either adds and selects a new ImageStickerLayerSettings
 * layer or, if a sticker layer was selected when the panel attached, swaps that layer's asset. The
 * panel registers as a callback on the category list and, after removals, re-dispatches the stored
 * position; it unregisters on detach. Cancelling clears the layer selection.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceInterface;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigSticker;
import ly.img.android.pesdk.ui.model.state.UiStateSticker;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.ImageStickerItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.sticker.R;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.DraggableExpandView;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * Tool panel to pick a sticker from a list of sticker categories.
 *
 */
public class StickerToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<AbstractIdItem>, DataSourceArrayList.Callback {
    public static final String TOOL_ID = "imgly_tool_sticker_selection";

    private static final int LAYOUT = R.layout.imgly_panel_tool_sticker;
    private DataSourceListAdapter categoryListAdapter;

    private HorizontalListView listView;
    private DataSourceListAdapter gridAdapter;

    private RecyclerView gridView;
    private UiStateSticker uiStateSticker;
    private UiConfigSticker uiConfigSticker;
    private AssetConfig assetConfig;
    private DraggableExpandView expandView;
    private ImageStickerLayerSettings selectedSticker;
    private LayerListSettings layerSettings;

    /**
     * Don't use it! Because nobody else should create a {@link ly.img.android.pesdk.ui.panels.StickerToolPanel} instance
     *
     * @param stateHandler a valid {@link StateHandler} where all {@link ly.img.android.pesdk.backend.model.state.manager.Settings} are added to
     * @keep only for reflection
     */
    @Keep
    public StickerToolPanel(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
        layerSettings = stateHandler.getSettingsModel(LayerListSettings.class);
        uiConfigSticker = stateHandler.getSettingsModel(UiConfigSticker.class);
        uiStateSticker = stateHandler.getStateModel(UiStateSticker.class);
    }

    @Override
    protected int getLayoutResource() {
        return LAYOUT;
    }

    @NonNull
    @Override
    protected Animator createShowAnimator(@NonNull View panelView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // The list slides up by its full height and the expand view by half its height while both
        // fade in; heights are read when the animator is built, so an unmeasured view gives 0 and
        // no slide.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(listView, "alpha", 0f, 1),
                ObjectAnimator.ofFloat(expandView, "alpha", 0f, 1),
                ObjectAnimator.ofFloat(listView, "translationY", listView.getHeight(), 0),
                ObjectAnimator.ofFloat(expandView, "translationY", expandView.getHeight() / 2f, 0f));
        animatorSet.addListener(new SetHardwareAnimatedViews(listView, expandView));

        animatorSet.setDuration(300);
        return animatorSet;
    }

    @NonNull
    @Override
    protected Animator createExitAnimator(@NonNull View panelView) {
        AnimatorSet animatorSet = new AnimatorSet();
        // On exit the whole panel fades out and moves down by the list's height over 300 ms.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(panelView, "alpha", 1, 0),
                ObjectAnimator.ofFloat(panelView, "translationY", 0, listView.getHeight()));
        animatorSet.addListener(new SetHardwareAnimatedViews(panelView));

        animatorSet.setDuration(300);
        return animatorSet;
    }

    @Override
    protected void onAttached(Context context, @NonNull View panelView) {
        super.onAttached(context, panelView);
        // Read once per attach; a non-null value switches sticker clicks from adding a layer to
        // replacing this layer's asset.
        selectedSticker = getStickerLayerSettings();

        gridView = panelView.findViewById(R.id.grid);
        listView = panelView.findViewById(R.id.optionList);
        expandView = panelView.findViewById(R.id.expandView);

        //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        // Category List
        //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        DataSourceIdItemList<StickerCategoryItem> stickerListConfig = uiConfigSticker.getStickerLists();
        // Lets the removal callbacks below re-select a category; onDetached removes this
        // registration.
        stickerListConfig.addCallback(this);

        if (listView != null) {
            categoryListAdapter = new DataSourceListAdapter();
            categoryListAdapter.setData(stickerListConfig);
            categoryListAdapter.setOnItemClickListener(this);
            listView.setAdapter(categoryListAdapter);
        }

        //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        // Sticker Grid
        //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        if (gridView != null) {
            // The grid starts empty and only gets data when a category is clicked.
            gridAdapter = new DataSourceListAdapter();
            gridAdapter.setOnItemClickListener(this);
            gridView.setAdapter(gridAdapter);
        }

        // Restores the stored category, 0 by default, by simulating a click, which refills the
        // grid and opens the expand view; if getEntityAt returns null, nothing is restored.
        DataSourceInterface item = categoryListAdapter.getEntityAt(uiStateSticker.getSelectedCategory());
        if (item != null) {
            categoryListAdapter.dispatchOnItemClick(item);
            categoryListAdapter.setSelection(item);
        }
    }

    @Nullable
    @Override
    protected Class<? extends Settings>[] getHistorySettings() {
        // LayerListSettings is the only settings class this panel returns for history.
        return new Class[]{LayerListSettings.class};
    }

    @Override
    protected void onDetached() {
        // Pairs with addCallback in onAttached so a detached panel and its category adapter stop
        // receiving list changes.
        uiConfigSticker.getStickerLists().removeCallback(this);
        uiConfigSticker.getStickerLists().removeCallback(categoryListAdapter);
    }

    @Override
    protected int onBeforeDetach(@NonNull View panelView, boolean revertChanges) {
        //If the panel was closed by a cancel action
        if (revertChanges) {
            // Clearing the selection on cancel means no layer stays selected after the panel
            // closes.
            layerSettings.setSelected(null);
        }
        return super.onBeforeDetach(panelView, revertChanges);
    }


    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // TOUCH EVENTS
    //~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Nullable
    private ImageStickerLayerSettings getStickerLayerSettings() {
        // Only an image sticker layer counts; no selection or any other layer type gives null.
        LayerListSettings.LayerSettings layerSettings = this.layerSettings.getSelected();
        if (layerSettings instanceof ImageStickerLayerSettings) {
            return (ImageStickerLayerSettings) layerSettings;
        }
        return null;
    }

    @Override
    public void onItemClick(@NonNull AbstractIdItem entity) {
        if (entity instanceof ImageStickerItem) {
            ImageStickerItem stickerItem = (ImageStickerItem) entity;
            // The item's asset is resolved through the asset map; a null result skips the layer
            // change, but the expand view still closes.
            ImageStickerAsset sticker = stickerItem.getData(assetConfig.getAssetMap(ImageStickerAsset.class));
            if (sticker != null) {
                // With no sticker layer captured at attach a new layer is created; otherwise the
                // captured layer keeps its place and only its asset changes.
                if (selectedSticker == null) {
                    attachSticker(sticker);
                } else {
                    selectedSticker.setStickerConfig(sticker);
                    // For NO_OPTIONS assets, tint and ink are reset to 0 so the previous asset's
                    // colours do not stay on the layer.
                    if (ImageStickerAsset.OPTION_MODE.NO_OPTIONS.equals(sticker.getOptionMode())) {
                        selectedSticker.setStickerTint(0);
                        selectedSticker.setStickerInk(0);
                    }
                }
            }
            if (expandView != null) {
                expandView.close();
            }
        } else if (entity instanceof StickerCategoryItem) {

            // The adapter position is saved so onAttached and the removal callbacks can re-select
            // this category later.
            final int itemPos = categoryListAdapter.getPosition(entity);
            uiStateSticker.setSelectedCategory(itemPos);

            // The grid is scrolled to the top before its data is replaced, so a new category
            // starts at its first sticker.
            gridView.scrollToPosition(0);
            gridAdapter.setData(((StickerCategoryItem) entity).getStickerList());
            if (expandView != null) {
                // Posted to the view's queue, so open runs after this click handling and the grid
                // data change have been processed.
                expandView.post(new Runnable() {
                    @Override
                    public void run() {
                        expandView.open();
                    }
                });
            }
        }
    }

    @MainThread
    public void attachSticker(ImageStickerAsset stickerAsset) {
        // The new layer is added and selected, and saveLocalState is then called with it in place.
        SpriteLayerSettings layerSettings = new ImageStickerLayerSettings(stickerAsset);
        this.layerSettings.addLayer(layerSettings);
        this.layerSettings.setSelected(layerSettings);
        saveLocalState();
    }

    /**
     * Invalidation, item changes and additions need no action; only removals can leave the stored
     * category pointing elsewhere.
     */
    @Override
    public void listInvalid(List list) {

    }

    @Override
    public void listItemChanged(List list, int pos) {

    }

    @Override
    public void listItemAdded(List list, int pos) {

    }

    @Override
    public void listItemsAdded(List list, int posStart, int count) {

    }

    @Override
    public void listItemRemoved(List list, final int pos) {
        // After 100 ms, if the removed position equals the stored category, the item now at that
        // position is clicked. Example: categories A, B, C with B (1) stored; removing B moves C
        // to 1, so C is clicked and its stickers fill the grid.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (uiStateSticker.getSelectedCategory() == pos) {
                    categoryListAdapter.dispatchOnItemClick(pos);
                    categoryListAdapter.setSelection(pos);
                }
            }
        }, 100);

    }

    @Override
    public void listItemsRemoved(List list, final int posStart, final int posEnd) {
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stored position is re-dispatched when it lies from posStart up to, but not
                // including, posEnd: with posStart 1 and posEnd 3, positions 1 and 2 qualify and 3
                // does not.
                if (uiStateSticker.getSelectedCategory() >= posStart && uiStateSticker.getSelectedCategory() < posEnd) {
                    categoryListAdapter.dispatchOnItemClick(uiStateSticker.getSelectedCategory());
                    categoryListAdapter.setSelection(uiStateSticker.getSelectedCategory());
                }
            }
        }, 100);

    }

    /**
     * Nothing happens before removal; any re-selection waits until the list has changed.
     */
    @Override
    public void beforeListItemRemoved(List list, int pos) {

    }

    /**
     * As for single removals, range removals are handled only after the list has changed.
     */
    @Override
    public void beforeListItemsRemoved(List list, int pos, int count) {

    }
}
