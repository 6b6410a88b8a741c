/*
 * Continuation object for the suspending openParking step of the menu view model. When resumed, it
 * stores the delivered value and re-enters the view model's checkParkingZone, passing itself as
 * the continuation.
 */
package app.menu;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "nl.talririx.fmx.activities.menu.MenuViewModel",
        f = "MenuViewModel.kt",
        l = {371, 374},
        m = "openParking"
)
/* compiled from: MenuViewModel.kt */
public final class OpenParkingContinuation extends ContinuationImpl {
    public MenuViewModel savedViewModel;
    public Object result;
    public int label;
    public final MenuViewModel viewModelHolder;

    public OpenParkingContinuation(MenuViewModel menuViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModelHolder = menuViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets only the sign bit and keeps the low bits of label as they
        // were; for example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return viewModelHolder.checkParkingZone(null, this);
    }
}
