/*
 * Singleton serial kinds for the primitive value types, one nested subclass per type from boolean
 * to string. Each subclass exposes a shared object in INSTANCE. Comparing kinds by reference works
 * only if callers use these instances rather than creating new objects.
 */
package serial.descriptors;

public abstract class PrimitiveKind extends SerialKind {

    public static final class BooleanKind extends PrimitiveKind {
        public static final BooleanKind INSTANCE = new BooleanKind();
    }

    public static final class ByteKind extends PrimitiveKind {
        public static final ByteKind INSTANCE = new ByteKind();
    }

    public static final class CharKind extends PrimitiveKind {
        public static final CharKind INSTANCE = new CharKind();
    }

    public static final class DoubleKind extends PrimitiveKind {
        public static final DoubleKind INSTANCE = new DoubleKind();
    }

    public static final class FloatKind extends PrimitiveKind {
        public static final FloatKind INSTANCE = new FloatKind();
    }

    public static final class IntKind extends PrimitiveKind {
        public static final IntKind INSTANCE = new IntKind();
    }

    public static final class LongKind extends PrimitiveKind {
        public static final LongKind INSTANCE = new LongKind();
    }

    public static final class ShortKind extends PrimitiveKind {
        public static final ShortKind INSTANCE = new ShortKind();
    }

    /**
     * String is grouped with the primitives here, so it passes any check for PrimitiveKind.
     */
    public static final class StringKind extends PrimitiveKind {
        public static final StringKind INSTANCE = new StringKind();
    }
}
