/*
 * Supplies an applyOptions that makes no change to the given GlideBuilder, so the builder keeps
 * its settings.
 */
package ai.renratia.datingcopilot.features.common.view.utils;

import android.content.Context;

import module.AppGlideModule;

import com.bumptech.glide.GlideBuilder;

public final class RenratiaGlideModule extends AppGlideModule {
    @Override
    public final void applyOptions(Context context, GlideBuilder builder) {
    }
}
