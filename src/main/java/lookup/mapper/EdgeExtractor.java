package lookup.mapper;

import descriptors.ClassDescriptor;
import descriptors.ClassifierDescriptor;

import functions.Function1;

import types.flexible.KotlinType;

public final class EdgeExtractor implements Function1 {
    public static final EdgeExtractor INSTANCE = new EdgeExtractor();

    @Override
    public final Object invoke(final Object o) {
        final KotlinType it = (KotlinType) o;
        final ClassifierDescriptor classifierDescriptor = it.getConstructor().getClassifier();
        if (classifierDescriptor instanceof ClassDescriptor)
            return (ClassDescriptor) classifierDescriptor;

        return null;
    }
}
