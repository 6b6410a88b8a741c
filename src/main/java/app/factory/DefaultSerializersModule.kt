/*
 * Resolves serializers from five read-only maps keyed by class. Contextual lookups read one map
 * directly. Named and polymorphic lookups first try an exact registered entry, then fall back to a
 * per-base-class provider function, and return null when neither gives a result.
 */
package app.factory

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

// Every registry is empty, so each lookup below ends in null.
class DefaultSerializersModule : SerializersModuleBuilders() {
    val contextualSerializers: Map<KClass<*>, KSerializer<*>> = emptyMap()
    val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>> = emptyMap()
    val defaultSerializerProviders: Map<KClass<*>, (Any) -> SerializationStrategy<*>?> = emptyMap()
    val namedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>> = emptyMap()
    val defaultDeserializerProviders: Map<KClass<*>, (String?) -> DeserializationStrategy<*>?> = emptyMap()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<T>? {
        // typeArgumentsSerializers is ignored, so the lookup depends on the class alone.
        return contextualSerializers[kClass] as KSerializer<T>?
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> createNamed(baseClass: KClass<in T>, serialName: String?): DeserializationStrategy<T>? {
        // The serial name may be null and is used as the inner key as-is; a registered entry
        // always wins over the default provider.
        val registered = namedSerializers[baseClass]?.get(serialName) as DeserializationStrategy<T>?
        if (registered != null) return registered
        // The safe cast only checks that the entry is a one-argument function; its parameter and
        // return types are unchecked generics.
        val defaultProvider = defaultDeserializerProviders[baseClass] as? (String?) -> DeserializationStrategy<T>?
        return defaultProvider?.invoke(serialName)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> createWithDefault(baseClass: KClass<in T>, value: T): SerializationStrategy<T>? {
        // A value that is not an instance of the base class returns null before any map or
        // provider is consulted.
        if (!baseClass.isInstance(value)) return null
        // The inner map is keyed by the value's exact runtime class, so a subclass without its own
        // entry does not match its parent's entry.
        val registered = polymorphicSerializers[baseClass]?.get(value::class) as SerializationStrategy<T>?
        if (registered != null) return registered
        val defaultProvider = defaultSerializerProviders[baseClass] as? (T) -> SerializationStrategy<T>?
        return defaultProvider?.invoke(value)
    }
}
