/*
 * Feeds every AppIcon constant to the shared pro picker as three arrays built in the same enum
 * order, so index i of the options, titles and pro-only flags all describe the same icon.
 */
package pickers;

import android.content.Context;

import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.models.enums.AppIcon;

/** The pro onboarding's choice of app icon; pro-only icons need an active pro subscription. */
public final class IconPickerDialog extends ProPickerDialog<AppIcon> {
    public IconPickerDialog(Context context, boolean isPro, Function1<? super AppIcon, ?> callback) {
        // Each values() call returns the constants in declaration order, which keeps the three
        // arrays aligned.
        super(context, R.string.app_icon, AppIcon.values(), titles(), proOnly(), isPro, callback);
    }

    private static int[] titles() {
        AppIcon[] icons = AppIcon.values();
        int[] titles = new int[icons.length];
        for (int i = 0; i < icons.length; i++) {
            titles[i] = icons[i].getTitle();
        }
        return titles;
    }

    private static boolean[] proOnly() {
        AppIcon[] icons = AppIcon.values();
        boolean[] proOnly = new boolean[icons.length];
        for (int i = 0; i < icons.length; i++) {
            proOnly[i] = icons[i].isProOnly();
        }
        return proOnly;
    }
}
