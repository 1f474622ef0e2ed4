/*
 * Builds objects and performs conversions for several callback interfaces from one class, with the
 * integer passed to the constructor choosing the branch. provide turns a component container into
 * executors, registrar results or a user-agent publisher; apply maps clocks, timed cues and tracks
 * to values; create builds holders, contracts, a JSON registry filled from the annotated methods
 * of BigDecimalAdapter, a coroutine scope and the Crashlytics component. fromBundle rebuilds ad,
 * color, media-format, rating, media-entry, clip, DRM, live and local-playback settings from
 * Bundle keys, falling back to defaults or empty values for absent keys. accept and invoke do not
 * branch and pass the integer itself on as an argument. The only state is that integer, fixed at
 * construction, so an instance always answers the same way.
 */
package app.core;

import ai.renratia.datingcopilot.utils.BigDecimalAdapter;

import analytics.AnalyticsCollector;

import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.widget.e4_2;

import appcore.CoreApp;

import com.google.common.collect.g0_2;
import com.google.common.collect.k1_2;
import com.google.common.collect.p1_2;
import com.google.common.collect.t0_2;
import com.google.common.collect.v_2;
import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import components.ComponentKey;
import components.ComponentProvider;
import components.LazyValue;

import config.Settings;

import contracts.ActionContract;
import contracts.RequestContract;
import contracts.ResultContract;

import coroutines.DispatcherSet;
import coroutines.JobHandle;
import coroutines.SupervisingJob;

import crashlytics.FirebaseCrashlytics;

import cues.CueMerger;

import defaults.Defaults;

import dispatch.DispatcherLoader;

import drm.DrmEventDispatcher;

import executors.UiExecutor;

import functions.Mapper;

import holders.DataHolder;
import holders.EntryHolder;
import holders.ItemHolder;
import holders.ModelHolder;
import holders.RecordHolder;
import holders.StateHolder;
import holders.ValueHolder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import json.JsonRegistry;
import json.JsonRegistryBuilder;
import com.squareup.moshi.JsonWriter;
import json.MethodAdapter;
import json.MethodAdapterFactory;
import json.StreamMethodAdapter;
import com.squareup.moshi.ToJson;
import json.ValueMethodAdapter;

import jsonutil.AnnotationUtil;

import maps.ItemMap;

import media.AdGroup;
import media.AdState;
import media.AdsSettings;
import media.BundleCreator;
import media.BundleSerializable;
import media.ClipConfig;
import media.ClipConfigBuilder;
import media.ClipProperties;
import media.ColorDescription;
import media.DrmData;
import media.DrmSettings;
import media.DrmSettingsBuilder;
import media.LikeRating;
import media.LiveSettings;
import media.LocalPlaybackConfig;
import media.MediaDescription;
import media.MediaEntry;
import media.MediaFormat;
import media.MediaFormatBuilder;
import media.MetadataList;
import media.PlayerListener;
import media.RequestInfo;
import media.StreamKeyCreator;
import media.SubtitleTrack;
import media.UserRating;

import mediautil.Clock;
import mediautil.ListenerEvent;
import mediautil.PlatformUtil;
import mediautil.ValueConsumer;

import scheduling.BackgroundScheduler;

import selection.TrackInfo;
import selection.TrackSelector;

import sets.ItemSet;

import subtitles.CueReplacer;
import subtitles.TimedCues;

import versions.UserAgentPublisher;
import versions.VersionEntry;
import versions.VersionRegistry;

/**
 * One implementation shared by several callback interfaces; {@code kind} selects which
 * object or conversion each call produces.
 */
public final class ComponentFactory implements Factory, BundleCreator, ComponentProvider, Mapper, ListenerEvent, ValueConsumer {
    /**
     * Selector read by the switch in provide, apply, create and fromBundle. No method checks its
     * range: a value with no matching case takes that method's default branch, so kind 8 in
     * provide returns the sessions registrar's result and kind 0 in fromBundle builds a
     * LocalPlaybackConfig.
     */
    public final int kind;

    /**
     * Any int is accepted; one instance may be used through several of the implemented interfaces,
     * each reading the same kind with its own meaning.
     */
    public ComponentFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0, 5, 6 and the default hand the container to a registrar's static method; 1 to 3
     * return one of three lazily held scheduled executors, cast on the way out; 4 returns the UI
     * executor singleton; 7 builds a publisher from the container's version entries.
     */
    @Override
    public Object provide(e4_2 container) {
        switch (kind) {
            case 0:
                return AbtRegistrar.a(container);
            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 3:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 4:
                {
                    LazyValue lazyExecutor = ExecutorsRegistrar.a;
                    return UiExecutor.INSTANCE;
                }
            case 5:
                return TransportRegistrar.a(container);
            case 6:
                return FirebaseInstallationsRegistrar.a(container);
            case 7:
                {
                    // Collects all VersionEntry components registered in the container as one set,
                    // which the publisher receives whole.
                    Set versions = container.c(ComponentKey.of(VersionEntry.class));
                    // Double-checked lazy creation: the unlocked read skips the lock once an
                    // instance exists, and the second read under the VersionRegistry class lock
                    // keeps a thread that lost the race from replacing an instance another thread
                    // has just stored.
                    VersionRegistry registry = VersionRegistry.instance;
                    if (registry == null) {
                        synchronized (VersionRegistry.class) {
                            registry = VersionRegistry.instance;
                            if (registry == null) {
                                registry = new VersionRegistry(0);
                                VersionRegistry.instance = registry;
                            }
                        }
                    }
                    return new UserAgentPublisher(versions, registry);
                }
            default:
                return FirebaseSessionsRegistrar.a(container);
        }
    }

    /**
     * Kind 0 wraps a Clock in a new collector; 1 and 2 read a timed cue's start time or duration,
     * boxed as Long; 3 returns the track unchanged; the default returns the start time with one
     * sentinel mapped to zero.
     */
    @Override
    public Object apply(Object o) {
        switch (kind) {
            case 0:
                return new AnalyticsCollector((Clock) o);
            case 1:
                {
                    TimedCues cues = (TimedCues) o;
                    g0_2 ordering = CueMerger.priorityOrdering;
                    return cues.startTimeUs;
                }
            case 2:
                {
                    TimedCues cues = (TimedCues) o;
                    g0_2 ordering = CueMerger.priorityOrdering;
                    return cues.durationUs;
                }
            case 3:
                {
                    TrackInfo track = (TrackInfo) o;
                    int defaultScore = TrackSelector.defaultScore;
                    return track;
                }
            default:
                {
                    TimedCues cues = (TimedCues) o;
                    v_2 ordering = CueReplacer.displayOrdering;
                    long startTimeUs = cues.startTimeUs;
                    // The sentinel -9223372036854775807 becomes 0 and every other start is passed
                    // through. Example: a start of 1500 returns 1500, while the sentinel returns
                    // 0L. Both results are boxed as Long.
                    return startTimeUs == -9223372036854775807L ? 0L : startTimeUs;
                }
        }
    }

    /**
     * Most kinds just construct a new holder or contract; kind 2 builds a JSON registry, 4 a
     * coroutine scope, and 6 fetches the Crashlytics component from the app.
     */
    @Override
    public Object create() {
        switch (kind) {
            case 0:
                return new ResultContract();
            case 1:
                return new ItemMap();
            case 2:
                {
                    // The builder's factory list receives exactly one entry below: a
                    // method-adapter factory holding every @ToJson and @FromJson method found on
                    // BigDecimalAdapter and its superclasses.
                    JsonRegistryBuilder builder = new JsonRegistryBuilder();
                    ArrayList toJsonAdapters = new ArrayList<>();
                    ArrayList fromJsonAdapters = new ArrayList<>();
                    // Walks BigDecimalAdapter and then each superclass, stopping before Object, so
                    // inherited annotated methods are registered too; the subclass's methods are
                    // seen first, and a superclass method with the same type and annotations then
                    // triggers the conflict error.
                    for (Class type = BigDecimalAdapter.class; type != Object.class; type = type.getSuperclass()) {
                        // getDeclaredMethods includes private methods, which is why each matched
                        // method is made accessible before it is wrapped. A method carrying both
                        // annotations is checked by both blocks independently.
                        for (Method method : type.getDeclaredMethods()) {
                            if (method.isAnnotationPresent(ToJson.class)) {
                                method.setAccessible(true);
                                Type genericReturnType = method.getGenericReturnType();
                                Type[] genericParameterTypes = method.getGenericParameterTypes();
                                Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                                MethodAdapter adapter;
                                // The labelled block has two exits: the stream form breaks out
                                // with adapter set; anything else falls through to the value-form
                                // check, which either builds the adapter or throws.
                                toJsonResolved: {
                                    // Stream form: writer first, void return, and at least a value
                                    // parameter after the writer. Parameters from index 2 on must
                                    // all be parameterized JsonAdapter types.
                                    if (genericParameterTypes.length >= 2 && genericParameterTypes[0] == JsonWriter.class
                                            && genericReturnType == void.class) {
                                        int length = genericParameterTypes.length;
                                        int i = 2;
                                        // Scans from index 2 until a non-delegate parameter or the
                                        // end. Example: (JsonWriter, BigDecimal,
                                        // JsonAdapter<String>) reaches the end with onlyDelegates
                                        // 1 and becomes a stream adapter; (JsonWriter, BigDecimal,
                                        // String) stops at index 2 with 0, drops to the value-form
                                        // check and throws because it has three parameters.
                                        while (true) {
                                            int onlyDelegates;
                                            if (i < length) {
                                                Type parameterType = genericParameterTypes[i];
                                                if (parameterType instanceof ParameterizedType
                                                        && ((ParameterizedType) parameterType).getRawType() == JsonAdapter.class) {
                                                    i++;
                                                    continue;
                                                }
                                                onlyDelegates = 0;
                                            } else {
                                                onlyDelegates = 1;
                                            }
                                            if (onlyDelegates != 0) {
                                                // The stream adapter is keyed by the value
                                                // parameter's type and JSON annotations, and is
                                                // given the parameter count, the index 2 where the
                                                // delegate scan began, and 0 where the @FromJson
                                                // branch passes 1.
                                                Set valueAnnotations = AnnotationUtil.jsonAnnotations(parameterAnnotations[1]);
                                                adapter = new StreamMethodAdapter(genericParameterTypes[1], valueAnnotations, method,
                                                        genericParameterTypes.length, 2, 0);
                                                break toJsonResolved;
                                            }
                                            break;
                                        }
                                    }
                                    // Value form: exactly one parameter and a non-void return.
                                    // Every other shape ends here with an exception that names the
                                    // method and lists the accepted signatures.
                                    if (genericParameterTypes.length != 1 || genericReturnType == void.class) {
                                        throw new IllegalArgumentException("Unexpected signature for " + method
                                                + ".\n@ToJson method signatures may have one of the following structures:\n    <any access modifier> void toJson(JsonWriter writer, T value) throws <any>;\n    <any access modifier> void toJson(JsonWriter writer, T value, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R toJson(T value) throws <any>;\n");
                                    }
                                    Set noAnnotations = AnnotationUtil.NO_ANNOTATIONS;
                                    Set returnAnnotations = AnnotationUtil.jsonAnnotations(method.getAnnotations());
                                    // The value parameter supplies the key type, its JSON
                                    // annotations and its nullability; the return type's
                                    // annotations come from the method's own annotations.
                                    Set valueAnnotations = AnnotationUtil.jsonAnnotations(parameterAnnotations[0]);
                                    boolean nullable = AnnotationUtil.isNullable(parameterAnnotations[0]);
                                    adapter = new ValueMethodAdapter(genericParameterTypes[0], valueAnnotations, method,
                                            genericParameterTypes.length, nullable, genericParameterTypes, genericReturnType,
                                            valueAnnotations, returnAnnotations, 0);
                                }
                                // Rejects a second @ToJson method with the same key type and
                                // annotations as one already collected; the message names both
                                // methods.
                                MethodAdapter existing = MethodAdapterFactory.findMatch(toJsonAdapters, adapter.type, adapter.annotations);
                                if (existing != null) {
                                    throw new IllegalArgumentException("Conflicting @ToJson methods:\n    " + existing.method
                                            + "\n    " + adapter.method);
                                }
                                toJsonAdapters.add(adapter);
                            }
                            // Checked independently of @ToJson, with the same labelled-block
                            // structure but keyed by what the method returns rather than by its
                            // first parameter.
                            if (method.isAnnotationPresent(FromJson.class)) {
                                method.setAccessible(true);
                                Type genericReturnType = method.getGenericReturnType();
                                Set noAnnotations = AnnotationUtil.NO_ANNOTATIONS;
                                Set returnAnnotations = AnnotationUtil.jsonAnnotations(method.getAnnotations());
                                Type[] genericParameterTypes = method.getGenericParameterTypes();
                                Annotation[][] parameterAnnotations = method.getParameterAnnotations();
                                MethodAdapter adapter;
                                fromJsonResolved: {
                                    // Stream form for reading: reader first and a non-void return,
                                    // with any further parameters required to be parameterized
                                    // JsonAdapter types, scanned from index 1.
                                    if (genericParameterTypes.length >= 1 && genericParameterTypes[0] == JsonReader.class
                                            && genericReturnType != void.class) {
                                        int length = genericParameterTypes.length;
                                        int i = 1;
                                        while (true) {
                                            int onlyDelegates;
                                            if (i < length) {
                                                Type parameterType = genericParameterTypes[i];
                                                if (parameterType instanceof ParameterizedType
                                                        && ((ParameterizedType) parameterType).getRawType() == JsonAdapter.class) {
                                                    i++;
                                                    continue;
                                                }
                                                onlyDelegates = 0;
                                            } else {
                                                onlyDelegates = 1;
                                            }
                                            if (onlyDelegates != 0) {
                                                // Keyed by the return type and the method's
                                                // annotations, since the produced value is what this
                                                // adapter supplies; 1 marks the delegate start index
                                                // and 1 the reading direction flag slot.
                                                adapter = new StreamMethodAdapter(genericReturnType, returnAnnotations, method,
                                                        genericParameterTypes.length, 1, 1);
                                                break fromJsonResolved;
                                            }
                                            break;
                                        }
                                    }
                                    // Value form for reading: one parameter and a non-void return;
                                    // a void method, or one with several non-delegate parameters,
                                    // throws here.
                                    if (genericParameterTypes.length != 1 || genericReturnType == void.class) {
                                        throw new IllegalArgumentException("Unexpected signature for " + method
                                                + ".\n@FromJson method signatures may have one of the following structures:\n    <any access modifier> R fromJson(JsonReader jsonReader) throws <any>;\n    <any access modifier> R fromJson(JsonReader jsonReader, JsonAdapter<any> delegate, <any more delegates>) throws <any>;\n    <any access modifier> R fromJson(T value) throws <any>;\n");
                                    }
                                    Set valueAnnotations = AnnotationUtil.jsonAnnotations(parameterAnnotations[0]);
                                    boolean nullable = AnnotationUtil.isNullable(parameterAnnotations[0]);
                                    // Also keyed by the return type, while the single parameter's
                                    // annotations and nullability are kept for converting the
                                    // input value.
                                    adapter = new ValueMethodAdapter(genericReturnType, returnAnnotations, method, genericParameterTypes.length, nullable,
                                            genericParameterTypes, genericReturnType, valueAnnotations, returnAnnotations, 1);
                                }
                                // A duplicate @FromJson key fails with both methods named,
                                // mirroring the @ToJson check.
                                MethodAdapter existing = MethodAdapterFactory.findMatch(fromJsonAdapters, adapter.type, adapter.annotations);
                                if (existing != null) {
                                    throw new IllegalArgumentException("Conflicting @FromJson methods:\n    " + existing.method
                                            + "\n    " + adapter.method);
                                }
                                fromJsonAdapters.add(adapter);
                            }
                        }
                    }
                    // A scanned class with no annotated method in its whole hierarchy is rejected
                    // instead of yielding an empty factory.
                    if (toJsonAdapters.isEmpty() && fromJsonAdapters.isEmpty()) {
                        throw new IllegalArgumentException("Expected at least one @ToJson or @FromJson method on "
                                .concat(BigDecimalAdapter.class.getName()));
                    }
                    MethodAdapterFactory factory = new MethodAdapterFactory(toJsonAdapters, fromJsonAdapters);
                    // Post-increment: the factory goes in at the old lastOffset and the offset
                    // moves past it. Example: with lastOffset 0 the factory is inserted at index 0
                    // and lastOffset becomes 1.
                    int index = builder.lastOffset++;
                    builder.factories.add(index, factory);
                    return new JsonRegistry(builder);
                }
            case 3:
                return new ItemSet();
            case 4:
                {
                    // A supervising job with no parent is combined with the loader's dispatcher
                    // through plus, and the result is handed to a static helper whose return value
                    // is the created object.
                    JobHandle job = new SupervisingJob(null);
                    BackgroundScheduler defaultDispatcher = DispatcherSet.defaultDispatcher;
                    return com.bumptech.glide.d_2.a(job.plus(DispatcherLoader.dispatcher));
                }
            case 5:
                return new RequestContract();
            case 6:
                {
                    CoreApp app = CoreApp.getInstance();
                    // Checked before the component lookup so a deleted app fails here rather than
                    // returning a stale component.
                    app.checkNotDeleted();
                    FirebaseCrashlytics crashlytics = (FirebaseCrashlytics) app.components.get(FirebaseCrashlytics.class);
                    // A missing component throws with a message instead of returning null to the
                    // caller.
                    if (crashlytics == null) {
                        throw new NullPointerException("FirebaseCrashlytics component is not present.");
                    }
                    return crashlytics;
                }
            case 7:
                return new DataHolder();
            case 8:
                return new StateHolder();
            case 9:
                return new ValueHolder();
            case 10:
                return new ItemHolder();
            case 11:
                {
                    Settings settings = Defaults.settings;
                    return new ActionContract();
                }
            case 12:
                return new EntryHolder();
            case 13:
                return new RecordHolder();
            default:
                return new ModelHolder();
        }
    }

    /**
     * Kinds 16, 17, 19 and 22 to 28 each rebuild one type; every other kind builds a
     * LocalPlaybackConfig. The locals declared before the switch serve as null values, a true flag
     * and a starting index for the branches.
     */
    @Override
    public BundleSerializable fromBundle(Bundle bundle) {
        int kind = this.kind;
        byte[] noKeySetId = null;
        LocalPlaybackConfig noLocalConfig = null;
        AdsSettings noAdsSettings = null;
        boolean valid = true;
        int index = 0;
        switch (kind) {
            case 16:
                {
                    // An absent list yields an empty array rather than null; otherwise each nested
                    // bundle is rebuilt through the group creator, keeping list order.
                    ArrayList groupBundles = bundle.getParcelableArrayList(AdState.KEY_AD_GROUPS);
                    AdGroup[] groups;
                    if (groupBundles == null) {
                        groups = new AdGroup[0];
                    } else {
                        groups = new AdGroup[groupBundles.size()];
                        for (int j = 0; j < groupBundles.size(); j++) {
                            groups[j] = (AdGroup) AdGroup.CREATOR.fromBundle((Bundle) groupBundles.get(j));
                        }
                    }
                    // Absent keys give a resume position of 0, the sentinel -9223372036854775807
                    // for content duration and no removed groups.
                    long resumePositionUs = bundle.getLong(AdState.KEY_RESUME_POSITION_US, 0L);
                    long contentDurationUs = bundle.getLong(AdState.KEY_CONTENT_DURATION_US, -9223372036854775807L);
                    int removedGroupCount = bundle.getInt(AdState.KEY_REMOVED_GROUP_COUNT, 0);
                    return new AdState(null, groups, resumePositionUs, contentDurationUs, removedGroupCount);
                }
            case 17:
                {
                    // getLong, getInt and getBoolean without a default return 0 or false for
                    // absent keys, so a bundle missing these keys still yields a group.
                    long timeUs = bundle.getLong(AdGroup.KEY_TIME_US);
                    int count = bundle.getInt(AdGroup.KEY_COUNT);
                    int originalCount = bundle.getInt(AdGroup.KEY_ORIGINAL_COUNT);
                    ArrayList uris = bundle.getParcelableArrayList(AdGroup.KEY_URIS);
                    int[] states = bundle.getIntArray(AdGroup.KEY_STATES);
                    long[] durationsUs = bundle.getLongArray(AdGroup.KEY_DURATIONS_US);
                    long contentResumeOffsetUs = bundle.getLong(AdGroup.KEY_CONTENT_RESUME_OFFSET_US);
                    boolean serverSideInserted = bundle.getBoolean(AdGroup.KEY_IS_SERVER_SIDE_INSERTED);
                    AdGroup group;
                    // Absent arrays become empty arrays, and the URI list is copied into a Uri
                    // array, so the group never receives null arrays.
                    group = new AdGroup(timeUs, count, originalCount, states == null ? new int[0] : states,
                            uris == null ? new Uri[0] : (Uri[]) uris.toArray(new Uri[0]),
                            durationsUs == null ? new long[0] : durationsUs, contentResumeOffsetUs, serverSideInserted);
                    return group;
                }
            case 19:
                // Absent color ints default to -1; the HDR static info stays null when absent.
                return new ColorDescription(bundle.getInt(ColorDescription.KEY_COLOR_SPACE, -1), bundle.getInt(ColorDescription.KEY_COLOR_RANGE, -1), bundle.getInt(ColorDescription.KEY_COLOR_TRANSFER, -1),
                        bundle.getByteArray(ColorDescription.KEY_HDR_STATIC_INFO), bundle.getInt(ColorDescription.KEY_LUMA_BIT_DEPTH, -1), bundle.getInt(ColorDescription.KEY_CHROMA_BIT_DEPTH, -1));
            case 22:
                {
                    MediaFormat defaultFormat = MediaFormat.DEFAULT;
                    MediaFormatBuilder builder = new MediaFormatBuilder();
                    if (bundle != null) {
                        // The class loader is set before any getParcelable call so the metadata
                        // and DRM parcelables read below can be unmarshalled.
                        ClassLoader classLoader = com.bumptech.glide.f_2.class.getClassLoader();
                        int sdkVersion = PlatformUtil.sdkVersion;
                        bundle.setClassLoader(classLoader);
                    }
                    String id = bundle.getString(MediaFormat.KEY_ID);
                    MediaFormat defaults = MediaFormat.DEFAULT;
                    String defaultId = defaults.id;
                    // Every absent string field falls back to the matching field of
                    // MediaFormat.DEFAULT; int and float fields get the same fallback through the
                    // default argument of the getter.
                    builder.id = id == null ? defaultId : id;
                    String label = bundle.getString(MediaFormat.KEY_LABEL);
                    builder.label = label == null ? defaults.label : label;
                    String language = bundle.getString(MediaFormat.KEY_LANGUAGE);
                    builder.language = language == null ? defaults.language : language;
                    builder.selectionFlags = bundle.getInt(MediaFormat.KEY_SELECTION_FLAGS, defaults.selectionFlags);
                    builder.roleFlags = bundle.getInt(MediaFormat.KEY_ROLE_FLAGS, defaults.roleFlags);
                    builder.averageBitrate = bundle.getInt(MediaFormat.KEY_AVERAGE_BITRATE, defaults.averageBitrate);
                    builder.peakBitrate = bundle.getInt(MediaFormat.KEY_PEAK_BITRATE, defaults.peakBitrate);
                    String codecs = bundle.getString(MediaFormat.KEY_CODECS);
                    builder.codecs = codecs == null ? defaults.codecs : codecs;
                    MetadataList metadata = (MetadataList) bundle.getParcelable(MediaFormat.KEY_METADATA);
                    builder.metadata = metadata == null ? defaults.metadata : metadata;
                    String containerMimeType = bundle.getString(MediaFormat.KEY_CONTAINER_MIME_TYPE);
                    builder.containerMimeType = containerMimeType == null ? defaults.containerMimeType : containerMimeType;
                    String sampleMimeType = bundle.getString(MediaFormat.KEY_SAMPLE_MIME_TYPE);
                    builder.sampleMimeType = sampleMimeType == null ? defaults.sampleMimeType : sampleMimeType;
                    builder.maxInputSize = bundle.getInt(MediaFormat.KEY_MAX_INPUT_SIZE, defaults.maxInputSize);
                    ArrayList initializationData = new ArrayList<>();
                    // Initialization data entries are stored under consecutive keys until the first missing one.
                    while (true) {
                        // Example: byte arrays stored under indices 0 and 1, with 2 absent, give a
                        // list of two entries; an entry stored at 3 after the gap is never read.
                        byte[] byteArray = bundle.getByteArray(MediaFormat.initializationDataKey(index));
                        if (byteArray == null) {
                            builder.initializationData = initializationData;
                            // No fallback: an absent DRM entry leaves null in the builder.
                            builder.drmInitData = (DrmData) bundle.getParcelable(MediaFormat.KEY_DRM_INIT_DATA);
                            builder.subsampleOffsetUs = bundle.getLong(MediaFormat.KEY_SUBSAMPLE_OFFSET_US, defaults.subsampleOffsetUs);
                            builder.width = bundle.getInt(MediaFormat.KEY_WIDTH, defaults.width);
                            builder.height = bundle.getInt(MediaFormat.KEY_HEIGHT, defaults.height);
                            builder.frameRate = bundle.getFloat(MediaFormat.KEY_FRAME_RATE, defaults.frameRate);
                            builder.rotationDegrees = bundle.getInt(MediaFormat.KEY_ROTATION_DEGREES, defaults.rotationDegrees);
                            builder.pixelWidthHeightRatio = bundle.getFloat(MediaFormat.KEY_PIXEL_WIDTH_HEIGHT_RATIO, defaults.pixelWidthHeightRatio);
                            // Projection data has no default and is null when absent.
                            builder.projectionData = bundle.getByteArray(MediaFormat.KEY_PROJECTION_DATA);
                            builder.stereoMode = bundle.getInt(MediaFormat.KEY_STEREO_MODE, defaults.stereoMode);
                            Bundle colorBundle = bundle.getBundle(MediaFormat.KEY_COLOR_INFO);
                            // Color info is only set when its nested bundle is present; otherwise
                            // the builder keeps its own value.
                            if (colorBundle != null) {
                                builder.colorInfo = (ColorDescription) ColorDescription.CREATOR.fromBundle(colorBundle);
                            }
                            builder.channelCount = bundle.getInt(MediaFormat.KEY_CHANNEL_COUNT, defaults.channelCount);
                            builder.sampleRate = bundle.getInt(MediaFormat.KEY_SAMPLE_RATE, defaults.sampleRate);
                            builder.pcmEncoding = bundle.getInt(MediaFormat.KEY_PCM_ENCODING, defaults.pcmEncoding);
                            builder.encoderDelay = bundle.getInt(MediaFormat.KEY_ENCODER_DELAY, defaults.encoderDelay);
                            builder.encoderPadding = bundle.getInt(MediaFormat.KEY_ENCODER_PADDING, defaults.encoderPadding);
                            builder.accessibilityChannel = bundle.getInt(MediaFormat.KEY_ACCESSIBILITY_CHANNEL, defaults.accessibilityChannel);
                            builder.tileCountHorizontal = bundle.getInt(MediaFormat.KEY_TILE_COUNT_HORIZONTAL, defaults.tileCountHorizontal);
                            builder.tileCountVertical = bundle.getInt(MediaFormat.KEY_TILE_COUNT_VERTICAL, defaults.tileCountVertical);
                            builder.cryptoType = bundle.getInt(MediaFormat.KEY_CRYPTO_TYPE, defaults.cryptoType);
                            return new MediaFormat(builder);
                        }
                        initializationData.add(byteArray);
                        index++;
                    }
                }
            case 23:
                {
                    String ratedKey = LikeRating.KEY_RATED;
                    // The check receives true only when the stored rating type is 0; an absent
                    // type reads as -1 and the check receives false.
                    com.bumptech.glide.d_2.g(bundle.getInt(UserRating.KEY_RATING_TYPE, -1) != 0 ? false : valid);
                    // An absent or false rated flag gives an unrated LikeRating; otherwise the
                    // liked flag, defaulting to false, is carried over.
                    return bundle.getBoolean(LikeRating.KEY_RATED, false) ? new LikeRating(bundle.getBoolean(LikeRating.KEY_LIKED, false)) : new LikeRating();
                }
            case 24:
                {
                    // An absent media id becomes the empty string.
                    String mediaId = bundle.getString(MediaEntry.KEY_MEDIA_ID, "");
                    mediaId.getClass();
                    Bundle liveBundle = bundle.getBundle(MediaEntry.KEY_LIVE_CONFIGURATION);
                    // Each absent nested bundle maps to that type's shared constant, except local
                    // configuration, which stays null.
                    LiveSettings liveSettings = liveBundle == null ? LiveSettings.UNSET : (LiveSettings) LiveSettings.CREATOR.fromBundle(liveBundle);
                    Bundle descriptionBundle = bundle.getBundle(MediaEntry.KEY_MEDIA_METADATA);
                    MediaDescription description = descriptionBundle == null ? MediaDescription.EMPTY : (MediaDescription) MediaDescription.CREATOR.fromBundle(descriptionBundle);
                    Bundle clipBundle = bundle.getBundle(MediaEntry.KEY_CLIPPING);
                    ClipProperties clipping = clipBundle == null ? ClipProperties.UNSET : (ClipProperties) ClipConfig.CREATOR.fromBundle(clipBundle);
                    Bundle requestBundle = bundle.getBundle(MediaEntry.KEY_REQUEST_METADATA);
                    RequestInfo requestInfo = requestBundle == null ? RequestInfo.EMPTY : (RequestInfo) RequestInfo.CREATOR.fromBundle(requestBundle);
                    Bundle localBundle = bundle.getBundle(MediaEntry.KEY_LOCAL_CONFIGURATION);
                    LocalPlaybackConfig localConfig = localBundle != null ? (LocalPlaybackConfig) LocalPlaybackConfig.CREATOR.fromBundle(localBundle) : noLocalConfig;
                    return new MediaEntry(mediaId, clipping, localConfig, liveSettings, description, requestInfo);
                }
            case 25:
                {
                    Uri adTagUri = (Uri) bundle.getParcelable(AdsSettings.KEY_AD_TAG_URI);
                    // getClass on a null reference throws NullPointerException, so a bundle
                    // without an ad tag URI fails here.
                    adTagUri.getClass();
                    androidx.appcompat.widget.z_2 adsBuilder = new androidx.appcompat.widget.z_2(adTagUri);
                    return new AdsSettings(adsBuilder);
                }
            case 26:
                {
                    ClipConfigBuilder builder = new ClipConfigBuilder();
                    ClipConfig defaults = ClipConfig.DEFAULT;
                    long defaultStart = defaults.startPositionMs;
                    // Absent start and end positions take ClipConfig.DEFAULT's values; the start
                    // must be non-negative.
                    long startPositionMs = bundle.getLong(ClipConfig.KEY_START_POSITION_MS, defaultStart);
                    com.bumptech.glide.d_2.g(startPositionMs >= 0L);
                    builder.startPositionMs = startPositionMs;
                    long defaultEnd = defaults.endPositionMs;
                    long endPositionMs = bundle.getLong(ClipConfig.KEY_END_POSITION_MS, defaultEnd);
                    // The check receives false only for a negative end other than Long.MIN_VALUE.
                    // Example: -1 gives false, Long.MIN_VALUE gives true, 5000 gives true.
                    com.bumptech.glide.d_2.g(endPositionMs != Long.MIN_VALUE && endPositionMs < 0L ? false : valid);
                    builder.endPositionMs = endPositionMs;
                    boolean defaultRelativeToLiveWindow = defaults.relativeToLiveWindow;
                    // Absent flags take the defaults' values rather than false.
                    builder.relativeToLiveWindow = bundle.getBoolean(ClipConfig.KEY_RELATIVE_TO_LIVE_WINDOW, defaultRelativeToLiveWindow);
                    boolean defaultRelativeToDefaultPosition = defaults.relativeToDefaultPosition;
                    builder.relativeToDefaultPosition = bundle.getBoolean(ClipConfig.KEY_RELATIVE_TO_DEFAULT_POSITION, defaultRelativeToDefaultPosition);
                    boolean defaultStartsAtKeyFrame = defaults.startsAtKeyFrame;
                    builder.startsAtKeyFrame = bundle.getBoolean(ClipConfig.KEY_STARTS_AT_KEY_FRAME, defaultStartsAtKeyFrame);
                    return new ClipProperties(builder);
                }
            case 27:
                {
                    String scheme = bundle.getString(DrmSettings.KEY_SCHEME);
                    // The scheme is required: getClass throws NullPointerException when it is
                    // absent, and UUID.fromString throws IllegalArgumentException when the text is
                    // not a UUID.
                    scheme.getClass();
                    UUID uuid = UUID.fromString(scheme);
                    Uri licenseUri = (Uri) bundle.getParcelable(DrmSettings.KEY_LICENSE_URI);
                    BaseBundle emptyBundle = Bundle.EMPTY;
                    BaseBundle headerBundle = bundle.getBundle(DrmSettings.KEY_LICENSE_REQUEST_HEADERS);
                    // An absent header bundle is replaced by Bundle.EMPTY, and the identity
                    // comparison then takes the p1_2.r branch without building a map.
                    if (headerBundle == null) {
                        headerBundle = emptyBundle;
                    }
                    t0_2 headers;
                    if (headerBundle == emptyBundle) {
                        headers = p1_2.r;
                    } else {
                        HashMap map = new HashMap<>();
                        if (headerBundle != emptyBundle) {
                            // Only entries whose getString result is non-null are copied, so
                            // values stored as other types or as null are dropped from the
                            // headers.
                            for (String key : headerBundle.keySet()) {
                                String value = headerBundle.getString(key);
                                if (value != null) {
                                    map.put(key, value);
                                }
                            }
                        }
                        headers = t0_2.b(map);
                    }
                    boolean multiSession = bundle.getBoolean(DrmSettings.KEY_MULTI_SESSION, false);
                    boolean playClearContentWithoutKey = bundle.getBoolean(DrmSettings.KEY_PLAY_CLEAR_CONTENT_WITHOUT_KEY, false);
                    boolean forceDefaultLicenseUri = bundle.getBoolean(DrmSettings.KEY_FORCE_DEFAULT_LICENSE_URI, false);
                    ArrayList emptyTrackTypes = new ArrayList<>();
                    // An absent track-type list is read as an empty list.
                    ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(DrmSettings.KEY_FORCED_SESSION_TRACK_TYPES);
                    com.google.common.collect.p0_2 trackTypes = com.google.common.collect.p0_2.l(integerArrayList != null
                            ? integerArrayList : emptyTrackTypes);
                    byte[] keySetId = bundle.getByteArray(DrmSettings.KEY_KEY_SET_ID);
                    DrmSettingsBuilder builder = new DrmSettingsBuilder(uuid);
                    builder.licenseUri = licenseUri;
                    builder.licenseRequestHeaders = t0_2.b(headers);
                    builder.multiSession = multiSession;
                    builder.forceDefaultLicenseUri = forceDefaultLicenseUri;
                    builder.playClearContentWithoutKey = playClearContentWithoutKey;
                    builder.forcedSessionTrackTypes = com.google.common.collect.p0_2.l(trackTypes);
                    // Arrays.copyOf gives the builder its own array, so later writes to the
                    // bundle's array do not reach it; an absent id stays null.
                    builder.keySetId = keySetId != null ? Arrays.copyOf(keySetId, keySetId.length) : noKeySetId;
                    return new DrmSettings(builder);
                }
            case 28:
                // Absent offsets default to the sentinel -9223372036854775807 and absent speeds to
                // -3.4028235E38F.
                return new LiveSettings(bundle.getLong(LiveSettings.KEY_TARGET_OFFSET_MS, -9223372036854775807L),
                        bundle.getLong(LiveSettings.KEY_MIN_OFFSET_MS, -9223372036854775807L),
                        bundle.getLong(LiveSettings.KEY_MAX_OFFSET_MS, -9223372036854775807L), bundle.getFloat(LiveSettings.KEY_MIN_PLAYBACK_SPEED, -3.4028235E38F),
                        bundle.getFloat(LiveSettings.KEY_MAX_PLAYBACK_SPEED, -3.4028235E38F));
            default:
                {
                    Bundle drmBundle = bundle.getBundle(LocalPlaybackConfig.KEY_DRM);
                    // Absent DRM and ads bundles leave null settings rather than defaults.
                    DrmSettings drmSettings = drmBundle == null ? null : (DrmSettings) DrmSettings.CREATOR.fromBundle(drmBundle);
                    Bundle adsBundle = bundle.getBundle(LocalPlaybackConfig.KEY_ADS);
                    AdsSettings adsSettings = adsBundle != null ? (AdsSettings) AdsSettings.CREATOR.fromBundle(adsBundle) : noAdsSettings;
                    ArrayList streamKeyBundles = bundle.getParcelableArrayList(LocalPlaybackConfig.KEY_STREAM_KEYS);
                    k1_2 streamKeys;
                    // Absent stream-key or subtitle lists give the k1_2.p constant; present lists
                    // are handed with a creator to f_2.k, which returns the result that is stored.
                    if (streamKeyBundles == null) {
                        com.google.common.collect.m0_2 iterator = com.google.common.collect.p0_2.m;
                        streamKeys = k1_2.p;
                    } else {
                        streamKeys = com.bumptech.glide.f_2.k(new StreamKeyCreator(0), streamKeyBundles);
                    }
                    ArrayList subtitleBundles = bundle.getParcelableArrayList(LocalPlaybackConfig.KEY_SUBTITLES);
                    k1_2 subtitles;
                    if (subtitleBundles == null) {
                        com.google.common.collect.m0_2 iterator = com.google.common.collect.p0_2.m;
                        subtitles = k1_2.p;
                    } else {
                        subtitles = com.bumptech.glide.f_2.k(SubtitleTrack.CREATOR, subtitleBundles);
                    }
                    // An absent image duration defaults to -9223372036854775807.
                    long imageDurationMs = bundle.getLong(LocalPlaybackConfig.KEY_IMAGE_DURATION_MS, -9223372036854775807L);
                    // The URI is required: requireNonNull throws NullPointerException when it is
                    // absent, while the MIME type and custom cache key may be null.
                    return new LocalPlaybackConfig(Objects.requireNonNull((Uri) bundle.getParcelable(LocalPlaybackConfig.KEY_URI)),
                            bundle.getString(LocalPlaybackConfig.KEY_MIME_TYPE), drmSettings, adsSettings, streamKeys, bundle.getString(LocalPlaybackConfig.KEY_CUSTOM_CACHE_KEY), subtitles, null, imageDurationMs);
                }
        }
    }

    /**
     * Does not branch on kind but passes it to the dispatcher; a non-DrmEventDispatcher argument
     * fails with ClassCastException.
     */
    @Override
    public void accept(Object o) {
        ((DrmEventDispatcher) o).sessionAcquired(kind);
    }

    /**
     * Passes kind to the listener's value-changed callback; a non-PlayerListener argument fails
     * with ClassCastException.
     */
    @Override
    public void invoke(Object o) {
        ((PlayerListener) o).onValueChanged(kind);
    }
}
