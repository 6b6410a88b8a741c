/*
 * Suspends to read the stored userHasDash flag through PreferencesRepository, whose declared
 * default is false.
 */
package app.preferences

import javax.inject.Inject

class UserHasDashFetcher @Inject constructor(
    private val repository: PreferencesRepository
) {
    suspend fun fetch(): Boolean {
        return repository.userHasDash.read()
    }
}
