/*
 * Listens for state callbacks on behalf of a SplashFragment, with behaviour chosen by the mode
 * given at construction. When work finishes, both modes route the owner at launch, and mode 0
 * first sets the static allowDeeplink flag. Errors are only null-checked. State and status changes
 * are passed to d_2, and the other callbacks do nothing.
 */
package app.companion.onboarding;

import errors.ErrorInfo;
import base.StateListener;
import runtime.ParamsKt;

public final class ResultCallback implements StateListener {

    /**
     * Mode 0 enables deeplinks on finish, and any other value, including 1, takes the default
     * path.
     */
    public final int mode;
    public final SplashFragment owner;

    public ResultCallback(SplashFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onStarted() {}

    @Override
    public final void onStopped() {}

    @Override
    public final void onFinished() {
        switch (this.mode) {
            case 0:
                // The flag is set before routeAtLaunch, so the routing call already sees it as
                // true.
                SplashFragment.allowDeeplink = true;
                SplashFragment.routeAtLaunch(this.owner);
                break;
            case 1:
            default:
                SplashFragment.routeAtLaunch(this.owner);
                break;
        }
    }

    @Override
    public final void onCancelled() {}

    @Override
    public final void onError(ErrorInfo error) {
        // Both branches do the same thing: they reject a null error and do nothing further.
        switch (this.mode) {
            case 0:
                ParamsKt.checkNotNullParameter(error, "error");
                break;
            case 1:
            default:
                ParamsKt.checkNotNullParameter(error, "error");
                break;
        }
    }

    @Override
    public final void onReset() {}

    @Override
    public final void onStateChanged(boolean fromHistory, boolean fromSerializedState, ErrorInfo error) {
        switch (this.mode) {
            case 0:
            default:
                // Passes this listener and every argument on unchanged.
                com.bumptech.glide.d_2.t(this, fromHistory, fromSerializedState, error);
                break;
        }
    }

    @Override
    public final void onStatusChanged(boolean fromHistory, ErrorInfo error) {
        switch (this.mode) {
            case 0:
            default:
                com.bumptech.glide.d_2.u(this, fromHistory, error);
                break;
        }
    }
}
