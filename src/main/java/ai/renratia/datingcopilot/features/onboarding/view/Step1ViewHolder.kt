package ai.renratia.datingcopilot.features.onboarding.view

import ai.renratia.datingcopilot.R
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import butterknife.BindView
import butterknife.ButterKnife
import f2.i_2
import f2.n0_2
import l4.y0_2
import m2.p_2

/**
 * First onboarding page: it binds its views, sets fixed texts and starts an ExoPlayer with a
 * bundled asset video.
 */
class `OnboardingStepsAdapter$Step1ViewHolder`(view: View) : y0_2(view) {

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
     * ButterKnife has to bind before any field is read; otherwise requireBound throws.
     */
    init {
        ButterKnife.a(view, this)

        requireBound(textTitle, "textTitle").setText(R.string.onboarding_steps_1_title)
        requireBound(textDescription, "textDescription").setText(R.string.onboarding_steps_1_description)

        val player = p_2(playerView.getContext()).a()
        playerView.setPlayer(player)
        val mediaItem = n0_2.a(Uri.parse("asset:///benefits1.mp4"))
        player.p(mediaItem)
        // The argument 1 is passed to T, here used to set the repeat mode.
        player.T(1)
        player.N()
    }

    /**
     * Cancels any running fade and restores full opacity before stopping playback, so the page is
     * fully visible again.
     */
    fun stopVideo() {
        playerView.animate().cancel()
        playerView.alpha = 1f
        (playerView.player!! as i_2).i()
    }
}

// Fields bound by ButterKnife throw like unset lateinit properties when read before binding.
private fun <T : Any> requireBound(view: T?, name: String): T =
    view ?: throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
