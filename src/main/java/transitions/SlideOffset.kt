package transitions

/**
 * R8-merged offset lambda of the slide transitions ((full size) -> offset). The one kind the code
 * creates, 4, is the main screen's fab menu: it slides in from, and out to, its full width beyond
 * the end edge where it sits.
 */
class SlideOffset(private val kind: Int) : (Int) -> Int {
    override fun invoke(fullSize: Int): Int = fullSize
}
