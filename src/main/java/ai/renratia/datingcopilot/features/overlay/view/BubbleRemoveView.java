/*
 * Draws a circular remove target: a translucent filled circle and a white outline ring share one
 * radius, with the remove icon centered over them. The radius is BubbleManager.bubbleRadius plus
 * padding times bubbleScale, so a larger scale widens the circle past the bubble. applyBubbleScale
 * is the outside entry to that scale, and it redraws only when the value actually changes. The
 * view always measures itself to a fixed square from getSize.
 */
package ai.renratia.datingcopilot.features.overlay.view;

import ai.renratia.datingcopilot.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import anim.ProgressAnimator;

import app.bubble.BubbleManager;

import androidx.core.content.ContextCompat;

import app.analytics.ClipboardHelper;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;


public final class BubbleRemoveView extends View {
    public final Bitmap iconBitmap;
    public final Paint bitmapPaint;
    public final Paint shadowPaint;
    public final Paint strokePaint;
    public final int padding;

    public float bubbleScale;
    public boolean selected;
    public ProgressAnimator animator;

    public BubbleRemoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.overlay_bubble_remove_circle);
        // The drawable is rasterized once at its intrinsic size, so onDraw only blits a bitmap.
        // Bitmap.createBitmap throws if either intrinsic dimension is zero or negative.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        this.iconBitmap = bitmap;
        Paint bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint = bitmapPaint;
        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_12per));
        shadowPaint.setStyle(Paint.Style.FILL);
        this.shadowPaint = shadowPaint;
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ClipboardHelper.dpToPxFloat(getContext(), 1));
        this.strokePaint = strokePaint;
        // Extra radius added around the bubble when bubbleScale is 1.
        this.padding = ClipboardHelper.dpToPx(getContext(), 8);
    }

    // Static entry point to the private scale setter.
    public static final void applyBubbleScale(BubbleRemoveView view, float scale) {
        view.setBubbleScale(scale);
    }

    private final void setBubbleScale(float scale) {
        // Skipping equal values avoids needless invalidate calls while a scale animation repeats a
        // value.
        if (this.bubbleScale != scale) {
            this.bubbleScale = scale;
            invalidate();
        }
    }

    public final int getSize() {
        // Diameter plus padding on both sides, plus ClipboardHelper.dpToPx(context, 1) on each
        // side for the outline stroke. For example, diameter 56, padding 8 and a stroke allowance
        // of 1 give 56 + 16 + 2 = 74.
        int diameter = BubbleManager.bubbleDiameter + (this.padding * 2);
        return ClipboardHelper.dpToPx(getContext(), 1) * 2 + diameter;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = ((float) getWidth()) / 2.0f;
        float centerY = ((float) getHeight()) / 2.0f;
        float radius = BubbleManager.bubbleRadius;
        int padding = this.padding;
        // Example: radius 28, padding 8 and bubbleScale 0.5 draw at 28 + 4 = 32. At scale 0 the
        // circle matches the bubble's edge.
        canvas.drawCircle(centerX, centerY, ((float) padding) * this.bubbleScale + radius, this.shadowPaint);
        // The outline uses the same radius as the fill, so the ring sits on the fill's edge.
        canvas.drawCircle(centerX, centerY, ((float) padding) * this.bubbleScale + BubbleManager.bubbleRadius, this.strokePaint);
        Bitmap bitmap = this.iconBitmap;
        canvas.drawBitmap(bitmap, ((float) (getWidth() - bitmap.getWidth())) / 2.0f, ((float) (getHeight() - bitmap.getWidth())) / 2.0f, this.bitmapPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure specs are ignored; the view is always getSize square.
        setMeasuredDimension(getSize(), getSize());
    }
}
