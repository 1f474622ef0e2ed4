package ai.renratia.datingcopilot.features.overlay.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.TextView;

import app.bubble.GenerateAgainClick;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the trailing item's second-option label and routes taps on "generate again"
 * (GenerateAgainClick 0) and on the second option (GenerateAgainClick 1).
 */
public final class RepliesAdapter$GenerateAgainViewHolder_ViewBinding implements Unbinder {
    public RepliesAdapter$GenerateAgainViewHolder target;
    public View againView;
    public View secondOptionView;

    /**
     * Each id must be present in source: findRequiredView throws when one is missing, so the
     * layout and these ids change together.
     */
    public RepliesAdapter$GenerateAgainViewHolder_ViewBinding(RepliesAdapter$GenerateAgainViewHolder target, View source) {
        this.target = target;
        target.textGenerateSecondOption = (TextView) Utils.findRequiredViewAsType(source, R.id.text_generate_second_option,
                "field 'textGenerateSecondOption'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.view_button_generate_again, "method 'onGenerateAgainClicked'");
        againView = view;
        // The number given to GenerateAgainClick picks the holder method it calls: 0 for generate
        // again, 1 for the second option.
        view.setOnClickListener(new GenerateAgainClick(target, 0));
        view = Utils.findRequiredView(source, R.id.view_generate_second_option, "method 'onGenerateSecondOptionClicked'");
        secondOptionView = view;
        view.setOnClickListener(new GenerateAgainClick(target, 1));
    }

    @Override
    public void unbind() {
        // unbind may run only once per binding; a second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.textGenerateSecondOption = null;
        target = null;
        // Listeners are removed so the views no longer reach the holder once the binding is
        // cleared.
        againView.setOnClickListener(null);
        againView = null;
        secondOptionView.setOnClickListener(null);
        secondOptionView = null;
    }
}
