/*
 * Presents a ClassDescriptor as item card content whose type is the descriptor's default type.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import types.TypeInfo

class ClassDescriptorType(override val classDescriptor: ClassDescriptor) : ItemCardContent, ClassDescriptorOwner {
    val descriptorAlias = classDescriptor
    override fun getType(): TypeInfo = classDescriptor.defaultType

    /**
     * True only for another ClassDescriptorType with an equal descriptor; for null or any other
     * class, the comparison is against null and gives false.
     */
    override fun equals(other: Any?): Boolean {
        val k = other as? ClassDescriptorType
        val descriptor1 = k?.classDescriptor
        return classDescriptor == descriptor1
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{${classDescriptor.defaultType}}"
    }
}
