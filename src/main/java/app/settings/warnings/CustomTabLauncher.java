/*
 * A one-argument callback that takes a CustomTabsSession and opens the captured Uri in a custom
 * tab, using the captured Context, then returns Unit. The argument is cast without a check, so any
 * non-null value of another type throws ClassCastException.
 */
package app.settings.warnings;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsSession;

import app.notification.CustomTabsHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CustomTabLauncher implements Function1 {
    public final int $switching_field;
    public final Context $context;
    public final Uri $uri;

    public CustomTabLauncher(Context context, Uri uri, int i) {
        this.$switching_field = i;
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both cases make the same openCustomTab call with the same captured Context and Uri.
        // Because of this, $switching_field chooses nothing in practice.
        switch (this.$switching_field) {
            case 0:
                CustomTabsSession customTabsSession = (CustomTabsSession) obj;
                CustomTabsHelper.openCustomTab(this.$context, customTabsSession, this.$uri);
                return Unit.INSTANCE;
            default:
                CustomTabsSession session = (CustomTabsSession) obj;
                CustomTabsHelper.openCustomTab(this.$context, session, this.$uri);
                return Unit.INSTANCE;
        }
    }
}
