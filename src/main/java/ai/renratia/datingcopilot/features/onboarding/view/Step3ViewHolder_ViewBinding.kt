/*
 * Binds the video, title and description views of the third onboarding holder by id and nulls them
 * on unbind, the same way as the first holder's binding. After unbind, the holder's playerView
 * getter throws, since viewVideo is null again.
 */
package ai.renratia.datingcopilot.features.onboarding.view

import ai.renratia.datingcopilot.R
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import butterknife.Unbinder
import butterknife.internal.Utils

class `OnboardingStepsAdapter$Step3ViewHolder_ViewBinding`(
    target: `OnboardingStepsAdapter$Step3ViewHolder`,
    view: View,
) : Unbinder {

    @JvmField
    var target: `OnboardingStepsAdapter$Step3ViewHolder`? = target

    init {
        target.viewVideo = Utils.castView(Utils.findRequiredView(view, R.id.view_video, "field 'viewVideo'"), R.id.view_video, "field 'viewVideo'", PlayerView::class.java)
        target.textTitle = Utils.castView(Utils.findRequiredView(view, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'", TextView::class.java)
        target.textDescription = Utils.castView(Utils.findRequiredView(view, R.id.text_description, "field 'textDescription'"), R.id.text_description, "field 'textDescription'", TextView::class.java)
    }

    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        // Clearing target first makes unbind single-use, so a repeat call throws.
        this.target = null

        target.viewVideo = null
        target.textTitle = null
        target.textDescription = null
    }
}
