/*
 * Builds a SemaphoreSegment from an index and previous segment; a null index throws.
 */
package app.sync

object SegmentFactory : Function2<Long?, SemaphoreSegment?, SemaphoreSegment> {

    override fun invoke(index: Long?, prev: SemaphoreSegment?): SemaphoreSegment =
        SemaphoreSegment(index!!, prev, 0)
}
