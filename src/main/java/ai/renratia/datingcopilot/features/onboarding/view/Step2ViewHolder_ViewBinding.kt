/*
 * Binds the title and description views of the second onboarding holder by id and sets them back
 * to null on unbind. A missing or wrongly typed view throws with the field name. Because target is
 * nulled on the first unbind, any later unbind throws IllegalStateException.
 */
package ai.renratia.datingcopilot.features.onboarding.view

import ai.renratia.datingcopilot.R
import android.view.View
import android.widget.TextView
import butterknife.Unbinder
import butterknife.internal.Utils

class `OnboardingStepsAdapter$Step2ViewHolder_ViewBinding`(
    target: `OnboardingStepsAdapter$Step2ViewHolder`,
    view: View,
) : Unbinder {

    @JvmField
    var target: `OnboardingStepsAdapter$Step2ViewHolder`? = target

    init {
        target.textTitle = Utils.castView(Utils.findRequiredView(view, R.id.text_title, "field 'textTitle'"), R.id.text_title, "field 'textTitle'", TextView::class.java)
        target.textDescription = Utils.castView(Utils.findRequiredView(view, R.id.text_description, "field 'textDescription'"), R.id.text_description, "field 'textDescription'", TextView::class.java)
    }

    override fun unbind() {
        val target = target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        target.textTitle = null
        target.textDescription = null
    }
}
