package com.didichuxing.foundation.spi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the service-provider lookup: the providers of a service are those that the
 * META-INF/services files on the class path list, found by java.util.ServiceLoader.
 */
public final class ServiceLoader<S> implements Iterable<S> {

    private final List<S> providers = new ArrayList<>();

    /**
     * @param loader where to look, or null for the service's own class loader
     */
    public ServiceLoader(Class<S> service, ClassLoader loader) {
        for (S provider : java.util.ServiceLoader.load(service, loader != null ? loader : service.getClassLoader())) {
            providers.add(provider);
        }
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
