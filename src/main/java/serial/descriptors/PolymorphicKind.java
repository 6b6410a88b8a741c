/*
 * Two singleton serial kinds that separate open from sealed polymorphism; each subclass is used
 * through its INSTANCE field.
 */
package serial.descriptors;

public abstract class PolymorphicKind extends SerialKind {

    public static final class OpenKind extends PolymorphicKind {
        public static final OpenKind INSTANCE = new OpenKind();
    }

    public static final class SealedKind extends PolymorphicKind {
        public static final SealedKind INSTANCE = new SealedKind();
    }
}
