/*
 * Receiver type context that passes no item card content to its base and keeps the class
 * descriptor and name; toString shows both the type and the descriptor.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import typebase.BaseTypeContext
import types.TypeInfo

class ReceiverContext(val classDescriptor: ClassDescriptor, receiverType: TypeInfo, override val name: Name) : BaseTypeContext(receiverType, null),
    ProBannerComposables {
    override fun toString(): String {
        return "${type}: Ctx { $classDescriptor }"
    }
}
