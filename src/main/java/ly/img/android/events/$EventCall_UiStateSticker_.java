/*
 * Registers an EventCall under the key "UiStateSticker." in ImglyEventDispatcher.eventInterfaces
 * when the class is loaded. Both call paths cast the producer collection itself to the handler
 * interface and pass it each of its own elements, so the collection acts as its own callback.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;
import ly.img.android.pesdk.backend.model.state.manager.ImglyEventDispatcher;

/**
 * <p>
 * State event: UiStateSticker.
 * </p>
 */
public class $EventCall_UiStateSticker_ implements EventCall {
    static {{ImglyEventDispatcher.eventInterfaces.put("UiStateSticker.", new $EventCall_UiStateSticker_());}}

    @Override
    public void call(Iterable<Object> namedProducers) {
        for (Object eventObject : namedProducers) {((Synchrony) namedProducers).$callEvent_UiStateSticker_(eventObject);}
    }

    @Override
    public void callInMainThread(Iterable<Object> namedProducers) {
        // The collection must implement MainThread, or this cast throws ClassCastException; call
        // needs Synchrony in the same way.
        for (Object eventObject : namedProducers) {((MainThread) namedProducers).$callEvent_UiStateSticker__MAIN_TREAD(eventObject);}
    }

    public interface MainThread<T> {
        void $callEvent_UiStateSticker__MAIN_TREAD(T instance);
    }


    public interface Synchrony<T> {
        void $callEvent_UiStateSticker_(T instance);
    }


}
