package app.billing.state;

import base.ActionDispatcher;

import java.util.Map;

/**
 * The install referrer lookup: ready while it runs; attributes holds the parsed referrer attributes
 * map set by InstallReferrerHandler.
 */
public final class PlayInstallReferrerHandler extends ActionDispatcher {
    public Map attributes;

}
