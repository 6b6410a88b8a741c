/*
 * Element-by-element collection serializer over a_2. Decoding reads each element with serializer a
 * and passes it to k with its index and the builder. Encoding writes e(collection) elements taken
 * from the iterator d(collection) returns.
 */
package ie;

import java.util.Iterator;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serial collection serializer with some common element serialize logic.
 */
public abstract class w_2<Element, Collection, Builder> extends a_2<Element, Collection, Builder> {

    public final KSerializer<Element> a;

    public w_2(KSerializer<Element> elementSerializer) {
        this.a = elementSerializer;
    }

    @Override
    public final void g(CompositeDecoder decoder, Builder builder, int startIndex, int size) {
        // A negative size means the count was not known in advance, which this read-all path
        // cannot handle.
        if (size < 0) {
            throw new IllegalArgumentException("Size must be known in advance when using READ_ALL");
        }

        for (int index = 0; index < size; index++) {
            // Indices are offset by startIndex, e.g. start 3 and size 2 read indices 3 and 4.
            h(decoder, startIndex + index, builder);
        }
    }

    @Override
    public void h(CompositeDecoder decoder, int index, Object builder) {
        k(index, builder, decoder.decodeSerializableElement(getDescriptor(), index, this.a, null));
    }

    public abstract void k(int index, Object builder, Object element);

    @Override
    public void serialize(Encoder encoder, Collection collection) {
        int size = e(collection);
        SerialDescriptor descriptor = getDescriptor();
        CompositeEncoder composite = encoder.beginCollection(descriptor, size);
        Iterator<Element> iterator = d(collection);

        // The loop runs by the count from e(), so the iterator must yield at least that many
        // elements or next() throws.
        for (int index = 0; index < size; index++) {
            composite.encodeSerializableElement(getDescriptor(), index, this.a, iterator.next());
        }

        composite.endStructure(descriptor);
    }

}
