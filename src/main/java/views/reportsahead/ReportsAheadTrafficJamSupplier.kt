package views.reportsahead

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import nl.talririx.R

/**
 * Yields the traffic-jam icon as a bitmap for the reports-ahead bar, or null if the drawable can't
 * be loaded. [kind] is the compiled lambda's case number; this supplier has the one case.
 */
class ReportsAheadTrafficJamSupplier(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = ContextCompat.getDrawable(context, R.drawable.ic_traffic_jam)?.toBitmap()
}
