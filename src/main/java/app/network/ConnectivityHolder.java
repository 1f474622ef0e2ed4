/*
 * Holds the system ConnectivityManager in a static field, looked up once from the application
 * context.
 */
package app.network;

import ai.renratia.datingcopilot.App;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import components.AppComponents;

public abstract class ConnectivityHolder {

  public static final ConnectivityManager connectivityManager;

  static {
    final App app = App.app;
    final TelephonyManager telephonyManager =
        (TelephonyManager) AppComponents.get().getContext().getSystemService(Context.TELEPHONY_SERVICE);
    connectivityManager =
        (ConnectivityManager) AppComponents.get().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
  }
}
