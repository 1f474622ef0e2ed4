package app.presenter;

import java.util.HashMap;
import java.util.Map;

import app.analytics.ClipboardHelper;
import base.OwnerKey;
import common.Helpers;
import core.CacheFactory;
import components.AppComponents;

/**
 * Per-owner instance cache held in the app-wide presenterInstances map, so it outlives presenter
 * recreation.
 */
public final class PresenterCache implements InstanceProvider {
    public final CacheOwner owner;

    public PresenterCache(OwnerKey ownerKey) {
        owner = ownerKey;
    }

    @Override
    public final Object getOrCreate(String str, CacheFactory cacheFactory) {
        String key = ClipboardHelper.keyOf(((OwnerKey) owner).key());
        Map map2 = (Map) AppComponents.component().presenterInstances.get(key);
        Object obj2 = map2 == null ? null : map2.get(str);
        // A null cached value counts as absent, so the factory runs again and its result replaces
        // the null.
        if (obj2 == null) {
            obj2 = cacheFactory.create();
            HashMap presenterInstances = AppComponents.component().presenterInstances;
            Map map = (Map) presenterInstances.get(key);
            if (map == null) {
                map = new HashMap<>(Helpers.capacity(1));
                presenterInstances.put(key, map);
            }
            map.put(str, obj2);
        }
        return obj2;
    }
}
