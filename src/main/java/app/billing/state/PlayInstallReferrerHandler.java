package app.billing.state;

import base.ActionDispatcher;

import java.util.Map;

/**
 * attributes holds the parsed referrer attributes map set by InstallReferrerHandler.
 */
public final class PlayInstallReferrerHandler extends ActionDispatcher {
    public Map attributes;

}
