/*
 * Shows the first onboarding page in a RecyclerView. init binds the views through ButterKnife,
 * sets the title and description, and gives the video view its own ExoPlayer, which loops a
 * bundled asset and is prepared but not started. stopVideo cancels any fade, restores full opacity
 * and pauses playback, and reset also rewinds to the start.
 */
package ai.renratia.datingcopilot.features.onboarding.view

import ai.renratia.datingcopilot.R
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.media3.ui.PlayerView
import butterknife.BindView
import butterknife.ButterKnife
import androidx.media3.common.Player
import androidx.media3.common.MediaItem
import androidx.recyclerview.widget.RecyclerView
import androidx.media3.exoplayer.ExoPlayer

class `OnboardingStepsAdapter$Step1ViewHolder`(view: View) : RecyclerView.ViewHolder(view) {

    @BindView(R.id.view_video)
    @JvmField
    var viewVideo: PlayerView? = null

    @BindView(R.id.text_title)
    @JvmField
    var textTitle: TextView? = null

    @BindView(R.id.text_description)
    @JvmField
    var textDescription: TextView? = null

    /**
     * Reading this while viewVideo is null, before binding or after unbind, throws
     * UninitializedPropertyAccessException.
     */
    val playerView: PlayerView
        get() = requireBound(viewVideo, "viewVideo")

    init {
        ButterKnife.bind(this, view)

        requireBound(textTitle, "textTitle").setText(R.string.onboarding_steps_1_title)
        requireBound(textDescription, "textDescription").setText(R.string.onboarding_steps_1_description)

        val player = ExoPlayer.Builder(playerView.getContext()).build()
        playerView.setPlayer(player)
        val mediaItem = MediaItem.fromUri(Uri.parse("asset:///benefits1.mp4"))
        player.setMediaItem(mediaItem)
        // Repeat mode one loops the video.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.prepare()
    }

    fun stopVideo() {
        // Cancelling leaves alpha wherever the fade stopped, so it is set back to fully opaque.
        playerView.animate().cancel()
        playerView.alpha = 1f
        // The !! relies on the player attached in init still being set on the view.
        playerView.player!!.pause()
    }

    /** Stops the video and rewinds it, so the page starts over when it is shown again. */
    fun reset() {
        stopVideo()
        playerView.player!!.seekTo(0)
    }
}

// Fields bound by ButterKnife throw like unset lateinit properties when read before binding.
private fun <T : Any> requireBound(view: T?, name: String): T =
    view ?: throw UninitializedPropertyAccessException("lateinit property $name has not been initialized")
