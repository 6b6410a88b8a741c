package settings.general;

import app.navigation4.SettingsDestination;
import app.navigation4.GalbeZoWarningType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Click callback shared by two rows. Kind 0 passes MyVehicleDestination to onClick, and any other
 * kind passes GalbeZoWarningType. The result is ignored and Unit is returned.
 */
public final class SettingsNavigationAction implements Function0<Unit> {

    public final int kind;
    public final Function1 onClick;

    public SettingsNavigationAction(Function1 onClick, int kind)
    {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
            {
                SettingsDestination.MyVehicleDestination destination;
                destination = SettingsDestination.MyVehicleDestination.INSTANCE;
                this.onClick.invoke(destination);
                return Unit.INSTANCE;
            }
            default:
            {
                GalbeZoWarningType destination = GalbeZoWarningType.INSTANCE;
                this.onClick.invoke(destination);
                return Unit.INSTANCE;
            }
        }
    }
}
