package nl.talririx.fmcore.data.model

import nl.talririx.fmcore.data.model.reports.SpeedCamType

/**
 * The speed cam types SpeedCamTask has already warned for and now removes on its own; the task
 * adds to it, checks it and clears it when it stops.
 */
class SpeedCamTypeAutoRemovalList : ArrayList<SpeedCamType>()
