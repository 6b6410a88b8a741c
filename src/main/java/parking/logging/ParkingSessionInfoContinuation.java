/*
 * Holds the suspended state of ParkingReportBuilder.buildSessionInfo between its suspension
 * points: two saved locals, the state label, the last resume result and the builder it runs on.
 */
package parking.logging;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

@DebugMetadata(c = "nl.talririx.features.parking_old.logging.ParkingSessionInfoProvider", f = "ParkingSessionInfoProvider.kt", l = {17, 19}, m = "parkingSessionInfo")
public final class ParkingSessionInfoContinuation extends ContinuationImpl {
    public Object L$0;
    public String L$1;
    public int label;
    public Object result;
    public final ParkingReportBuilder this$0;

    public ParkingSessionInfoContinuation(ParkingReportBuilder parkingReportBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = parkingReportBuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label marks this as a resumption before buildSessionInfo is
        // re-entered with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.buildSessionInfo(this);
    }
}
