package mortar;

/**
 * Provides the {@link MortarScope} to which the listener belongs.
 *
 * @see MortarScope#register(ScopeListener)
 */
public interface ScopeListener {
    /**
     * Called by MortarScope.register only the first time this listener is added to that scope.
     */
    void onAttach(MortarScope scope);
}
