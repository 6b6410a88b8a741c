/*
 * Writes the lowest phase price returned for ProTypePro, with the flag true, into the given
 * nullable String state when invoked.
 */
package app.navigation3

import android.content.Context
import androidx.compose.runtime.MutableState
import nl.talririx.fmx.activities.pro.ProType

class LoadStringEffect(
    private val context: Context,
    private val targetState: MutableState<String?>,
) {
    suspend operator fun invoke() {
        targetState.value =
            ProType.ProTypePro.fetchLowestPhasePrice(context, ProType.ProTypePro, true)
    }
}
