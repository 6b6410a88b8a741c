/*
 * Bundles four untyped arguments and a kind selector into one zero-argument function. Its invoke
 * casts the arguments back to the types that kind needs and runs one of three actions. Kind 0
 * resends an email validation. Kind 1 decides whether a location is accepted. Every other kind
 * updates a bottom sheet and navigates back. A kind paired with the wrong arguments fails with a
 * ClassCastException only when invoked.
 */
package norsavex

import android.content.Context
import android.location.Location
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.service.roadinfo.model.Hmp
import app.roadinfo.RoadInfoService
import app.features.shared.Activate4411ViewModel
import app.dialogs5.ConfirmationDialogViewModel
import sheet.BottomSheetState
import parking.ui.SheetStateUpdateCoroutine
import app.map2.ParkingBackNavigation
import kotlinx.coroutines.launch

class ActionLambda4(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val kind: Int,
) : Function0<Any?> {
    /**
     * Reorders its parameters into the primary slots (arg1 hmp, arg2 service, arg3 location, arg4
     * code) and fixes kind to 1.
     */
    constructor(
        code: String,
        hmp: Hmp?,
        roadInfoService: RoadInfoService,
        location: Location,
    ) : this(hmp, roadInfoService, location, code, 1)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val callback = arg3 as ConfirmationDialogViewModel
            val context = arg2 as Context
            val email = arg4 as String
            val viewModel = arg1 as Activate4411ViewModel
            val caughtCallback = EmailSentCallback(context, email, callback, viewModel)
            viewModel.resendValidation(context, caughtCallback)
            Unit
        }
        1 -> {
            val currentSpeedLimit = arg1 as Hmp?
            // Accepted unless the code matches; a match defers to the road info service.
            val carGoneProne = (arg4 as String?) != currentSpeedLimit?.code ||
                (arg2 as RoadInfoService).shouldAcceptLocation(arg3 as Location, true)
            carGoneProne
        }
        else -> {
            val stateAlias = arg3 as BottomSheetState<Any?>
            val endTripStateAlias = arg4 as MutableState<Any?>
            (arg1 as CoroutineScope).launch(block = SheetStateUpdateCoroutine(stateAlias, endTripStateAlias, null))
            val originalLambda = arg2 as ParkingBackNavigation
            originalLambda.invoke()
            Unit
        }
    }
}
