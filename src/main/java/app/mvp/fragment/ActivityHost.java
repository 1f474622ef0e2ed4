/*
 * Interface for the Activity-style calls a host must supply: window, intent, string lookup,
 * starting activities, finishing, and its finishing, configuration-change and ready state.
 */
package app.mvp.fragment;

import android.content.Intent;
import android.view.Window;

public interface ActivityHost {
    public Window getWindow();
    public Intent getIntent();
    public String getString(int resId);
    public void startActivity(Intent intent);
    public void startActivityForResult(Intent intent, int requestCode);
    public void finish();
    public boolean isFinishing();
    public boolean isChangingConfigurations();
    public boolean isReady();

}
