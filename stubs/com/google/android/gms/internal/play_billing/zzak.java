package com.google.android.gms.internal.play_billing;

import java.util.List;

/** Stand-in for Play Billing's internal list helper: zza() is the first item, or the default. */
public final class zzak {
    private zzak() {
    }

    public static Object zza(List list, Object defaultValue) {
        return list == null || list.isEmpty() ? defaultValue : list.get(0);
    }
}
