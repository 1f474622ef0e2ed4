package app.analytics;
// LOCAL SHIM mirroring app/analytics/ClipboardHelper.kt (foundation) - NOT TO COMMIT
public final class ClipboardHelper {
  public static final ClipboardHelper INSTANCE = new ClipboardHelper();
  public static android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
  public static final android.os.Handler mainHandler = handler;
  public static String getVersionName(android.content.Context c) { return "1.0"; }
  public static kotlinx.coroutines.Job launchDelayed(long t, kotlin.jvm.functions.Function2 b) { return runDelayed(t, b); }
  public static kotlinx.coroutines.Job runDelayed(long t, kotlin.jvm.functions.Function2 b) {
    kotlinx.coroutines.Job j = kotlinx.coroutines.BuildersKt.launch(components.AppComponents.get().getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.LAZY, b);
    mainHandler.postDelayed(j::start, t); return j;
  }
}
