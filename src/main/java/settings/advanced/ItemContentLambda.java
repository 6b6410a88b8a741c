/*
 * Re-runs one of two composables chosen by classId. Id 0 draws SettingsPrivacyHeader with the
 * stored object as its Modifier. Any other id draws norsavexHistoryItem with the stored object as
 * a NorsavexHistoryItem.
 */
package settings.advanced;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.norsavex.ui.NorsavexHistoryScreenKt;
import nl.talririx.parking.domain.model.session.NorsavexHistoryItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemContentLambda implements Function2 {
    public final int classId;
    /**
     * This holds a Modifier for id 0 and a NorsavexHistoryItem for any other id. The cast in invoke
     * throws if the object and the id disagree.
     */
    public final Object $modifier;
    public final int $$changed;

    /**
     * The changed mask is the second constructor argument and the id the third, the reverse of the
     * field order.
     */
    public ItemContentLambda(Object obj, int i, int i2) {
        this.classId = i2;
        this.$modifier = obj;
        // This stored mask is reused on every invoke, and the changed argument given to invoke is
        // ignored.
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                SettingsPrivacyKt.SettingsPrivacyHeader((Modifier) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                ((Number) changed).intValue();
                NorsavexHistoryScreenKt.norsavexHistoryItem((NorsavexHistoryItem) this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
