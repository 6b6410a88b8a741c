/*
 * Holds one shared DefaultSerializersModule, created when this class first initializes.
 */
package app.factory;

public final class FactoryHolder {
    public static final DefaultSerializersModule factory = new DefaultSerializersModule();
}
