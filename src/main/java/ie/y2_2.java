/*
 * Serializes Kotlin's UShort as an inline value over a plain short. Encoding writes the short
 * field of la.a0_2, and decoding wraps the read short in a new la.a0_2. a is a shared instance and
 * b_4 the descriptor named "kotlin.UShort".
 */
package ie;

import kotlin.UShort;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class y2_2 implements KSerializer {

    public static final y2_2 a = new y2_2();

    public static final p0 b_4 = h4.b.b("kotlin.UShort", i2_2.a);

    @Override
    public final Object deserialize(Decoder decoder) {
        return new la.a0_2(decoder.decodeInline(b_4).decodeShort());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return b_4;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The stored short's bits are written unchanged, and deserialize wraps the same bits, so
        // any unsigned value round-trips.
        short v = ((la.a0_2) value).a;
        encoder.encodeInline(b_4).encodeShort(v);
    }
}
