/*
 * A function reference that forwards each toast action to setSelectedToastAction on its receiver,
 * which must be a ParkingBottomSheetViewModel or the cast throws.
 */
package parking.ui

import kotlin.jvm.internal.FunctionReferenceImpl

class ToastActionReference(
    p0: Int,
    p1: Any?,
    p2: Class<*>,
    p3: String?,
    p4: String?,
    p5: Int,
) : FunctionReferenceImpl(p0, p1, p2, p3, p4, p5),
    Function1<ParkingBottomSheetViewModel.ToastAction, Unit> {

    override fun invoke(p0: ParkingBottomSheetViewModel.ToastAction) {
        (this.receiver as ParkingBottomSheetViewModel).setSelectedToastAction(p0)
    }

}
