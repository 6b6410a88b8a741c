/*
 * Declares the Room table reportGeoHash, keyed by four columns together.
 */
package app.fuel2;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.features.fuel_prices.FuelStationsRepository", f = "FuelStationsRepository.kt", l = {22}, m = "getFuelStationsForGeoHash")
public final class FuelStationsForGeoHashContinuation extends ContinuationImpl {
    // Values kept across the suspension: the repository, a list and an iterator over it.
    public FuelStationsRepository L$0;
    public List L$1;
    public Iterator L$2;
    public Object result;
    // Setting the sign bit of label tells getFuelStationsForGeoHash that this is a resumption, not
    // a fresh call, so it reads its saved state instead of the null and 0 arguments.
    public int label;
    public final FuelStationsRepository this$0;
    public FuelStationsForGeoHashContinuation(FuelStationsRepository $super, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $super;
    }
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getFuelStationsForGeoHash(null, 0, this);
    }
}
