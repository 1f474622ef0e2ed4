/*
 * Fluent wrapper over an OkHttp Request.Builder that adds headers and turns text or serialized
 * objects into a UTF-8 JSON POST body.
 */
package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;

import json.JsonSerializer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class RequestBuilder extends RequestHolder {

  @NonNull
  public RequestBuilder addHeader(@NonNull String name, @NonNull String value) {
    Intrinsics.areEqual("X-Access-Token", name);
    builder.addHeader(name, value);
    return this;
  }

  @NonNull
  public RequestBuilder setJsonBody(@NonNull String body) {
    // The media type already names utf-8, so the charset branch keeps UTF-8; the append branch
    // only matters for a type without a charset.
    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
    Charset charset = Charsets.UTF_8;
    if (mediaType != null) {
      Charset declaredCharset = mediaType.charset(null);
      if (declaredCharset == null) {
        mediaType = MediaType.parse(mediaType + "; charset=utf-8");
      } else {
        charset = declaredCharset;
      }
    }
    MediaType contentType = mediaType;

    byte[] bytes = body.getBytes(charset);

    int contentLength = bytes.length;
    long writeInto = bytes.length;
    long writeFrom = 0;

    int offset = 0;

    long count = contentLength;

    // With offset 0 and count equal to the array length this check cannot fail; for example, a
    // 6-byte body gives 0 <= 6 and 6 - 0 >= 6.
    if ((writeFrom | count) < 0 || writeFrom > writeInto || writeInto - writeFrom < count) {
      throw new ArrayIndexOutOfBoundsException();
    }
    RequestBody requestBody = RequestBody.create(bytes, contentType, offset, contentLength);

    String method = "POST";
    // Setting a body always makes the request a POST, replacing any method set earlier.
    builder.method(method, requestBody);

    return this;
  }

  public void setBody(@Nullable Object item) {
    final String json = JsonSerializer.toJson(item);
    setJsonBody(json);
  }
}
