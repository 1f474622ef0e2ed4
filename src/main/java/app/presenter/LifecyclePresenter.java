/*
 * Presenter extension with creation callbacks and first-launch and readiness queries.
 */
package app.presenter;

import android.os.Bundle;

public interface LifecyclePresenter extends Presenter {
    void onPostCreate(Bundle bundle);
    boolean isFirstLaunch();
    boolean isReady();
    void onCreate(Bundle bundle);
}
