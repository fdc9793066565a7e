package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

/** Calls back on the main looper after a time-out; a newer call replaces a pending one. */
public class TimeOutObject<T> implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback<T> callback;
    private T object;

    public TimeOutObject<T> setCallback(Callback<T> callback) {
        this.callback = callback;
        return this;
    }

    public synchronized void setTimeOut(int milliseconds, T object) {
        this.object = object;
        handler.removeCallbacks(this);
        handler.postDelayed(this, milliseconds);
    }

    @Override
    public void run() { callback.onTimeOut(object); }

    public interface Callback<T> {
        void onTimeOut(T object);
    }
}
