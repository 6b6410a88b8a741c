/*
 * Fetches the latest HOME-group destination from the destination DAO, using the launch task's
 * context to get the database.
 */
package app.userlaunch

import nl.talririx.fmcore.data.databases.DestinationDatabase
import nl.talririx.fmcore.data.enums.DestinationGroup

suspend fun UserAccountLaunchTask.homeDestinationLookup() =
		DestinationDatabase.getInstance(
			context
		).destinationDao()
			.getLatestByGroup(DestinationGroup.HOME.databaseEnum)
