/*
 * Maps a numeric index to the callback's result for the road at that position. An index out of
 * range throws.
 */
package app.ui.reports

import nl.talririx.fmx.models.data.report.Road

class IndexedLambda(
    public val kind: Int,
    public val list: ArrayList<Road>,
    public val callback: (Any?) -> Any?
) : (Any?) -> Any? {
    public operator override fun invoke(p1: Any?): Any? {
        return callback.invoke(list.get((p1 as Number).toInt()))
    }


}
