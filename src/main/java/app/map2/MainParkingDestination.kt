package app.map2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import app.devices.nav.NavGraphBuilderLambda
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.model.ParkingException
import parking.ui.ParkingBottomSheetViewModel

/**
 * The parking sheet's destinations (onboarding, link, main, details, history, licence plates,
 * payment methods), as the compiled graph builds them: NavGraphBuilderLambda's parking branch.
 */
internal fun NavGraphBuilder.getMainParkingDestination(
    fragment: MapFragment,
    context: Context,
    viewModel: ParkingBottomSheetViewModel,
    error: MutableState<ParkingException?>,
    mainState: State<MainViewModel.State>,
) = NavGraphBuilderLambda(fragment, context, viewModel, error, mainState, 1).invoke(this)
