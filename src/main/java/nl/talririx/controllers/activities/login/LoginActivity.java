/*
 * Runs a login flow hosted in a navigation fragment, taking its options from the launching
 * Intent's extras in onCreate. The toolbar's navigation icons follow the depth of the host's child
 * back stack through updateToolbarIcons, which onCreate and onBackPressed call and whose activity
 * is also handed to a LoginBackStackListener. Results of the external login step arrive in
 * onActivityResult: request code 19943 goes to the DefaultLoginHandler, and every other code goes
 * to ParseFacebookUtils. finish() is the common exit and reads the flags set in onCreate to open a
 * follow-up screen for a logged-in user, so onCreate must have run before any other method.
 */
package nl.talririx.controllers.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.parse.ParseFacebookUtils;

import app.core.LoginArgs;
import app.core.auth.callbacks.login.LoginResultCallback;
import text.Analytics;
import app.core.common.navigation.extensions.NavControllerExtensions;
import app.core.services.account.AccountServices;
import app.core.services.account.DefaultLoginHandler;
import app.core.ui.activities.login.LoginBackStackListener;
import app.core.ui.activities.login.LoginNavigationClickListener;
import app.core.ui.components.dialogs.MessageDialog;

import generated.outline.common.helpers.Outlines;

import java.util.HashMap;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.R;
import nl.talririx.controllers.activities.account.AccountActivity;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.activities.socrates.SocratesProActivatedFullscreenActivity;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.models.enums.Indicator;
import nl.talririx.views.nightmode.NightmodeToolbar;

import platform.navigation.support.helpers.ui.NavigationHelper;

public final class LoginActivity extends BaseActivity {
    /**
     * Passed to updateToolbarIcons as a back stack depth of zero, which selects the close icons.
     */
    public static final int INITIAL_STATE = 0;
    /**
     * Lazily created map from view id to the found view, filled by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    /**
     * Defaults to true but is overwritten in onCreate from the "backToMainOnBackPress" extra,
     * which also defaults to true.
     */
    public boolean backToMainOnBackPress = true;
    /**
     * May stay null when the Intent has no "actionFriendCode" extra; finish() and the login
     * callback treat null like an empty code.
     */
    public String friendCode;
    public boolean goToInviteSystem;
    public boolean hideFacebookButton;
    /**
     * Assigned in onCreate; reading it while null throws an uninitialized-property exception
     * instead of returning.
     */
    public NavController navController;
    public boolean redeemRewardsAfterLogin;

    // Close icons on the first screen, back icons once there is a back stack.
    public final void updateToolbarIcons(int backStackEntryCount) {
        // Each branch maps an Indicator ordinal from 0 to 5 to a drawable id, and any other
        // ordinal throws NoWhenBranchMatchedException, so a new Indicator constant needs all four
        // chains extended. For example, a count of 0 picks NIGHTMODE_CLOSE and CLOSE, while a
        // count of 2 picks NIGHTMODE_BACK and BACK.
        int nightmodeIconRes;
        int iconRes;
        NightmodeToolbar nightmodeToolbar = (NightmodeToolbar) _$_findCachedViewById(R.id.toolbarLogin);
        if (backStackEntryCount == 0) {
            Indicator indicator = Indicator.NIGHTMODE_CLOSE;
            Intrinsics.checkNotNullParameter(indicator, "indicator");
            int ordinal = indicator.ordinal();
            if (ordinal == 0) {
                iconRes = 2131231476;
            } else if (ordinal == 1) {
                iconRes = 2131231338;
            } else if (ordinal == 2) {
                iconRes = 2131231339;
            } else if (ordinal == 3) {
                iconRes = 2131231320;
            } else if (ordinal == 4) {
                iconRes = 2131231384;
            } else if (ordinal == 5) {
                iconRes = 2131231416;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            nightmodeIconRes = iconRes;
        } else {
            Indicator indicator2 = Indicator.NIGHTMODE_BACK;
            Intrinsics.checkNotNullParameter(indicator2, "indicator");
            int ordinal2 = indicator2.ordinal();
            if (ordinal2 == 0) {
                iconRes = 2131231476;
            } else if (ordinal2 == 1) {
                iconRes = 2131231338;
            } else if (ordinal2 == 2) {
                iconRes = 2131231339;
            } else if (ordinal2 == 3) {
                iconRes = 2131231320;
            } else if (ordinal2 == 4) {
                iconRes = 2131231384;
            } else if (ordinal2 == 5) {
                iconRes = 2131231416;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            nightmodeIconRes = iconRes;
        }
        // The night mode icon is applied here, before iconRes is reused for the default icon set
        // at the end of the method.
        nightmodeToolbar.setNightmodeNavigationIcon(nightmodeIconRes);
        if (backStackEntryCount == 0) {
            Indicator indicator3 = Indicator.CLOSE;
            Intrinsics.checkNotNullParameter(indicator3, "indicator");
            int ordinal3 = indicator3.ordinal();
            if (ordinal3 == 0) {
                iconRes = 2131231476;
            } else if (ordinal3 == 1) {
                iconRes = 2131231338;
            } else if (ordinal3 == 2) {
                iconRes = 2131231339;
            } else if (ordinal3 == 3) {
                iconRes = 2131231320;
            } else if (ordinal3 == 4) {
                iconRes = 2131231384;
            } else if (ordinal3 == 5) {
                iconRes = 2131231416;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            Indicator indicator4 = Indicator.BACK;
            Intrinsics.checkNotNullParameter(indicator4, "indicator");
            int ordinal4 = indicator4.ordinal();
            if (ordinal4 == 0) {
                iconRes = 2131231476;
            } else if (ordinal4 == 1) {
                iconRes = 2131231338;
            } else if (ordinal4 == 2) {
                iconRes = 2131231339;
            } else if (ordinal4 == 3) {
                iconRes = 2131231320;
            } else if (ordinal4 == 4) {
                iconRes = 2131231384;
            } else if (ordinal4 == 5) {
                iconRes = 2131231416;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        nightmodeToolbar.setDefaultNavigationIcon(iconRes);
    }

    @Override
    public void finish() {
        // Requiring !goToInviteSystem here and goToInviteSystem below means at most one of the two
        // follow-up screens starts, and only when AccountServices reports a user.
        if (!this.goToInviteSystem && this.redeemRewardsAfterLogin && AccountServices.getUser(this) != null) {
            Intrinsics.checkNotNullParameter(this, "context");
            startActivity(new Intent(this, SocratesProActivatedFullscreenActivity.class));
        }
        if (this.goToInviteSystem && AccountServices.getUser(this) != null) {
            String str = this.friendCode;
            if (str == null) {
                str = "";
            }
            Intrinsics.checkNotNullParameter(this, "context");
            Intrinsics.checkNotNullParameter(str, "userCode");
            Intent intent = new Intent(this, AccountActivity.class);
            intent.putExtra("GO_TO_INVITE_SYSTEM", true);
            // A null friend code became "" above, and an empty code leaves the "actionFriendCode"
            // extra out, so AccountActivity receives only the invite flag.
            if (str.length() > 0) {
                intent.putExtra("actionFriendCode", str);
            }
            startActivity(intent);
        }
        // Reached on every path, so the activity closes whether or not a follow-up screen was
        // started.
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != 19943) {
            // Fails with an exception if no login handler is returned, before the result is passed
            // to ParseFacebookUtils.
            Objects.requireNonNull((DefaultLoginHandler) AccountServices.getLoginHandler(this));
            ParseFacebookUtils.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        ((DefaultLoginHandler) AccountServices.getLoginHandler(this)).handleActivityResult(this, requestCode, resultCode, intent, new LoginResultCallback() {
            @Override
            public final void onResult(boolean success, int status) {
                // With backToMainOnBackPress set and no friend code, success opens
                // MainDrawerActivity before finishing. In every case finish() runs and may route
                // to the rewards or invite screens.
                if (success) {
                    LoginActivity activity = LoginActivity.this;
                    if (activity.backToMainOnBackPress) {
                        String code = activity.friendCode;
                        if (code == null || code.length() == 0) {
                            LoginActivity.this.startActivity(new Intent(LoginActivity.this, MainDrawerActivity.class));
                            LoginActivity.this.finish();
                            return;
                        }
                    }
                    LoginActivity.this.finish();
                } else {
                    // On failure the activity stays open and only a message dialog is shown, so
                    // the user can retry.
                    String title = LoginActivity.this.getString(2131953050);
                    String message = LoginActivity.this.getString(2131952339);
                    new MessageDialog(LoginActivity.this, title, message, null, null, 24).show();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // An empty child back stack means the first login screen is showing; otherwise the default
        // back handling below pops one fragment.
        if (Outlines.getChildBackStackEntryCount(getSupportFragmentManager(), R.id.navHostLoginFragment, "navHostLoginFragment",
                "navHostLoginFragment.childFragmentManager") == 0) {
            // Both analytics events are logged on every close from the first screen, the second
            // tagged with the "close" button.
            Analytics.logEvent("login - action - continue button tapped");
            Analytics.logEvent("login - action - login button tapped", new StringParam("Button", "close"));
            if (this.backToMainOnBackPress) {
                NavController navController2 = this.navController;
                if (navController2 != null) {
                    // Runs the pop action before finish() so the navigation graph leaves the login
                    // destination; a missing controller throws instead.
                    Outlines.navigate((int) R.id.action_loginFragment_pop, navController2);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            }
            // Resets the icons to the close state before the activity finishes.
            updateToolbarIcons(INITIAL_STATE);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The launch extras are read before the layout is set; hideFacebookButton in particular
        // must be known before it is passed as LoginArgs further down.
        this.hideFacebookButton = getIntent().getBooleanExtra("hideFacebookButton", false);
        this.backToMainOnBackPress = getIntent().getBooleanExtra("backToMainOnBackPress", true);
        this.friendCode = getIntent().getStringExtra("actionFriendCode");
        setContentView(2131558471);
        setSupportActionBar((NightmodeToolbar) _$_findCachedViewById(R.id.toolbarLogin));
        Toolbar toolbar = (NightmodeToolbar) _$_findCachedViewById(R.id.toolbarLogin);
        LoginNavigationClickListener navigationClickListener = new LoginNavigationClickListener(this);
        // The toolbar's navigation clicks are routed to LoginNavigationClickListener instead of
        // the default up handling.
        toolbar.f();
        toolbar.d_4.setOnClickListener(navigationClickListener);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.navHostLoginFragment);
        Intrinsics.checkNotNullExpressionValue(fragment, "navHostLoginFragment");
        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "navHostLoginFragment.childFragmentManager");
        // Sets the starting icons from the current child back stack depth, which after a
        // recreation may already be above zero.
        updateToolbarIcons(childFragmentManager.getBackStackEntryCount());
        Fragment fragment2 = getSupportFragmentManager().findFragmentById(R.id.navHostLoginFragment);
        Intrinsics.checkNotNullExpressionValue(fragment2, "navHostLoginFragment");
        // Registers a listener built around this activity on the nav host's child fragment
        // manager, so later back stack changes can reach it.
        fragment2.getChildFragmentManager().c(new LoginBackStackListener(this));
        NavController controller = NavigationHelper.findNavController(this, (int) R.id.navHostLoginFragment);
        this.navController = controller;
        // A null controller skips all remaining setup and ends in an uninitialized-property
        // exception.
        if (controller != null) {
            NavigationHelper.setupActionBarWithNavController(this, controller);
            NavController navController2 = this.navController;
            if (navController2 != null) {
                // Passes hideFacebookButton to the navigation graph wrapped in a LoginArgs.
                NavControllerExtensions.instance.setArguments(navController2, new LoginArgs(this.hideFacebookButton));
                Intent intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                Bundle extras = intent.getExtras();
                boolean z = false;
                // Missing extras or a missing key both give false, so redeemRewardsAfterLogin and
                // goToInviteSystem stay off unless the caller sets them explicitly.
                this.redeemRewardsAfterLogin = extras != null ? extras.getBoolean("redeemRewardsAfterLogin", false) : false;
                Intent intent2 = getIntent();
                Intrinsics.checkNotNullExpressionValue(intent2, "intent");
                Bundle extras2 = intent2.getExtras();
                this.goToInviteSystem = extras2 != null ? extras2.getBoolean("goToInviteSystem", false) : z;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("navController");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }

    @Override
    public View _$_findCachedViewById(int i) {
        // The map is created on first use, and _$_clearFindViewByIdCache leaves it null if nothing
        // was ever looked up.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        // An id with no matching view stores null, which fails this check, so such an id is looked
        // up with findViewById again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Only empties the map, and the next lookup for each id goes back to findViewById.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
