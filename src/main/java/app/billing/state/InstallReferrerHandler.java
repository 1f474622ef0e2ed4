/*
 * Handles the Play install referrer result by parsing the referrer string as a URI query, reading
 * its "attributes" parameter as a second nested query, and storing that map on the
 * PlayInstallReferrerHandler. Any acquisition_source attribute is also sent to analytics and the
 * session store. Success, failure and service disconnect all end the client connection and call
 * resume on the view model. After cancel, every callback returns early, so resume is not called
 * once the lookup was cancelled.
 */
package app.billing.state;


import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import app.analytics.ClipboardHelper;
import app.session.ServiceHub;
import common.Cancellable;
import components.AppComponents;
import app.ui.ToastHolder;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import java.util.Collections;
import java.util.Map;

public final class InstallReferrerHandler implements InstallReferrerStateListener, Cancellable {
    public boolean disconnected;
    public final InstallReferrerClient referrerClient;
    public final PlayInstallReferrerHandler viewModel;
    public final InstallReferrerClient disconnectableClient;

    /**
     * Both client fields receive the same instance, so cancel and the callbacks end the same
     * connection.
     */
    public InstallReferrerHandler(InstallReferrerClient client, PlayInstallReferrerHandler viewModel) {
        this.referrerClient = client;
        this.viewModel = viewModel;
        this.disconnectableClient = client;
    }

    @Override public void onInstallReferrerSetupFinished(int responseCode) {
        // Set by cancel: a result arriving after cancellation neither parses anything nor resumes
        // the view model.
        if (disconnected) return;

        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            String referrerString = this.referrerClient.getInstallReferrer().getInstallReferrer();
            // Prefixing a scheme and "?" turns the raw referrer, such as
            // "utm_source=x&attributes=...", into a URI query so getQueryParamsMap can split it
            // into keys.
            Uri referrerUri = Uri.parse("referrer://app?".concat(referrerString));

            // The attributes value is itself a query string nested inside the referrer. If it is
            // absent, the view model's attributes are left untouched and only the connection is
            // ended.
            String param = (String) ClipboardHelper.INSTANCE.getQueryParamsMap(referrerUri).get("attributes");
            if (param != null) {
                Uri attributesUri = Uri.parse("referrer://app?".concat(param));

                Map data = ClipboardHelper.INSTANCE.getQueryParamsMap(attributesUri);
                // Stored before resume is called below, so code running after resume can read the
                // parsed attributes.
                this.viewModel.attributes = data;
                StringBuilder builder = new StringBuilder();
                String acquisitionSource = (String) data.get("acquisition_source");
                if (acquisitionSource != null) {
                    // The acquisition source is recorded twice: as an analytics user property and
                    // as a single-entry update to the session store.
                    AppComponents.getInstance().getAnalytics().setUserProperty("acquisition_source", acquisitionSource);
                    ServiceHub serviceHub = AppComponents.getInstance().getServiceHub();
                    Map properties = Collections.singletonMap("acquisition_source", acquisitionSource);
                    serviceHub.sessionStore.update(properties);
                }
                boolean empty = builder.length() > 0;
                if (empty) {
                    String message = builder.toString();
                    Toast current = ToastHolder.currentToast;
                    if (current != null) {
                        current.cancel();
                        ToastHolder.currentToast = null;
                    }
                    Toast toast = Toast.makeText(AppComponents.getInstance().getContext(), message, Toast.LENGTH_SHORT);
                    toast.show();
                    ToastHolder.currentToast = toast;
                }
            }
            // The connection is released before the view model resumes, whether or not any
            // attributes were found.
            this.referrerClient.endConnection();
            this.viewModel.resume();
        }
        else {
            // A failed lookup ends it without attributes: launch goes on as for an organic install.
            this.referrerClient.endConnection();
            this.viewModel.resume();
        }
    }

    /**
     * A dropped service connection is handled like a failed lookup: no attributes, connection
     * ended, launch resumed.
     */
    @Override public void onInstallReferrerServiceDisconnected() {
        if (disconnected) return;
        this.referrerClient.endConnection();
        this.viewModel.resume();
    }

    /**
     * The flag is set before endConnection, so any callback that arrives during or after it
     * returns early.
     */
    @Override public void cancel() {
        disconnected = true;
        disconnectableClient.endConnection();
    }

}
