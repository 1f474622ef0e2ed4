package ai.renratia.datingcopilot;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: under Robolectric, creates the app and starts the component named by the system property
 * "start" (an Activity or Service class name; default: the manifest's launcher activity), prints the
 * view tree and saves what the screen shows to target/screen.png.
 *   mvn -q test-compile exec:exec@run-app [-Dstart=CLASS]
 *   mvn -q test-compile exec:exec@run-app -Dstart=screen:TAG[,TAG...]   (the launcher, then those screens)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    /**
     * args[0], when present and not empty, overrides -Dstart. The exit code is 0 only when the
     * start test passed.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && !args[0].isEmpty()) System.setProperty("start", args[0]);
        // The backend stand-in (stubs/backend) on a free 127.0.0.1 port; ApiClient sends there.
        System.out.println("Backend stand-in at " + backend.BackendStandIn.startForApp().baseUrl());
        // The test runs through JUnit so that RobolectricTestRunner builds the Android
        // environment; calling start() directly would leave it without one.
        Result r = JUnitCore.runClasses(RunApp.class);
        // JUnitCore does not print failures by itself, so their traces are printed here.
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Order matters: first the fixed names, then overlay:, then screen:/dialog:, then workers and
     * push messages. Anything left over is taken as a class name, and an empty name means the
     * launcher.
     */
    @Test
    public void start() throws Exception {
        String name = System.getProperty("start", "");
        if (name.equals("app")) { System.out.println(AppStartReport.describe()); return; }
        if (name.equals("billing")) { System.out.println(ai.renratia.datingcopilot.billing.BillingReport.describe()); return; }
        if (name.equals("chat") || name.equals("bubble")) { ai.renratia.datingcopilot.chat.ChatStart.start(name); return; }
        if (name.startsWith("overlay:")) { // OverlayActivity with the feedback or rate-app dialog (chat/ChatStart)
            View shown = ai.renratia.datingcopilot.chat.ChatStart.overlayActivity(name.substring("overlay:".length()));
            dump(shown, "  ");
            save(shown, new File(System.getProperty("screen.png", "target/screen.png")));
            return;
        }
        if (name.equals("network")) { System.out.println(NetworkStartReport.describe()); return; }
        if (name.startsWith("screen:") || name.startsWith("dialog:")) {
            View shown = ai.renratia.datingcopilot.billing.PaywallStart.handles(name) ? ai.renratia.datingcopilot.billing.PaywallStart.start(name)
                    : ai.renratia.datingcopilot.companion.CompanionStart.start(name);
            dump(shown, "  ");
            save(shown, new File(System.getProperty("screen.png", "target/screen.png")));
            return;
        }
        // WorkStart.start returns false for a name that is neither a worker nor the messaging
        // service, and the name then falls through as a class name.
        if (WorkStart.start(name)) return; // a worker or a push message (WorkStart)
        // "screen:TAG[,TAG...]": the launcher activity, then that stack of screens (tags as in
        // FragmentNavigator.SCREENS) opened through FragmentNavigator
        java.util.List<String> screens = new java.util.ArrayList<>();
        if (name.startsWith("screen:")) {
            screens = java.util.Arrays.asList(name.substring("screen:".length()).split(","));
            name = "";
        }
        if (name.isEmpty() || name.equals("launcher")) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            // The manifest must declare a launcher activity in this package, or info is null.
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
            name = info.activityInfo.name;
        }
        Class<?> cls = Class.forName(name);
        System.out.println("Application " + RuntimeEnvironment.getApplication().getClass().getName());
        // A service is created and given one start command (flags 0, start id 1). Nothing is drawn
        // for it.
        if (Service.class.isAssignableFrom(cls)) {
            @SuppressWarnings("unchecked")
            Service service = Robolectric.buildService((Class<? extends Service>) cls, new Intent())
                    .create().startCommand(0, 1).get();
            System.out.println("Started service " + service.getClass().getName());
            return;
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) cls).setup().get();
        // Posted main-thread work runs first, then the clock moves on 300 ms.
        ShadowLooper.idleMainLooper();
        // the launcher keeps its splash a little while
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        for (String tag : screens) {
            app.mvp.fragment.PresenterFragment screen = app.mvp.fragment.FragmentNavigator.newFragment(tag);
            // opened with no flags set (presenters such as the tutorial's read their arguments)
            if (screen != null && screen.arguments == null) screen.arguments = new android.os.Bundle();
            // indexOf finds the first match, so a repeat of the first tag is set as root again
            // instead of being added.
            if (screens.indexOf(tag) == 0) {
                app.mvp.fragment.FragmentNavigator.setRootFragment((app.mvp.fragment.ActivityHost) activity, screen, tag, false);
            } else {
                app.mvp.fragment.FragmentNavigator.addFragment((app.mvp.fragment.ActivityHost) activity, screen, tag, false);
            }
            // Each screen's transaction settles before the next one is opened.
            ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + cls.getName() + " (" + root.getWidth() + "x" + root.getHeight() + ")"
                + (activity.isFinishing() ? ", finished" : ""));
        dump(root, "  ");
        save(root, new File(System.getProperty("screen.png", "target/screen.png")));
    }

    static void save(View root, File png) throws Exception {
        // createBitmap throws for a width or height of 0, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // getAbsoluteFile gives a parent even for a bare name such as "screen.png", where
        // getParentFile() would be null.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    static void dump(View v, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() == View.NO_ID ? "" : " #" + safeName(v);
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
        }
    }

    private static String safeName(View v) {
        // Generated ids have no resource entry and getResourceEntryName throws for them, so those
        // views print "?".
        try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "?"; }
    }
}
