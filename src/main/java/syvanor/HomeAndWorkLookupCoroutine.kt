package syvanor

import nl.talririx.fmcore.data.enums.DestinationGroup

/**
 * Either lookup may return null. The callback receives home first, then work.
 */
internal suspend fun MelsaVikManager.HomeAndWorkLookupCoroutine(callback: SuggestionLambda) {
    val dao = databases.value.dao
    val home = dao.findByGroup(DestinationGroup.HOME.getDatabaseEnum())
    val work = dao.findByGroup(DestinationGroup.WORK.getDatabaseEnum())
    callback.invoke(home, work)
}
