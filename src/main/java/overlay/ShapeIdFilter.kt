package overlay

/** Matches the shapes of a PinOverlay with the given id (for removing them). */
class ShapeIdFilter(private val id: Int) : (PinOverlay.Shape) -> Boolean {
    override fun invoke(shape: PinOverlay.Shape): Boolean = shape.id == id
}
