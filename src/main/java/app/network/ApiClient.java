package app.network;

import ai.renratia.datingcopilot.App;

import android.content.Context;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.analytics.ClipboardHelper;
import wc.d0_2;
import wc.e0_2;
import wc.h0_2;

public final class ApiClient {

  public final Context context;
  public final e0_2 okHttpClient;
  public final boolean networkCheck;

  /**
   * Builds one shared HTTP client with 30-second timeouts, an on-disk cache and a Stetho
   * interceptor.
   */
  public ApiClient(@NonNull App context) {
    this.context = context;
    // Always false here, so the User-Agent header and connectivity check always run.
    this.networkCheck = false;

    final d0_2 builder = new d0_2();
    final TimeUnit unit = TimeUnit.SECONDS;
    builder.y = xc.b_2.b(30L, unit);
    builder.z = xc.b_2.b(30L, unit);
    builder.A = xc.b_2.b(30L, unit);

    final String name = "okhttp-app-cache";
    final File directory = context.getCacheDir();
    final File file = new File(directory, name);
    // The cache directory is created up front so the cache has somewhere to write.
    if (!file.exists()) {
      file.mkdirs();
    }

    builder.k = new wc.h_2(file);

    final StethoInterceptor interceptor = new StethoInterceptor();
    builder.d.add(interceptor);

    okHttpClient = new e0_2(builder);
  }

  public ApiCall enqueue(
      @NonNull RequestBuilder request,
      @NonNull e0_2 client,
      @NonNull BaseRequest responseHandler) {
    // Headers are added before build(); anything added after a.() is not sent.
    request.addHeader("Accept-Charset", "UTF-8");
    request.addHeader("Accept", "application/json");

    if (!networkCheck) {
      final Handler mainHandler = ClipboardHelper.mainHandler;
      // For example, a version name "1.2.3" gives "Flirtly Android v1.2.3".
      final String rawUserAgent = "Flirtly Android v".concat(ClipboardHelper.getVersionName(context));
      final String userAgent = rawUserAgent;
      request.addHeader("User-Agent", userAgent);
    }

    final h0_2 builtRequest = request.builder.a();
    ApiCall pendingCall = new ApiCall(builtRequest, responseHandler, client);

    if (!networkCheck) {
      final NetworkInfo info = ConnectivityHolder.connectivityManager.getActiveNetworkInfo();
      // A connecting network counts as online, so the call is still attempted while the link comes
      // up.
      final boolean isConnectedToTheInternet = info != null && info.isConnectedOrConnecting();
      if (isConnectedToTheInternet) {
        // activeCall is set before scheduling so cancel() can abort the request once it has
        // started.
        pendingCall.activeCall = new ad.i_2(client, builtRequest, false);
        pendingCall.activeCall.e(new CallbackAdapter(pendingCall));
      } else {
        // Offline, no request is sent; the handler gets an error with neither code nor exception.
        responseHandler.onError(pendingCall, null, null);
      }
    }
    return pendingCall;
  }
}
