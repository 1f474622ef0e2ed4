/*
 * Forwards start and stop events to one of several screens, with the mode deciding both the cast
 * target and the action. Mode 0 acts only on stop, by refreshing the main presenter's state. Mode
 * 1 drives a notification settings fragment, and any other mode refreshes the onboarding steps on
 * both events.
 */
package app.companion.onboarding;

import app.presenter.BasePresenter;
import app.presenter.LifecycleListener;
import app.onboarding.OnboardingStepsPresenter;
import constants.RequestCodes;
import runtime.ParamsKt;

public final class LifecycleCallbacks implements LifecycleListener {

	public LifecycleCallbacks(BasePresenter owner, int requestId) {
		mode = requestId;
		this.target = owner;
	}

	public final void handleStart() {
		switch (mode) {
			case 0:
		      break;
		   case 1:
		      {
		         NotificationSettingsFragment fragment = (NotificationSettingsFragment) target;
		         fragment.refreshNotificationSwitch();
		         // Set on start after the switch is refreshed; the resumed path in handleStop sets
		         // the same flag.
		         fragment.resumePending = true;
		         break;
		      }
		   // Kind 2 (TrialPresenter, not in the tree): nothing creates it.
		   default:
		      ((OnboardingStepsPresenter) target).refreshSteps();
		      return;
		}
	}

	public final void handleStop() {
		int requestCode = RequestCodes.NOTIFICATION_SETTINGS;
		switch (mode) {
			case 0:
		      ((MainPresenter) target).refreshState();
		      return;
			case 1:
		      // When this check passes, the resumed state is marked and the fragment is flagged.
		      // Otherwise the fragment is asked for the permission under the NOTIFICATION_SETTINGS
		      // request code read above.
		      if (ParamsKt.isResumed()) {
		         ParamsKt.markResumed();
		         NotificationSettingsFragment fragment = (NotificationSettingsFragment) target;
		         fragment.resumePending = true;
		      } else {
		         ParamsKt.requestPermission((NotificationSettingsFragment) target, requestCode);
		      }

		      return;
		   // Kind 2: see handleStart.
		   default:
		      ((OnboardingStepsPresenter) target).refreshSteps();
		      return;
		}
	}

	public final BasePresenter target;
	public final int mode;

}
