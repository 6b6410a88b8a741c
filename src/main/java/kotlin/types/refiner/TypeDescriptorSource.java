/*
 * Member scope that also exposes a single type-parameter descriptor through getDescriptor.
 */
package kotlin.types.refiner;

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public interface TypeDescriptorSource extends MemberScope {
    TypeParameterDescriptor getDescriptor();
}
