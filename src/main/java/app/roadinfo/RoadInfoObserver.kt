package app.roadinfo

import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle

/** Keeps the road information the road-info bus delivered last (app.talvera.ui.DispatchingCallback kind 4); none before the first. */
class RoadInfoObserver {
    var roadInfoBundle: RoadInfoBundle? = null
}
