/*
 * Supplies a value chosen by kind, meant to be called lazily through Function0. Kind 0 passes the
 * cache bucket's primary map keys and the ActivityUtils primary keys to s0_2.o and returns its
 * result. Any other kind uses reflection to read the static field that holds a singleton object's
 * instance.
 */
package dd.reflect

import java.lang.reflect.Field

import jb.z_2

import ma.s0_2

import mb.d

import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

import app.util.isMappedClass

/**
 * first and second are untyped, so their runtime classes must match kind, or invoke fails with a
 * ClassCastException.
 */
class ObjectInstanceSupplier(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val cacheBucket = first as ActivityUtils.CacheBucket
                val activityUtils = second as ActivityUtils
                s0_2.o(cacheBucket.primaryMap.keys, activityUtils.primaryKeys())
            }
            else -> {
                val data = first as z_2.a_2
                val kClass = second as z_2
                val descriptor = data.a()
                var instance: Any? = null
                // Descriptors that are not OBJECT skip the lookup, so the result stays null.
                if (descriptor.kind == ClassKind.OBJECT) {
                    val declaredField: Field = if (descriptor.X()) {
                        d.a
                        // Companion objects live as a field of their enclosing class unless they are mapped
                        if (!isMappedClass(descriptor)) {
                            kClass.b_4.enclosingClass.getDeclaredField(descriptor.name.b())
                        } else {
                            kClass.b_4.getDeclaredField("INSTANCE")
                        }
                    } else {
                        kClass.b_4.getDeclaredField("INSTANCE")
                    }
                    // A static field is read with a null receiver. A missing field throws
                    // NoSuchFieldException, and a null value fails the cast to Any.
                    instance = declaredField.get(null) as Any
                }
                instance
            }
        }
    }
}
