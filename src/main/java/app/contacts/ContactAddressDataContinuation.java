/*
 * Holds the resumption state of the contact address data lookup. When resumed, it records the
 * incoming result and re-enters queryContactAddresses with itself as the continuation.
 */
package app.contacts;

import app.util.ResultBox;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.navigation_destinations.contact.DefaultContactAddressDataSource", f = "DefaultContactAddressDataSource.kt", l = 31, m = "getContactAddressData-0E7RQCE")
public final class ContactAddressDataContinuation extends ContinuationImpl {
    public final DefaultContactAddressDataSource dataSource;
    public Object result;
    public int label;

    public ContactAddressDataContinuation(DefaultContactAddressDataSource defaultContactAddressDataSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.dataSource = defaultContactAddressDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the called method that this is a resumption. It then
        // reads its state from this object rather than from the null and zero arguments.
        this.label |= Integer.MIN_VALUE;
        Object queryContactAddresses = this.dataSource.queryContactAddresses(null, 0, this);
        return queryContactAddresses == CoroutineSingletons.COROUTINE_SUSPENDED ? queryContactAddresses : ResultBox.boxResult(queryContactAddresses);
    }
}
