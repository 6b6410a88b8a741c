/*
 * Descriptor subclass that passes a kind name and key and value descriptors straight to f1_2.
 */
package ie;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class w0_2 extends f1_2 {

    public w0_2(String kind, SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
        super(kind, keyDescriptor, valueDescriptor);
    }
}
