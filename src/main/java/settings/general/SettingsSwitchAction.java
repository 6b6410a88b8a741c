/*
 * Zero-argument click callback that serves two rows through kind: kind 0 passes
 * SettingsDestination.AdsDestination to $onSelect, and any other kind passes
 * SpeedCheckWarningType. invoke returns Unit in both branches, whatever the callback returns.
 */
package settings.general;

import app.navigation4.SettingsDestination;
import app.navigation4.SpeedCheckWarningType;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsSwitchAction implements Function0<Unit> {
    public final int kind;
    public final Function1 $onSelect;

    /**
     * The callback comes first and the kind second; any kind other than 0 takes the speed-check
     * branch rather than failing.
     */
    public SettingsSwitchAction(Function1 onSelect, int kind)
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
                SettingsDestination.AdsDestination destination = SettingsDestination.AdsDestination.INSTANCE;
                this.$onSelect.invoke(destination);
                return Unit.INSTANCE;
            }
            default:
            {
                SpeedCheckWarningType destination = SpeedCheckWarningType.INSTANCE;
                this.$onSelect.invoke(destination);
                return Unit.INSTANCE;
            }
        }
    }
}
