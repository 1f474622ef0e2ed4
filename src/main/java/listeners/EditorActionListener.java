package listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import ai.renratia.datingcopilot.features.common.view.EditTextEx;

/** Passes an EditTextEx's IME actions to its EditTextListener; the action is not consumed. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final EditTextEx editText;
    public final EditTextListener listener;

    public EditorActionListener(EditTextEx editText, EditTextListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // With a null listener, this only passes the action on.
        if (listener != null) {
            listener.onEditorAction(editText, actionId);
        }
        // Returning false leaves the action to the default handling, such as closing the keyboard
        // on Done.
        return false;
    }
}
