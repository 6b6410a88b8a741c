package shared.app.core.managers.location

/**
 * The receiver of the report screens' background road look-ups (`RoadInfoLookup.doAsync(task =
 * RoadInfoTask(...))`): it holds nothing, so the look-up outlives no screen.
 */
object RoadInfoLookup
