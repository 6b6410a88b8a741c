package settings.general;

import app.navigation4.SettingsDestination;
import app.navigation4.SpeedCamDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Zero-argument click callback for two rows: kind 0 passes SettingsDestination.LanguageDestination
 * to $onSelect, and any other kind passes the SpeedCamDestination singleton. Both branches discard
 * the callback's result and return Unit.
 */
public final class SettingsToggleAction implements Function0<Unit> {
    public final int kind;
    public final Function1 $onSelect;

    /**
     * Callback first, kind second; every kind other than 0 goes to the speed camera destination.
     */
    public SettingsToggleAction(Function1 onSelect, int kind)
    {
        this.kind = kind;
        this.$onSelect = onSelect;
    }

    @Override
    public final Unit invoke()
    {
        switch (this.kind)
        {
            case 0:
            {
                SettingsDestination.LanguageDestination destination;
                destination = SettingsDestination.LanguageDestination.INSTANCE;
                this.$onSelect.invoke(destination);
                return Unit.INSTANCE;
            }
            default:
            {
                // SpeedCamDestination exposes its singleton through a lowercase instance field,
                // unlike the INSTANCE fields used for the other destinations.
                SpeedCamDestination destination = SpeedCamDestination.instance;
                this.$onSelect.invoke(destination);
                return Unit.INSTANCE;
            }
        }
    }
}
