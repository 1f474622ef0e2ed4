/*
 * Shows the second onboarding page, which has text but no video. init binds the views, sets the
 * title and description, and dims the description to the white_72per color. It then passes the
 * view's gradient background to a GradientCenterLayoutListener registered for global layout.
 */
package ai.renratia.datingcopilot.features.onboarding.view

import ai.renratia.datingcopilot.R
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import onboarding.listeners.GradientCenterLayoutListener

class `OnboardingStepsAdapter$Step2ViewHolder`(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.text_title)
    @JvmField
    var textTitle: TextView? = null

    @BindView(R.id.text_description)
    @JvmField
    var textDescription: TextView? = null

    init {
        ButterKnife.bind(this, view)

        requireBound(textTitle, "textTitle").setText(R.string.onboarding_steps_2_title)
        requireBound(textDescription, "textDescription").setText(R.string.onboarding_steps_2_description)

        requireBound(textDescription, "textDescription").setTextColor(ContextCompat.getColor(view.context, R.color.white_72per))

        // mutate() gives this view its own drawable state, so changes made to it do not show on
        // other views loaded from the same drawable resource.
        val unwrappedDrawable = view.background.mutate()

        // A null background fails at mutate(), and a background that is not a GradientDrawable
        // fails at this cast.
        val gradient = unwrappedDrawable as GradientDrawable

        view.viewTreeObserver.addOnGlobalLayoutListener(GradientCenterLayoutListener(view, gradient))
    }

    companion object {
        const val defaultValue: Int = 0
    }
}

// Fields bound by ButterKnife throw like unset lateinit properties when read before binding.
private fun <T : Any> requireBound(view: T?, name: String): T =
    view ?: throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
