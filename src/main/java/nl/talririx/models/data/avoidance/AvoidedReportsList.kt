/*
 * ArrayList subtype holding AvoidedReport entries; every override just forwards to ArrayList.
 */
package nl.talririx.models.data.avoidance

import java.util.ArrayList

class AvoidedReportsList : ArrayList<AvoidedReport>() {
    /**
     * AvoidedReport does not override equals, so these lookups and removals match by object
     * identity.
     */
    override fun contains(element: AvoidedReport): Boolean = super.contains(element)
    override fun indexOf(element: AvoidedReport): Int = super.indexOf(element)
    override fun lastIndexOf(element: AvoidedReport): Int = super.lastIndexOf(element)
    override fun remove(element: AvoidedReport): Boolean = super.remove(element)
    override fun removeAt(index: Int): AvoidedReport = super.removeAt(index)
    override val size: Int get() = super.size
}
