package androidx.compose.foundation;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int tooltip_description = 2132020962;
        public static final int tooltip_label = 2132020963;

        private string() {
        }
    }
}
