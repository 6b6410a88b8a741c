package nl.talririx.controllers.activities.route

import app.contacts.ContactDestinationSource
import app.contacts.DefaultContactAddressDataSource
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The route search's contacts entry: lists the device contacts that have a postal address as the
 * screen's destinations (destinationsLiveData), named after the contact with the address as
 * details and without a location yet; tapping one searches its address. isLoading is set while it
 * reads. Without the contacts permission the list stays empty.
 */
class LoadContactsTask(
    private val viewModel: RouteActivityViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoading.postValue(true)
        val contacts = DefaultContactAddressDataSource(viewModel.application)
            .getContactAddressData("", MAX_CONTACTS)
            .getOrDefault(emptyList())
        val destinations = contacts.filter { it.street != null }.map { ContactDestinationSource.toDestination(it, null) }
        viewModel.destinationsLiveData.postValue(destinations)
        viewModel.isLoading.postValue(false)
    }

    companion object {
        const val MAX_CONTACTS = 500
    }
}
