/*
 * Runs one of three UI callbacks as a no-argument function, choosing by the integer mode fixed at
 * construction. The two stored untyped references, source and target, are cast on each call to the
 * types the chosen helper needs, so a wrong pairing fails with a ClassCastException only when the
 * callback is invoked. Mode 0 opens the detail screen for a list item, mode 1 logs an onboarding
 * event and then continues, and any other mode builds a settings check item.
 */
package app.pribetra.ui

import android.content.Context
import androidx.navigation.fragment.findNavController
import app.settings.ui.SettingsMultiCheckItem
import app.util.navigateWithCurrentOptions
import features.onboarding.OnboardingViewModel
import nl.talririx.features.pribetra.models.listitems.PribeTraListItem
import nl.talririx.features.pribetra.views.fragments.PribeTraListFragment
import nl.talririx.views.settings.SettingsMultiCheckLayout

class HistoryActionLambda(
    val mode: Int,
    val source: Any?,
    val target: Any?
) : Function0<Any> {

    // mode picks which of the combined callbacks runs
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                return openDetail(
                    source as PribeTraListItem?,
                    target as PribeTraListFragment
                )
            }
            1 -> {
                logGoogleStart(
                    source as OnboardingViewModel,
                    target as Function0<*>
                )
                return Unit
            }
            else -> {
                // Every mode other than 0 and 1, negative values included, lands here and returns
                // the new check item rather than Unit.
                return createCheckItem (
                    source as SettingsMultiCheckLayout,
                    target as Map.Entry<*, *>
                )
            }
        }
    }

    companion object {

        private fun openDetail(
            item: PribeTraListItem?,
            fragment: PribeTraListFragment
        ): Unit {

            // A null item returns at once, so neither the view model flag nor navigation is
            // touched.
            if (item == null) return Unit
            val viewModel = fragment.viewModel
            // The flag is set before navigating, so it is already true when the detail destination
            // opens.
            viewModel.noResults.value = true
            fragment.findNavController().navigateWithCurrentOptions(
                PribeTraDetailAction(item)
            )
            return Unit
        }

        private fun logGoogleStart(
            viewModel: OnboardingViewModel,
            onContinue: Function0<*>
        ): Unit {

            // A single event pair is spread into the vararg call.
            viewModel.logOnboarding(*arrayOf("onboarding_account_start_google" to ""))
            // The continuation runs only after the log call returns, and its result is discarded.
            onContinue.invoke()
            return Unit
        }

        private fun createCheckItem(
            layout: SettingsMultiCheckLayout,
            entry: Map.Entry<*, *>
        ): SettingsMultiCheckItem {

            val context: Context = layout.getContext()
            // The map key must be a String; any other key type throws here before an item is
            // built.
            val string: String = entry.key as String

            val settingsMultiCheckItem = SettingsMultiCheckItem(context, string)
            return settingsMultiCheckItem
        }
    }
}
