/*
 * Debounced click handler for the subscriptions screen. The index fixed at construction picks one
 * fragment action: back, weekly plan, annual plan, subscribe, terms, policy or promo code.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SubscriptionsFragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubscriptionsClickAction extends DebouncingOnClickListener {
	public final int index;
	public final SubscriptionsFragment fragment;

	public SubscriptionsClickAction(final SubscriptionsFragment subscriptionsFragment, final int index) {
		super();
		this.index = index;
		fragment = subscriptionsFragment;
	}

	@Override
	public final void doClick(View view) {
		switch(index) {
		// Every index outside 0 to 5 opens the promo code entry.
		default:
			fragment.onPromoCodeClicked();
			break;
		case 0:
			fragment.onBackClicked();
			break;
		case 1:
			fragment.onSubscriptionPlanWeeklyClicked();
			break;
		case 2:
			fragment.onSubscriptionPlanAnnualClicked();
			break;
		case 3:
			fragment.onSubscribeClicked();
			break;
		case 4:
			fragment.onTermsClicked();
			break;
		case 5:
			fragment.onPolicyClicked();
			break;
		}
	}
}
