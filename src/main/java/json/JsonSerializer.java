package json;

import components.AppComponents;

/**
 * Writes any object as JSON with the app's Moshi (the DTOs' generated adapters); null is written
 * as the JSON literal null.
 */
public final class JsonSerializer {

  private JsonSerializer() {}

  public static String toJson(Object item) {
    // The adapter is looked up on each call from the shared Moshi instance.
    return AppComponents.get().moshi().adapter(Object.class).toJson(item);
  }
}
