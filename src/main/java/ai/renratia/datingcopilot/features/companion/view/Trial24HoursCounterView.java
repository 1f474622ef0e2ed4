/*
 * Shows a duration as HH:MM:SS in a horizontal row, with one TextView per digit. The constructor
 * styles the row, inflates its digit layout into itself and binds the eight text views through
 * ButterKnife. showTimeLeft turns a trial timer into the milliseconds left of a 24-hour window and
 * passes them to updateDigits, which splits them into hours, minutes and seconds. The getters
 * throw while a view is unbound, so updateDigits may only run after binding.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;


import butterknife.BindView;
import butterknife.ButterKnife;

import app.mvp.fragment.ViewInflater;

import runtime.ParamsKt;

public final class Trial24HoursCounterView extends LinearLayout {

    /**
     * The eight fields are filled by Trial24HoursCounterView_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.text_hours_digit_left) public TextView textHoursDigitLeft;
    @BindView(R.id.text_hours_digit_right) public TextView textHoursDigitRight;
    /**
     * The two colon views are bound but never written by updateDigits.
     */
    @BindView(R.id.text_hours_colon) public TextView textHoursColon;
    @BindView(R.id.text_mins_digit_left) public TextView textMinsDigitLeft;
    @BindView(R.id.text_mins_digit_right) public TextView textMinsDigitRight;
    @BindView(R.id.text_mins_colon) public TextView textMinsColon;
    @BindView(R.id.text_secs_digit_left) public TextView textSecsDigitLeft;
    @BindView(R.id.text_secs_digit_right) public TextView textSecsDigitRight;

    public Trial24HoursCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        setBaselineAligned(false);
        setBackgroundResource(R.drawable.trial_24h_counter_bg);
        // The padding is given in dp and converted to pixels by the screen density: 8 dp left and
        // right and 4 dp top and bottom. For example, a density of 2.0 gives 16 and 8 px, and
        // Math.round takes fractional densities to the nearest pixel.
        int horizontal = Math.round(8 * getResources().getDisplayMetrics().density);
        int vertical = Math.round(4 * getResources().getDisplayMetrics().density);
        setPadding(horizontal, vertical, horizontal, vertical);

        // Inflation must come before binding, because the binding looks up every digit view by id
        // inside this view and fails on any that is missing.
        ViewInflater.inflate(this, R.layout.timer_24h_counter, true);
        // This view is both the target and the source, so the views are found among its own
        // inflated children.
        ButterKnife.bind(this, this);
    }

    /** Hidden while no trial is active, else the time left of its 24 hours (as the main screen shows it). */
    public final void showTimeLeft(app.billing.state.Trial24HourTimer trial) {
        // Visibility follows isActive, but the digits are updated in either case.
        setVisibility(trial.isActive() ? VISIBLE : GONE);
        // 86,400,000 ms is 24 hours; with a countedTime of 3,600,000 (one hour) the counter shows
        // 23:00:00.
        updateDigits(86400000L - trial.countedTime);
    }

    // duration is in milliseconds; hours are not wrapped at 24 and show 99 at most
    public final void updateDigits(long duration) {

        // Worked example: 5,025,000 ms gives 1 hour, then 1,425,000 / 60,000 = 23 minutes and
        // 45,000 / 1,000 = 45 seconds, shown as 01:23:45. Minutes and seconds are taken from the
        // remainder first, so for non-negative input they stay within 0 to 59.
        long hours = duration / 3600000L;
        long mins = duration % 3600000L / 60000L;
        long secs = duration % 60000L / 1000;

        // Two digit views can't hold three digits; 100 hours would otherwise give "10" and "0", so
        // 99 or more hours is shown as 99.
        if (hours >= 99L) {
            getTextHoursDigitLeft().setText("9");
            getTextHoursDigitRight().setText("9");
        } else {
            // Below 99, the hours are split into tens and units; for example, 7 hours shows as "0"
            // and "7".
            getTextHoursDigitLeft().setText(String.valueOf(hours / 10));
            getTextHoursDigitRight().setText(String.valueOf(hours % 10));
        }

        getTextMinsDigitLeft().setText(String.valueOf(mins / 10));
        getTextMinsDigitRight().setText(String.valueOf(mins % 10));

        getTextSecsDigitLeft().setText(String.valueOf(secs / 10));
        getTextSecsDigitRight().setText(String.valueOf(secs % 10));
    }

    /**
     * Each getter returns its bound view. While the field is null, which is before binding or
     * after unbind, it reports the field through ParamsKt.throwUninitialized, and the throw null
     * after that call makes sure the method can never return null.
     */
    public final TextView getTextHoursColon() {
        TextView textHoursColon = this.textHoursColon;
        if (textHoursColon == null) {
            ParamsKt.throwUninitialized("textHoursColon");
            throw null;
        }
        return textHoursColon;
    }

    public final TextView getTextHoursDigitLeft() {
        TextView textHoursDigitLeft = this.textHoursDigitLeft;
        if (textHoursDigitLeft == null) {
            ParamsKt.throwUninitialized("textHoursDigitLeft");
            throw null;
        }
        return textHoursDigitLeft;
    }

    public final TextView getTextHoursDigitRight() {
        TextView textHoursDigitRight = this.textHoursDigitRight;
        if (textHoursDigitRight == null) {
            ParamsKt.throwUninitialized("textHoursDigitRight");
            throw null;
        }
        return textHoursDigitRight;
    }

    public final TextView getTextMinsColon() {
        TextView textMinsColon = this.textMinsColon;
        if (textMinsColon == null) {
            ParamsKt.throwUninitialized("textMinsColon");
            throw null;
        }
        return textMinsColon;
    }

    public final TextView getTextMinsDigitLeft() {
        TextView textMinsDigitLeft = this.textMinsDigitLeft;
        if (textMinsDigitLeft == null) {
            ParamsKt.throwUninitialized("textMinsDigitLeft");
            throw null;
        }
        return textMinsDigitLeft;
    }

    public final TextView getTextMinsDigitRight() {
        TextView textMinsDigitRight = this.textMinsDigitRight;
        if (textMinsDigitRight == null) {
            ParamsKt.throwUninitialized("textMinsDigitRight");
            throw null;
        }
        return textMinsDigitRight;
    }

    public final TextView getTextSecsDigitLeft() {
        TextView textSecsDigitLeft = this.textSecsDigitLeft;
        if (textSecsDigitLeft == null) {
            ParamsKt.throwUninitialized("textSecsDigitLeft");
            throw null;
        }
        return textSecsDigitLeft;
    }

    public final TextView getTextSecsDigitRight() {
        TextView textSecsDigitRight = this.textSecsDigitRight;
        if (textSecsDigitRight == null) {
            ParamsKt.throwUninitialized("textSecsDigitRight");
            throw null;
        }
        return textSecsDigitRight;
    }

    /**
     * Each setter rejects null through checkParameterNotNull, so a field can become null again
     * only through the binding's unbind.
     */
    public final void setTextHoursColon(TextView textHoursColon) {
        ParamsKt.checkParameterNotNull(textHoursColon, "<set-?>");
        this.textHoursColon = textHoursColon;
    }

    public final void setTextHoursDigitLeft(TextView textHoursDigitLeft) {
        ParamsKt.checkParameterNotNull(textHoursDigitLeft, "<set-?>");
        this.textHoursDigitLeft = textHoursDigitLeft;
    }

    public final void setTextHoursDigitRight(TextView textHoursDigitRight) {
        ParamsKt.checkParameterNotNull(textHoursDigitRight, "<set-?>");
        this.textHoursDigitRight = textHoursDigitRight;
    }

    public final void setTextMinsColon(TextView textMinsColon) {
        ParamsKt.checkParameterNotNull(textMinsColon, "<set-?>");
        this.textMinsColon = textMinsColon;
    }

    public final void setTextMinsDigitLeft(TextView textMinsDigitLeft) {
        ParamsKt.checkParameterNotNull(textMinsDigitLeft, "<set-?>");
        this.textMinsDigitLeft = textMinsDigitLeft;
    }

    public final void setTextMinsDigitRight(TextView textMinsDigitRight) {
        ParamsKt.checkParameterNotNull(textMinsDigitRight, "<set-?>");
        this.textMinsDigitRight = textMinsDigitRight;
    }

    public final void setTextSecsDigitLeft(TextView textSecsDigitLeft) {
        ParamsKt.checkParameterNotNull(textSecsDigitLeft, "<set-?>");
        this.textSecsDigitLeft = textSecsDigitLeft;
    }

    public final void setTextSecsDigitRight(TextView textSecsDigitRight) {
        ParamsKt.checkParameterNotNull(textSecsDigitRight, "<set-?>");
        this.textSecsDigitRight = textSecsDigitRight;
    }
}
