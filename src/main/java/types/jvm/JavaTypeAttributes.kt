package types.jvm

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import lookup.mapper.TypeAnnotation
import types.flexible.SimpleType2
import kotlin.reflect.jvm.internal.impl.types.TypeUsage

/**
 * Represents the attributes of a Java type, including how it is used, its flexibility,
 * whether it is a raw type, and optional default type information and visited type parameters.
 */
data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isRaw: Boolean = false,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    val defaultType: SimpleType2? = null
) {
    // Holds the same set as visitedTypeParameters in a field of its own.
    val visitedParameters: Set<*>? = visitedTypeParameters

    /**
     * copy keeps every other field, visited type parameters included, and sets visitedParameters
     * again from them.
     */
    fun withFlexibility(flexibility: Flexibility): JavaTypeAttributes {
        return copy(flexibility = flexibility)
    }

    // The visited type parameters take no part in equality.
    override fun equals(other: Any?): Boolean {
        // Only these five fields count, so attributes built with different visited parameters
        // still match as map keys.
        if (other !is JavaTypeAttributes) return false
        return other.defaultType == defaultType &&
                other.howThisTypeIsUsed == howThisTypeIsUsed &&
                other.flexibility == flexibility &&
                other.isRaw == isRaw &&
                other.isForAnnotationParameter == isForAnnotationParameter
    }

    /**
     * Hashes the same five fields equals compares, so equal attributes hash alike.
     */
    override fun hashCode(): Int {
        var result = defaultType?.hashCode() ?: 0
        // Each step is result + 31 * result + x, that is 32 * result + x; for example result 1 and
        // x 2 give 34.
        result += 31 * result + howThisTypeIsUsed.hashCode()
        result += 31 * result + flexibility.hashCode()
        result += 31 * result + if (isRaw) 1 else 0
        result += 31 * result + if (isForAnnotationParameter) 1 else 0
        return result
    }
}

/**
 * Creates a [JavaTypeAttributes] with the specified parameters.
 *
 * @param howThisTypeIsUsed The type usage indicating how the type is used.
 * @param isForAnnotationParameter Whether the type is for an annotation parameter. Defaults to `false`.
 * @param isRaw Whether the type is a raw type. Defaults to `false`.
 * @param annotation Optional entry for the visited type parameters.
 * @return A [JavaTypeAttributes] instance with the given configuration.
 */
fun javaTypeAttributes(
    howThisTypeIsUsed: TypeUsage,
    isForAnnotationParameter: Boolean = false,
    isRaw: Boolean = false,
    annotation: TypeAnnotation? = null
): JavaTypeAttributes {
    // Flexibility is always INFLEXIBLE and defaultType null here; a non-null annotation becomes a
    // one-element visited set, and null leaves it null.
    return JavaTypeAttributes(
        howThisTypeIsUsed,
        flexibility = Flexibility.INFLEXIBLE,
        isRaw,
        isForAnnotationParameter,
        if (annotation != null) setOf(annotation) else null,
        defaultType = null
    )
}
