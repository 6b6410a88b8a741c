package placement;

/**
 * The information popups' entry point (1 = from the top, 2 = from the bottom), stored as the build
 * stores an enum value: its ordinal plus one, with 0 standing for null.
 */
public final class EntryPointPlacement {
    private EntryPointPlacement() {
    }

    /** The ordinal of an entry point stored as ordinal plus one; 0 (null) throws. */
    public static int ordinal(int entryPoint) {
        if (entryPoint == 0) {
            throw new NullPointerException();
        }
        return entryPoint - 1;
    }
}
