/*
 * Host contract giving access to a type refinement scope and a descriptor provider. The nested
 * defaults hold a shared TypeRefinerImpl built from the default descriptor provider.
 */
package kotlin.types.refiner;

import resolution.TypeRefinementScope;

public interface TypeRefinerHost extends TypeRefinerProvider {
    public static final TypeRefinerDefaults defaults = TypeRefinerDefaults.INSTANCE;

    TypeRefinementScope getTypeResolver();

    DescriptorProvider getDescriptorProvider();

    public final class TypeRefinerDefaults {
        public static final TypeRefinerDefaults INSTANCE = new TypeRefinerDefaults();
        /**
         * Built once at class initialisation and handed out by TypeRefinerProvider.getInstance.
         */
        public static final TypeRefinerImpl defaultHost = new TypeRefinerImpl(DescriptorProvider.Default.INSTANCE);
    }
}
