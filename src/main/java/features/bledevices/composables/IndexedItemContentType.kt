package features.bledevices.composables

/** The paired-device list's content type of the row at an index: every row is a device row, so none is given. */
class IndexedItemContentType(private val devices: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reads the row's device, so that an index outside the list still fails.
        devices[index]
        return null
    }
}
