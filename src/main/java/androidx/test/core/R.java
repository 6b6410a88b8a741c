package androidx.test.core;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int view_tree_lifecycle_owner = 2131364281;
    }

    public static final class style {
        private style() {
        }

        public static final int WhiteBackgroundDialogTheme = 2132083613;
        public static final int WhiteBackgroundTheme = 2132083614;
    }
}
