package app.animation;

import ai.renratia.datingcopilot.features.companion.view.AboutFragment;

import app.click.ClickAction;

/**
 * Routes one click handler to either of two fragment actions, picked by index.
 */
public final class AboutClickAction extends ClickAction {
	public final int index;
	public final AboutFragment fragment;

	public AboutClickAction(AboutFragment aboutFragment, int index) {
		super();
		this.index = index;
		fragment = aboutFragment;
	}

	@Override
	public final void doClick() {
		switch(index) {
		// Any index other than 0 opens the terms.
		default:
			fragment.onTermsClicked();
			break;
		case 0:
			fragment.onPolicyClicked();
			break;
		}
	}
}
