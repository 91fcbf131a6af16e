/*
 * Per-scope registry of ServiceCallback objects. getBundleService finds the scope of a Context and
 * the BundleServiceRunner visible from it, then asks that runner for the scope's single
 * BundleService. register records a callback and drives its lifecycle calls.
 */
package mortar.bundler;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import mortar.MortarScope;

/**
 * The bundle service of one scope: the callbacks registered with it enter the scope once and
 * load each time they register.
 */
public class BundleService {
    private final MortarScope scope;
    /**
     * A LinkedHashSet keeps registration order and rejects a second add of an equal callback. That
     * rejection is what limits onEnter to once per callback.
     */
    private final Set<ServiceCallback> callbacks = new LinkedHashSet<>();

    BundleService(MortarScope scope) {
        this.scope = scope;
    }

    /**
     * Returns the bundle service of the scope the given context hands out, kept by the
     * {@link BundleServiceRunner} registered in that scope or an ancestor.
     */
    public static BundleService getBundleService(Context context) {
        MortarScope scope = MortarScope.get(context);
        BundleServiceRunner runner = (BundleServiceRunner) scope.getService(BundleServiceRunner.SERVICE_NAME);
        return runner.requireBundleService(scope);
    }

    public void register(ServiceCallback callback) {
        // add returns false for a callback already present, so re-registering skips onEnter but
        // still reaches onRestore.
        if (callbacks.add(callback)) {
            callback.onEnter(scope);
        }
        // Nothing is saved across processes, so every load starts from no state.
        callback.onRestore(null);
    }
}
