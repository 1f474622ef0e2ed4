package settings;

import app.mvp.fragment.BaseActivity;
import app.presenter.BaseActivityPresenter;

/**
 * Presenter of the developer screen (DevActivity); it has no state of its own.
 */
public final class DevActivityPresenter extends BaseActivityPresenter {
    public BaseActivity getActivity() {
        // Gives callers the hosting activity; this presenter keeps no reference of its own.
        return getActivityHost();
    }
}
