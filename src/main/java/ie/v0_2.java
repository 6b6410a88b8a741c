/*
 * Generic two-element serializer. Subclasses supply how to take the key and value out of R
 * (methods a and b) and how to build R from them (method c); the fields a and b hold the element
 * serializers. Encoding writes element 0 then element 1 inside one structure. Decoding accepts
 * either sequential element order or index-driven order. It rejects unknown indices and absent
 * elements, and builds the result before closing the structure.
 */
package ie;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for a value made of a key element and a value element.
 */
public abstract class v0_2<K, V, R> implements KSerializer<R> {

    public final KSerializer<K> a;

    public final KSerializer<V> b;

    public v0_2(KSerializer<K> keySerializer, KSerializer<V> valueSerializer) {
        this.a = keySerializer;
        this.b = valueSerializer;
    }

    public abstract K a(R pair);

    public abstract V b(R pair);

    public abstract R c(K key, V value);

    @Override
    public final R deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();

        // beginStructure and endStructure bracket both elements; endStructure is reached only when
        // no exception was thrown.
        CompositeDecoder decoder1 = decoder.beginStructure(descriptor);
        Object k;
        Object v;
        // When the format decodes sequentially, elements come in declared order, so both are read
        // directly without asking for indices.
        if (decoder1.decodeSequentially()) {
            k = decoder1.decodeSerializableElement(getDescriptor(), 0, a, null);
            v = decoder1.decodeSerializableElement(getDescriptor(), 1, b, null);
        } else {
            // Marker for elements that have not been decoded
            Object x = m2_2.a;
            // Both start as the same sentinel so that an element genuinely decoded as null can be
            // told apart from one never seen.
            k = x;
            v = x;
            while (true) {
                int index = decoder1.decodeElementIndex(getDescriptor());
                // -1 is CompositeDecoder.DECODE_DONE, the end of the structure.
                if (index == -1) {
                    break;
                }
                // A repeated index overwrites the earlier value; e.g. indices 0, 1, 0 keep the
                // second key.
                switch (index) {
                    case 0:
                        k = decoder1.decodeSerializableElement(getDescriptor(), 0, a, null);
                        break;

                    case 1:
                        v = decoder1.decodeSerializableElement(getDescriptor(), 1, b, null);
                        break;

                    default:
                        throw new SerializationException(("Invalid index: " + index));
                }

            }

            // These checks apply only to the indexed path; the sequential path always reads both
            // elements.
            if (k == x) throw new SerializationException("Element 'key' is missing");

            if (v == x) throw new SerializationException("Element 'value' is missing");
        }

        // The casts are unchecked; c receives whatever the element serializers returned.
        final R result = c((K) k, (V) v);

        decoder1.endStructure(descriptor);
        return result;
    }

    @Override
    public final void serialize(Encoder encoder, R value) {
        CompositeEncoder encoder1 = encoder.beginStructure(getDescriptor());
        // Element 0 is written with serializer a from a(value), element 1 with serializer b from
        // b(value).
        encoder1.encodeSerializableElement(getDescriptor(), 0, a, a(value));
        encoder1.encodeSerializableElement(getDescriptor(), 1, b, b(value));
        encoder1.endStructure(getDescriptor());
    }

}
