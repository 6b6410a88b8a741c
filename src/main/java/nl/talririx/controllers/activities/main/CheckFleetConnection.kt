/*
 * Sets shouldShowFleetConnectionErrorMessage and then re-runs the view model's fleet connection
 * check, so the flag is already true when the check starts.
 */
package nl.talririx.controllers.activities.main

import kotlin.jvm.internal.Lambda

internal class CheckFleetConnection(private val mainActivity: MainDrawerActivity) :
    Lambda<Unit>(0), () -> Unit {
    override operator fun invoke() {
        mainActivity.viewModel.shouldShowFleetConnectionErrorMessage = true
        mainActivity.viewModel.checkFleetConnection()
    }
}
