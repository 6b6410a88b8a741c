/*
 * Runs a parameterless action chosen by kind: either removing one Road from a snapshot-state list,
 * which updates any composition reading that list, or building annotation-style text from a class
 * and a map.
 */
package app.ui.reports

import androidx.compose.runtime.snapshots.SnapshotStateList
import nl.talririx.fmx.models.data.report.Road

class AnnotationLambda(
    private val kind: Int,
    private val subject: Any,
    private val values: Any
) : () -> Any? {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                (subject as SnapshotStateList<Road>).remove(values as Road)
                return Unit
            }

            else -> {
                val builder = StringBuilder()
                builder.append('@')
                builder.append((subject as Class<*>).canonicalName)
                (values as Map<*, *>).entries.joinTo(builder, ", ", "(", ")") { "${it.key}=${it.value}" }
                return builder.toString()
            }
        }
    }
}
