package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Stand-in for Play Billing's internal immutable list: zzk() is empty, zzj() copies. */
public final class zzaf<E> extends AbstractList<E> {
    private final List<E> items;

    private zzaf(List<E> items) {
        this.items = items;
    }

    public static <E> zzaf<E> zzk() {
        return new zzaf<>(new ArrayList<E>());
    }

    public static <E> zzaf<E> zzj(Collection<? extends E> items) {
        return new zzaf<E>(new ArrayList<E>(items));
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
