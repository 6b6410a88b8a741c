package activation

/**
 * The licence plate list of the activation screens. Only its row type is named in the code (the
 * merged lambda androidx.room.l casts its argument to it), so it holds nothing more.
 */
class LicensePlateList {
    /** One row of the list. */
    class Item
}
