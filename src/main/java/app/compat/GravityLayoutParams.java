/*
 * Layout params that add an integer gravity to margin params. The XML constructor reads it from
 * the first entry of a styled attribute set, the copy constructor carries it over, the default
 * constructor uses start plus vertical centre, and generic params get zero.
 */
package app.compat;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

import app.res.StyleableAttrs;

public abstract class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;

    public GravityLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.gravity = 0;
        TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.gravityLayoutAttrs);
        // Index 0 is the first entry of gravityLayoutAttrs, and it falls back to 0 when the
        // attribute is absent; the array must not be read after recycle.
        this.gravity = array.getInt(0, 0);
        array.recycle();
    }

    public GravityLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
        this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    }

    public GravityLayoutParams(GravityLayoutParams source) {
        super(source);
        this.gravity = 0;
        this.gravity = source.gravity;
    }

    public GravityLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
        this.gravity = 0;
    }
}
