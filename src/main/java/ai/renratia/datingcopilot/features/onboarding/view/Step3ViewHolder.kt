package ai.renratia.datingcopilot.features.onboarding.view

import ai.renratia.datingcopilot.R
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import butterknife.BindView
import butterknife.ButterKnife
import androidx.core.content.ContextCompat
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.RecyclerView
import androidx.media3.exoplayer.ExoPlayer

/**
 * Third onboarding page: the same setup as the first page, with benefits3.mp4 and a dimmed
 * description colour.
 */
class `OnboardingStepsAdapter$Step3ViewHolder`(view: View) : RecyclerView.ViewHolder(view) {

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
        ButterKnife.bind(this, view)

        requireBound(textTitle, "textTitle").setText(R.string.onboarding_steps_3_title)
        requireBound(textDescription, "textDescription").setText(R.string.onboarding_steps_3_description)
        requireBound(textDescription, "textDescription").setTextColor(ContextCompat.getColor(view.context, R.color.white_72per))

        val player = ExoPlayer.Builder(playerView.getContext()).build()
        playerView.setPlayer(player)
        val mediaItem = MediaItem.fromUri(Uri.parse("asset:///benefits3.mp4"))
        player.setMediaItem(mediaItem)
        // Repeat mode one loops the video, as on the first page.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.prepare()
    }

    /** Pauses the video and rewinds it, so the page starts over when it is shown again. */
    fun refresh() {
        val player = playerView.player!!
        player.pause()
        player.seekTo(0)
    }
}

// Fields bound by ButterKnife throw like unset lateinit properties when read before binding.
private fun <T : Any> requireBound(view: T?, name: String): T =
    view ?: throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
