/*
 * When the view model reports that the contacts permission is not granted, clears the destinations
 * stored in its database.
 */
package settings.general

import app.contacts2.ContactsViewModel

internal suspend fun ContactsPermissionCoroutine(contactsRepository: ContactsViewModel) {
    val contactsPermissionGranted = contactsRepository.hasContactsPermission(contactsRepository.application)
    if (!contactsPermissionGranted)
        contactsRepository.database.clearDestinations()
}
