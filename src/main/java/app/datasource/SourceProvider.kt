/*
 * Interface for anything that can hand out a PreferencesRepository on request.
 */
package app.datasource

import app.preferences.PreferencesRepository

interface SourceProvider {
    fun getSource(): PreferencesRepository
}
