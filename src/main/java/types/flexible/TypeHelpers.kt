/*
 * Free-standing helpers with no state between calls: building a star-projection type from a type
 * parameter's owner, converting between signed byte and unsigned short arrays in one to three
 * dimensions, and picking a transform model by type code. They also compare short arrays without
 * early exit and move between KClass and Java Class, including primitive and wrapper forms.
 */
package types.flexible

import builtins.BuiltIns
import descriptors.ClassifierWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.experimental.and
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import resolve.DescriptorUtils
import transform.TransformBase
import transform.TransformTypeFourOne
import transform.TransformTypeThreeOne
import transform.TransformTypeTwo

fun newStringBuilder(text: String): StringBuilder = StringBuilder(text)

/**
 * Applies a substitution built from the owner's type constructors to the first upper bound only,
 * with out variance, and falls back to the built-ins default bound when that yields null. An empty
 * upperBounds throws NoSuchElementException.
 */
fun buildStarProjectionType(
    typeConstructors: ArrayList<TypeConstructor>,
    upperBounds: List<KotlinType>,
    builtIns: BuiltIns
): KotlinType =
    TypeSubstitutor.create(ConstructorSubstitution(typeConstructors))
        .substitute(upperBounds.first(), Variance.OUT_VARIANCE) ?: builtIns.defaultBound

/**
 * toByte keeps the low eight bits, so 200 becomes -56 and 256 becomes 0.
 */
val ShortArray.toByteArray: ByteArray
    get() = ByteArray(size).also {
        for (i in indices)
            it[i] = this[i].toByte()
    }

val ByteArray.toShortArray: ShortArray
    get() = ShortArray(this.size).also {
        for (i in this.indices)
            // Masking with 0xFF reads bytes as unsigned, so -56 becomes 200; values 0 to 255
            // survive a round trip.
            it[i] = this[i].toShort() and 0xFF.toShort()
    }

val Array<ShortArray>.toByteMatrix: Array<ByteArray>
    get() {
        // The first row fixes the width, so an empty outer array throws, a shorter later row
        // throws, and extra columns in a longer row are dropped.
        val columns = this[0].size
        return Array(this.size) { ByteArray(columns) }.also {
            for (i in this.indices)
                for (j in this[0].indices)
                    it[i][j] = this[i][j].toByte()
        }
    }

val Array<ByteArray>.toShortMatrix: Array<ShortArray>
    get() {
        val columns = this[0].size
        return Array(this.size) { ShortArray(columns) }.also {
            for (i in this.indices)
                for (j in this[0].indices)
                    it[i][j] = this[i][j].toShort() and 0xFF.toShort()
        }
    }

val Array<Array<ShortArray>>.toByteCube: Array<Array<ByteArray>>
    get() {
        // The first plane and its first row fix every inner dimension, under the same shape rule
        // as the matrices.
        val rows = this[0].size
        val columns = this[0][0].size
        return Array(this.size) { Array(rows) { ByteArray(columns) } }.also {
            for (i in this.indices)
                for (j in this[0].indices)
                    for (k in this[0][0].indices)
                        it[i][j][k] = this[i][j][k].toByte()
        }
    }

val Array<Array<ByteArray>>.toShortCube: Array<Array<ShortArray>>
    get() {
        val rows = this[0].size
        val columns = this[0][0].size
        return Array(this.size) { Array(rows) { ShortArray(columns) } }.also {
            for (i in this.indices)
                for (j in this[0].indices)
                    for (k in this[0][0].indices)
                        it[i][j][k] = this[i][j][k].toShort() and 0xFF.toShort()
        }
    }

/**
 * Type 2 always gives TransformTypeTwo, and type 3 or 4 with previous model 1 gives its subclass
 * with value set to 0.0. Every other pair, such as (3, 0) or (4, 0), gets a plain TransformBase.
 */
fun createModel(type: Int, previousModel: Int): TransformBase =
    if (type == 2) TransformTypeTwo()
    else if (type == 3 && previousModel == 0) TransformBase()
    else if (type == 3 && previousModel == 1) TransformTypeThreeOne().also { it.value = 0.0 }
    else if (type == 4 && previousModel == 1) TransformTypeFourOne().also { it.value = 0.0 }
    else TransformBase()

// Compares every element without stopping at the first difference.
fun arraysEqual(first: ShortArray, second: ShortArray): Boolean {
    if (first.size != second.size) return false
    var equal = true
    for (i in first.size - 1 downTo 0)
        equal = equal and (first[i] == second[i])
    return equal
}

/**
 * Rows of unequal length make arraysEqual return false rather than throw, and every row is still
 * visited.
 */
fun matricesEqual(first: Array<ShortArray>, second: Array<ShortArray>): Boolean {
    if (first.size != second.size) return false
    var equal = true
    for (i in first.size - 1 downTo 0)
        equal = equal and arraysEqual(first[i], second[i])
    return equal
}

/**
 * Goes through the Java annotation interface to reach annotationType, then wraps the result as a
 * KClass.
 */
fun Annotation.annotationKClass(): KClass<*> =
    (this as java.lang.annotation.Annotation).annotationType().toKClass()

fun KClass<*>.toJavaClass(): Class<*> = (this as ClassBasedDeclarationContainer).jClass

/**
 * Primitive classes map to their wrappers by JVM name, for example int to Integer and void to
 * Void; any non-primitive class comes back unchanged.
 */
fun KClass<*>.toJavaObjectType(): Class<*> {
    val type = (this as ClassBasedDeclarationContainer).jClass
    if (!type.isPrimitive) return type
    return when (type.name) {
        "double" -> java.lang.Double::class.java
        "int" -> java.lang.Integer::class.java
        "byte" -> java.lang.Byte::class.java
        "char" -> java.lang.Character::class.java
        "long" -> java.lang.Long::class.java
        "void" -> java.lang.Void::class.java
        "boolean" -> java.lang.Boolean::class.java
        "float" -> java.lang.Float::class.java
        "short" -> java.lang.Short::class.java
        else -> type
    }
}

/**
 * The inverse of toJavaObjectType: wrappers map to primitives and Void to void, primitives pass
 * through, and any other class, such as String, gives null.
 */
fun KClass<*>.toJavaPrimitiveType(): Class<*>? {
    val type = (this as ClassBasedDeclarationContainer).jClass
    if (type.isPrimitive) return type
    return when (type.name) {
        "java.lang.Integer" -> Int::class.java
        "java.lang.Float" -> Float::class.java
        "java.lang.Short" -> Short::class.java
        "java.lang.Character" -> Char::class.java
        "java.lang.Boolean" -> Boolean::class.java
        "java.lang.Byte" -> Byte::class.java
        "java.lang.Long" -> Long::class.java
        "java.lang.Void" -> java.lang.Void.TYPE
        "java.lang.Double" -> Double::class.java
        else -> null
    }
}

fun Class<*>.toKClass(): KClass<*> = kotlin

/**
 * Uses the type parameters of whatever declares this one, a classifier or a function, as the
 * substitution source, with this parameter's upper bounds as input; any other container throws
 * IllegalArgumentException.
 */
fun TypeParameterDescriptor.starProjectionType(): KotlinType {
    val declaration = containingDeclaration
    return if (declaration is ClassifierWithTypeParameters) {
        val parameters = declaration.typeConstructor.parameters
        buildStarProjectionType(
            parameters.mapTo(ArrayList<TypeConstructor>(parameters.size)) { it.typeConstructor },
            upperBounds,
            DescriptorUtils.getBuiltIns(this)
        )
    } else if (declaration is FunctionDescriptor) {
        val typeParameters = declaration.typeParameters
        buildStarProjectionType(
            typeParameters.mapTo(ArrayList<TypeConstructor>(typeParameters.size)) { it.typeConstructor },
            upperBounds,
            DescriptorUtils.getBuiltIns(this)
        )
    } else {
        throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
    }
}
