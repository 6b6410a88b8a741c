/*
 * Reads postal addresses from the Android contacts provider whose display name contains a filter,
 * sorted by name, up to a limit. The query runs on the IO dispatcher, and any exception it throws
 * becomes a failed Result.
 */
package app.contacts

import android.content.Context
import android.provider.ContactsContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DefaultContactAddressDataSource(private val context: Context) {

    companion object {
        /**
         * The read loop takes these columns by position 0 to 3, so this order must stay in step
         * with it.
         */
        private val CONTACT_PROJECTION: Array<String?> = arrayOf(
            ContactsContract.CommonDataKinds.StructuredPostal._ID,
            ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.StructuredPostal.STREET,
            ContactsContract.CommonDataKinds.StructuredPostal.CITY,
        )
    }

    suspend fun getContactAddressData(nameFilter: String, maximumResults: Int): Result<List<ContactAddressData>> {
        return runCatching {
            withContext(Dispatchers.IO) {
                val contacts = mutableListOf<ContactAddressData>()

                val nameSearchQuery = ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME + " LIKE ?"
                // Wrapping the filter in % makes it a contains match: "an" matches names such as
                // "Jan" and "Dana".
                val selectionArgs = arrayOf("%$nameFilter%")

                val cursor = context.contentResolver.query(
                    ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI,
                    CONTACT_PROJECTION, nameSearchQuery, selectionArgs,
                    ContactsContract.CommonDataKinds.StructuredPostal.DISPLAY_NAME + " ASC"
                )

                // A null cursor yields an empty list.
                cursor?.use { c ->
                    if (c.moveToFirst()) {
                        // The limit is checked only after a row is added, so a non-empty cursor
                        // always yields at least one row, and a limit of 2 stops after two rows.
                        do {
                            // columns in the order of CONTACT_PROJECTION
                            val contactId = c.getLong(0)
                            val name = c.getString(1)
                            val street = if (!c.isNull(2)) {
                                c.getString(2)
                            } else null

                            val city = if (!c.isNull(3)) {
                                c.getString(3)
                            } else null

                            contacts.add(ContactAddressData(contactId, name, street, city))
                        } while (c.moveToNext() && contacts.size < maximumResults)
                    }
                }

                return@withContext contacts
            }
        }
    }
}
