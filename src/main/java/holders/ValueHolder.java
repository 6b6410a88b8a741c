package holders;

/**
 * One value handed back from a call (the install referrer's details Bundle).
 */
public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
