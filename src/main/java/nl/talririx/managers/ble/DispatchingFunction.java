/*
 * Packs three unrelated callbacks into one Function1: kind picks the branch, and owner, arg and
 * extra are cast to different types in each branch. No branch checks its casts, so the kind passed
 * to the constructor must agree with the objects stored alongside it, or invoke fails with
 * ClassCastException.
 */
package nl.talririx.managers.ble;

import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsSession;

import app.lambdas.AppLambdaDispatcher;
import app.notification.CustomTabsNavigationCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.List;

import nl.talririx.models.enums.SignalScreens;
import nl.talririx.models.enums.ble.BleScanType;

import settings.warnings.WarningsSettingsViewModel;

public final class DispatchingFunction implements Function1 {
    // Selects the handler: 0 = scan results, 1 = custom tab client, otherwise = warning toggle.
    public final int kind;

    public final Object owner;
    public final Object arg;
    public final Object extra;

    public DispatchingFunction(Object owner, Object arg, int kind, Object extra) {
        this.kind = kind;

        this.owner = owner;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                // Kind 0 reads owner as the scanner, arg as the scan type, extra as the callback
                // and p1 as the result list, and returns whatever the static handler returns.
                return BleDeviceScanner.onScanResults((BleDeviceScanner)(this.owner), (BleScanType)(this.arg), (BleDeviceScanner.Callback)(this.extra), (List)(p1));
            case 1: {
                CustomTabsClient client = (CustomTabsClient)(p1);
                Function1 onSession = (Function1)(this.owner);
                // With no client, the session callback still runs and receives null.
                if (client == null) {
                    onSession.invoke(null);
                    return Unit.INSTANCE;
                }
                client.warmup(0L);
                CustomTabsSession session = client.newSession(new CustomTabsNavigationCallback((AppLambdaDispatcher)(this.extra)));
                // newSession can return null; the URL prefetch is then skipped, but onSession
                // still receives the null session.
                if (session != null) {
                    session.mayLaunchUrl((Uri)(this.arg), null, null);
                }
                onSession.invoke(session);
                return Unit.INSTANCE;
            }
            default: {
                Boolean enabled = (Boolean)(p1);
                // Unboxing throws NullPointerException if p1 is null.
                boolean isEnabled = enabled;
                SignalScreens screen = ((WarningsSettingsViewModel.BasicWarningUIState)(this.arg)).getScreen();
                ((Function2)(this.owner)).invoke(screen, enabled);
                // Only enabling also sends BRIDGE_OPENINGS to extra; disabling just forwards the
                // screen and flag through owner.
                if (isEnabled) {
                    ((Function1)(this.extra)).invoke(SignalScreens.BRIDGE_OPENINGS);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
