package ie;

/**
 * Array builder with a settable element count.
 */
public abstract class x1_2<Array> {

    public abstract int d();

    public abstract void b(int size);

    public abstract Array a();

    /**
     * Raises the element count by one, for example from 4 to 5.
     */
    public static void c(x1_2 builder) {
        builder.b(builder.d() + 1);
    }

}
