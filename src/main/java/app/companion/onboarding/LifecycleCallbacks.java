package app.companion.onboarding;

import app.presenter.BasePresenter;
import app.presenter.LifecycleListener;
import app.onboarding.OnboardingStepsPresenter;
import requests.RequestCodes;
import runtime.ParamsKt;

/**
 * Listener shared by several presenters and fragments; mode must match the type of target or the
 * cast fails.
 */
public final class LifecycleCallbacks implements LifecycleListener {

	public LifecycleCallbacks(BasePresenter owner, int requestId) {
		mode = requestId;
		this.target = owner;
	}

	public final void handleStart() {
		switch (mode) {
			case 0:
		      // Mode 0 does nothing on start; it refreshes MainPresenter only on stop.
		      break;
		   case 1:
		      {
		         NotificationSettingsFragment fragment = (NotificationSettingsFragment) target;
		         fragment.refreshNotificationSwitch();
		         // Marks that work is waiting for the next resume after the switch is refreshed.
		         fragment.resumePending = true;
		         break;
		      }
			case 2:
		      {
		         TrialPresenter presenter = (TrialPresenter) target;
		         if (presenter.needsRefresh) {
		            presenter.refreshState();
		         }

		         return;
		      }
		   default:
		      ((OnboardingStepsPresenter) target).refreshSteps();
		      return;
		}
	}

	public final void handleStop() {
		int requestCode = RequestCodes.requestCode;
		switch (mode) {
			case 0:
		      ((MainPresenter) target).refreshState();
		      return;
			case 1:
		      // When resumed, the flag is consumed by markResumed; otherwise permission is
		      // requested with the shared request code.
		      if (ParamsKt.isResumed()) {
		         ParamsKt.markResumed();
		         NotificationSettingsFragment fragment = (NotificationSettingsFragment) target;
		         fragment.resumePending = true;
		      } else {
		         ParamsKt.requestPermission((NotificationSettingsFragment) target, requestCode);
		      }

		      return;
		   case 2:
		      if (ParamsKt.isResumed()) {
		         TrialPresenter presenter = (TrialPresenter) target;
		         presenter.updateState();
		         // TrialPresenter refreshes only when it flags that it needs to, after updateState
		         // has run.
		         if (presenter.needsRefresh) {
		            presenter.refreshState();
		         }
		      } else {
		         ParamsKt.requestPermission((TrialPresenter) target, requestCode);
		      }

		      return;
		   default:
		      ((OnboardingStepsPresenter) target).refreshSteps();
		      return;
		}
	}

	public final BasePresenter target;
	public final int mode;

}
