package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.annotations.ImglyEvents;
import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

/**
 * State for the {@link ly.img.android.pesdk.ui.panels.StickerToolPanel}.
 * <p>
 * We use this to store the selected sticker category
 * </p>
 */
public class UiStateSticker extends ImglyState {
    /**
     * Adapter position in the category list. 0 selects the first category until another one is
     * picked.
     */
    private int selectedCategory = 0;

    /**
     * Returns the selected category in {@link ly.img.android.pesdk.ui.panels.StickerToolPanel}.
     *
     * @return the position in the adapter
     */
    public int getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * Set a new selected category position
     *
     * @param selectedCategory the new category
     */
    public void setSelectedCategory(int selectedCategory) {
        this.selectedCategory = selectedCategory;
        notifyPropertyChanged(Event.SELECTED_CATEGORY_CHANGED);
    }

    @ImglyEvents
    public final static class Event {
        private final static String CLASS = "UiStateSticker.";
        /**
         * Resolves to "UiStateSticker.SELECTED_CATEGORY_CHANGED", the key its event dispatcher
         * registers under.
         */
        public final static String SELECTED_CATEGORY_CHANGED = CLASS + "SELECTED_CATEGORY_CHANGED";
    }
}
