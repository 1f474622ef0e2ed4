package com.google.android.gms.internal.play_billing;

/** Stand-in for Play Billing's internal precondition: zzc() throws when the value is null. */
public final class zzx {
    private zzx() {
    }

    public static Object zzc(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
