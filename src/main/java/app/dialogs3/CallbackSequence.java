package app.dialogs3;

/**
 * Invokes the wrapped callback.
 */
public final              class CallbackSequence implements za.a_2 {
    public final int kind;

    public CallbackSequence(final za.a_2 callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    public final za.a_2 callback;

    /**
     * Both kinds do the same thing. callback must be non-null or invoke throws.
     */
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                callback.invoke();
                return la.c0_2.a;
            }
            default: {
                callback.invoke();
                return la.c0_2.a;
            }
        }
    }
}
