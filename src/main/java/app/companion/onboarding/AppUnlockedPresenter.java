/*
 * Presents the app-unlocked screen. On back, it sends the splash host to main and removes the
 * fragment tagged app_unlocked. The static preference has a default of false.
 */
package app.companion.onboarding;

import ai.renratia.datingcopilot.features.companion.view.AppUnlockedFragment;

import android.os.Bundle;

import app.mvp.fragment.BaseActivity;
import app.mvp.fragment.PresenterFragment;
import app.preference.BooleanPreference;
import app.presenter.BasePresenter;

public final class AppUnlockedPresenter extends BasePresenter {
   public static final BooleanPreference appUnlockedShown;

   static {
      appUnlockedShown = new BooleanPreference("isAppUnlockedShown", Boolean.FALSE);
   }

   @Override
   public final boolean onBackPressedDispatch() {
      // The activity presenter is cast to SplashView and then to SplashFragment, so this presenter
      // works only under a host that is both.
      SplashView view = (SplashView) this.getActivityPresenter();
      SplashFragment host = (SplashFragment)view;
      host.returnToMain();
      BaseActivity activity = getActivityHost();
      PresenterFragment unlocked = activity.findFragmentByTag("app_unlocked");
      activity.removeFragment(unlocked);
      return false;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      AppUnlockedFragment fragment = (AppUnlockedFragment)this.getFragment();
   }

   @Override
   public final boolean isRootPresenter() {
      return false;
   }
}
