/*
 * Binds the three views of the first onboarding holder by id and clears them again on unbind.
 * findRequiredView and castView throw, naming the field, when a view is missing or has the wrong
 * type. A layout mismatch therefore fails at bind time rather than on first use.
 */
package ai.renratia.datingcopilot.features.onboarding.view

import ai.renratia.datingcopilot.R
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import butterknife.Unbinder
import butterknife.internal.Utils

class `OnboardingStepsAdapter$Step1ViewHolder_ViewBinding`(
    target: `OnboardingStepsAdapter$Step1ViewHolder`,
    view: View,
) : Unbinder {

    @JvmField
    var target: `OnboardingStepsAdapter$Step1ViewHolder`? = target

    init {
        target.viewVideo = Utils.castView(Utils.findRequiredView(view, R.id.view_video, "field 'viewVideo'"), R.id.view_video, "field 'viewVideo'", PlayerView::class.java)
        target.textTitle = Utils.castView(Utils.findRequiredView(view, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'", TextView::class.java)
        target.textDescription = Utils.castView(Utils.findRequiredView(view, R.id.text_description, "field 'textDescription'"), R.id.text_description, "field 'textDescription'", TextView::class.java)
    }

    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        // target is cleared before the fields, so a second unbind call throws instead of clearing
        // twice.
        this.target = null

        target.viewVideo = null
        target.textTitle = null
        target.textDescription = null
    }
}
