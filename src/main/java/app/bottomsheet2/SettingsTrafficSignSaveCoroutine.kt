/*
 * Coroutine body that saves the enabled flag to the owner's repository setting
 * jalleZaNoAccessEnabled.
 */
package app.bottomsheet2

import kotlinx.coroutines.CoroutineScope

class SettingsTrafficSignSaveCoroutine(
    private val owner: TrafficSignSettingsViewModel,
    private val enabled: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.repository.jalleZaNoAccessEnabled.save(enabled)
    }
}
