/*
 * Restores a list's scroll position from a saved Bundle once, and only for the country it was
 * saved under. Missing keys read as 0, so a bundle without selectedCountry matches a country whose
 * toIndex() is 0. The flag is cleared only after a successful restore, so while it stays true a
 * later call can still try.
 */
package app.reports.ui

import android.os.Bundle
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import nl.talririx.fmx.models.data.country.Country

suspend fun RestoreScrollPositionEffect(
    savedScrollState: Bundle?,
    selectedCountry: Country,
    listState: LazyListState,
    shouldRestoreRef: MutableState<Boolean>
) {
    val shouldRestore = shouldRestoreRef

    if (shouldRestore.value) {

        val savedState = savedScrollState

        val hasSavedState = savedState != null
        if (hasSavedState) {

            val countryIndex = selectedCountry.toIndex()

            val savedCountryIndex = savedState!!.getInt("selectedCountry", 0)

            val sameCountry = countryIndex == savedCountryIndex
            if (sameCountry) {

                val countryBundle = savedState
                val firstVisibleItemIndex = countryBundle.getInt("firstVisibleItemIndex", 0)

                val firstVisibleItemScrollOffset = countryBundle.getInt("firstVisibleItemScrollOffset", 0)

                // For example, a saved index of 12 and offset of 40 jump the list straight to item
                // 12 with 40 pixels of it already scrolled past.
                listState.scrollToItem(firstVisibleItemIndex, firstVisibleItemScrollOffset)

                shouldRestore.value = false
            }
        }
    }
}
