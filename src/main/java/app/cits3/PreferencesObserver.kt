/*
 * Runs the job's preference collection against the given repository, suspending for as long as
 * that collection runs.
 */
package app.cits3

import app.preferences.PreferencesRepository

class PreferencesObserver(private val parent:CollectPreferencesJob, private val scope: PreferencesRepository){
    suspend fun observe() {
        parent.run { scope.collectPreferences() }
    }
}
