/*
 * Same kind-switched supplier pattern as ObjectInstanceSupplier. Kind 0 passes the secondary map
 * keys and the ActivityUtils secondary keys to s0_2.o. Any other kind builds one t1_2 for each
 * type parameter of data.a(), each paired with kClass.
 */
package dd.reflect

import java.util.ArrayList

import jb.t1_2
import jb.z_2

import ma.s0_2
import ma.t_2

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor

class TypeParametersSupplier(@JvmField val kind: Int, @JvmField val first: Any, @JvmField val second: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val cacheBucket = first as ActivityUtils.CacheBucket
                val activityUtils = second as ActivityUtils
                s0_2.o(cacheBucket.secondaryMap.keys, activityUtils.secondaryKeys())
            }
            else -> {
                val data = first as z_2.a_2
                val kClass = second as z_2
                // The list from l() sets both the order and the count of the entries built below,
                // so an empty list gives an empty result.
                val typeParameters: List<TypeParameterDescriptor> = data.a().l()
                val result = ArrayList<t1_2>(t_2.z(typeParameters, 10))
                for (typeParameter in typeParameters) {
                    t1_2.d
                    // Every entry shares the same kClass and differs only in its type parameter.
                    result.add(t1_2(kClass, typeParameter))
                }
                result
            }
        }
    }
}
