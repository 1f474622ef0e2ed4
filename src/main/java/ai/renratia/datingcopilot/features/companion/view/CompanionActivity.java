package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.splashscreen.SplashScreen;
import androidx.core.splashscreen.SplashScreenViewProvider;
import androidx.core.view.ViewCompat;

import app.companion.onboarding.SplashFragment;

import java.util.Objects;

import app.mvp.fragment.BaseActivity;

import app.presenter.ActivityPresenter;

import app.core.TraversalTask;

import app.animation.AnimatorDispatchListener;
import app.animation.CompanionInsetsListener;

/**
 * Hosts the companion flow and its splash, which stays up while isReady returns isBusy.
 * isBusy: the splash phase runs; isActive: the splash is kept until the presenter has routed;
 * isPending: routing has ended the splash; refreshRequested: the splash ended without its exit
 * animation. splashScreenView is the splash view handed over for the exit animation.
 */
public final class CompanionActivity extends BaseActivity {
    public SplashScreenViewProvider splashScreenView;
    public SplashFragment companionPresenter;
    public boolean isPending;
    public SplashScreen splashScreen;
    public final TraversalTask callbackHandler = new TraversalTask(this, 5);
    public long lastTimestamp;
    public boolean isActive;
    public boolean isBusy;
    public boolean refreshRequested;

    @Override
    public final boolean isReady() {
        return isBusy;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The splash must be installed before super.onCreate.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        this.splashScreen = splashScreen;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companion);
        // The splash stays up while isReady (isBusy) holds.
        splashScreen.setKeepOnScreenCondition(this::isReady);

        ViewGroup view = getViewContent();
        CompanionInsetsListener insetsListener = new CompanionInsetsListener(this);
        ViewCompat.setOnApplyWindowInsetsListener(view, insetsListener);
        // Lay out behind the status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Fragments are restored only after the content view and insets listener exist.
        restoreFragments();
    }

    @Override
    public final ActivityPresenter createPresenter() {
        SplashFragment presenter = new SplashFragment();
        companionPresenter = presenter;
        return presenter;
    }

    public final void fadeOutContent() {
        // Requires the binding to be set; fades the splash view to 0, and the listener handles the
        // end of the fade.
        SplashScreenViewProvider splashView = splashScreenView;
        Objects.requireNonNull(splashView);
        splashView.getView().animate().alpha(0.0F)
                .setListener(new AnimatorDispatchListener(this, 0)).start();
    }
}
