/*
 * Touch listener in two modes: kind 0 rewrites each event to screen coordinates and hands it to
 * the drag window's gesture handling, while any other kind requests focus for the touched view and
 * lets the view handle the event.
 */
package app.bubble;

import android.view.MotionEvent;
import android.view.View;


import input.FocusSettings;

public final class FocusTouchListener implements View.OnTouchListener {

    public final int kind;

    public FocusTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                // Raw coordinates replace view-local ones, so the gesture handling sees screen
                // positions whatever view received the event.
                motionEvent.setLocation(motionEvent.getRawX(), motionEvent.getRawY());
                return BubbleDragWindow.passToGestures(motionEvent);
            default:
                int flags = FocusSettings.flags;
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                // Returns false so the view's own handling, such as cursor placement, still runs.
                return false;
        }
    }
}
