package mortar;

import android.content.Context;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds the registered scoped services and defines the tree structure that
 * makes it possible to find services in ancestor scopes.
 */
public class MortarScope {

    /**
     * Also a lookup key: findService answers this name with the scope itself before checking any
     * registered service.
     */
    public static final String SERVICE_NAME = MortarScope.class.getName();

    /**
     * Returns the scope the given context hands out as its {@link #SERVICE_NAME} system service.
     */
    @SuppressWarnings("ResourceType")
    public static MortarScope get(Context context) {
        return (MortarScope) context.getSystemService(SERVICE_NAME);
    }

    /**
     * Returns the direct child named {@code scopeName} of the scope in
     * {@code context}, or null if there is none.
     */
    @SuppressWarnings("ResourceType")
    public static MortarScope getChild(Context context, String scopeName) {
        // Throws NullPointerException if the context supplies no scope.
        return get(context).getChild(scopeName);
    }

    /**
     * Returns a builder configured as a child of the scope in {@code context}.
     */
    @SuppressWarnings("ResourceType")
    public static Builder getBuilder(Context context) {
        return get(context).builder();
    }

    /**
     * Returns a builder for a root-level scope (a tree in its own right).
     */
    public static Builder newRootBuilder() {
        // A null parent marks the root, so its getPath is just its own name.
        return new Builder(null);
    }

    public final String getName() {
        return name;
    }

    final MortarScope parent;
    private final String name;
    private final Map<String, Object> services;
    /**
     * Insertion order is kept, so children come out in the order they were added.
     */
    final Map<String, MortarScope> children = new LinkedHashMap<>();
    /**
     * A set, so registering the same listener twice triggers onAttach only once.
     */
    private final Set<ScopeListener> listeners = new HashSet<>();
    private boolean destroyed;

    MortarScope(String name, MortarScope parent, Map<String, Object> services) {
        this.parent = parent;
        this.name = name;
        this.services = services;
    }

    public String getPath() {
        // Example: root "app" with child "main" gives "app>>>main".
        return parent == null ? getName() : parent.getPath() + ">>>" + getName();
    }

    public boolean hasService(String serviceName) {
        // Answers false for a destroyed scope instead of throwing.
        return !isDestroyed() && findService(serviceName) != null;
    }

    /**
     * Returns the service identified by the given name, as registered in the
     * current scope, or in one of its ancestors.
     *
     * @throws IllegalArgumentException if no such service is registered.
     */
    public Object getService(String serviceName) {
        // On a destroyed scope this throws IllegalArgumentException, not IllegalStateException,
        // because findService returns null.
        Object service = findService(serviceName);
        if (service == null) {
            throw new IllegalArgumentException(String.format("No service found named \"%s\"", serviceName));
        }
        return service;
    }

    private Object findService(String serviceName) {
        if (isDestroyed()) {
            return null;
        }
        // Checked before the map, so a service registered under SERVICE_NAME can never be found.
        if (SERVICE_NAME.equals(serviceName)) {
            return this;
        }
        Object result = services.get(serviceName);
        // A null entry counts as absent and the lookup carries on in the parent.
        if (result != null) {
            return result;
        }
        if (parent != null) {
            // If any ancestor is destroyed, the lookup stops there and returns null.
            return parent.findService(serviceName);
        }
        return null;
    }

    /**
     * Calls {@link ScopeListener#onAttach} on the given listener, if it
     * hasn't been registered yet.
     */
    public void register(ScopeListener listener) {
        checkNotDestroyed();
        if (listeners.add(listener)) {
            // Called only after the listener has been added; if onAttach throws, the listener
            // stays registered.
            listener.onAttach(this);
        }
    }

    /**
     * Returns the direct child with the given name, or null if there is none.
     */
    public MortarScope getChild(String name) {
        checkNotDestroyed();
        return children.get(name);
    }

    /**
     * Returns a builder configured to construct a child of this scope.
     */
    public Builder builder() {
        checkNotDestroyed();
        return new Builder(this);
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public String toString() {
        return MortarScope.class.getSimpleName() +
                '@' + Integer.toHexString(System.identityHashCode(this)) +
                "{name='" + getName() + "'" +
                '}';
    }

    void checkNotDestroyed() {
        if (isDestroyed()) {
            throw new IllegalStateException("Scope " + getName() + " was destroyed");
        }
    }

    /**
     * Collects the services of a new scope and builds it as a child of its parent, if any.
     */
    public static final class Builder {
        private final MortarScope parent;
        private final Map<String, Object> services = new LinkedHashMap<>();

        Builder(MortarScope parent) {
            this.parent = parent;
        }

        public Builder withService(String serviceName, Object service) {
            services.put(serviceName, service);
            return this;
        }

        public MortarScope build(String name) {
            MortarScope scope = new MortarScope(name, parent, services);
            if (parent != null) {
                parent.checkNotDestroyed();
                parent.children.put(name, scope);
            }
            return scope;
        }
    }

}
