package com.didi.sdk.util.collection;

import java.util.Collection;

public final class CollectionUtil {

    private CollectionUtil() {
    }

    /**
     * @return true for a null or empty collection.
     */
    public static boolean isEmpty(Collection<?> collection) {
        // A null collection counts as empty, so callers need no null check.
        return collection == null || collection.isEmpty();
    }
}
