package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Play Install Referrer client (there is no Play Store here). The connection
 * answers SERVICE_UNAVAILABLE, unless a referrer string has been set in
 * {@link #installReferrer} (for a test), which is then reported with OK.
 */
public class InstallReferrerClient {
    public static String installReferrer;

    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
    }

    private boolean connected;

    protected InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public void startConnection(InstallReferrerStateListener listener) {
        connected = installReferrer != null;
        int response = connected ? InstallReferrerResponse.OK : InstallReferrerResponse.SERVICE_UNAVAILABLE;
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(response));
    }

    public boolean isReady() {
        return connected;
    }

    /**
     * Gives the details even when not connected; the real client throws IllegalStateException
     * then.
     */
    public ReferrerDetails getInstallReferrer() {
        return new ReferrerDetails(installReferrer);
    }

    public void endConnection() {
        connected = false;
    }
}
