/*
 * Serves as a road list's content-type function: it reads the road at the index, which throws when
 * the index is out of range, and then returns null.
 */
package app.ui.reports

import nl.talririx.fmx.models.data.report.Road

class IndexedSourceLambda(
    public val source: Any,
    public val list: ArrayList<Road>,
    public val kind: Int
) : (Any?) -> Any? {
    public operator override fun invoke(p1: Any?): Any? {
        list.get((p1 as Number).toInt())
        // Items share no content type
        return null
    }


}
