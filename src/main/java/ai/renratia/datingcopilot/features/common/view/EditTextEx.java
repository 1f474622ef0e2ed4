/*
 * A text input that registers itself as its own text watcher and key listener, records in two
 * flags whether its text or focus has changed, and can drop Enter key presses. On save, the flags
 * go into a Bundle next to the parent view state, and on restore they are read back after the
 * parent state. A listener set through setListener gets afterTextChanged callbacks and is also
 * used to build the editor action listener.
 */
package ai.renratia.datingcopilot.features.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import listeners.EditorActionListener;
import listeners.EditTextListener;


public class EditTextEx extends TextInputEditText implements TextWatcher, View.OnKeyListener {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * Set by the first text edit and cleared only when a saved state that holds false is restored.
     */
    public boolean textChanged = false;
    /**
     * Set on every focus gain or loss and carried through save and restore.
     */
    public boolean focusChanged = false;
    public boolean enterKeyDisabled = false;

    public EditTextListener listener = null;

    public EditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addTextChangedListener(this);
        this.setOnKeyListener(this);
    }

    public void setEnterKeyDisabled(boolean value) {
        this.enterKeyDisabled = value;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Returning true consumes the event, so Enter is dropped only while enterKeyDisabled is
        // set; other keys, and Enter otherwise, get the default handling.
        return (keyCode == KeyEvent.KEYCODE_ENTER) &&
            enterKeyDisabled;
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The parent state is wrapped under the key "super" so onRestoreInstanceState can unwrap
        // it; the keys written here must match the ones read there.
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable("super", superState);
        bundle.putBoolean("isTextChanged", textChanged);
        bundle.putBoolean("isFocusChanged", focusChanged);
        return bundle;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Bundle built by onSaveInstanceState above.
        Bundle bundle = (Bundle) state;

        // The parent state is restored before the flags, since that restore may set the text again
        // through afterTextChanged, which sets textChanged to true.
        super.onRestoreInstanceState(bundle.getParcelable("super"));

        textChanged = bundle.getBoolean("isTextChanged");
        focusChanged = bundle.getBoolean("isFocusChanged");

        if (listener != null) {
            listener.getClass();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Any edit, including text set from code, marks the field as changed before the listener
        // is called.
        textChanged = true;
        if (listener != null) {
            listener.afterTextChanged(this);
        }
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (listener != null) {
            listener.getClass();
        }
        focusChanged = true;
    }

    public void setListener(EditTextListener listener) {
        this.listener = listener;
        // Replaces any editor action listener set earlier with one built from this field and the
        // given listener.
        setOnEditorActionListener(new EditorActionListener(this, listener));
    }

    public void setFormattingTextWatcher(TextWatcher formattingTextWatcher) {
        // This watcher is added after the view's own watcher from the constructor, so both run on
        // every edit.
        addTextChangedListener(formattingTextWatcher);
        if (listener != null) {
            listener.getClass();
        }
    }
}
