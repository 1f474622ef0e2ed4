/*
 * Contract shared by activity and fragment presenters: lifecycle callbacks, dispatch of results,
 * back presses and menu items, activity launches, and observer registration for PresenterCallback.
 * It also extends RequestSink for request subscriptions and InstanceProvider for cached instances.
 * BaseActivityPresenter implements it and forwards several calls to fragment presenters through
 * the same interface.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import app.mvp.fragment.ActivityHost;
import app.mvp.fragment.BaseActivity;

public interface Presenter extends RequestSink, InstanceProvider {
    void onSaveInstanceState(Bundle bundle);
    void onNewIntent(Intent intent);
    void onActivityResultDispatch(int requestCode, int resultCode, Intent data);
    void onPause();
    void startActivity(Intent intent);
    void startActivityForResult(Intent intent, int requestCode);
    void addObserver(PresenterCallback callback);
    ActivityHost getActivityRef();
    BaseActivity getActivityHost();
    boolean isRootPresenter();
    boolean handleBackOnly();
    void onStart();
    void onStop();
    void onDestroy();
    boolean onBackPressedDispatch();
    boolean onOptionsItemSelected(MenuItem menuItem);
    void onWindowFocusChanged(boolean hasFocus);
}
