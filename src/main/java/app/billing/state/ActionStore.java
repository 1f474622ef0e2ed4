/*
 * Empty final subclass of ActionDispatcher that adds no state or behaviour.
 */
package app.billing.state;

import base.ActionDispatcher;

public final class ActionStore extends ActionDispatcher {
}
