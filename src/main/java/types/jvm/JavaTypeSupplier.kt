/*
 * Resolves a type parameter lazily against a Java type: each call to invoke rebuilds the
 * attributes and asks the owner's type parameter resolver for the result.
 */
package types.jvm

import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class JavaTypeSupplier(
    val owner: JavaTypeMapper,
    val typeParameter: TypeParameterDescriptor,
    val attributes: JavaTypeAttributes,
    val declaration: MemberScope,
    val javaType: JavaType
) : () -> Any? {
    override fun invoke(): Any? {
        val classifier: ClassifierDescriptor? = declaration.findOuterClassifier()
        // A null outer classifier leaves defaultType null, and isRaw always comes from the Java
        // type, replacing whatever the given attributes held.
        val resolvedAttributes = attributes.copy(
            defaultType = classifier?.defaultType()
        ).copy(
            isRaw = javaType.isRaw()
        )
        return owner.typeParameterResolver.resolveType(
            typeParameter,
            resolvedAttributes
        )
    }
}
