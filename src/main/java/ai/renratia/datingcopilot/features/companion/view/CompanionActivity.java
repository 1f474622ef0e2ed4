package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.os.Bundle;
import android.view.ViewGroup;

import runtime.ParamsKt;

import app.companion.onboarding.SplashFragment;

import insets.ViewRegistry;
import insets.WindowInsetsHelper;

import java.util.WeakHashMap;

import launch.SplashHolder;

import app.mvp.fragment.BaseActivity;

import app.presenter.ActivityPresenter;

import splash.SplashInstaller;
import splash.SplashViewProvider;

import app.core.TraversalTask;

import app.animation.AnimatorDispatchListener;
import app.animation.CompanionInsetsListener;

/**
 * Hosts the companion flow and its splash, which stays up while isReady returns isBusy.
 */
public final class CompanionActivity extends BaseActivity {
    public SplashHolder binding;
    public SplashFragment companionPresenter;
    public boolean isPending;
    public SplashInstaller savedStateController;
    public final TraversalTask callbackHandler = new TraversalTask(this, 5);
    public long lastTimestamp;
    public boolean isActive;
    public boolean isBusy;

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
        SplashInstaller create = new SplashInstaller(this);
        create.impl.install();
        savedStateController = create;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companion);

        ViewGroup view = getViewContent();
        CompanionInsetsListener insetsListener = new CompanionInsetsListener(this);
        WeakHashMap map = ViewRegistry.VIEWS;
        WindowInsetsHelper.setListener(view, insetsListener);
        // Lay out behind the status and navigation bars
        getWindow().getDecorView().setSystemUiVisibility(1792);
        // Fragments are restored only after the content view and insets listener exist.
        restoreFragments();
    }

    @Override
    public final ActivityPresenter createPresenter() {
        SplashFragment compPres = new SplashFragment();
        companionPresenter = compPres;
        return compPres;
    }

    public final void fadeOutContent() {
        // Requires the binding to be set; fades the splash view to 0, and the listener handles the
        // end of the fade.
        SplashHolder b = binding;
        ParamsKt.checkNotNull(b);
        ((SplashViewProvider) b.viewProvider).getView().animate().alpha(0.0F)
                .setListener(new AnimatorDispatchListener(this, 0)).start();
    }
}
