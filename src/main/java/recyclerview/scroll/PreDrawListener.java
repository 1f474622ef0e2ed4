/*
 * Runs an action on a view's pre-draw pass once the view is laid out and no layout is pending. It
 * adds itself to the view tree observer when the view is attached to a window and removes itself
 * on detach.
 */
package recyclerview.scroll;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import app.core.TraversalTask;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;
    public final Runnable action;
    public boolean pending;

    public PreDrawListener(ViewGroup view, TraversalTask action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final boolean onPreDraw() {
        view.getHeight();
        view.getVisibility();
        view.isLaidOut();
        view.isLayoutRequested();

        boolean laid = view.isLaidOut() && !view.isLayoutRequested();

        // Before layout settles it returns true so drawing goes on, and the check repeats on the
        // next pass.
        if (!laid) return true;

        // Stop listening first while still registered
        if (pending) {
            view.removeOnAttachStateChangeListener(this);
            view.getViewTreeObserver().removeOnPreDrawListener(this);
            pending = false;
        }

        // When pending is false nothing here unregisters the listener, so the action runs again on
        // each later settled pass.
        action.run();
        return true;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnPreDrawListener(this);
        v.getHeight();
        v.getVisibility();
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        v.getViewTreeObserver().removeOnPreDrawListener(this);
        v.getHeight();
        v.getVisibility();
    }
}
