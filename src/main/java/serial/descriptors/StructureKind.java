/*
 * Singleton serial kinds for composite shapes: lists, maps, classes and objects. As with the other
 * kind hierarchies, each subclass exposes a shared INSTANCE that callers compare against.
 */
package serial.descriptors;

public abstract class StructureKind extends SerialKind {

    public static final class ListKind extends StructureKind {
        public static final ListKind INSTANCE = new ListKind();
    }

    public static final class MapKind extends StructureKind {
        public static final MapKind INSTANCE = new MapKind();
    }

    public static final class ClassKind extends StructureKind {
        public static final ClassKind INSTANCE = new ClassKind();
    }

    public static final class ObjectKind extends StructureKind {
        public static final ObjectKind INSTANCE = new ObjectKind();
    }

}
