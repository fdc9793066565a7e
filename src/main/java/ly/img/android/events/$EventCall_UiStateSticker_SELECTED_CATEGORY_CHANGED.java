/*
 * Registers the EventCall for "UiStateSticker.SELECTED_CATEGORY_CHANGED", the same string
 * UiStateSticker passes to notifyPropertyChanged when setSelectedCategory runs. The collection
 * handed to call or callInMainThread is cast to Synchrony or MainThread. It then receives each of
 * its own elements through the matching $callEvent method.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * <p>
 * State event: UiStateSticker.SELECTED_CATEGORY_CHANGED.
 * </p>
 */
public class $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED implements EventCall {
    static {{ImglyEventDispatcher.eventInterfaces.put("UiStateSticker.SELECTED_CATEGORY_CHANGED", new $EventCall_UiStateSticker_SELECTED_CATEGORY_CHANGED());}}

    @Override
    public void call(Iterable<Object> namedProducers) {
        for (Object eventObject : namedProducers) {((Synchrony) namedProducers).$callEvent_UiStateSticker_SELECTED_CATEGORY_CHANGED(eventObject);}
    }

    @Override
    public void callInMainThread(Iterable<Object> namedProducers) {
        // Each element is passed back to the collection's MAIN_TREAD method; a set registered for
        // this name without the MainThread interface fails the cast.
        for (Object eventObject : namedProducers) {((MainThread) namedProducers).$callEvent_UiStateSticker_SELECTED_CATEGORY_CHANGED_MAIN_TREAD(eventObject);}
    }

    public interface MainThread<T> {
        void $callEvent_UiStateSticker_SELECTED_CATEGORY_CHANGED_MAIN_TREAD(T instance);
    }


    public interface Synchrony<T> {
        void $callEvent_UiStateSticker_SELECTED_CATEGORY_CHANGED(T instance);
    }


}
