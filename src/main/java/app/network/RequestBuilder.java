package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

import json.JsonSerializer;
import wc.c0_2;
import wc.i0_2;

public final class RequestBuilder extends RequestHolder {

  @NonNull
  public RequestBuilder addHeader(@NonNull String name, @NonNull String value) {
    dc.h_2.e("X-Access-Token", name);
    builder.b(name, value);
    return this;
  }

  @NonNull
  public RequestBuilder setJsonBody(@NonNull String body) {
    // The body is always sent with a JSON content type that names a charset; a declared charset
    // also decides how the text is encoded.
    Pattern pattern = c0_2.e;
    c0_2 mediaType = sc.p_2.w("application/json; charset=utf-8");
    Charset charset = lc.a_2.a;
    if (mediaType != null) {
      Charset declaredCharset = mediaType.a(null);
      if (declaredCharset == null) {
        mediaType = sc.p_2.w(mediaType + "; charset=utf-8");
      } else {
        charset = declaredCharset;
      }
    }
    c0_2 contentType = mediaType;

    byte[] bytes = body.getBytes(charset);

    int contentLength = bytes.length;
    long writeInto = bytes.length;
    long writeFrom = 0;

    int i = 0;

    long count = contentLength;

    byte[] emptyBytes = xc.b_2.a;

    // Bounds check over the whole array; with offset 0 and count equal to the length it always
    // passes.
    if ((writeFrom | count) < 0 || writeFrom > writeInto || writeInto - writeFrom < count) {
      throw new ArrayIndexOutOfBoundsException();
    }
    i0_2 requestBody = new i0_2(contentLength, i, contentType, bytes);

    String method = "POST";
    // Setting a body always makes the request a POST.
    builder.c(method, requestBody);

    return this;
  }

  /**
   * Serializes any object, null included, to JSON and posts it.
   */
  public void setBody(@Nullable Object item) {
    final String json = JsonSerializer.toJson(item);
    setJsonBody(json);
  }
}
