/*
 * Descriptor for set elements that returns "kotlin.collections.LinkedHashSet" from h.
 */
package ie;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class y0_2 extends a1_2 {

    @Override
    public final String h() {
        return "kotlin.collections.LinkedHashSet";
    }

    public y0_2(SerialDescriptor elementDesc) {
        super(elementDesc);
    }

}
