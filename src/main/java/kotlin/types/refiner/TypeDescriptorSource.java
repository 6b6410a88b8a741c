package kotlin.types.refiner;

import types.flexible.MemberScope;

import declarations.TypeParameterDescriptor;

/**
 * A member scope that can also report the type parameter descriptor it comes from.
 */
public interface TypeDescriptorSource extends MemberScope {
    TypeParameterDescriptor getDescriptor();
}
