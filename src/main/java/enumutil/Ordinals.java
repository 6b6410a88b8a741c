package enumutil;

/** The numbers 1 to n, as the values of an attribute enum with n entries are numbered. */
public final class Ordinals {
    private Ordinals() {
    }

    public static int[] range(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) {
            values[i] = i + 1;
        }
        return values;
    }
}
