/*
 * Holds one shared static instance, created once when the class is initialised.
 */
package kotlin.types.refiner;

public final class TypeRefinerConstants {
    public static final com.google.android.material.internal.a_2 kotlinTypeRefiner = new com.google.android.material.internal.a_2("KotlinTypeRefiner", 1);
}
