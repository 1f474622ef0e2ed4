/*
 * Routes animator callbacks to a view picked by kind, and the processor is cast to the type that
 * kind expects, so callers must pair them correctly. Kind 3 scales a BubbleRemoveView on each
 * frame and clears its animator at the end. Kind 4 drives a LoadingTextView's progress, then at
 * the end moves to the next text, restarts and plays a tick. Kind 0 reacts only to the end,
 * closing the CompanionActivity splash.
 */
package app.animation

import ai.renratia.datingcopilot.features.companion.view.CompanionActivity
import ai.renratia.datingcopilot.features.overlay.view.BubbleRemoveView
import ai.renratia.datingcopilot.features.overlay.view.LoadingTextView
import components.AppComponents
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import animation.AnimatorListenerBase

class AnimatorDispatchListener(
    private val processor: Any,
    private val kind: Int,
) : AnimatorListenerBase() {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Kinds other than 3 and 4, including 0, ignore frame updates.
            3 -> BubbleRemoveView.applyBubbleScale(processor as BubbleRemoveView, animation.animatedValue as Float)
            4 -> {
                val lv = processor as LoadingTextView
                lv.progress = animation.animatedValue as Float
                lv.invalidate()
            }
        }
    }

    /**
     * Set by onAnimationCancel and never reset, so after a cancel this listener ends the kind 4
     * loop for good.
     */
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationFinished(animation: Animator) {
        when (kind) {
            0 -> {
                val activity = processor as CompanionActivity
                // Touch and the busy flag are restored only once the splash animation has ended.
                activity.touchEnabled = true
                activity.splashScreenView!!.remove()
                // Binding is cleared only after the splash view is removed, since remove reads it
                // through the non-null assertion.
                activity.splashScreenView = null
                activity.isBusy = false
                (activity.presenter as app.presenter.BaseActivityPresenter).notifyChildrenHidden()
            }
            3 -> (processor as BubbleRemoveView).animator = null
            4 -> {
                // A cancelled step (stopAnimation) ends the loop instead of starting the next one.
                if (cancelled) return
                val lv = processor as LoadingTextView
                lv.animator = null
                // Wraps around: with three texts, index 2 goes back to 0, and index 0 goes to 1.
                lv.currentIndex = if (lv.currentIndex == lv.loadingTexts.size - 1) 0 else lv.currentIndex + 1
                lv.progress = 0.0f
                lv.startAnimation()
                val ctx = AppComponents.get().context
                val vibratorService = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                if (vibratorService != null && vibratorService.hasVibrator()) {
                    // The tick plays only on API 30 or later, with amplitude control and tick
                    // support; otherwise the step runs silently.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && vibratorService.hasAmplitudeControl() && vibratorService.areAllPrimitivesSupported(VibrationEffect.Composition.PRIMITIVE_TICK)) {
                        val composition = VibrationEffect.startComposition()
                        composition.addPrimitive(VibrationEffect.Composition.PRIMITIVE_TICK)
                        vibratorService.vibrate(composition.compose())
                    }
                }
            }
            else -> {}
        }
    }

}
