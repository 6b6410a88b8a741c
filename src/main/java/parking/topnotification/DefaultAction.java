/*
 * Callback selected by kind: kinds 0 to 3 return Unit with no side effect, and any other kind
 * builds and returns a new BaseListItemAdapter.
 */
package parking.topnotification;

import adapters.BaseListItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultAction implements Function0 {
    public final int kind;

    public DefaultAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            // Negative kinds also land here, so only 0 through 3 avoid creating an adapter.
            default:
                return new BaseListItemAdapter();
        }
    }
}
