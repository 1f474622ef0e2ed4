package com.google.android.gms.internal.play_billing;

import android.util.Log;

/** Stand-in for Play Billing's internal logger: zzk() logs a warning. */
public final class zzb {
    private zzb() {
    }

    public static void zzk(String tag, String message) {
        Log.w(tag, message);
    }

    public static void zzl(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    /** The response code in a service answer (6, an error, when there is none). */
    public static int zzb(android.os.Bundle response, String tag) {
        return response == null ? 6 : response.getInt("RESPONSE_CODE", 0);
    }

    /** The debug message in a service answer. */
    public static String zzg(android.os.Bundle response, String tag) {
        return response == null ? "" : response.getString("DEBUG_MESSAGE", "");
    }
}
