/*
 * Resumption state for the destination search. Resuming stores the incoming result and marks label
 * with its sign bit so the call counts as a resumption. It then re-enters searchDestinations with
 * a null argument and itself.
 */
package app.contacts;

import app.util.ResultBox;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "nl.talririx.fmcore.navigation_destinations.contact.ContactsNavigationDestinationDataSource", f = "ContactsNavigationDestinationDataSource.kt", l = {40, 49}, m = "getDestinationsForSearchString-gIAlu-s")
public final class DestinationsForSearchContinuation extends ContinuationImpl {
    public final ContactDestinationSource owner;
    // These slots start null; nothing in this class writes them, as only owner, result and label
    // are set here.
    public ContactAddressData addressBuilder;
    public ContactDestinationSource dataSource;
    public Object result;
    public Collection collectedContacts;
    public int label;
    public Iterator iterator;
    public Collection contacts;
    public String searchString;

    public DestinationsForSearchContinuation(ContactDestinationSource contactDestinationSource, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = contactDestinationSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        ContactDestinationSource contactDestinationSource = this.owner;
        Object searchDestinations = contactDestinationSource.searchDestinations(null, this);
        // Any value other than the suspension marker is passed through ResultBox.boxResult before
        // it is returned.
        return searchDestinations == CoroutineSingletons.COROUTINE_SUSPENDED ? searchDestinations : ResultBox.boxResult(searchDestinations);
    }
}
