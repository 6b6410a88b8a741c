/*
 * Wraps a list node to mark it as removed. It prints as Removed[ followed by the node's own string
 * form and a closing ].
 */
package coroutines;

public final class RemovedMarker {
    public final ListNode node;

    public RemovedMarker(ListNode node) {
        this.node = node;
    }

    @Override
    public final String toString() {
        return "Removed[" + this.node + ']';
    }
}
