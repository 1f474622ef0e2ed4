/*
 * Static wrappers for display features introduced in API 28: the ImageDecoder allocator,
 * PrecomputedText parameters and the display-cutout layout mode. Each forwards its argument to one
 * platform call or field, so callers can keep their version checks outside.
 */
package app.core;

import android.graphics.ImageDecoder;
import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class DisplayCompat
{
    public static void useSoftwareAllocator(ImageDecoder decoder)
    {
        // The software allocator produces a bitmap whose pixels the CPU can read. A hardware
        // bitmap stays in GPU memory and cannot be read pixel by pixel.
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    public static void useHardwareAllocator(ImageDecoder decoder)
    {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint)
    {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static PrecomputedText.Params buildParams(PrecomputedText.Params.Builder builder)
    {
        return builder.build();
    }

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int value)
    {
        // The value is stored without checking that it is one of the cutout-mode constants.
        layoutParams.layoutInDisplayCutoutMode = value;
    }
}
