/*
 * Returns the newest destination saved in the HOME group, read through the database opened from
 * the sheet's context, or null when the lookup finds none.
 */
package app.hud.destinations

import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination

class HomeDestinationLoader(private val sheet: HudMenuSheet) {

    suspend fun load(): Destination? {
        val dao = DestinationDatabase.getInstance(sheet.context).destinationDao()
        return dao.getLatestByGroup(DestinationGroup.HOME.databaseEnum)
    }
}
