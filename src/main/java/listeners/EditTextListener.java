package listeners;

import android.widget.EditText;

import ai.renratia.datingcopilot.features.common.view.EditTextEx;

/** Hooks of an EditTextEx: each text change and each IME action. Both default to nothing. */
public abstract class EditTextListener {
    /**
     * Override only the hooks needed; the ones left alone ignore the event.
     */
    public void afterTextChanged(EditText editText) {
    }

    public void onEditorAction(EditTextEx editText, int actionId) {
    }
}
