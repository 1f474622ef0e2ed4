/*
 * Groups static helpers and fixed implementations of several library callback interfaces in one
 * class. The helpers build string-valued maps, create a media codec inside a trace section, push
 * lifecycle events, marshal cue bundles, build a straight path and set up lifecycle reporting for
 * an activity. createAdapter uses createCodec, then configures and starts the codec and wraps it
 * in a synchronous adapter. Most interface methods return a fixed value or do nothing.
 */
package app.analytics;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Path;
import android.media.MediaCodec;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spannable;
import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ReportFragment;

import animation.KeyframeSource;

import params.AnalyticsParam;

import runtime.ParamsKt;

import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecConfiguration;
import codec.SyncCodecAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.google.common.collect.p0_2;

import frames.AnimationFrame;

import images.AppRequestManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import menu.MenuCallback;
import menu.MenuModel;

import playback.MessageTarget;

import support.Utils;

import tags.CreationTag;

import timing.TimeMapper;

public class AppHelpers implements MenuCallback, CodecAdapterFactory, MessageTarget, TimeMapper, KeyframeSource, RequestManagerRetriever.RequestManagerFactory {
    public AppHelpers(CreationTag tag) {
    }

    public AppHelpers(ConstructorMarker marker) {
    }

    public AppHelpers() {
    }

    /**
     * Each value is converted with toString and null stays null; a repeated key keeps the last
     * pair's value, and the initial capacity fits all pairs.
     */
    public static final HashMap buildMap(AnalyticsParam... params) {
        HashMap map = new HashMap(Utils.mapCapacity(params.length));
        for (AnalyticsParam pair : params) {
            Object key = pair.key;
            Object value = pair.value;
            map.put(key, value != null ? value.toString() : null);
        }
        return map;
    }

    public static MediaCodec createCodec(CodecConfiguration codecInfo) throws IOException {
        // Reading info throws NullPointerException early when the configuration has no codec info.
        codecInfo.info.getClass();
        String name = codecInfo.info.name;
        Utils.beginTrace("createCodec:" + name);
        MediaCodec mediaCodec = MediaCodec.createByCodecName(name);
        Utils.endTrace();
        return mediaCodec;
    }

    public static void dispatchLifecycleEvent(Activity activity, Lifecycle.Event event) {
        ParamsKt.checkNotNullParameter(activity, "activity");
        ParamsKt.checkNotNullParameter(event, "event");
        // Events are ignored for activities that are not lifecycle owners or whose lifecycle is
        // not a LifecycleRegistry.
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    /**
     * Packs the cues under key "c" and the duration under "d" into a Bundle, then flattens it into
     * raw parcel bytes.
     */
    public static byte[] marshalBundle(long durationUs, p0_2 cues) {
        ArrayList list = com.bumptech.glide.f_2.L(cues);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", list);
        bundle.putLong("d", durationUs);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(bundle);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    /**
     * Returns a single straight segment from (x, y) to (endX, endY).
     */
    public static Path createLinePath(float x, float y, float endX, float endY) {
        Path path = new Path();
        path.moveTo(x, y);
        path.lineTo(endX, endY);
        return path;
    }

    public static void registerLifecycleCallbacks(Activity activity) {
        ParamsKt.checkNotNullParameter(activity, "activity");
        // From API 29 activity lifecycle callbacks are also registered; the report fragment below
        // is added on every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ReportFragment.LifecycleCallbacks.Companion.getClass();
            activity.registerActivityLifecycleCallbacks(new ReportFragment.LifecycleCallbacks());
        }
        FragmentManager fragmentManager = activity.getFragmentManager();
        // The tag check keeps a single report fragment per activity, and
        // executePendingTransactions attaches it now instead of whenever the committed transaction
        // would otherwise run.
        if (fragmentManager.findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag") == null) {
            fragmentManager.beginTransaction().add(new ReportFragment(), "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag").commit();
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public final RequestManager build(Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // Glide calls this for each request manager it needs, and here that is always an
        // AppRequestManager.
        return new AppRequestManager(glide, lifecycle, treeNode, context);
    }

    @Override
    public final long transformTime(long time) {
        // Identity mapping, so times pass through unchanged.
        return time;
    }


    @Override
    public final boolean isValueChanged(float progress) {
        // Together with isEmpty, getEndProgress and getStartDelayProgress, this describes an empty
        // keyframe source over progress 0 to 1 whose value never changes.
        return false;
    }

    @Override
    public final CodecAdapter createAdapter(CodecConfiguration codecInfo) throws IOException {
        // codec stays null until creation succeeds, so a failure in createCodec has nothing to
        // release, while a failure in configure or start releases the created codec before
        // rethrowing.
        MediaCodec codec = null;
        try {
            try {
                codec = createCodec(codecInfo);
                Utils.beginTrace("configureCodec");
                codec.configure(codecInfo.format, codecInfo.surface, codecInfo.crypto, 0);
                Utils.endTrace();
                Utils.beginTrace("startCodec");
                codec.start();
                Utils.endTrace();
                return new SyncCodecAdapter(codec);
            } catch (IOException | RuntimeException e) {
                if (codec != null) {
                    codec.release();
                    throw e;
                }
                throw e;
            }
        } catch (Throwable e1) {
            // Any other throwable is rethrown unchanged through rethrow, which gets around
            // checked-exception declarations.
            throw rethrow(e1);
        }
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final float getEndProgress() {
        return 1.0f;
    }

    @Override
    public final void onMenuClosed(MenuModel menu, boolean closing) {
    }

    @Override
    public final boolean onSubMenuOpened(MenuModel menu) {
        return false;
    }

    @Override
    public final boolean isCachedValueEnabled(float progress) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public final float getStartDelayProgress() {
        return 0.0f;
    }

    @Override
    public final AnimationFrame getCurrentKeyframe() {
        throw new IllegalStateException("not implemented");
    }

    public void onDetach() {
    }

    public void onWindowFocusChanged(boolean hasFocus) {
    }

    public boolean isSpannableHandled(Spannable text) {
        return false;
    }

    public KeyListener onCreateKeyListener(KeyListener keyListener) {
        return keyListener;
    }

    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo info) {
        return inputConnection;
    }

    @Override
    public final void release() {
    }

    @Override
    public final void handleMessage(int messageType, Object payload) {
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
