/*
 * Names the splash view type; declares nothing beyond ActivityPresenter's members.
 */
package app.companion.onboarding;

import app.presenter.ActivityPresenter;

public interface SplashView extends ActivityPresenter {
}
