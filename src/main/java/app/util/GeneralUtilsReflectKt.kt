/*
 * Classifies Kotlin declarations and types. isMappedClass tests a class against the names in
 * ClassMappings. hasSpecialSupertype tests a type's declaration directly and, for a type
 * parameter, recurses on its upper bound until a class or no declaration settles it.
 */
package app.util

import transitions.AnimationSpecs
import builtins.BuiltInNames
import builtins.ClassMappings
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import descriptorutils.classId
import descriptorutils.packageFqNameSafe
import resolve.isBuiltIn
import resolve.isMappingCandidate
import resolve.isNothingOrNullableNothing
import resolve.isUnderlyingPrimitive
import kotlin.reflect.jvm.internal.impl.types.KotlinType

internal fun ClassDescriptor.isMappedClass(): Boolean {
    // isMappingCandidate runs first, so the name lookup happens only for candidates.
    return isMappingCandidate(this) && ClassMappings.classNames.contains(this.classId?.asSingleFqName())
}

fun KotlinType.hasSpecialSupertype() : Boolean {
    val classDeclaration = constructor.declarationDescriptor
    if(classDeclaration != null) {
        // && stops at the first false, so the cast runs only after isBuiltIn and
        // isUnderlyingPrimitive both accept the declaration.
        val isBuiltinAnyHierarchy =
            isBuiltIn(classDeclaration) && isUnderlyingPrimitive(classDeclaration) && (classDeclaration as ClassDescriptor).packageFqNameSafe != BuiltInNames.anyFqName
        if (isBuiltinAnyHierarchy || isNothingOrNullableNothing(this)) return true
    }

    // A type parameter is checked through its upper bound
    val typeParameter = constructor.declarationDescriptor as? TypeParameterDescriptor
    if (typeParameter != null) {
        // Follows chained type parameters until a class or no descriptor is reached.
        return AnimationSpecs.upperBound(typeParameter).hasSpecialSupertype()
    }

    // A type with no declaration, or a class that fails the checks above, ends here as false.
    return false
}
