/*
 * Builds one shared OkHttp client with 30-second timeouts, a disk cache and a Stetho network
 * interceptor, then turns RequestBuilder instances into ApiCall objects. enqueue adds standard
 * headers and can redirect the request through backendRequest. It then checks connectivity via
 * ConnectivityHolder and either hands an OkHttp Call to CallbackAdapter or reports an offline
 * error straight to the ResponseHandler.
 */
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
import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class ApiClient {

  public final Context context;
  public final OkHttpClient okHttpClient;
  public final boolean networkCheck;

  public ApiClient(@NonNull App context) {
    this.context = context;
    // Always false, since it is final and set only here, so both guarded blocks in enqueue always
    // run.
    this.networkCheck = false;

    final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    final TimeUnit unit = TimeUnit.SECONDS;
    builder.connectTimeout(30L, unit);
    builder.readTimeout(30L, unit);
    builder.writeTimeout(30L, unit);

    final String name = "okhttp-app-cache";
    final File directory = context.getCacheDir();
    final File file = new File(directory, name);
    // The cache directory is created only when missing; an existing directory is reused as it is.
    if (!file.exists()) {
      file.mkdirs();
    }

    // 10 * 1024 * 1024 = 10,485,760 bytes of response cache.
    builder.cache(new Cache(file, 10L * 1024 * 1024));

    final StethoInterceptor interceptor = new StethoInterceptor();
    builder.addNetworkInterceptor(interceptor);

    okHttpClient = builder.build();
  }

  public ApiCall enqueue(
      @NonNull RequestBuilder request,
      @NonNull OkHttpClient client,
      @NonNull ResponseHandler responseHandler) {
    // addHeader appends rather than replaces, so enqueuing the same RequestBuilder twice leaves
    // duplicate headers.
    request.addHeader("Accept-Charset", "UTF-8");
    request.addHeader("Accept", "application/json");

    if (!networkCheck) {
      final Handler mainHandler = ClipboardHelper.mainHandler;
      final String rawUserAgent = "Flirtly Android v".concat(ClipboardHelper.getVersionName(context));
      final String userAgent = rawUserAgent;
      request.addHeader("User-Agent", userAgent);
    }

    final Request builtRequest = backendRequest(request.builder.build());
    ApiCall pendingCall = new ApiCall(builtRequest, responseHandler, client);

    if (!networkCheck) {
      final NetworkInfo info = ConnectivityHolder.connectivityManager.getActiveNetworkInfo();
      // No active network counts as offline: no Call is created, activeCall stays null, and
      // onError runs with a null code and exception, so a later cancel() only sets the flag.
      final boolean isConnectedToTheInternet = info != null && info.isConnectedOrConnecting();
      if (isConnectedToTheInternet) {
        pendingCall.activeCall = client.newCall(builtRequest);
        pendingCall.activeCall.enqueue(new CallbackAdapter(pendingCall));
      } else {
        responseHandler.onError(pendingCall, null, null);
      }
    }
    return pendingCall;
  }

  /**
   * The one setting that points requests at another backend: the system property
   * "datingcopilot.backend" (a base URL such as http://127.0.0.1:8080). Unset, the code's URL is
   * used as written; set, the request keeps its path and query and goes to that host instead.
   */
  public static Request backendRequest(Request request) {
    // An unparseable base makes HttpUrl.parse return null, which falls back to the unchanged
    // request; only scheme, host and port are copied, so any path in the base is ignored.
    final String base = System.getProperty(BACKEND_PROPERTY);
    final HttpUrl target = base == null || base.isEmpty() ? null : HttpUrl.parse(base);
    if (target == null) {
      return request;
    }
    final HttpUrl url = request.url().newBuilder()
        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
    return request.newBuilder().url(url).build();
  }

  public static final String BACKEND_PROPERTY = "datingcopilot.backend";
}
