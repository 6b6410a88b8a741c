/*
 * A function object dispatched by type. Type 0 reports a pro purchase result. Type 1 runs the SQL
 * held in owner on the connection p1 and returns the first column of each row. Type 2 forwards a
 * warning screen and flag. Type 3 toggles HOTSPOTS. Type 4 inserts a BriviNo through the DAO's
 * insert adapter. Any other type flips a boolean state.
 */
package app.onboarding.ui

import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLiteConnection
import app.valmelix.data.BriviNo
import app.valmelix.data.BriviNoDao2
import settings.warnings.WarningsSettingsViewModel
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.models.enums.SignalScreens
import nl.talririx.fmx.activities.pro.ProType

class
OnboardingFlowLambda(
    private val type: Int,
    private val owner: Any?,
    private val arg: Any?,
) : (Any?) -> Any?
{
    override fun invoke(p1: Any?) : Any?
    {
        return when (type)
        {
            0 ->
            {
                owner as OnboardingActivity

                owner.handleProPurchaseResult(
                    resultCode = p1 as Int,
                    currentProType = arg as ProType.ProTypePro
                )
            }

            1 ->
            {
                val ids = arg as List<*>
                val conn = p1 as SQLiteConnection
                val stmt = conn.prepare(owner as String)

                try
                {
                    // SQLite parameter indexes start at 1, so ids ["a","b"] bind to parameters 1
                    // and 2; the SQL needs one placeholder for each id.
                    var i = 1

                    for (id in ids)
                        stmt.bindText(i++, id as String)

                    val result = mutableListOf<String>()

                    // step returns true while a row is available, and each row adds the text of
                    // its first column; no rows yields an empty list.
                    while (stmt.step())
                        result.add(stmt.getText(0))

                    result
                }
                finally
                {
                    // The statement is closed even when binding or stepping throws.
                    stmt.close()
                }
            }

            2 ->
            {
                (owner as ((SignalScreens, Boolean) -> Unit))
                    .invoke(
                        (arg as WarningsSettingsViewModel.BasicWarningUIState).screen,
                        p1 as Boolean
                    )
            }

            3 ->
            {
                val key = SignalScreens.HOTSPOTS
                val enabled = p1 as Boolean

                (owner as WarningsSettingsViewModel)
                    .toggleWarningEnabled(key, enabled)

                // Only enabling calls the second callback, passing HOTSPOTS with false; disabling
                // updates the view model alone.
                if (enabled)
                {
                    (arg as ((SignalScreens, Boolean) -> Unit))
                        .invoke(key, false)
                }

                Unit
            }

            4 ->
            {
                (owner as BriviNoDao2)
                    .__insertAdapterOfBriviNo
                    .insert(
                        p1 as SQLiteConnection,
                        arg as BriviNo
                    )

                Unit
            }

            else ->
            {
                p1 as Boolean

                val sideEffect = arg as MutableState<Boolean>

                // The state is flipped before the callback runs, so the callback gets the new
                // value: true becomes false and the owner receives false. A null owner skips the
                // callback.
                sideEffect.value = !sideEffect.value

                (owner as ((Boolean) -> Unit)?)
                    ?.invoke(sideEffect.value)

                Unit
            }
        }
    }
}
