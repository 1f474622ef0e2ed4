/*
 * ViewGroup for a subscription screen that must sit directly inside a NestedScrollViewEx. It sizes
 * itself from that parent's recorded viewport height. onMeasure measures the three bound children
 * and picks a bottom margin. onLayout uses that margin and the measured sizes to pin the plans
 * near the bottom and centre the header in the space above them. The back button is centred
 * against the screen height.
 */
package ai.renratia.datingcopilot.features.companion.view

import ai.renratia.datingcopilot.R
import ai.renratia.datingcopilot.features.common.view.NestedScrollViewEx
import views.ViewMeasurer
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import app.analytics.ClipboardHelper
import views.setPosition

class SubscriptionsLayout(context: Context, attrs: AttributeSet) : ViewGroup(context, attrs) {

    @BindView(R.id.view_header)
    lateinit var viewHeader: View

    @BindView(R.id.view_plans)
    lateinit var viewPlans: View

    @BindView(R.id.image_back)
    lateinit var imageBack: ImageView

    private var bottomMargin = 0

    /**
     * Binds the annotated views. onMeasure and onLayout read these lateinit fields, so inflation
     * must finish before the first measure.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        ButterKnife.bind(this, this)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The plans sit bottomMargin above the bottom. The header is centred vertically in the gap
        // between the top and the plans' top edge.
        viewPlans.setPosition(0, measuredHeight - bottomMargin - viewPlans.measuredHeight)
        viewHeader.setPosition(0, (viewPlans.top - viewHeader.measuredHeight) / 2)
        // The button is 6dp from the left and vertically centred on the screen height rather than
        // on this view's height.
        imageBack.setPosition(ClipboardHelper.dpToPx(context, 6f), (ClipboardHelper.screenHeight(context) - resources.getDimensionPixelSize(R.dimen.circle_button_diameter)) / 2)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // The cast throws ClassCastException if the direct parent is any other type.
        val parent = parent as NestedScrollViewEx

        var height = parent.scrollHeight

        val viewPlacer = ViewMeasurer.INSTANCE
        ViewMeasurer.measure(viewPlacer, imageBack, 0, 0, 6)
        ViewMeasurer.measure(viewPlacer, viewHeader, width, 0, 4)
        ViewMeasurer.measure(viewPlacer, viewPlans, width, 0, 4)

        // The default margin is 24dp + 40dp.
        bottomMargin = ClipboardHelper.dpToPx(context, 24f) + ClipboardHelper.dpToPx(context, 40f)

        // Shrink the bottom margin when the content does not fit into the scroll viewport
        if (height < viewHeader.measuredHeight + ClipboardHelper.dpToPx(context, 24f) * 2 + viewPlans.measuredHeight + bottomMargin) {
            bottomMargin = ClipboardHelper.dpToPx(context, 24f) + ClipboardHelper.dpToPx(context, 16f)
            height = viewHeader.measuredHeight + ClipboardHelper.dpToPx(context, 24f) * 2 + viewPlans.measuredHeight + bottomMargin
        }
        setMeasuredDimension(width, height)
    }

}
