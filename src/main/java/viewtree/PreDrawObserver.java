package viewtree;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs an action before every draw of a view while the view is attached; registers itself at once. The owner unregisters it by removing both listeners
 * and clearing isRegistered.
 */
public final class PreDrawObserver implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
    public final View view;
    public final Runnable action;
    public boolean isRegistered;

    public PreDrawObserver(View view, Runnable action) {
        this.view = view;
        this.action = action;
        // Added to the view's current observer, which is merged into the window's one on attach.
        view.getViewTreeObserver().addOnPreDrawListener(this);
        view.addOnAttachStateChangeListener(this);
        // Set only after both listeners are in, so a set flag means both must be removed.
        isRegistered = true;
    }

    @Override
    public boolean onPreDraw() {
        action.run();
        // Returning true lets every draw proceed; false would cancel that frame.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // A detached view's observer is merged into the window's on the next attach, so the
        // listener follows the view.
    }
}
