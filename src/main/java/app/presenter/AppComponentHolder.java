package app.presenter;

import base.AppComponent;

/**
 * Holds the one AppComponent (the app's remote state) of the process.
 */
public final class AppComponentHolder {
    private static AppComponent appComponent;

    private AppComponentHolder() {
    }

    /**
     * synchronized, so two threads asking first still share one AppComponent.
     */
    public static synchronized AppComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = new AppComponent();
        }
        return appComponent;
    }
}
