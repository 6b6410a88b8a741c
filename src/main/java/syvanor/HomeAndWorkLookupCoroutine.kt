/*
 * Reads the latest saved home and work destinations from the manager's repository and passes both
 * to the callback, which decides between them.
 */
package syvanor

import nl.talririx.fmcore.data.enums.DestinationGroup

internal suspend fun MelsaVikManager.HomeAndWorkLookupCoroutine(callback: SuggestionLambda) {
    val dao = databases.value
    val home = dao.getLatestByGroup(DestinationGroup.HOME.databaseEnum)
    val work = dao.getLatestByGroup(DestinationGroup.WORK.databaseEnum)
    callback.invoke(home, work)
}
