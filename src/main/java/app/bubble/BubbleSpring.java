package app.bubble;

/**
 * Posted when a drag starts (kind 0): if the bubble is still being dragged, the remove target fades
 * in, so a quick tap does not flash it.
 */
public final class BubbleSpring implements Runnable {
    public final int kind;

    public BubbleSpring(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0 && BubbleManager.dragging) {
            BubbleRemoveController.animateVisibility(true);
        }
    }
}
