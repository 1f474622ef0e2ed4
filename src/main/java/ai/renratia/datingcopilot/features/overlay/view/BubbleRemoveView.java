package ai.renratia.datingcopilot.features.overlay.view;

import ai.renratia.datingcopilot.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import anim.ProgressAnimator;

import app.bubble.BubbleManager;

import androidx.core.content.ContextCompat;

import app.analytics.ClipboardHelper;

import androidx.appcompat.content.res.AppCompatResources;
import android.graphics.drawable.Drawable;


/**
 * Drop target drawn as a translucent disc with a white ring and a centered icon; the rings grow
 * with bubbleScale.
 */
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
        Resources resources = getResources();
        Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.overlay_bubble_remove_circle);
        // The vector drawable is rasterized once at its intrinsic size so onDraw only blits a
        // bitmap.
        Bitmap createBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        this.iconBitmap = createBitmap;
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        this.bitmapPaint = paint;
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        Context context2 = getContext();
        paint2.setColor(ContextCompat.getColor(context2, R.color.black_12per));
        paint2.setStyle(Paint.Style.FILL);
        this.shadowPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setAntiAlias(true);
        Context context3 = getContext();
        paint3.setColor(ContextCompat.getColor(context3, R.color.white));
        paint3.setStyle(Paint.Style.STROKE);
        Handler handler = ClipboardHelper.handler;
        Context context4 = getContext();
        paint3.setStrokeWidth(ClipboardHelper.dpToPxFloat(context4, 1));
        this.strokePaint = paint3;
        Context context5 = getContext();
        this.padding = ClipboardHelper.dpToPx(context5, 8);
    }

    // Static entry point to the private scale setter.
    public static final void applyBubbleScale(BubbleRemoveView view, float scale) {
        view.setBubbleScale(scale);
    }

    private final void setBubbleScale(float scale) {
        // Skipping equal values avoids needless invalidations during animation.
        if (this.bubbleScale != scale) {
            this.bubbleScale = scale;
            invalidate();
        }
    }

    public final int getSize() {
        // Sized for the largest ring: a 1.0 scale adds the padding on both sides, plus 1 dp each
        // side for the stroke. With an 8 dp padding that is bubbleDiameter + 16 dp + 2 dp.
        int diameter = BubbleManager.bubbleDiameter + (this.padding * 2);
        Handler handler = ClipboardHelper.handler;
        Context context = getContext();
        return ClipboardHelper.dpToPx(context, 1) * 2 + diameter;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = ((float) getWidth()) / 2.0f;
        float height = ((float) getHeight()) / 2.0f;
        BubbleManager manager = BubbleManager.INSTANCE;
        float radius = BubbleManager.bubbleRadius;
        int padding = this.padding;
        // At scale 0 the disc matches the bubble radius; at 1 it extends by the full padding.
        canvas.drawCircle(width, height, ((float) padding) * this.bubbleScale + radius, this.shadowPaint);
        float width2 = ((float) getWidth()) / 2.0f;
        float height2 = ((float) getHeight()) / 2.0f;
        canvas.drawCircle(width2, height2, ((float) padding) * this.bubbleScale + BubbleManager.bubbleRadius, this.strokePaint);
        Bitmap bitmap = this.iconBitmap;
        // The vertical offset uses the bitmap width, so the icon stays centered only while it is
        // square.
        canvas.drawBitmap(bitmap, ((float) (getWidth() - bitmap.getWidth())) / 2.0f, ((float) (getHeight() - bitmap.getWidth())) / 2.0f, this.bitmapPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed size regardless of the parent's measure specs.
        setMeasuredDimension(getSize(), getSize());
    }
}
