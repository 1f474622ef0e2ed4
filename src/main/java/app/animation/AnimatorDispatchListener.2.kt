// The first commit's text of this class, kept out of the build: the parts that no built code runs yet (kinds of
// other issues, or merged library code nothing creates). An issue moves the parts it joins into the class.
package app.animation

import ai.renratia.datingcopilot.features.companion.view.CompanionActivity
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsAdapter.Step1ViewHolder
import ai.renratia.datingcopilot.features.overlay.view.BubbleRemoveView
import ai.renratia.datingcopilot.features.overlay.view.LoadingTextView
import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import app.core.AppComponents
import app.ui.AnimatorAdapter
import app.widget.AnimationHolder
import f2.i_2

/**
 * One listener serves several unrelated targets; kind selects the target type, and processor must
 * be an instance of the matching class or the casts throw.
 */
class AnimatorDispatchListener(
    private val processor: Any,
    private val kind: Int,
) : AnimatorAdapter() {
    /**
     * Only kinds 3 and 4 react to frame updates; animatedValue must be a Float.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // animatedValue is cast to Float, so this fails for an int-valued animator.
            3 -> (processor as BubbleRemoveView).scaleBubble(animation.animatedValue as Float)
            4 -> {
                val lv = processor as LoadingTextView
                lv.progress = animation.animatedValue as Float
                // Redraws so the new progress shows in this frame.
                lv.invalidate()
            }
        }
    }

    override fun onAnimationFinished(animation: Animator) {
        when (kind) {
            0 -> {
                // Finishing the splash turns touch back on and hands control back to the
                // presenter.
                val activity = processor as CompanionActivity
                activity.touchEnabled = true
                (activity.splashScreenView!!.root as AnimationHolder).cancel()
                // Binding is cleared only after the holder is cancelled, since cancel reads it
                // through the non-null assertion.
                activity.splashScreenView = null
                // isBusy is cleared only after the splash binding is gone.
                activity.isBusy = false
                activity.presenter.notifyChildrenHidden()
            }

            // Kinds 1 and 2 require the player to already be set; a null player throws here.
            1 -> ((processor as OnboardingFragment).viewVideo.player!! as i_2).j()
            2 -> ((processor as Step1ViewHolder).viewVideo.player!! as i_2).j()
            // Clearing the field lets the remove view know no animation of its own runs.
            3 -> (processor as BubbleRemoveView).animator = null
            else -> {
                // Kind 4 and any unknown kind land here, so processor must be a LoadingTextView.
                val lv = processor as LoadingTextView
                lv.animator = null
                // Cycles through the texts, e.g. with 3 texts the index goes 0, 1, 2, 0.
                lv.currentIndex = if (lv.currentIndex == lv.loadingTexts.size - 1) 0 else lv.currentIndex + 1
                // Progress goes back to 0 before the restart, so the next text starts from the
                // beginning.
                lv.progress = 0.0f
                // Restarting here makes the loading text loop indefinitely, once per finished
                // animation.
                lv.startAnimation()
                val ctx = AppComponents.get().context
                // getSystemService may return null, hence the nullable cast.
                val vibratorService = ctx.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                if (vibratorService != null && vibratorService.hasVibrator()) {
                    // The haptic is played only when every check passes; otherwise no vibration
                    // happens at all.
                    if (Build.VERSION.SDK_INT >= 30 && vibratorService.hasAmplitudeControl() && vibratorService.areAllPrimitivesSupported(7)) {
                        // startComposition exists only from API 30, which the check above ensures.
                        val composition = VibrationEffect.startComposition()
                        composition.addPrimitive(7)
                        vibratorService.vibrate(composition.compose())
                    }
                }
            }
        }
    }

}
