/*
 * A single debounced click handler serves many screens: the index chooses which type the stored
 * target is cast to and which of its callbacks runs. The index and target must be paired correctly
 * at construction, or the click fails with a ClassCastException.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.AppUnlockedFragment;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAdapter$AppViewHolder;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupTryAppsAdapter$AppViewHolder;
import ai.renratia.datingcopilot.features.companion.view.SetupTryAppsFragment;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionSuccessFragment;
import ai.renratia.datingcopilot.features.companion.view.TutorialFragment;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public final class ClickDispatchAction extends DebouncingOnClickListener {
	public final int index;
	public final Unbinder unbinder;
	public final Object target;

	public ClickDispatchAction(final Unbinder unbinder, final Object target, final int index) {
		super();
		this.index = index;
		this.unbinder = unbinder;
		this.target = target;
	}

	@Override
	public final void doClick(View view) {
		switch(index) {
		// Every index outside 0 to 7 is treated as the onboarding steps screen's continue button.
		default:
			((OnboardingStepsFragment)target).onContinueClicked();
			break;
		case 0:
			((AppUnlockedFragment)target).onContinueClicked();
			break;
		// Indexes 1 and 3 target list row view holders rather than fragments.
		case 1:
			((AutoOpenAppsAdapter$AppViewHolder)target).onAppClicked();
			break;
		case 2:
			((AutoOpenAppsFragment)target).onAddOtherClicked();
			break;
		case 3:
			((SetupTryAppsAdapter$AppViewHolder)target).onAppClicked();
			break;
		case 4:
			((SetupTryAppsFragment)target).onContinueClicked();
			break;
		case 5:
			((SubscriptionSuccessFragment)target).onContinueClicked();
			break;
		case 6:
			((TutorialFragment)target).onGotItClicked();
			break;
		case 7:
			((OnboardingFragment)target).onGetStartedClicked();
			break;
		}
	}
}
