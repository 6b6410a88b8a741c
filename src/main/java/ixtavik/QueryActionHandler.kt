/*
 * Runs one of three callbacks chosen by kind. Kind 0 executes a commute query on a connection and
 * collects the rows. Kind 1 sets the payment form's country. Any other kind dismisses the
 * keyboard. The secondary constructor builds kind 0, with the SQL as target and the raw query as
 * payload.
 */
package ixtavik

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import app.commute.CommuteInformation
import app.countries.Country2 as Country
import calnolor.CALNOLORState
import app.features.shared.PaymentMethod4411ViewModel as PaymentMethodViewModel

class QueryActionHandler(
    val kind: Int,
    val target: Any,
    val payload: Any?,
) : Function1<Any?, Any?> {

    constructor(sql: String, query: RoomRawQuery, dao: CommuteInformationDao) : this(0, sql, query)

    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val query = payload as RoomRawQuery
                val connection = input as SQLiteConnection
                val sql = target as String
                val statement = connection.prepare(sql)
                val results = mutableListOf<CommuteInformation>()
                try {
                    // Arguments are bound before the first step. The finally block closes the
                    // statement even when binding or reading a row throws.
                    query.getBindingFunction().invoke(statement)

                    while (statement.step()) {
                        results.add(CommuteInformationDao.readEntity(statement))
                    }
                } finally {
                    statement.close()
                }

                // A query that matches no rows yields an empty list.
                return results
            }

            1 -> {
                val country = input as Country
                // The form is read when the handler runs. Only country changes, so the field
                // errors and show-check flags carry over.
                val current = (payload as State<CALNOLORState>).value
                (target as PaymentMethodViewModel).updateFormState(
                    current.copy(country = country)
                )
                Unit
            }

            else -> {
                // Focus is cleared first. The keyboard is hidden only when a controller was given,
                // and a null one is skipped.
                input as KeyboardActionScope
                (target as FocusManager).clearFocus()
                (payload as SoftwareKeyboardController?)?.hide()
                Unit
            }
        }
    }
}
