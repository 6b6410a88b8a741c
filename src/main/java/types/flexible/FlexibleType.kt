/*
 * Models a type with a lower and an upper bound. Capabilities, arguments, constructor, member
 * scope and nullability all come from the delegate that a subclass supplies, and toString goes
 * through the default renderer.
 */
package types.flexible

import rendering.RendererHolder
import rendering.TypeRenderer
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import typesystem.KotlinTypeApi

abstract class FlexibleType(
    val lowerBound: SimpleType2,
    val upperBound: SimpleType2,
) : AbstractKotlinType(), KotlinTypeApi {
    override fun getCapabilities(): TypeCapabilities = getDelegate().getCapabilities()
    /**
     * These are final, so subclasses can change the delegate but cannot bypass it here.
     */
    final override fun getArguments(): List<TypeProjection> = getDelegate().getArguments()
    final override fun getConstructor(): TypeConstructor = getDelegate().getConstructor()
    override fun getMemberScope(): MemberScope = getDelegate().getMemberScope()
    override fun isNullable(): Boolean = getDelegate().isNullable()
    abstract fun getDelegate(): SimpleType2
    abstract fun renderType(renderer: TypeRenderer, platformRender: TypeRenderer): String

    override fun toString(): String {
        return RendererHolder.DEFAULT.render(this)
    }

}
