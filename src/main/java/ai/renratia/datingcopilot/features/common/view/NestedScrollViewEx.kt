/*
 * Subclass of NestedScrollView that stores the height from its parent's measure spec, so a child
 * can read the viewport height during its own measure pass.
 */
package ai.renratia.datingcopilot.features.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.widget.NestedScrollView

class NestedScrollViewEx(context: Context, attrs: AttributeSet) : NestedScrollView(context, attrs) {
    var scrollHeight: Int = 0
        private set

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Recorded before super.onMeasure, so the value is already set when super measures the
        // child.
        scrollHeight = View.MeasureSpec.getSize(heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

}
