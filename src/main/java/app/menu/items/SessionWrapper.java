/*
 * Captures a parkingMenuItem call, made of an account, a visibility flag, a parking session and a
 * content function, and replays it with the Composer passed to invoke.
 */
package app.menu.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.talririx.models.data.account.UserAccountFM;
import nl.talririx.parking.domain.model.Parking4411Session;

public final class SessionWrapper implements Function2 {
    public final UserAccountFM account;
    public final boolean visible;
    public final Parking4411Session session;
    public final Function0 content;
    public final int flags;
    public final int extraFlags;

    public SessionWrapper(UserAccountFM account, boolean visible, Parking4411Session session, Function0 content, int flags, int extraFlags) {
        this.account = account;
        this.visible = visible;
        this.session = session;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The changed argument is ignored. The stored flags, with bit 0 set, go through
        // updateChangedFlags, while extraFlags is forwarded as stored as the final argument.
        // invoke returns Unit.INSTANCE to satisfy Function2.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        MenuItemImpl.parkingMenuItem(this.account, this.visible, this.session, this.content, composer, updateChangedFlags, this.extraFlags);
        return Unit.INSTANCE;
    }
}
