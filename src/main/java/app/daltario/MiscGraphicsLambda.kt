/*
 * Groups unrelated one-argument callbacks behind a single Function1 type. Depending on kind, a
 * branch switches clipping on a graphics layer, deletes stored payment details through a SQLite
 * connection, negates an Int, passes a String through, expands a bottom sheet, or does nothing.
 * Branches 1, 2 and 4 return a value; every other branch returns Unit.
 */
package app.daltario

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.sqlite.SQLiteConnection
import bottomsheet.BottomSheetScope
import app.sheets.SheetValue
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.parking.data.database.customer.dao.PaymentMethodDetailsDao_Impl

// Several small callbacks share this class; kind selects which one runs.
class MiscGraphicsLambda(
    private val kind: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                val ctx = p1 as GraphicsLayerScope
                // Kinds 0 and 3 mirror each other: this one turns clipping on, and kind 3 turns it
                // off.
                ctx.clip = true
                return Unit
            }
            1 -> {
                val r = p1 as SQLiteConnection
                return PaymentMethodDetailsDao_Impl.deleteAllDetails(r)
            }
            // Example: 5 becomes -5. Int.MIN_VALUE stays itself because the negation overflows.
            2 -> return -(p1 as Int)
            3 -> {
                val scope = p1 as GraphicsLayerScope
                scope.clip = false
                return Unit
            }
            4 -> {
                val packageXml = p1 as String
                return packageXml
            }
            5 -> return Unit
            6 -> {
                val sheet = p1 as BottomSheetScope
                // Animates to Expanded using the sheet's own animationSpec.
                sheet.show(SheetValue.Expanded, sheet.animationSpec)
                return Unit
            }
            else -> {
                val res = p1 as Boolean
                HUDActivity.INITIAL_STATE
                return Unit
            }
        }
    }
}
