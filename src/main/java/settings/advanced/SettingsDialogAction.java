package settings.advanced;

import app.dialogs5.ConfirmationDialogViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * R8-merged no-argument action of the settings dialogs, told apart by kind: 2 is the social-media
 * blocking dialog's first button, which closes the confirmation dialog (target its view model).
 */
public final class SettingsDialogAction implements Function0<Unit> {
    public final Object target;
    public final int kind;

    public SettingsDialogAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 2:
                ((ConfirmationDialogViewModel) this.target).hideDialog();
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
