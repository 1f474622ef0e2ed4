/*
 * Displays text upper-cased using the locale of the context's configuration at construction. Focus
 * changes are ignored.
 */
package app.ui.text;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformation implements TransformationMethod {

    public final Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        if (charSequence != null) {
            // The result is a plain String, so any spans are dropped, and case mapping follows the
            // stored locale.
            return charSequence.toString().toUpperCase(this.locale);
        }
        return null;
    }

    @Override
    public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
    }

    public AllCapsTransformation(Context context) {
        // Captured once, so a later locale change does not affect this instance.
        this.locale = context.getResources().getConfiguration().locale;
    }
}
