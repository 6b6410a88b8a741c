package features.bledevices.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for DeviceItem, holding two separate int flag values. changedFlags is passed as a
 * plain argument after enabled, and changedFlags2 is the one adjusted for the restart.
 */
public final class FormFieldContent implements Function2 {
    public final Modifier.Companion modifier;
    public final String title;
    public final boolean enabled;
    public final int changedFlags;
    public final String subtitle;
    public final Integer icon;
    public final String label;
    public final String hint;
    public final boolean checked;
    public final Function0 onClick;
    public final int changedFlags2;
    public final int defaultFlags;

    public FormFieldContent(Modifier.Companion companion, String str, boolean z, int i, String str2, Integer num, String str3, String str4, boolean z2, Function0 function0, int i2, int i3) {
        this.modifier = companion;
        this.title = str;
        this.enabled = z;
        this.changedFlags = i;
        this.subtitle = str2;
        this.icon = num;
        this.label = str3;
        this.hint = str4;
        this.checked = z2;
        this.onClick = function0;
        this.changedFlags2 = i2;
        this.defaultFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only changedFlags2 gets bit 0 and updateChangedFlags. defaultFlags passes through
        // unchanged as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2 | 1);
        String subtitle = this.subtitle;
        Integer num = this.icon;
        String label = this.label;
        String hint = this.hint;
        boolean checked = this.checked;
        Function0 onClick = this.onClick;
        int defaultFlags = this.defaultFlags;
        ManageDevicesContentKt.DeviceItem(this.modifier, this.title, this.enabled, this.changedFlags, subtitle, num, label, hint, checked, onClick, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
