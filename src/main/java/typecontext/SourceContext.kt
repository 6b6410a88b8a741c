/*
 * Type context built around a source descriptor. The constructor casts the given Descriptor to
 * SourceDescriptor, so any other kind of descriptor throws ClassCastException.
 */
package typecontext

import descriptorimpl.SourceDescriptor
import descriptors.Descriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import typebase.BaseTypeContext
import types.TypeInfo

class SourceContext(descriptor: Descriptor, receiverType: TypeInfo, override val name: Name, itemCardContent: ItemCardContent?) : BaseTypeContext(receiverType, itemCardContent),
    ProBannerComposables {
    val source: SourceDescriptor = descriptor as SourceDescriptor
    override fun toString(): String
    {
        return "Cxt { $source }"
    }
}
