/*
 * Shows rotating loading captions. Two lines are drawn at once: the current caption slides up by
 * lineStep and fades out while the next one rises into its place and fades in, both driven by
 * progress from 0 to 1. startAnimation runs a ProgressAnimator toward 1 after a delay. reset
 * returns to the first caption with progress 0, optionally shuffling the captions. onLayout must
 * run before drawing is meaningful, since it sets the baseline and lineStep that onDraw uses.
 */
package ai.renratia.datingcopilot.features.overlay.view;

import ai.renratia.datingcopilot.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import anim.ProgressAnimator;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import components.AppComponents;

import app.ui.Fonts;

import app.analytics.ClipboardHelper;

import app.animation.AnimatorDispatchListener;

import kotlin.random.Random;

public final class LoadingTextView extends View {

    /**
     * Index that reset returns to; set to 0 in the static block.
     */
    public static final int initialIndex;
    public final String[] loadingTexts;
    public final Paint textPaint;
    public ProgressAnimator animator;
    public float lineStep;
    public int currentIndex;
    public float progress;
    public float baseline;

    public final int opaqueColor;
    public final int transparentColor;

    static {
        initialIndex = 0;
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nineteen captions, shown in this order until reset(true) shuffles them.
        String[] texts = new String[19];
        texts[0] = getContext().getString(R.string.overlay_replies_loading_checking_material);
        texts[1] = getContext().getString(R.string.overlay_replies_loading_analyzing_context);
        texts[2] = getContext().getString(R.string.overlay_replies_loading_being_witty);
        texts[3] = getContext().getString(R.string.overlay_replies_loading_0);
        texts[4] = getContext().getString(R.string.overlay_replies_loading_1);
        texts[5] = getContext().getString(R.string.overlay_replies_loading_2);
        texts[6] = getContext().getString(R.string.overlay_replies_loading_3);
        texts[7] = getContext().getString(R.string.overlay_replies_loading_4);
        texts[8] = getContext().getString(R.string.overlay_replies_loading_5);
        texts[9] = getContext().getString(R.string.overlay_replies_loading_6);
        texts[10] = getContext().getString(R.string.overlay_replies_loading_7);
        texts[11] = getContext().getString(R.string.overlay_replies_loading_8);
        texts[12] = getContext().getString(R.string.overlay_replies_loading_9);
        texts[13] = getContext().getString(R.string.overlay_replies_loading_10);
        texts[14] = getContext().getString(R.string.overlay_replies_loading_11);
        texts[15] = getContext().getString(R.string.overlay_replies_loading_12);
        texts[16] = getContext().getString(R.string.overlay_replies_loading_13);
        texts[17] = getContext().getString(R.string.overlay_replies_loading_14);
        texts[18] = getContext().getString(R.string.overlay_replies_loading_15);
        this.loadingTexts = texts;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTypeface((Typeface) Fonts.mainTypeface.getValue());
        paint.setTextSize(ClipboardHelper.dpToPxFloat(getContext(), 16));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        this.textPaint = paint;
        this.opaqueColor = ContextCompat.getColor(getContext(), R.color.white);
        this.transparentColor = ContextCompat.getColor(getContext(), R.color.transparent);
    }

    public final void startAnimation() {
        // Stopping first ensures only one animator drives progress at a time.
        stopAnimation();
        // The current progress and 1.0f are passed as the range, with a 500 ms duration.
        ProgressAnimator progressAnimator = AppComponents.animate(500L, new AnimatorDispatchListener(this, 4), this.progress, 1.0f);
        // Each start waits one second before the transition begins.
        progressAnimator.getAnimator().setStartDelay(1000L);
        progressAnimator.start();
        this.animator = progressAnimator;
    }

    public final void stopAnimation() {
        ProgressAnimator progressAnimator = this.animator;
        if (progressAnimator != null) {
            progressAnimator.getAnimator().cancel();
            // The field is cleared, so a second stopAnimation call does nothing.
            this.animator = null;
        }
    }

    public final void reset(boolean shuffleTexts) {
        this.currentIndex = initialIndex;
        this.progress = 0.0f;
        if (shuffleTexts) {
            String[] texts = this.loadingTexts;
            Random random = Random.Default;
            // Fisher–Yates shuffle done in place on loadingTexts. Each step swaps position index
            // with a random position from 0 to index, so the new order lasts until the next
            // shuffle.
            for (int index = texts.length - 1; index > 0; index--) {
                int other = random.nextInt(index + 1);
                String tmp = texts[index];
                texts[index] = texts[other];
                texts[other] = tmp;
            }
        }
        invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending or running animation once the view leaves the window.
        stopAnimation();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = this.baseline;
        float lineStep = this.lineStep;
        // Example: baseline 45.5, lineStep 23 and progress 0.4 draw the current caption at y 36.3
        // and the next at 59.3. The current caption is blended 40% toward transparent and the next
        // 40% toward opaque.
        float currentY = baseline - (this.progress * lineStep);
        Paint paint = this.textPaint;
        paint.setColor(ColorUtils.blendARGB(this.opaqueColor, this.transparentColor, this.progress));
        canvas.drawText(this.loadingTexts[this.currentIndex], (float) (getWidth() / 2), currentY, paint);
        float nextY = currentY + this.lineStep;
        paint.setColor(ColorUtils.blendARGB(this.transparentColor, this.opaqueColor, this.progress));
        int nextIndex = this.currentIndex;
        String[] texts = this.loadingTexts;
        // Wraps from the last caption to the first, so there is always a next line to draw.
        if (nextIndex == texts.length - 1) {
            nextIndex = 0;
        } else {
            nextIndex++;
        }
        canvas.drawText(texts[nextIndex], (float) (getWidth() / 2), nextY, paint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed only when the bounds change; text size is fixed in the constructor.
        if (changed) {
            float height = (float) getHeight();
            Paint paint = this.textPaint;
            // Baseline that centers one line vertically; lineStep is the distance to the next line.
            float ascentHeight = -paint.ascent();
            // Example: height 80, ascent -15 and descent 4 give a text height of 19, a top offset
            // of (80 - 19) / 2 = 30.5, and a baseline of 30.5 + 15 = 45.5.
            this.baseline = (height - (paint.descent() + ascentHeight)) / 2 - paint.ascent();
            float textHeight = paint.descent() - paint.ascent();
            // Text height plus ClipboardHelper.dpToPx(context, 4) as the gap between the two
            // lines.
            this.lineStep = textHeight + ClipboardHelper.dpToPx(getContext(), 4);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Specs are ignored; the size is the dpToPx results for 180 and 80.
        int width = ClipboardHelper.dpToPx(getContext(), 180);
        setMeasuredDimension(width, ClipboardHelper.dpToPx(getContext(), 80));
    }

}
