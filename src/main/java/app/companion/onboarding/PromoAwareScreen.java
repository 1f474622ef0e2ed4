/*
 * Marker type joining promo-code-aware screens to the lifecycle presenter contract.
 */
package app.companion.onboarding;

import app.presenter.LifecyclePresenter;

public interface PromoAwareScreen extends LifecyclePresenter {}
