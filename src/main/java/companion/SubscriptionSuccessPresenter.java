package companion;

import app.presenter.BasePresenter;

/** The subscription success screen's presenter: the screen's Continue does its work. */
public final class SubscriptionSuccessPresenter extends BasePresenter {
}
