/*
 * Adds activity-level callbacks to Presenter: post-create, attach with saved state, and key
 * presses.
 */
package app.presenter;

import android.os.Bundle;
import android.view.KeyEvent;

public interface ActivityPresenter extends Presenter {
    void onPostCreate(Bundle bundle);
    void onPresenterAttach(Bundle bundle);
    boolean onKeyDown(int keyCode, KeyEvent keyEvent);
}
