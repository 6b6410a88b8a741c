/*
 * A stub simple type with no constructor or member scope whose makeNullable always throws;
 * toString marks nullability with a trailing question mark.
 */
package types.flexible

import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

class StubType(nullable: Boolean) : SimpleType(nullable) {
    override fun getConstructor(): TypeConstructor? = null

    // Always fails: no type variable is available to copy.
    override fun makeNullable(nullable: Boolean): StubType = throw NullPointerException("originalTypeVariable")

    override fun getMemberScope(): MemberScope? = null

    override fun toString(): String = "Stub (BI): null" + if (isMarkedNullable) "?" else ""
}
