/*
 * Serializes Kotlin's ULong as an inline value over a plain long. Encoding writes the long field
 * of la.x_2, and decoding wraps the read long in a new la.x_2. a is a shared instance and b_4 the
 * descriptor named "kotlin.ULong".
 */
package ie;

import kotlin.ULong;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class v2_2 implements KSerializer {

    public static final v2_2 a = new v2_2();

    public static final p0 b_4 = h4.b.b("kotlin.ULong", d1_2.a);

    @Override
    public final Object deserialize(Decoder decoder) {
        return new la.x_2(decoder.decodeInline(b_4).decodeLong());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return b_4;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The stored long's bits are written unchanged, and deserialize wraps the same bits, so
        // any unsigned value round-trips.
        long v = ((la.x_2) value).a;
        encoder.encodeInline(b_4).encodeLong(v);
    }

}
