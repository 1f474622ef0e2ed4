/*
 * Supplies view outlines, chosen by mode. Modes 0 and 1 give the whole view a rounded rectangle
 * whose corner radius is 16 dp converted to pixels for the view's context. Any other mode copies
 * the outline of the Chip held as owner. The outline is recomputed from the current width and
 * height each time the framework asks for it.
 */
package app.animation;

import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupAppearOnTopFragment;
import app.analytics.ClipboardHelper;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    /**
     * Only the chip branch reads it, and there it must be a Chip or the cast fails.
     */
    public final Object owner;

    public RoundedOutlineProvider(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        switch (this.mode) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outline, "outline");
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ClipboardHelper.dpToPx(view.getContext(), 16));
                return;
            case 1:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outline, "outline");
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ClipboardHelper.dpToPx(view.getContext(), 16));
                return;
            default:
                android.graphics.drawable.Drawable chipDrawable = ((Chip) this.owner).getChipDrawable();
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline);
                    return;
                } else {
                    // With no chip drawable, an alpha of 0 makes the outline fully transparent, so
                    // no shadow is drawn from it.
                    outline.setAlpha(0.0f);
                    return;
                }
        }
    }
}
