/*
 * Relays flow callback events to a FlowOwner, with classId choosing which events reach it: for
 * classId 0 it reports hiding, finishes and cleans up on completion, and offers a retry on
 * failure; for any other value, of these events it reports only showing. Results and updates are
 * passed on for every classId, together with this adapter, and close and idle events are ignored.
 */
package app.companion.onboarding;

import errors.ErrorInfo;
import flow.FlowCallback;
import app.mvp.fragment.PresenterFragment;

public final class FlowCallbackAdapter implements FlowCallback {
    /**
     * Selects the behaviour of each callback; only 0 and non-zero are told apart.
     */
    public final int classId;
    public final FlowOwner owner;

    @Override
    public final void onClose() {
    }

    @Override
    public final void onIdle() {
    }

    @Override
    public final void onResult(boolean isSuccess, boolean handled, ErrorInfo error) {
        switch (classId) {
            default:
                com.bumptech.glide.d_2.t(this, isSuccess, handled, error);
                break;
        }
    }

    @Override
    public final void onUpdate(boolean hasPackages, ErrorInfo error) {
        switch (classId) {
            default:
                com.bumptech.glide.d_2.u(this, hasPackages, error);
                break;
        }
    }

    public FlowCallbackAdapter(FlowOwner owner, int classId) {
        this.classId = classId;
        this.owner = owner;
    }

    @Override
    public final void onShown() {
        switch (classId) {
            case 0:
                break;
            default:
                owner.notifyShown();
                break;
        }
    }

    @Override
    public final void onHidden() {
        if (classId == 0) {
            owner.notifyHidden();
        }
    }

    @Override
    public final void onCompleted() {
        switch (classId) {
            case 0: {
                owner.finishFlow();
                owner.cleanup();
            }
        }
    }

    @Override
    public final void onFailed(ErrorInfo error) {
        switch (classId) {
            case 0:
                FlowOwner owner = this.owner;
                // A blocking owner gets no retry prompt at all; the failure is dropped here.
                if (!owner.isBlocking()) {
                    PresenterFragment fragment = owner.fragment;
                    // Read again from isBlocking, which the check above has just found false.
                    boolean showContinue = !owner.isBlocking();
                    fragment.showRetry(error.getMessage(), showContinue, new ActionClickListener(owner, 1));
                }
                break;
            default:
                break;
        }
    }
}
