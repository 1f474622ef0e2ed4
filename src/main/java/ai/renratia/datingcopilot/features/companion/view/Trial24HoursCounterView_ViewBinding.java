/*
 * Connects Trial24HoursCounterView to its eight digit and colon TextViews and disconnects them
 * again. The constructor finds each view by id in the source view, checks that it is a TextView
 * and stores it in the matching public field of the target. unbind detaches the target and sets
 * all eight fields back to null. Construction must follow inflation of the counter layout, because
 * each lookup is required.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class Trial24HoursCounterView_ViewBinding implements Unbinder {
    /**
     * target is non-null from construction until the first unbind, and it also serves as the sign
     * that the bindings are still live.
     */
    public Trial24HoursCounterView target;

    public Trial24HoursCounterView_ViewBinding(Trial24HoursCounterView target, View source) {
        this.target = target;
        // Each lookup throws if its id is absent from source or the view is not a TextView, and
        // the description string names the field in that error. Each line writes only its own
        // field, so the order of the lines does not matter.
        target.textHoursDigitLeft = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_hours_digit_left, "field 'textHoursDigitLeft'"), R.id.text_hours_digit_left, "field 'textHoursDigitLeft'", TextView.class);
        target.textHoursDigitRight = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_hours_digit_right, "field 'textHoursDigitRight'"), R.id.text_hours_digit_right, "field 'textHoursDigitRight'", TextView.class);
        target.textHoursColon = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_hours_colon, "field 'textHoursColon'"), R.id.text_hours_colon, "field 'textHoursColon'", TextView.class);
        target.textMinsDigitLeft = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_mins_digit_left, "field 'textMinsDigitLeft'"), R.id.text_mins_digit_left, "field 'textMinsDigitLeft'", TextView.class);
        target.textMinsDigitRight = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_mins_digit_right, "field 'textMinsDigitRight'"), R.id.text_mins_digit_right, "field 'textMinsDigitRight'", TextView.class);
        target.textMinsColon = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_mins_colon, "field 'textMinsColon'"), R.id.text_mins_colon, "field 'textMinsColon'", TextView.class);
        target.textSecsDigitLeft = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_secs_digit_left, "field 'textSecsDigitLeft'"), R.id.text_secs_digit_left, "field 'textSecsDigitLeft'", TextView.class);
        target.textSecsDigitRight = (TextView) Utils.castView(Utils.findRequiredView(source, R.id.text_secs_digit_right, "field 'textSecsDigitRight'"), R.id.text_secs_digit_right, "field 'textSecsDigitRight'", TextView.class);
    }

    @Override
    public final void unbind() {
        Trial24HoursCounterView target = this.target;
        // A second unbind throws here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the target's getters throw for any of these views until they are bound
        // again.
        target.textHoursDigitLeft = null;
        target.textHoursDigitRight = null;
        target.textHoursColon = null;
        target.textMinsDigitLeft = null;
        target.textMinsDigitRight = null;
        target.textMinsColon = null;
        target.textSecsDigitLeft = null;
        target.textSecsDigitRight = null;
    }
}
