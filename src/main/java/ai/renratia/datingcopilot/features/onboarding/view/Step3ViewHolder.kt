package ai.renratia.datingcopilot.features.onboarding.view

import ai.renratia.datingcopilot.R
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.f_2
import f2.n0_2
import l4.y0_2
import m2.p_2

/**
 * Third onboarding page: the same setup as the first page, with benefits3.mp4 and a dimmed
 * description colour.
 */
class `OnboardingStepsAdapter$Step3ViewHolder`(view: View) : y0_2(view) {

    @BindView(R.id.view_video)
    @JvmField
    var viewVideo: PlayerView? = null

    @BindView(R.id.text_title)
    @JvmField
    var textTitle: TextView? = null

    @BindView(R.id.text_description)
    @JvmField
    var textDescription: TextView? = null

    val playerView: PlayerView
        get() = requireBound(viewVideo, "viewVideo")

    /**
     * Binding has to happen first, because every field access below goes through requireBound.
     */
    init {
        ButterKnife.a(view, this)

        requireBound(textTitle, "textTitle").setText(R.string.onboarding_steps_3_title)
        requireBound(textDescription, "textDescription").setText(R.string.onboarding_steps_3_description)
        f_2.I(requireBound(textDescription, "textDescription"), R.color.white_72per)

        val player = p_2(playerView.getContext()).a()
        playerView.setPlayer(player)
        val mediaItem = n0_2.a(Uri.parse("asset:///benefits3.mp4"))
        player.p(mediaItem)
        // The argument 1 is passed to T, used here as in the first page to set the repeat mode.
        player.T(1)
        player.N()
    }
}

// Fields bound by ButterKnife throw like unset lateinit properties when read before binding.
private fun <T : Any> requireBound(view: T?, name: String): T =
    view ?: throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
