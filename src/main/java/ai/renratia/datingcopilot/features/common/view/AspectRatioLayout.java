/*
 * Sizes itself and every non-gone child to the full width offered by the parent and a height of
 * that width divided by aspectRatio, then places those children at the top-left corner so they
 * overlap. setAspectRatio stores a new ratio and requests a layout pass, so onMeasure computes the
 * height again.
 */
package ai.renratia.datingcopilot.features.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class AspectRatioLayout extends ViewGroup {
    /**
     * Width divided by height: onMeasure divides the width by it to get the height.
     */
    public float aspectRatio = 0.9F;

    public AspectRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children keep the sizes that onMeasure forced on them, so each one fills the whole box;
        // the left and top passed in are ignored.
        for (int i=0;i<getChildCount();i++) {
            if (getChildAt(i).getVisibility()!=GONE){
                getChildAt(i).layout(0,0,getChildAt(i).getMeasuredWidth(),getChildAt(i).getMeasuredHeight());
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int calculatedWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Only the size part of the spec is used, whatever its mode. For example, 900 px wide at
        // 0.9 gives (int)(1000.0) = 1000 px tall, and any fractional height is cut off.
        int calculatedHeight = (int)(calculatedWidth/aspectRatio);
        for (int i=0;i<getChildCount();i++) {
            if (getChildAt(i).getVisibility()!=GONE){
                getChildAt(i).measure(
                    MeasureSpec.makeMeasureSpec(calculatedWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(calculatedHeight, MeasureSpec.EXACTLY)
                );
            }
        }
        setMeasuredDimension(calculatedWidth, calculatedHeight);
    }

    public final void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        this.requestLayout();
    }

}
