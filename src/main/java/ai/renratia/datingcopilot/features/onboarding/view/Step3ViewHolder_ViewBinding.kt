package ai.renratia.datingcopilot.features.onboarding.view

import ai.renratia.datingcopilot.R
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import butterknife.Unbinder
import t4.b_2

/**
 * Assigns the third page's views; a missing or mistyped view fails at construction.
 */
class `OnboardingStepsAdapter$Step3ViewHolder_ViewBinding`(
    target: `OnboardingStepsAdapter$Step3ViewHolder`,
    view: View,
) : Unbinder {

    @JvmField
    var target: `OnboardingStepsAdapter$Step3ViewHolder`? = target

    init {
        target.viewVideo = b_2.a(b_2.b(view, R.id.view_video, "field 'viewVideo'"), R.id.view_video, "field 'viewVideo'", PlayerView::class.java)
        target.textTitle = b_2.a(b_2.b(view, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'", TextView::class.java)
        target.textDescription = b_2.a(b_2.b(view, R.id.text_description, "field 'textDescription'"), R.id.text_description, "field 'textDescription'", TextView::class.java)
    }

    /**
     * Clears the target first, so a repeated unbind throws instead of silently re-nulling the
     * fields.
     */
    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.viewVideo = null
        target.textTitle = null
        target.textDescription = null
    }
}
