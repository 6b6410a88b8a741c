/*
 * Immutable chain link holding one KotlinType and the following node, so types form a singly
 * linked sequence.
 */
package kotlin.types.refiner;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeNode {
    public final KotlinType value;
    public final TypeNode next;

    public TypeNode(KotlinType kotlinType, TypeNode typeNode) {
        this.value = kotlinType;
        this.next = typeNode;
    }
}
