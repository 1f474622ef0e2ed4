/*
 * Gives each request subclass its own OkHttp Request.Builder, created per instance.
 */
package app.network;

import okhttp3.Request;

public abstract class RequestHolder {

  public final Request.Builder builder = new Request.Builder();
}
