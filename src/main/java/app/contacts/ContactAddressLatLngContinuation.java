/*
 * Resumption state for the lat/lng lookup. Resuming stores the result, sets the sign bit of label
 * and re-enters lookupLatLng with this continuation and a null first argument.
 */
package app.contacts;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.navigation_destinations.contact.ContactsNavigationDestinationDataSource", f = "ContactsNavigationDestinationDataSource.kt", l = {58}, m = "getContactAddressLatLng")
public final class ContactAddressLatLngContinuation extends ContinuationImpl {
    public final ContactDestinationSource dataSource;
    public Object result;
    public int label;

    public ContactAddressLatLngContinuation(ContactDestinationSource contactDestinationSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.dataSource = contactDestinationSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ContactDestinationSource contactDestinationSource = this.dataSource;
        // Unlike the address-data continuation, the value is returned as it is, with no boxing,
        // and this includes the suspension marker.
        return contactDestinationSource.lookupLatLng(null, this);
    }
}
