/*
 * Describes the shape of a serializable type: its name, kind, nullability, annotations and an
 * indexed list of elements. Each element has a name, a descriptor, annotations and an optional
 * flag.
 */
package serial.descriptors;

import java.lang.annotation.Annotation;
import java.util.List;

public interface SerialDescriptor {
    public boolean isNullable();

    public int getElementIndex(String name);

    int getElementsCount();

    String getElementName(int index);

    List<Annotation> getElementAnnotations(int index);

    SerialDescriptor getElementDescriptor(int index);

    List<Annotation> getAnnotations();

    SerialKind getKind();

    String getSerialName();

    boolean isElementOptional(int index);

    boolean isInline();
}
