/*
 * A singleton settings destination whose route key is "open_vms" and whose title comes from the
 * matrix_sign string resource.
 */
package app.navigation4;

import androidx.compose.runtime.internal.StabilityInferred;

import nl.talririx.R;

@StabilityInferred(parameters = 1)
public final class OpenVmsSetting extends SettingsDestination {

    /**
     * The only instance. Callers compare against or pass this object, and no other instances are
     * created.
     */
    public static final OpenVmsSetting INSTANCE = new OpenVmsSetting();

    @Override
    public final String getKey() {
        return "open_vms";
    }

    @Override
    public final int getTitleRes() {
        return R.string.matrix_sign;
    }
}
