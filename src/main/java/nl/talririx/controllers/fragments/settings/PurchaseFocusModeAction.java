/*
 * Opens the pro purchase screen from the focus mode settings row. It first logs a "pro - purchase
 * - opened" event with source "focusMode", then starts the purchase activity with that same
 * source. The row view's context is the context used for the launch.
 */
package nl.talririx.controllers.fragments.settings;

import text.Analytics;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.features.pro.purchase.ProPurchaseActivity;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class PurchaseFocusModeAction extends Lambda<Unit> implements Function0<Unit> {
    public final SettingsNormalLayout $this_with;

    @Override
    public final Unit invoke() {
        Analytics.trackEvent("pro - purchase - opened", new StringParam("source", "focusMode"));
        int stable = ProPurchaseActivity.$stable;
        Context context = $this_with.getContext();
        // Keep this source string the same as the analytics parameter above, so both record the
        // same entry point.
        ProPurchaseActivity.Launcher.start(context, "focusMode");
        return Unit.INSTANCE;
    }

    public PurchaseFocusModeAction(SettingsNormalLayout settingsNormalLayout) {
        super(0);
        this.$this_with = settingsNormalLayout;
    }
}
