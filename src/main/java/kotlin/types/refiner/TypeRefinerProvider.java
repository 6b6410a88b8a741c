/*
 * Exposes the shared default TypeRefinerImpl as a static constant, and declares a pairwise
 * equality check over member scopes.
 */
package kotlin.types.refiner;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

public interface TypeRefinerProvider {
    /**
     * Resolved once at interface initialisation, and getInstance returns the same defaultHost
     * object on each call.
     */
    public static final TypeRefinerImpl instance = getInstance();

    public static TypeRefinerImpl getInstance() {
        TypeRefinerHost.TypeRefinerDefaults typeRefinerDefaults = TypeRefinerHost.defaults;
        typeRefinerDefaults.getClass();
        return TypeRefinerHost.TypeRefinerDefaults.defaultHost;
    }

    public interface EqualityChecker {
        boolean isEqual(MemberScope first, MemberScope second);
    }
}
