/*
 * Draws a rounded outline shaded with a diagonal two-color gradient. Whenever the bounds change,
 * the shape is rendered into an offscreen bitmap, and draw only copies that bitmap. onBoundsChange
 * must run before draw, because draw throws while no bitmap exists. Alpha and color filter calls
 * have no effect, and the drawable reports itself as translucent.
 */
package app.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import app.analytics.ClipboardHelper;

import runtime.ParamsKt;

public final class RoundedGradientDrawable extends Drawable {

    public final Context context;
    public final LinearGradient gradient;
    public final Matrix matrix;
    public final Paint fillPaint;
    public final Paint clearPaint;
    public final Paint bitmapPaint;
    public Bitmap bitmap;

    public RoundedGradientDrawable(Context context) {
        this.context = context;

        int[] colors = {-12390468, -10401542};
        // The gradient runs across the unit square from top-left to bottom-right; the local matrix
        // set in onBoundsChange stretches it to the bounds.
        gradient = new LinearGradient(0.0f, 0.0f, 1.0f, 1.0f, colors, (float[]) null, Shader.TileMode.CLAMP);
        matrix = new Matrix();

        Paint fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setShader(gradient);
        this.fillPaint = fillPaint;

        Paint clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // CLEAR mode erases the pixels it covers instead of painting them, which cuts the interior
        // out of the filled shape.
        Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        clearPaint.setXfermode(xfermode);
        Paint.Style fill = Paint.Style.FILL;
        clearPaint.setStyle(fill);
        this.clearPaint = clearPaint;

        Paint bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        this.bitmapPaint = bitmapPaint;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, since the corners and the cleared interior are
        // transparent.
        return -3;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public void draw(Canvas canvas) {
        ParamsKt.checkNotNullParameter(canvas, "canvas");
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            // The bitmap is drawn at 0,0 on the canvas, not at the left and top of the bounds.
            canvas.drawBitmap(bitmap, 0f, 0f, bitmapPaint);
        } else {
            ParamsKt.throwUninitializedProperty("bitmap");
            throw null;
        }
    }

    @Override
    public void onBoundsChange(Rect rect) {
        ParamsKt.checkNotNullParameter(rect, "bounds");
        super.onBoundsChange(rect);

        Matrix matrix = this.matrix;
        matrix.reset();
        // Scaling the unit gradient by the width and height makes it run corner to corner: for 200
        // by 100 bounds it ends at (200, 100).
        matrix.postScale(getBounds().width(), getBounds().height());
        gradient.setLocalMatrix(matrix);

        // A new bitmap is made on every bounds change, at least 1x1, since zero width or height
        // makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, rect.width()), Math.max(1, rect.height()), Bitmap.Config.ARGB_8888);
        ParamsKt.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        this.bitmap = bitmap;

        Canvas canvas = new Canvas(this.bitmap);

        float width = rect.width();
        float height = rect.height();
        Handler handler = ClipboardHelper.handler;
        float radius = ClipboardHelper.dpToPxFloat(context, 16);
        canvas.drawRoundRect(0f, 0f, width, height, radius, radius, fillPaint);

        // Clear the inside, leaving only a gradient border
        float strokeWidth = ClipboardHelper.dpToPxFloat(context, 3);
        float innerRadius = ClipboardHelper.dpToPxFloat(context, 15);
        // The inner rect is inset 3 dp on each side, with 15 dp corners inside the outer 16 dp
        // ones, leaving a ring about 3 dp wide.
        canvas.drawRoundRect(
            strokeWidth, strokeWidth,
            rect.width() - strokeWidth, rect.height() - strokeWidth,
            innerRadius, innerRadius, clearPaint
        );
    }
}
