package app.billing.state;

import app.base.BaseViewModel;

/**
 * Declares no members; all behaviour comes from BaseViewModel.
 */
public final class PlaceholderViewModel extends BaseViewModel {
}
