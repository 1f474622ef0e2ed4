/*
 * Empty BaseViewModel subclass that adds no state or behavior of its own.
 */
package app.billing.state;

import app.base.BaseViewModel;

public final class FallbackViewModel extends BaseViewModel {
}
