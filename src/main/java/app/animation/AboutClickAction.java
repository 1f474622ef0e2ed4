/*
 * Debounced click handler for the about screen: the index fixed at construction picks which of two
 * fragment callbacks a click runs.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.AboutFragment;

import butterknife.internal.DebouncingOnClickListener;

public final class AboutClickAction extends DebouncingOnClickListener {
	public final int index;
	public final AboutFragment fragment;

	public AboutClickAction(AboutFragment aboutFragment, int index) {
		super();
		this.index = index;
		fragment = aboutFragment;
	}

	@Override
	public final void doClick(android.view.View view) {
		switch(index) {
		// Every index other than 0 opens the terms.
		default:
			fragment.onTermsClicked();
			break;
		case 0:
			fragment.onPolicyClicked();
			break;
		}
	}
}
