/*
 * Decides whether data collection is on for a named Firebase app. A value stored in that app's
 * private shared preferences wins; otherwise the application's manifest meta-data entry decides;
 * otherwise the answer is true. The result is fixed in dataCollectionEnabled when the object is
 * constructed.
 */
package app.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import content.ContextProvider;

import support.NullChecks;

public final class DataCollectionConfig {
  private static final String DATA_COLLECTION_DEFAULT_ENABLED =
      "firebase_data_collection_default_enabled";
  public final boolean dataCollectionEnabled;

  public DataCollectionConfig(Context context, String firebaseAppName) {
    Object nullChecks = NullChecks.INSTANCE;
    Context applicationContext = ContextProvider.resolve(context);
    SharedPreferences sharedPrefs =
        applicationContext.getSharedPreferences(
            "com.google.firebase.common.prefs:" + firebaseAppName, 0);
    boolean config;
    // contains is checked first so that an absent preference falls through to the manifest instead
    // of taking getBoolean's default.
    if (sharedPrefs.contains(DATA_COLLECTION_DEFAULT_ENABLED)) {
      config = sharedPrefs.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED, true);
    } else {

      // true stays when the package manager is null, when the meta-data lacks the key, or when the
      // package lookup fails.
      config = true;
      try {
        PackageManager packageManager = applicationContext.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(
                  applicationContext.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null
              && applicationInfo.metaData != null
              && applicationInfo.metaData.containsKey(DATA_COLLECTION_DEFAULT_ENABLED)) {
            config = applicationInfo.metaData.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED);
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Keep the default when the package cannot be found.
      }
    }
    this.dataCollectionEnabled = config;
  }
}
