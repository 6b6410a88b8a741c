/*
 * Maps destination groups to and from the integer codes held in databaseEnum, and swaps between
 * home and work.
 */
package nl.talririx.fmcore.data.enums

enum class DestinationGroup(val databaseEnum: Int) {
    OTHER(0),
    HOME(1),
    WORK(2),
    TERMINAL(3),
    UNKNOWN(4),
    FAVORITES(5),
    CONTACTS(6);


    companion object {
        /**
         * Scans every entry for a matching code; an unmatched code such as 7 or -1 falls back to
         * OTHER instead of throwing.
         */
        fun getDestinationGroup(databaseEnum: Int): DestinationGroup {
            for (destinationGroup in DestinationGroup.values()) {
                if (destinationGroup.databaseEnum == databaseEnum) {
                    return destinationGroup
                }
            }
            return OTHER
        }

        /**
         * Anything other than HOME, including WORK, CONTACTS or OTHER, yields HOME.
         */
        fun toggleHomeAndWork(group: DestinationGroup): DestinationGroup {
            return if (group == HOME) WORK else HOME
        }
    }


}
