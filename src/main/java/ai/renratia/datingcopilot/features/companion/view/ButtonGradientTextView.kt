/*
 * TextView that draws its text with a two-colour linear gradient running diagonally across the
 * view. The shader is built once and resized in onLayout.
 */
package ai.renratia.datingcopilot.features.companion.view

import ai.renratia.datingcopilot.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class ButtonGradientTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private val gradient: LinearGradient
    private val matrix: Matrix

    init {
        val textColors = intArrayOf(
            ContextCompat.getColor(context, R.color.blue_2),
            ContextCompat.getColor(context, R.color.green)
        )
        // The gradient spans one unit along x. onLayout's local matrix stretches it to the view
        // width, and CLAMP keeps the end colours beyond the ends.
        gradient = LinearGradient(0f, 0f, 1f, 0f, textColors, null,Shader.TileMode.CLAMP)
        matrix = Matrix()
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The text is drawn once with the normal paint, then again with the gradient shader. The
        // shader is cleared afterwards so it does not stay on the paint.
        paint.shader = gradient
        super.onDraw(canvas)
        paint.shader = null
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The matrix depends only on size, so unchanged layouts keep the previous one.
        if (!changed) {
            return
        }

        matrix.reset()
        matrix.postScale(width.toFloat(), 1f)
        // For a 200px-wide view, x 0..1 becomes 0..200, then rotates 45° about (100, height/2).
        matrix.postRotate(45f, width.toFloat() / 2f, height.toFloat() / 2f)
        gradient.setLocalMatrix(matrix)
    }
}
