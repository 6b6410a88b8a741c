/*
 * Carries the suspended state of TrafficJamDao.DefaultImpls.updateTrafficJamsForCountry across its
 * suspension points: the DAO, an object, an entry, an iterator and an int, plus the state label
 * and the last resume result.
 */
package db.trafficjam;

import java.util.Iterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.data.databases.reports.trafficjams.DbTrafficJamDao$DefaultImpls", f = "DbTrafficJamDao.kt", l = {57, 58, 59, 62}, m = "updateTrafficJamsForCountry")
public final class UpdateTrafficJamsContinuation extends ContinuationImpl {
    public int I$0;
    public TrafficJamDao L$0;
    public Object L$1;
    public TrafficJamEntry L$2;
    public Iterator L$3;
    public int label;
    public Object result;

    public UpdateTrafficJamsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label flags a resumption; the method is then re-entered with null and 0
        // arguments and this continuation.
        this.label |= Integer.MIN_VALUE;
        return TrafficJamDao.DefaultImpls.updateTrafficJamsForCountry(null, null, 0, this);
    }
}
