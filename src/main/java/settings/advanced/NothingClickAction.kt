package settings.advanced

/**
 * The click of a settings item that only informs (the troubleshooting notification text): it
 * does nothing. [kind] is the merged lambda's case; the troubleshooting screen creates case 0.
 */
class NothingClickAction(private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Nothing to do: the item's text is the whole message.
    }
}
