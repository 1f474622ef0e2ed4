/*
 * Lays out the onboarding screen by hand. It places a full-size background, a bottom gradient, the
 * terms text and the get-started button stacked above a reserved bottom strip, a video scaled to
 * its aspect ratio, top bubbles and a centred logo. onMeasure sizes the children and stores
 * videoOffset, which onLayout uses to place the video so that its bottom edge sits 150dp below the
 * button's top. topInset and bottomInset are set from outside and take effect on the next measure
 * and layout. ButterKnife binds the children once inflation finishes.
 */
package ai.renratia.datingcopilot.features.onboarding.view;

import ai.renratia.datingcopilot.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import views.ViewMeasurer;

import app.analytics.ClipboardHelper;

public final class OnboardingLayout extends ViewGroup {

    public int topInset;

    /**
     * Pixels kept clear below the terms; onMeasure and onLayout both subtract it.
     */
    public int bottomInset;

    /**
     * Written by onMeasure and read by onLayout as the video's top, so layout depends on a measure
     * pass having run first.
     */
    public int videoOffset;

    @BindView(R.id.view_background)
    public ViewGroup viewBackground;

    @BindView(R.id.view_video)
    public PlayerView viewVideo;

    @BindView(R.id.image_top_bubbles)
    public ImageView imageTopBubbles;

    @BindView(R.id.image_logo)
    public ImageView imageLogo;

    @BindView(R.id.view_get_started)
    public View viewGetStarted;

    @BindView(R.id.text_terms)
    public TextView textTerms;

    @BindView(R.id.view_bottom_gradient)
    public View viewBottomGradient;

    /**
     * Width over height, about 0.561; a 1080px width gives 1080 / 0.561 ≈ 1926px as the video
     * height at full width.
     */
    public final float videoAspectRatio = 1026f / 1830f;

    public OnboardingLayout(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {

        // Every child gets MarginLayoutParams, which matches what checkLayoutParams accepts.
        return new ViewGroup.MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {

        return new ViewGroup.MarginLayoutParams(p);
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {

        return p instanceof ViewGroup.MarginLayoutParams;
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {

        return new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onFinishInflate() {

        super.onFinishInflate();

        // Binds the fields on the layout itself once its children exist, before the first measure.
        ButterKnife.bind(this, this);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {

        viewBackground.layout(
                0, 0,
                viewBackground.getMeasuredWidth(), viewBackground.getMeasuredHeight());

        // The gradient is pinned to the bottom edge.
        top = getHeight() - viewBottomGradient.getMeasuredHeight();
        viewBottomGradient.layout(
                0, top,
                viewBottomGradient.getMeasuredWidth(), top + viewBottomGradient.getMeasuredHeight());

        left = (getWidth() - textTerms.getMeasuredWidth()) / 2;
        // Terms sit 16dp above the reserved bottomInset strip.
        top = getHeight() - bottomInset - ClipboardHelper.dpToPx(getContext(), 16) - textTerms.getMeasuredHeight();
        textTerms.layout(
                left, top,
                left + textTerms.getMeasuredWidth(), top + textTerms.getMeasuredHeight());

        left = (getWidth() - viewGetStarted.getMeasuredWidth()) / 2;
        // The button's bottom edge sits 16dp above the top of the terms.
        top -= ClipboardHelper.dpToPx(getContext(), 16) + viewGetStarted.getMeasuredHeight();
        viewGetStarted.layout(
                left, top,
                left + viewGetStarted.getMeasuredWidth(), top + viewGetStarted.getMeasuredHeight());

        left = 0;
        // The video top comes from onMeasure; with the numbers there and a video measured at
        // 1926px, this is 2054 − 1926 = 128px.
        top = videoOffset;
        viewVideo.layout(
                left, top,
                left + viewVideo.getMeasuredWidth(), top + viewVideo.getMeasuredHeight());

        // The bubbles start 70dp above the top edge when the video touches the top (−210px at 3px
        // per dp), and at 0 otherwise.
        top = ClipboardHelper.dpToPx(getContext(), viewVideo.getTop() == 0 ? -70 : 0);
        imageTopBubbles.layout(
                left, top,
                left + imageTopBubbles.getMeasuredWidth(), top + imageTopBubbles.getMeasuredHeight());

        left = (getWidth() - imageLogo.getMeasuredWidth()) / 2;
        // The logo sits 20dp above the video but never above topInset.
        top = Math.max(topInset, viewVideo.getTop() - ClipboardHelper.dpToPx(getContext(), 20));
        imageLogo.layout(
                left, top,
                left + imageLogo.getMeasuredWidth(), top + imageLogo.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int parentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = View.MeasureSpec.getSize(heightMeasureSpec);

        ViewMeasurer measurer = ViewMeasurer.INSTANCE;
        ViewMeasurer.measure(measurer, viewBackground, parentWidth, parentHeight, 8);
        ViewMeasurer.measure(measurer, viewBottomGradient, parentWidth, 0, 12);
        ViewMeasurer.measure(measurer, viewGetStarted, parentWidth, 0, 12);
        ViewMeasurer.measure(measurer, textTerms, parentWidth, 0, 12);
        // Space above the button, plus 150dp so the video runs behind it. With a 2000px parent,
        // bottomInset 100, terms 50, button 150 and 3px per dp: 2000-100-48-50-48-150+450 = 2054.
        int availableVideoHeight =
                parentHeight -
                        bottomInset -
                        ClipboardHelper.dpToPx(getContext(), 16) -
                        textTerms.getMeasuredHeight() -
                        ClipboardHelper.dpToPx(getContext(), 16) -
                        viewGetStarted.getMeasuredHeight() +
                        ClipboardHelper.dpToPx(getContext(), 150);

        // Math.min with a float argument gives a float, which is truncated after the min:
        // min(2054, 1926.3) gives 1926.
        int maxVideoHeight = (int) Math.min(availableVideoHeight, (float) parentWidth / videoAspectRatio);

        ViewMeasurer.measure(measurer, viewVideo, parentWidth, maxVideoHeight, 8);

        // videoOffset plus the measured video height equals availableVideoHeight, so the video's
        // bottom lands 150dp below the button's top.
        videoOffset = availableVideoHeight - viewVideo.getMeasuredHeight();

        ViewMeasurer.measure(measurer, imageLogo, 0, 0, 14);
        // The bubbles are allowed a height of videoOffset plus 400dp.
        ViewMeasurer.measure(measurer, imageTopBubbles, parentWidth, videoOffset + ClipboardHelper.dpToPx(getContext(), 400), 8);

        // The layout always takes the full size it is offered, whatever the spec modes are.
        setMeasuredDimension(parentWidth, parentHeight);
    }

    /**
     * The getters and setters only read or swap fields. onMeasure and onLayout use whatever view
     * each field holds with no null checks, and the binding's unbind sets these fields to null.
     */
    public final ImageView getImageLogo() {

        return imageLogo;
    }

    public final ImageView getImageTopBubbles() {

        return imageTopBubbles;
    }

    public final TextView getTextTerms() {

        return textTerms;
    }

    public final ViewGroup getViewBackground() {

        return viewBackground;
    }

    public final View getViewBottomGradient() {

        return viewBottomGradient;
    }

    public final View getViewGetStarted() {

        return viewGetStarted;
    }

    public final PlayerView getViewVideo() {

        return viewVideo;
    }

    public final void setImageLogo(ImageView imageLogo) {

        this.imageLogo = imageLogo;
    }

    public final void setImageTopBubbles(ImageView imageTopBubbles) {

        this.imageTopBubbles = imageTopBubbles;
    }

    public final void setTextTerms(TextView textTerms) {

        this.textTerms = textTerms;
    }

    public final void setViewBackground(ViewGroup viewBackground) {

        this.viewBackground = viewBackground;
    }

    public final void setViewBottomGradient(View viewBottomGradient) {

        this.viewBottomGradient = viewBottomGradient;
    }

    public final void setViewGetStarted(View viewGetStarted) {

        this.viewGetStarted = viewGetStarted;
    }

    public final void setViewVideo(PlayerView viewVideo) {

        this.viewVideo = viewVideo;
    }
}
