package ai.renratia.datingcopilot.launcher;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.mvp.fragment.PresenterFragment;
import app.presenter.BasePresenter;
import app.presenter.LifecyclePresenter;

/** A screen for the launcher tests, registered under the tag of a screen that is built elsewhere. */
public class TestScreen extends PresenterFragment {
    public static class Presenter extends BasePresenter {
    }

    /**
     * No views of its own, so there are no actions to bind.
     */
    @Override
    public void setupActions() {
    }

    @Override
    public LifecyclePresenter createPresenter() {
        return new Presenter();
    }

    /**
     * Gives an empty FrameLayout; container must not be null, since its context is taken.
     */
    @Override
    public ViewGroup inflateView(LayoutInflater inflater, ViewGroup container) {
        return new FrameLayout(container.getContext());
    }

    @Override
    public int getContentViewId() {
        return 0;
    }
}
