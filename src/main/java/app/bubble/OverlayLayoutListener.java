package app.bubble;

import android.view.ViewTreeObserver;

/**
 * Layout listener of the overlay's windows (kind): 0 the bottom window's content was laid out, so
 * its height is fitted again (above the chat's input field) while it takes touches.
 */
public final class OverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;

    public OverlayLayoutListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        // Layout events keep coming after hiding or detaching; resizeWindow() is checked last, so
        // it is not called for a hidden or detached window.
        if (kind == 0 && OverlayController.visible && OverlayController.container != null
                && OverlayController.container.isAttachedToWindow() && OverlayController.resizeWindow()) {
            BubbleManager.updateLayout(OverlayController.container, OverlayController.bottomLayoutParams);
        }
    }
}
