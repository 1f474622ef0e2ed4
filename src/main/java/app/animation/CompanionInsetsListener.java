/*
 * Both callbacks work on fields shared with the companion activity. The splash callback either
 * removes the splash view at once or, while the activity is busy, stores it on the activity
 * instead. The insets callback pads the content sideways and records the top and bottom insets on
 * the activity. It then calls setupActions on each visible fragment and consumes the insets.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.companion.onboarding.SplashFragment;

import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Applies window insets to the companion activity and refreshes actions of visible fragments; also
 * the splash screen's exit listener.
 */
public final class CompanionInsetsListener implements OnApplyWindowInsetsListener, SplashScreen.OnExitAnimationListener {
    public final CompanionActivity activity;

    public CompanionInsetsListener(CompanionActivity companionActivity) {
        this.activity = companionActivity;
    }

    @Override
    public final void onSplashScreenExit(SplashScreenViewProvider splashScreenViewProvider) {
        CompanionActivity companionActivity = this.activity;
        Intrinsics.checkNotNullParameter(companionActivity, "this$0");
        // When the activity is not busy there is nothing to hold the splash for, so the view is
        // removed at once and no state is stored.
        if (!companionActivity.isBusy) {
            splashScreenViewProvider.remove();
            return;
        }
        // The provider is kept on the activity so it can be removed outside this callback. If the
        // activity is already active, the content fade is skipped here.
        companionActivity.splashScreenView = splashScreenViewProvider;
        if (!companionActivity.isActive) {
            companionActivity.fadeOutContent();
        }
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CompanionActivity companionActivity = this.activity;
        Intrinsics.checkNotNullParameter(companionActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 0>");
        // system bars, IME and display cutout
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime() | WindowInsetsCompat.Type.displayCutout());
        Intrinsics.checkNotNullExpressionValue(bars, "getInsets(...)");
        // Only left and right are applied as padding. Vertical padding stays 0, and the top and
        // bottom values are stored on the activity instead.
        companionActivity.getContentView().setPadding(bars.left, 0, bars.right, 0);
        companionActivity.topInset = bars.top;
        companionActivity.bottomInset = bars.bottom;
        DisplayCutoutCompat cutout = insets.getDisplayCutout();
        if (cutout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cutout.getSafeInsetTop();
        }
        SplashFragment companionPresenter = companionActivity.companionPresenter;
        if (companionPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        ActivityHost host = companionPresenter.getActivityRef();
        if (host == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
            throw null;
        }
        // Runs after topInset and bottomInset are updated, so any setupActions that reads them
        // sees the new values.
        for (PresenterFragment presenterFragment : (ArrayList<PresenterFragment>) ((BaseActivity) host).getVisibleFragments()) {
            presenterFragment.setupActions();
        }
        // Returning CONSUMED stops these insets from being dispatched further down the view
        // hierarchy.
        return WindowInsetsCompat.CONSUMED;
    }
}
