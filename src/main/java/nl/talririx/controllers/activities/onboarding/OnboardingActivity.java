/*
 * Hosts onboarding and forwards sign-in and permission results to the login and permission
 * helpers. Results with request code 19943 go to the app's ParseLoginService, whose callback opens
 * MainDrawerActivity on success or shows an information dialog on failure; every other code is
 * passed to ParseFacebookUtils. Back on the intro destination navigates to onboadingCreateCheck
 * instead of leaving. onCreate makes the window fullscreen and picks one of two layouts by feature
 * flag.
 */
package nl.talririx.controllers.activities.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.core.auth.api.LoginService;
import app.core.auth.api.LoginCallback;
import app.contracts.FeatureFlags;
import app.permissions.PermissionChecker;
import app.core.services.login.LoginServices;
import app.core.services.login.ParseLoginService;
import solvotix.dialog.InformationDialog;

import com.parse.ParseFacebookUtils;

import java.util.HashMap;
import java.util.Objects;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;

import androidx.navigation.Navigation;


public final class OnboardingActivity extends BaseActivity {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 19943) {
            // Only asserts that the login service is non-null and of the Parse type, throwing
            // otherwise; the result itself is handled by ParseFacebookUtils.
            Objects.requireNonNull((ParseLoginService) LoginServices.get(this));
            ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
            return;
        }
        LoginService loginService = LoginServices.get(this);
        LoginCallback callback = new LoginCallback() {
            @Override
            public final void onLoginResult(boolean success, int code) {
                if (success) {
                    // Opens the main screen without finishing, so this activity stays on the back
                    // stack.
                    startActivity(new Intent(OnboardingActivity.this, MainDrawerActivity.class));
                } else {
                    String title = getString(R.string.oops);
                    String message = getString(R.string.error_google_login);
                    new InformationDialog(OnboardingActivity.this, title, message, null, null).show();
                }
            }
        };
        ((ParseLoginService) loginService).handleActivityResult(this, requestCode, resultCode, data, callback);
    }

    /** The location step asks through PermissionChecker (request 1337): its answers are handed on to it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionChecker.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        NavController nav = Navigation.findNavController(this, R.id.navHostFragment);
        NavDestination d = nav.getCurrentDestination();
        // A null destination, or any destination other than intro, falls through to the default
        // back handling.
        if (d != null && d.getId() == R.id.intro) {
            nav.navigate(R.id.onboadingCreateCheck, null, null);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Both values are layout resources, and the flag decides which onboarding layout is
        // inflated.
        setContentView(FeatureFlags.useNewOnboarding() ? 2131558476 : 2131558475);
    }

    public HashMap cachedViews;

    @Override
    public void _$_clearFindViewByIdCache() {
        if (cachedViews != null)
            cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int resId) {
        if (cachedViews == null)
            cachedViews = new HashMap();

        // Misses are stored as null, so a view that is absent is looked up again on every call.
        View cachedView = (View) cachedViews.get(resId);
        if (cachedView == null) {
            cachedView = findViewById(resId);
            cachedViews.put(resId, cachedView);
        }
        return cachedView;
    }
}
