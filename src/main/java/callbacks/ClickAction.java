package callbacks;

import app.bottomsheet2.UserPinViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The remembered click of the vehicle-pin sheet's close button (R8-merged; the sheet builds kind 1
 * with its view model and close callback): the pin dialog is hidden, then the sheet's close
 * callback runs, as the device-settings sheet's close button does with its view model.
 */
public final class ClickAction implements Function0<Unit> {
    public final int kind;
    public final Object viewModel;
    public final Object onClick;

    public ClickAction(int kind, Object viewModel, Object onClick) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onClick = onClick;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Unit invoke() {
        ((UserPinViewModel) viewModel).hideDialog();
        ((Function0<Unit>) onClick).invoke();
        return Unit.INSTANCE;
    }
}
