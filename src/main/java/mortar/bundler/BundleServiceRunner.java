/*
 * Cache of BundleService instances keyed by scope path, each created lazily on its first request.
 */
package mortar.bundler;

import java.util.HashMap;
import java.util.Map;

import mortar.MortarScope;

/**
 * Scoped service that keeps one {@link BundleService} per scope below the one it is registered in.
 */
public class BundleServiceRunner {
    public static final String SERVICE_NAME = BundleServiceRunner.class.getName();

    private final Map<String, BundleService> services = new HashMap<>();

    BundleService requireBundleService(MortarScope scope) {
        // Keying by path means two scope objects with the same path share one service. Entries are
        // never removed from this map.
        BundleService service = services.get(scope.getPath());
        if (service == null) {
            service = new BundleService(scope);
            services.put(scope.getPath(), service);
        }
        return service;
    }
}
