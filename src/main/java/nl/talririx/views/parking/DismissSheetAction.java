/*
 * Stateless Kotlin function object that dismisses whichever ConfirmationBottomSheet it is invoked
 * with; pass the shared INSTANCE wherever a (ConfirmationBottomSheet) -> Unit callback is needed.
 */
package nl.talririx.views.parking;


import nl.talririx.controllers.bottomsheets.ConfirmationBottomSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissSheetAction extends Lambda<Unit> implements Function1<ConfirmationBottomSheet, Unit> {
    public static final DismissSheetAction INSTANCE = new DismissSheetAction();

    @Override
    public Unit invoke(ConfirmationBottomSheet sheet) {
        sheet.dismiss();
        return Unit.INSTANCE;}

    public DismissSheetAction() {
        super(1);
    }
}
