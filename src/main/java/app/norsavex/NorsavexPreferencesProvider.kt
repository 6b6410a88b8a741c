package app.norsavex

import nl.talririx.parking.domain.repository.NorsavexPreferencesRepository

/**
 * Gives access to the repository that holds norsavex preferences.
 */
interface NorsavexPreferencesProvider {
    fun getNorsavexPreferencesRepository(): NorsavexPreferencesRepository
}
