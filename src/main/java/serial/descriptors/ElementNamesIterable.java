/*
 * Adapts a generated descriptor into an Iterable of element names. Each iterator call starts a
 * fresh ElementNamesIterator over the same descriptor, so iteration can be repeated.
 */
package serial.descriptors;

import serializers.GeneratedDescriptor;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class ElementNamesIterable implements Iterable<String>, KMappedMarker {
    public final GeneratedDescriptor descriptor;

    public ElementNamesIterable(GeneratedDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public final Iterator<String> iterator() {
        return new ElementNamesIterator(this.descriptor);
    }
}
