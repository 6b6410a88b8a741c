/*
 * Holds a single Annotation value, exposed through its final field.
 */
package registry;

import java.lang.annotation.Annotation;

import pb.w0_2;

public final class AnnotationHolder implements w0_2 {

    public final Annotation annotation;

    public AnnotationHolder(Annotation annotation) {
        this.annotation = annotation;
    }
}
