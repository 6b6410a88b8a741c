/*
 * Function that maps a KotlinType to the ClassDescriptor behind its type constructor. It returns
 * null when the classifier is something other than a class, such as a type parameter. It keeps no
 * state, so the single shared INSTANCE serves every caller.
 */
package lookup.mapper;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class EdgeExtractor implements Function1 {
    public static final EdgeExtractor INSTANCE = new EdgeExtractor();

    @Override
    public final Object invoke(final Object o) {
        final KotlinType it = (KotlinType) o;
        final ClassifierDescriptor classifierDescriptor = it.getConstructor().getDeclarationDescriptor();
        // The classifier can also be null, and the instanceof test then fails, so null is returned
        // as well.
        if (classifierDescriptor instanceof ClassDescriptor)
            return (ClassDescriptor) classifierDescriptor;

        return null;
    }
}
