/*
 * Gives the pro home screen the application context, the shared permission checker and the
 * pro-status source, and turns two stored preferences into display titles. Each title method reads
 * a string preference and falls back to a default enum name when nothing is stored. It then maps
 * that name to its enum constant and resolves the constant's title resource against the
 * application.
 */
package nl.talririx.controllers.activities.pro;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import javax.inject.Inject;

import nl.talririx.fmcore.models.enums.UserPin;
import nl.talririx.models.enums.AppIcon;

import app.permissions.PermissionChecker;
import app.permissions.PermissionValidator;

import prostatus.ProStatus;


import settings.AppSettings;

import prefs.NightModePrefs;

import kotlin.jvm.internal.Intrinsics;

public final class ProHomeViewModel extends AndroidViewModel {
    public final Application application;
    public final PermissionValidator permissionChecker;
    public final ProStatus proStatusChecker;

    @Inject
    public ProHomeViewModel(final Application application, final ProStatus proStatusChecker) {
        super(application);
        this.application = application;
        // The PermissionChecker singleton, held through its PermissionValidator type;
        // ProHomeActivity calls hasPermission on it.
        this.permissionChecker = PermissionChecker.INSTANCE;
        this.proStatusChecker = proStatusChecker;
    }

    public final String getAppIconTitle() {
        final Application application = this.application;
        final String read = AppSettings.appIcon.getString((Context)application);
        String s;
        if ((s = read) == null) {
            s = "FM_SIMPLE_BLUE";
        }
        // valueOf throws IllegalArgumentException when the stored string names no AppIcon
        // constant, because only a null read is replaced by the fallback.
        final String string = application.getString(AppIcon.valueOf(s).getTitle());
        Intrinsics.checkNotNullExpressionValue(string, "app.getString(\n         \u2026        ).title\n        )");
        return string;
    }

    public final String getUserPinTitle() {
        final Application application = this.application;
        final String read = NightModePrefs.userPin.getString((Context)application);
        String s;
        if ((s = read) == null) {
            s = UserPin.DEFAULT_USER_PIN_WHITE.name();
        }
        // Same rule as getAppIconTitle: a missing preference becomes DEFAULT_USER_PIN_WHITE, and
        // any other string must be an exact UserPin constant name.
        final String string = application.getString(UserPin.valueOf(s).getTitle());
        Intrinsics.checkNotNullExpressionValue(string, "app.getString(\n         \u2026        ).title\n        )");
        return string;
    }
}
