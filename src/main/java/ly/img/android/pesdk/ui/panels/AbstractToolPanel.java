/*
 * Gives tool panels a shared life cycle. attach inflates the layout into the parent, seeds the
 * history, registers the panel for events, lets the subclass find its views and fades the panel
 * in. detach starts the exit and, after the delay that onBeforeDetach returns, removes the view,
 * unregisters the panel and calls onDetached.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/** Base of the tool panels that an editor creates, attaches and detaches. */
public abstract class AbstractToolPanel {
    protected final StateHandler stateHandler;
    private View panelView;

    public AbstractToolPanel(StateHandler stateHandler) { this.stateHandler = stateHandler; }

    protected abstract int getLayoutResource();

    /**
     * Both fades last 300 ms; the value onBeforeDetach returns times the removal.
     */
    protected Animator createShowAnimator(View panelView) { return ObjectAnimator.ofFloat(panelView, "alpha", 0f, 1f).setDuration(300); }

    protected Animator createExitAnimator(View panelView) { return ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f).setDuration(300); }

    // The settings that a history step saves; null for none.
    protected abstract Class<? extends Settings>[] getHistorySettings();

    protected void onDetached() {}

    protected void onAttached(Context context, View panelView) {}

    // Plays the exit animation; returns how long the view stays.
    protected int onBeforeDetach(View panelView, boolean revertChanges) {
        Animator animator = createExitAnimator(panelView);
        animator.start();
        // getTotalDuration returns a long; with the default fade this is 300.
        return (int) animator.getTotalDuration();
    }

    protected void saveLocalState() {
        // Panels without history settings never add a step.
        if (getHistorySettings() != null) {
            stateHandler.getStateModel(HistoryState.class).save(getHistorySettings());
        }
    }

    public void attach(ViewGroup parent) {
        panelView = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false);
        parent.addView(panelView);
        // The starting step, so that the first change can be undone.
        if (stateHandler.getStateModel(HistoryState.class).isEmpty()) {
            saveLocalState();
        }
        // Registered before onAttached, so events dispatched while the subclass sets up its views
        // can already reach it; the subclass's runtime class picks the accessor.
        stateHandler.registerSettingsEventListener(this);
        onAttached(parent.getContext(), panelView);
        createShowAnimator(panelView).start();
    }

    public void detach(boolean revertChanges) {
        // Posting on the panel's own view runs the removal on the main thread once the exit delay
        // has passed.
        panelView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ViewGroup) panelView.getParent()).removeView(panelView);
                // Unregistered only now, so events during the exit animation still reach the
                // panel.
                stateHandler.unregisterSettingsEventListener(AbstractToolPanel.this);
                onDetached();
            }
        }, onBeforeDetach(panelView, revertChanges));
    }
}
