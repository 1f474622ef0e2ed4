package ai.renratia.datingcopilot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import com.google.firebase.messaging.RemoteMessage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start of a worker or of a push message, used by RunApp: "-Dstart=CLASS[;key=value...]".
 * A worker (or a *Handler holding one) runs through WorkManager's test driver with the pairs as
 * input data; the messaging service gets a message whose title/body pairs are its notification
 * and other pairs its data. Then the notifications posted are printed.
 */
final class WorkStart {
    private WorkStart() {
    }

    /** False when CLASS is neither a worker nor the messaging service (RunApp starts it then). */
    static boolean start(String spec) throws Exception {
        // parts[0] is the class name. The key is trimmed but the value is not. split("=", 2) keeps
        // later '=' signs in the value, for example "a=b=c" gives a -> "b=c". A pair without '='
        // maps to "", and a repeated key keeps its last value.
        String[] parts = spec.split(";");
        Map<String, String> args = new LinkedHashMap<>();
        for (int i = 1; i < parts.length; i++) {
            String[] kv = parts[i].split("=", 2);
            args.put(kv[0].trim(), kv.length > 1 ? kv[1] : "");
        }
        // An empty or unknown name returns false here, so RunApp can try it as an activity or
        // service.
        Class<?> cls = find(parts[0].trim());
        if (cls == null) return false;
        // For a class that is neither a worker nor the messaging service, a nested Worker class is
        // tried instead, for example a *Handler's Worker.
        if (!ListenableWorker.class.isAssignableFrom(cls) && !FirebaseMessagingService.class.equals(cls)) {
            cls = find(cls.getName() + "$Worker");
            if (cls == null || !ListenableWorker.class.isAssignableFrom(cls)) return false;
        }
        // This is the FirebaseMessagingService class of this package; subclasses are not matched.
        if (FirebaseMessagingService.class.equals(cls)) {
            deliver(args);
            System.out.println("Delivered a push message " + args + " to " + cls.getName());
        } else {
            @SuppressWarnings("unchecked")
            WorkInfo info = run((Class<? extends ListenableWorker>) cls, args);
            System.out.println("Worker " + cls.getName() + " " + args + ": " + info.getState());
        }
        // The list includes every notification posted so far in this process, not only those from
        // this start.
        List<String> posted = notifications();
        System.out.println(posted.isEmpty() ? "No notification posted" : String.join("\n", posted));
        return true;
    }

    private static Class<?> find(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Enqueues the worker on WorkManager's test driver and waits, running the main looper (its clock on), until it ends. */
    static WorkInfo run(Class<? extends ListenableWorker> cls, Map<String, ?> input) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The test driver is set up again on every run. SynchronousExecutor runs the work on the
        // thread that drives it.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(cls)
                .setInputData(new Data.Builder().putAll(new LinkedHashMap<>(input)).build()).build();
        WorkManager workManager = WorkManager.getInstance(context);
        // This waits until the request is stored, so the lookup below finds it.
        workManager.enqueue(request).getResult().get();
        WorkInfo info = workManager.getWorkInfoById(request.getId()).get();
        // Polling stops after 500 rounds, at least 5 s. The last state is returned even if the
        // work has not finished, so callers check it.
        for (int i = 0; i < 500 && !info.getState().isFinished(); i++) {
            // Moving the main looper's clock lets delayed main-thread posts from the worker come
            // due. The sleep gives background threads time to run.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            info = workManager.getWorkInfoById(request.getId()).get();
        }
        return info;
    }

    /** Delivers a message to the app's messaging service: title/body make its notification, the rest its data. */
    static void deliver(Map<String, String> fields) {
        Bundle bundle = new Bundle();
        // The "gcm.notification." prefix is what makes title and body the message's notification.
        // Every other key goes into its data. For example, {title=Hi, x=1} becomes
        // gcm.notification.title=Hi and x=1.
        fields.forEach((k, v) -> bundle.putString(k.equals("title") || k.equals("body") ? "gcm.notification." + k : k, v));
        // A new service is created for each delivery; onStartCommand is never called.
        FirebaseMessagingService service = Robolectric.buildService(FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage(bundle));
        // Main-thread work that the service posted runs now, so its notification is posted before
        // this returns.
        ShadowLooper.idleMainLooper();
    }

    /** The notifications posted: channel, title, text and the screens a tap opens. */
    static List<String> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<String> lines = new ArrayList<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Every posted notification is expected to carry a content intent.
            Intent tap = shadowOf(n.contentIntent).getSavedIntent();
            List<String> screens = new ArrayList<>();
            // The "fragments" extra lists Bundles whose fragmentTag names the screens opened,
            // giving for example [main]. With no extra the list is [].
            ArrayList<Bundle> fragments = tap.getParcelableArrayListExtra("fragments");
            if (fragments != null) fragments.forEach(b -> screens.add(b.getString("fragmentTag")));
            lines.add("Notification [" + n.getChannelId() + "] \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\" / \"" + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\" -> tap opens "
                    + tap.getComponent().getClassName() + " " + screens);
        }
        return lines;
    }
}
