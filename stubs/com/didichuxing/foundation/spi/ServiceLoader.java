package com.didichuxing.foundation.spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the service-provider lookup: the providers of a service are those that the
 * META-INF/services files on the class path list, found by java.util.ServiceLoader.
 */
public final class ServiceLoader<S> implements Iterable<S> {

    /**
     * Each service's providers, made once: every lookup hands out the same instances, so that what
     * one caller registers another can unregister.
     */
    private static final Map<Class<?>, List<?>> LOADED = new ConcurrentHashMap<>();

    private final List<S> providers;

    /**
     * @param loader where to look, or null for the service's own class loader
     */
    @SuppressWarnings("unchecked")
    public ServiceLoader(Class<S> service, ClassLoader loader) {
        providers = (List<S>) LOADED.computeIfAbsent(service, key -> {
            List<S> found = new ArrayList<>();
            for (S provider : java.util.ServiceLoader.load(service, loader != null ? loader : service.getClassLoader())) {
                found.add(provider);
            }
            return found;
        });
    }

    public static <S> ServiceLoader<S> load(Class<S> service) {
        return new ServiceLoader<>(service, null);
    }

    /**
     * The first provider, or null when there is none.
     */
    public S get() {
        return providers.isEmpty() ? null : providers.get(0);
    }

    @Override
    public Iterator<S> iterator() {
        return providers.iterator();
    }
}
