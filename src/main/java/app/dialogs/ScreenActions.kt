/*
 * Runs one of seven Unit-returning actions selected by id, casting target to the type that branch
 * needs. The branches adjust the banner dialog's spacing, reload a fragment's view model, show a
 * toast, send false to a route handler, start a test drive, pop the navigation back stack, or
 * slide form views in. The constructor that takes a binding and a sheet stores the binding with id
 * 6. Id 6 has no branch of its own, so it reaches the else branch that animates the form.
 */
package app.dialogs

import android.content.Context
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import app.binding.CoordinatorFormBinding
import app.apptop.RouteEventHandler
import app.hud.destinations.HudMenuSheet
import app.map.incidents.TestMeisterViewModel
import app.refresh.RefreshFragment
import app.util.dpToPxInt
import app.util.setVisibilityState
import kotlinx.coroutines.launch
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.parking.domain.navigation.ParkingDestinations

class ScreenActions(
    val target: Any?,
    val id: Int,
) : () -> Unit {
    constructor(binding: CoordinatorFormBinding, sheet: HudMenuSheet) : this(binding, 6)

    override fun invoke() {
        when (id) {
            0 -> {
                val dialog = target as ProBannerComposables
                // Content taller than its container: add spacing and show the divider
                if (dialog.binding.footerLayout.measuredHeight > dialog.binding.scrollView.measuredHeight) {
                    val subscribeButton = dialog.binding.subscribeButton
                    val buttonParams = subscribeButton.layoutParams as ConstraintLayout.LayoutParams
                    buttonParams.topMargin = 16.dpToPxInt()
                    subscribeButton.layoutParams = buttonParams
                    dialog.binding.nightContentLayout.setPadding(0, 0, 0, 16.dpToPxInt())
                    dialog.binding.footerLayout.setPadding(0, 0, 0, 16.dpToPxInt())
                    // In compact mode the title keeps its existing top margin. Only the spacing of
                    // the other views changes.
                    if (!dialog.sheetState.isCompact) {
                        val titleView = dialog.binding.titleText
                        val titleParams = titleView.layoutParams as ConstraintLayout.LayoutParams
                        titleParams.topMargin = 16.dpToPxInt()
                        titleView.layoutParams = titleParams
                    }
                    val actionsLayout = dialog.binding.buttonContainer
                    val actionsParams = actionsLayout.layoutParams as ConstraintLayout.LayoutParams
                    actionsParams.topMargin = 16.dpToPxInt()
                    actionsLayout.layoutParams = actionsParams
                    dialog.binding.footerDivider.setVisibilityState(true, false)
                }
            }

            1 -> {
                val viewModel = (target as RefreshFragment).viewModel
                // The reload is launched in the view model's scope, so it is cancelled if the view
                // model is cleared before it completes.
                viewModel.viewModelScope.launch { viewModel.reload() }
            }

            2 -> Toast.makeText(target as Context, "New password", Toast.LENGTH_SHORT).show()

            3 -> (target as RouteEventHandler).invoke(false)

            4 -> {
                val viewModel = target as TestMeisterViewModel
                val applicationContext = viewModel.context.applicationContext
                // The arguments follow the same from-latitude, from-longitude, to-latitude,
                // to-longitude order as the environment test. They are passed to the manager with
                // the application context.
                TestManager.driveTestRoute(
                    applicationContext,
                    51.81425024280523,
                    4.63409870976772,
                    51.805476911829224,
                    4.649986760601013,
                )
            }

            // This pops entries above ParkingDestinations.Main but keeps Main itself on the stack.
            // The Boolean result is ignored.
            5 -> (target as NavHostController).popBackStack<ParkingDestinations.Main>(inclusive = false)

            else -> {
                val binding = target as CoordinatorFormBinding

                // Set initial translation to off-screen positions (top)
                binding.firstButton.translationY = -binding.firstButton.measuredHeight.toFloat()
                binding.fourthButton.translationY = -binding.fourthButton.measuredHeight.toFloat()

                // Set initial translation to off-screen positions (bottom)
                binding.roundedView.translationY = binding.roundedView.measuredHeight.toFloat()
                binding.secondLayout.translationY = binding.secondLayout.measuredHeight.toFloat()

                // Animate them in
                HudMenuSheet.animateIn(binding.firstButton)
                HudMenuSheet.animateIn(binding.fourthButton)
                HudMenuSheet.animateIn(binding.roundedView)
                HudMenuSheet.animateIn(binding.secondLayout)
            }
        }
    }
}
