/*
 * Implements the overlay's state listener, with the mode number given at construction choosing the
 * behaviour. Mode 0 refreshes the trial counter when the state becomes ready, mode 1 shows replies
 * or an error on the error-flag event, and any other mode does so on hide. The remaining events do
 * nothing, only null-check the error, or defer to the interface defaults.
 */
package app.bubble;

import base.StateListener;
import common.ErrorInfo;

import runtime.ParamsKt;

public final class OverlayCallbacks implements StateListener {
    /**
     * OverlayController keeps an instance built with mode 0; every value above 1 behaves like mode
     * 2.
     */
    public final int mode;

    public OverlayCallbacks(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onReady() {
        switch (mode) {
            case 0:
                OverlayController controller = OverlayController.instance;
                OverlayController.updateTrialCounter();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onHide() {
        switch (mode) {
            case 0:
            case 1:
                return;
            default:
                BubbleManager.showRepliesOrError(BubbleManager.INSTANCE);
                return;
        }
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(ErrorInfo error) {
        // Every branch does the same thing: it only rejects a null error and reports nothing.
        switch (mode) {
            case 0:
                ParamsKt.checkNotNullParameter(error, "error");
                return;
            case 1:
                ParamsKt.checkNotNullParameter(error, "error");
                return;
            default:
                ParamsKt.checkNotNullParameter(error, "error");
                return;
        }
    }

    @Override
    public final void onLoadFailed(boolean success, boolean stopped, ErrorInfo error) {
        // All modes forward to the interface default, so the mode makes no difference here.
        switch (mode) {
            case 0:
                StateListener.super.onLoadFailed(success, stopped, error);
                return;
            case 1:
                StateListener.super.onLoadFailed(success, stopped, error);
                return;
            default:
                StateListener.super.onLoadFailed(success, stopped, error);
                return;
        }
    }

    @Override
    public final void onErrorFlag(boolean success, ErrorInfo error) {
        switch (mode) {
            case 0:
                StateListener.super.onErrorFlag(success, error);
                return;
            case 1:
                BubbleManager.showRepliesOrError(BubbleManager.INSTANCE);
                return;
            default:
                StateListener.super.onErrorFlag(success, error);
                return;
        }
    }

    @Override
    public final void onRetry() {
    }
}
