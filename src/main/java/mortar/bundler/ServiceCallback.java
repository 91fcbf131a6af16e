/*
 * Callback contract for BundleService, which calls onEnter only on a callback's first registration
 * and onRestore on every one.
 */
package mortar.bundler;

import android.os.Bundle;

import mortar.MortarScope;

/**
 * Registered with a {@link BundleService}: told the scope it entered, then its saved state.
 */
public interface ServiceCallback {
    String getName();

    void onRestore(Bundle savedInstanceState);

    void onEnter(MortarScope scope);
}
