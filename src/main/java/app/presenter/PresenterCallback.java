/*
 * Optional observer hooks that do nothing by default, so a subclass overrides only the events it
 * needs.
 */
package app.presenter;

import android.os.Bundle;

public abstract class PresenterCallback {
    public void onActivityResult(int requestCode) {}
    public void onPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}
    public void onSaveState(Bundle bundle) {
    }
    public void onViewAttached() {}
    public void onViewDetached() {}
    public void onResume() {}
    public void onPause() {}
    public void onDetached() {}
}
