/*
 * Defines the two row holders used by RepliesAdapter in the overlay: one shows a generated reply,
 * and one offers new replies. Tapping a reply tries to set it as the text of the input node found
 * through the accessibility service. If that fails, the reply is copied to the clipboard instead.
 * Afterwards the tap either closes the bubble, or records the use, logs analytics and may launch
 * OverlayActivity to ask for a rating. The generate buttons clear the current replies and request
 * new ones through OverlayController, one of them flipping icebreakersMode first. Both holders
 * read the host adapter and shared BubbleManager state.
 */
package ai.renratia.datingcopilot.features.overlay.view

import ai.renratia.datingcopilot.AppAccessibilityService
import ai.renratia.datingcopilot.R
import android.content.Intent
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.analytics.ClipboardHelper
import app.bubble.BubbleManager
import app.bubble.BubbleStage
import app.bubble.OverlayController
import app.bubble.RepliesAdapter
import app.companion.onboarding.OverlayPermissionHelper
import app.companion.onboarding.RateAppController
import components.AppComponents
import app.ui.ToastHolder
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

    /**
     * The adapter must set position and the lateinit reply before a click, or onReplyClicked
     * throws on reply.
     */
    class `RepliesAdapter$ReplyViewHolder`(
        @JvmField val host: RepliesAdapter,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        @BindView(R.id.text_reply) lateinit var textReply: TextView

        @JvmField var position = 0
        lateinit var reply: String

        init {
            ButterKnife.bind(this, itemView)
        }

        /**
         * These initializers run after the init block above in declaration order, so textReply is
         * already bound; mutate gives this row its own drawable state so alpha changes do not leak
         * to other rows sharing the resource.
         */
        val backgroundDrawable = textReply.background.mutate() as LayerDrawable
        val foregroundRipple = textReply.foreground.mutate() as RippleDrawable

        // Highlights the reply at the adapter's selected index
        fun updateSelectedState() {
            val isSelected = position == host.selectedIndex
            // Layer 0 of both background and ripple is fully opaque (0xff) on the selected row and
            // fully transparent (0) elsewhere; e.g. selectedIndex 2 lights only the holder whose
            // position is 2.
            backgroundDrawable.getDrawable(0).alpha = if (isSelected) 0xff else 0
            foregroundRipple.getDrawable(0).alpha = if (isSelected) 0xff else 0
        }

        @OnClick(R.id.text_reply)
        fun onReplyClicked() {
            // The reply text and position are captured before any work, so analytics report the
            // values this holder had at tap time.
            val controller = host.controller
            val text = reply
            val position = this.position
            controller as OverlayController

            val service = BubbleManager.accessibilityService
            // Stays null when no accessibility service exists, which the analytics event
            // distinguishes from a failed attempt (false).
            var setTextSuccess: Boolean? = null
            if (service != null) {
                var performed = false
                if (service.rootInActiveWindow != null) {
                    val input = service.findInputNode(true, false)
                    if (input != null) {
                        val arguments = Bundle()
                        arguments.putCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE, text)
                        // An IllegalStateException from performAction counts as failure and leads
                        // to the clipboard fallback.
                        performed = try {
                            input.performAction(AccessibilityNodeInfo.ACTION_SET_TEXT, arguments)
                        } catch (e: IllegalStateException) {
                            false
                        } finally {
                            // The cached input node is cleared whether the action succeeded,
                            // failed or threw.
                            AppAccessibilityService.clearInputNode()
                        }
                    }
                }
                setTextSuccess = performed
            }

            // Fall back to the clipboard when the text could not be set in the input field
            if (setTextSuccess != true) {
                val app = BubbleManager.app
                ClipboardHelper.copyToClipboard(app, "Reply", text)
                // Below API 33 a toast confirms the copy; on newer versions no toast is shown
                // here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    val message = app.getString(R.string.overlay_reply_copied)
                    // Any toast still showing is cancelled first, and the new one is stored so the
                    // next copy can cancel it in turn.
                    val shownToast = ToastHolder.currentToast
                    if (shownToast != null) {
                        shownToast.cancel()
                        ToastHolder.currentToast = null
                    }
                    val toast = Toast.makeText(AppComponents.get().context, message, Toast.LENGTH_LONG)
                    toast.show()
                    ToastHolder.currentToast = toast
                }
            }

            // When this check is true the bubble is closed and nothing is recorded, logged or
            // launched.
            if (OverlayPermissionHelper.shouldShowOverlay()) {
                BubbleManager.close()
            } else {
                BubbleManager.onReplyUsed()
                BubbleManager.analytics.logEvent(
                    "Overlay reply click",
                    mapOf(
                        "position" to position,
                        "icebreakers mode" to BubbleManager.icebreakersMode,
                        "service is null" to (service == null),
                        "set text success" to setTextSuccess
                    )
                )
                // More than three days since the stored rate-app time
                if (System.currentTimeMillis() - (RateAppController.rateDialogLastShownKey.get() as Number).toLong() > 259200000L) {
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the non-activity
                    // app context, and CLEAR_TASK replaces any existing task of that activity.
                    val context = BubbleManager.app
                    val intent = Intent(context, OverlayActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .putExtra("isShowRateAppRequired", true)
                    // The bubble is closed before the rating activity starts.
                    BubbleManager.close()
                    context.startActivity(intent)
                }
            }
        }

        /**
         * The arrow gives the same result as tapping the reply text.
         */
        @OnClick(R.id.image_arrow)
        fun onReplyArrowClicked() {
            onReplyClicked()
        }
    }

    class `RepliesAdapter$GenerateAgainViewHolder`(
        @JvmField val host: RepliesAdapter,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * This field is bound but not read by this holder's click handlers.
         */
        @BindView(R.id.text_generate_second_option) @JvmField var textGenerateSecondOption: TextView? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.view_button_generate_again)
        fun onGenerateAgainClicked() {
            host.controller as OverlayController
            if (OverlayPermissionHelper.shouldShowOverlay()) {
                BubbleManager.close()
            } else {
                // The Loading state is set before the old replies are reset and the new request is
                // made.
                BubbleManager.bubbleState = BubbleStage.Loading
                OverlayController.resetReplies()
                OverlayController.requestReplies()
                BubbleManager.analytics.logEvent(
                    "Overlay generate again click",
                    mapOf("icebreakers mode" to BubbleManager.icebreakersMode)
                )
            }
        }

        @OnClick(R.id.view_generate_second_option)
        fun onGenerateSecondOptionClicked() {
            host.controller as OverlayController
            if (OverlayPermissionHelper.shouldShowOverlay()) {
                BubbleManager.close()
            } else {
                BubbleManager.bubbleState = BubbleStage.Loading
                OverlayController.resetReplies()
                // The mode is flipped before requestReplies, so the request and the logged
                // "icebreakers mode" both use the new value.
                BubbleManager.icebreakersMode = !BubbleManager.icebreakersMode
                OverlayController.requestReplies()
                BubbleManager.analytics.logEvent(
                    "Overlay generate second option click",
                    mapOf("icebreakers mode" to BubbleManager.icebreakersMode)
                )
            }
        }
    }
