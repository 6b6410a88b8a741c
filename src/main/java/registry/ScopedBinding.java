/*
 * Holds a final n_2 reference together with the ServiceRegistry it is paired with.
 */
package registry;

import bd.n_2;

public final class ScopedBinding {

    public final n_2 manager;
    public final ServiceRegistry binding;

    public ScopedBinding(n_2 manager, ServiceRegistry binding) {
        this.manager = manager;
        this.binding = binding;
    }
}
