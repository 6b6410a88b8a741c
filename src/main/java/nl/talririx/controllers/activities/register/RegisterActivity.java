/*
 * Runs the registration flow. onCreate reads the launch intent's flags, wires the toolbar, the
 * back-stack listener and the nav controller, opens the StartRegisterDirections destination, and
 * defers confetti setup until its layout is measured. Toolbar icons follow the depth of the nav
 * host's child back stack: close icons on the first screen, back icons deeper in. onActivityResult
 * sends sign-in results to Google or Facebook handling through the session's login service. finish
 * does the follow-up work: it may go to the main destination and open the rewards screen or the
 * account invite screen, depending on the intent flags and whether a user is now signed in.
 */
package nl.talririx.controllers.activities.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.parse.ParseFacebookUtils;

import app.core.StartRegisterDirections;
import app.core.account.login.ParseLoginService;
import account.UserSession;
import text.Analytics;
import app.core.common.utils.extensions.Extensions;
import app.core.common.views.ConfettiBuilder;
import app.core.common.views.ViewExtensions;
import app.core.controllers.activities.register.RegisterBackStackListener;
import app.core.controllers.activities.register.RegisterNavigationClickListener;
import app.core.controllers.dialogs.message.MessageDialog;
import app.core.services.callbacks.login.LoginResultCallback;
import app.core.services.login.LoginService;

import java.util.HashMap;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.R;
import nl.talririx.controllers.activities.account.AccountActivity;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.socrates.SocratesProActivatedFullscreenActivity;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.enums.ConfettiTypes;
import nl.talririx.models.enums.Indicator;
import nl.talririx.views.nightmode.NightmodeToolbar;

import androidx.navigation.Navigation;

import com.github.jinatonic.confetti.ConfettiManager;
import androidx.navigation.ui.NavigationUI;

public final class RegisterActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance; finish reads it only when its own invite step
     * started no AccountActivity.
     */
    public static String pendingInviteSource;
    /**
     * Stays null until ConfettiInitializer runs after layout, which is why stopConfetti checks for
     * null first.
     */
    public ConfettiManager confetti;
    /**
     * backToMainOnBackPress, true by default
     */
    public boolean backToMainOnBackPress = true;
    public NavController navController;
    public String rewardSource;
    public HashMap _$_findViewCache;

    /**
     * Looks up each view once and then reuses it. A null result is stored too, but get then
     * returns null again, so ids with no view are looked up afresh on every call.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Clearing only empties the map, so later lookups call findViewById again.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Read from the intent in onCreate and passed to the start destination.
     */
    public boolean hideFacebookButton;
    /**
     * This field and the three after it are read from the intent extras in onCreate and acted on
     * only in finish.
     */
    public boolean redeemRewardsAfterRegister;
    public boolean goToInviteSystem;
    public String inviteSource;
    /**
     * stopConfetti acts only while this is true and resets it to false after stopping.
     */
    public boolean confettiActive;

    /**
     * Passed to runWhenLaidOut as a no-argument function. Being an inner class, it builds a
     * six-colour ConfettiManager on the confetti layout and stores it on the outer activity.
     */
    final class ConfettiInitializer extends Lambda<Unit> implements Function0<Unit> {

        ConfettiInitializer() {
            super(0);
        }

        @Override
        public Unit invoke() {
            RegisterActivity activity = RegisterActivity.this;
            ConstraintLayout constraintLayout = (ConstraintLayout) activity._$_findCachedViewById(R.id.confetti);
            activity.confetti = ConfettiBuilder.addConfetti(constraintLayout, new ConfettiTypes[]{ConfettiTypes.RED, ConfettiTypes.ORANGE, ConfettiTypes.YELLOW, ConfettiTypes.GREEN, ConfettiTypes.BLUE, ConfettiTypes.PURPLE}, 0, 0, 0, false, 30);
            return Unit.INSTANCE;
        }
    }

    /**
     * Shows close icons on the first screen and back icons once fragments are on the back stack.
     */
    public final void updateNavigationIcons(int backStackCount) {
        NightmodeToolbar toolbar = (NightmodeToolbar) _$_findCachedViewById(R.id.toolbarRegister);
        int nightmodeIcon;
        // A count of zero means the user is on the first registration screen, where leaving closes
        // the activity rather than going back a step.
        if (backStackCount == 0) {
            nightmodeIcon = indicatorIcon(Indicator.NIGHTMODE_CLOSE);
        } else {
            nightmodeIcon = indicatorIcon(Indicator.NIGHTMODE_BACK);
        }
        toolbar.setNightmodeIcon(nightmodeIcon);
        int defaultIcon;
        if (backStackCount == 0) {
            defaultIcon = indicatorIcon(Indicator.CLOSE);
        } else {
            defaultIcon = indicatorIcon(Indicator.BACK);
        }
        toolbar.setDefaultIcon(defaultIcon);
    }

    private static int indicatorIcon(Indicator indicator) {
        // Works on the enum's ordinal, so the declaration order of Indicator decides which value
        // each case returns. Reordering the enum swaps icons, and any ordinal above 5 throws
        // NoWhenBranchMatchedException.
        switch (indicator.ordinal()) {
            case 0:
                return 2131231476;
            case 1:
                return 2131231338;
            case 2:
                return 2131231339;
            case 3:
                return 2131231320;
            case 4:
                return 2131231384;
            case 5:
                return 2131231416;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment navHostRegisterFragment = getSupportFragmentManager().findFragmentById(R.id.navHostRegisterFragment);
        // The nav host's child fragment manager holds the registration screens. At depth zero
        // there is nothing to pop, so the activity logs two events, resets the icons and calls its
        // own finish, which runs the follow-up launches.
        if (navHostRegisterFragment.getChildFragmentManager().getBackStackEntryCount() == 0) {
            Analytics.trackEvent("login - action - continue button tapped");
            Analytics.trackEventWithParams("login - action - login button tapped", new StringParam("Button", "close"));
            updateNavigationIcons(0);
            finish();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must be read before the navigation at the end of onCreate, which passes it to the start
        // destination. A missing backToMainOnBackPress extra keeps the default of true.
        this.hideFacebookButton = getIntent().getBooleanExtra("hideFacebookButton", false);
        this.backToMainOnBackPress = getIntent().getBooleanExtra("backToMainOnBackPress", true);
        setContentView(R.layout.activity_register);
        setSupportActionBar((NightmodeToolbar) _$_findCachedViewById(R.id.toolbarRegister));
        Toolbar toolbar = (NightmodeToolbar) _$_findCachedViewById(R.id.toolbarRegister);
        toolbar.setNavigationOnClickListener(new RegisterNavigationClickListener(this));
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int navHostId = R.id.navHostRegisterFragment;
        Fragment navHostFragment = supportFragmentManager.findFragmentById(navHostId);
        FragmentManager childFragmentManager = navHostFragment.getChildFragmentManager();
        // Sets icons for the depth at creation; the listener registered next covers every later
        // change.
        updateNavigationIcons(childFragmentManager.getBackStackEntryCount());
        navHostFragment = getSupportFragmentManager().findFragmentById(navHostId);
        navHostFragment.getChildFragmentManager().addOnBackStackChangedListener(new RegisterBackStackListener(this));
        this.navController = Navigation.findNavController(this, 2131363453);
        // Depends on setSupportActionBar having run above, so the action bar exists.
        NavigationUI.setupActionBarWithNavController(this, this.navController);
        Extensions.Companion.navigateSafely(this.navController, new StartRegisterDirections(this.hideFacebookButton));
        ConstraintLayout confettiLayout = (ConstraintLayout) _$_findCachedViewById(R.id.confetti);
        // Deferred because confetti needs the layout's measured size; until then confetti stays
        // null.
        ViewExtensions.runWhenLaidOut(confettiLayout, new ConfettiInitializer());
        Bundle extras = getIntent().getExtras();
        // Each extra falls back to false or null when the intent has no extras bundle, so a plain
        // launch does no reward or invite follow-up in finish.
        this.redeemRewardsAfterRegister = extras != null ? extras.getBoolean("redeemRewardsAfterRegister", false) : false;
        extras = getIntent().getExtras();
        this.goToInviteSystem = extras != null ? extras.getBoolean("goToInviteSystem", false) : false;
        extras = getIntent().getExtras();
        this.rewardSource = extras != null ? extras.getString("rewardSource", null) : null;
        extras = getIntent().getExtras();
        this.inviteSource = extras != null ? extras.getString("inviteSource", null) : null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 19943 is the Google sign-in request code, everything else goes to Facebook
        if (requestCode != 19943) {
            // Throws NullPointerException if the session has no login service, and the cast fails
            // if the service is of another type.
            Objects.requireNonNull((ParseLoginService) UserSession.getLoginService(this));
            ParseFacebookUtils.onActivityResult(requestCode, resultCode, intent);
            return;
        }
        LoginService loginService = UserSession.getLoginService(this);
        // On success the activity finishes, which runs the follow-up logic in finish. On failure
        // it stays open and shows an error dialog so the user can try again.
        LoginResultCallback callback = new LoginResultCallback() {
            @Override
            public final void onLoginResult(boolean success, int code) {
                if (success) {
                    RegisterActivity.this.finish();
                } else {
                    Activity activity = RegisterActivity.this;
                    String title = activity.getString(R.string.oops);
                    String message = RegisterActivity.this.getString(R.string.error_google_login);
                    new MessageDialog(activity, title, message, null, null, 24).show();
                }
            }
        };
        ((ParseLoginService) loginService).onGoogleSignInResult(this, requestCode, resultCode, intent, callback);
    }

    /**
     * Stops the manager only when it exists and confettiActive is true; otherwise it does nothing.
     */
    public final void stopConfetti() {
        ConfettiManager cVar = this.confetti;
        if (cVar != null) {
            if (!this.confettiActive) {
                cVar = null;
            }
            if (cVar != null) {
                cVar.d();
                this.confettiActive = false;
            }
        }
    }

    @Override
    public void finish() {
        // Runs whenever the flag is true, which it is by default, whether or not registration
        // succeeded.
        if (this.backToMainOnBackPress) {
            Extensions.Companion.navigateSafely(this.navController, new ActionOnlyNavDirections(R.id.action_to_main));
        }
        // Needs a signed-in user as well as the flag. For example, if the user closes the flow
        // without registering, getUser returns null and no rewards screen opens.
        if (this.redeemRewardsAfterRegister && UserSession.getUser(this) != null) {
            startActivity(new Intent(this, SocratesProActivatedFullscreenActivity.class));
            Analytics.trackEventWithParams("avoidance account created", new StringParam("source", this.rewardSource));
        }
        boolean inviteStarted = false;
        // Opens the invite screen only when the flag is set, a user is signed in and an
        // actionFriendCode extra exists. An empty code still opens AccountActivity, just without
        // the code extra.
        if (this.goToInviteSystem && UserSession.getUser(this) != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                String string = extras.getString("actionFriendCode");
                if (string != null) {
                    Intent accountIntent = new Intent(this, AccountActivity.class);
                    accountIntent.putExtra("GO_TO_INVITE_SYSTEM", true);
                    if (string.length() > 0) {
                        accountIntent.putExtra("actionFriendCode", string);
                    }
                    startActivity(accountIntent);
                    inviteStarted = true;
                    Analytics.trackEventWithParams("invite system dialog account created", new StringParam("source", this.inviteSource));
                }
            }
        }
        // Checked regardless of goToInviteSystem or login, but skipped when the step above already
        // started an AccountActivity.
        if (!inviteStarted && Extensions.Companion.hasText(RegisterActivity.pendingInviteSource)) {
            // Copied into a local because the static field is shared and could change between the
            // text check and its use.
            String source = RegisterActivity.pendingInviteSource;
            if (source != null) {
                Intent accountIntent = new Intent(this, AccountActivity.class);
                accountIntent.putExtra("GO_TO_INVITE_SYSTEM", true);
                if ("".length() > 0) {
                    accountIntent.putExtra("actionFriendCode", "");
                }
                startActivity(accountIntent);
                Analytics.trackEventWithParams("invite system dialog account created", new StringParam("source", source));
            }
        }
        // Called last so every follow-up activity is launched before this one closes.
        super.finish();
    }
}
