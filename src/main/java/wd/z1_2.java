/*
 * Implements h so that emit never completes normally: every call rethrows the Throwable passed in
 * at construction.
 */
package wd;

public final class z1_2 implements h<Object> {
    public final Throwable a;

    public z1_2(Throwable a) {
        this.a = a;
    }

    @Override
    public final Object emit(Object value, pa.e<? super la.c0_2> continuation) {
        throw sneakyThrow(a);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so checked exceptions pass out unwrapped.
        throw (T) thrown;
    }
}
