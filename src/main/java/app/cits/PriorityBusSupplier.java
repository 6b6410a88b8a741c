/*
 * Supplier whose classId picks the result: 0 returns the bus from VRIPriorityBus.getBus(), and
 * every other id, including negative ids and ids above 4, returns Unit.
 */
package app.cits;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import nl.talririx.fmcore.models.eventbuses.cits.VRIPriorityBus;

public final class PriorityBusSupplier implements Function0 {
    /**
     * Fixed at construction, so an instance always takes the same branch.
     */
    public final int classId;

    @Override // Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return VRIPriorityBus.getBus();
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    public PriorityBusSupplier(int classId) {
        this.classId = classId;
    }
}
