/*
 * Shows the log-in choice step of onboarding, with Google, e-mail and skip buttons. The
 * constructor registers three activity-result launchers, stored as loginErrorLauncher,
 * loginResultLauncher and signUpResultLauncher, and each delivers to the callback object given at
 * registration. onViewCreated wires the three buttons to their click handlers. showLoginError
 * resets the Google button's loading state and shows an error dialog. The view model, exposed
 * through getViewModel, is the activity's shared OnboardingViewModel.
 */
package nl.talririx.features.onboarding;

import androidx.fragment.app.FragmentViewModelLazyKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelLazy;

import callbacks.NameUpdateCallback;

import nl.talririx.controllers.activities.roadassist.BusValueAction;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import databinding.FragmentOnboardingLoginStartBinding;

import solvotix.dialog.InformationDialog;

import handlers.ClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.ViewClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import app.base.ui.BaseViewBindingFragment;

import settings.SettingsClickListener2;

import androidx.viewbinding.ViewBinding;

public final class OnboardingLoginStartFragment extends BaseViewBindingFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The launchers are created in the constructor because the Activity Result API requires
     * registration before the fragment reaches the created state. Launching one later delivers its
     * result to the matching callback.
     */
    public final ActivityResultLauncher<Intent> loginErrorLauncher;
    public final ActivityResultLauncher<Intent> loginResultLauncher;
    public final ActivityResultLauncher<Intent> signUpResultLauncher;
    public final ViewModelLazy viewModel;
    public final long delayMillis;

    public OnboardingLoginStartFragment() {
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), () -> this.requireActivity().getViewModelStore(), () -> this.requireActivity().getDefaultViewModelCreationExtras(), () -> this.requireActivity().getDefaultViewModelProviderFactory());
        this.delayMillis = 500L;
        // All three launchers use StartActivityForResult, so each callback receives a plain
        // ActivityResult holding the result code and data Intent.
        final ActivityResultLauncher<Intent> registerForActivityResult = registerForActivityResult(new StartActivityForResult(), new BusValueAction(this, 24));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResul\u2026leErrorDialog()\n        }");
        this.loginErrorLauncher = registerForActivityResult;
        final ActivityResultLauncher<Intent> registerForActivityResult2 = registerForActivityResult(new StartActivityForResult(), new OnboardingLoginResult(this, 21));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult2, "registerForActivityResul\u2026e == RESULT_OK)\n        }");
        this.loginResultLauncher = registerForActivityResult2;
        final ActivityResultLauncher<Intent> registerForActivityResult3 = registerForActivityResult(new StartActivityForResult(), new NameUpdateCallback(this, 23));
        Intrinsics.checkNotNullExpressionValue(registerForActivityResult3, "registerForActivityResul\u2026e == RESULT_OK)\n        }");
        this.signUpResultLauncher = registerForActivityResult3;
    }

    public final OnboardingViewModel getViewModel() {
        // Resolves the lazy value and creates the shared instance on the first call. This needs
        // the fragment to be attached, since the suppliers call requireActivity().
        return (OnboardingViewModel) this.viewModel.getValue();
    }

    public final void showLoginError() {
        // Stopping the loading state comes first and needs only a binding; it is skipped when
        // getBinding() returns null.
        final FragmentOnboardingLoginStartBinding binding = (FragmentOnboardingLoginStartBinding) this.getBinding();
        if (binding != null) {
            final MultiButton googleButton = binding.googleButton;
            if (googleButton != null) {
                googleButton.stopLoading();
            }
        }
        final FragmentActivity activity = this.getActivity();
        // The dialog needs a host activity, so a detached fragment shows nothing. The title is the
        // oops string, the message is the Google-login error string, and the last two arguments
        // are null.
        if (activity != null) {
            final String string = this.getString(R.string.oops);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.oops)");
            final String string2 = this.getString(R.string.error_google_login);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.error_google_login)");
            new InformationDialog(activity, string, string2, null, null).show();
        }
    }

    @Override
    public final ViewBinding setBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // Five children are checked in turn, and the first missing one throws a
        // NullPointerException naming its resource.
        final View inflate = layoutInflater.inflate(R.layout.fragment_onboarding_login_start, null, false);
        final int email_button = R.id.email_button;
        final MultiButton multiButton = (MultiButton) ViewBindings.findChildViewById(inflate, R.id.email_button);
        if (multiButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(email_button)));
        }
        final int google_button = R.id.google_button;
        final MultiButton multiButton2 = (MultiButton) ViewBindings.findChildViewById(inflate, R.id.google_button);
        if (multiButton2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(google_button)));
        }
        final int icon = R.id.icon;
        if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(icon)));
        }
        final int skip_login_button = R.id.skip_login_button;
        final NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewBindings.findChildViewById(inflate, R.id.skip_login_button);
        if (nightmodeTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(skip_login_button)));
        }
        final int title = R.id.title;
        // The icon and title are only checked for presence; the binding keeps the root plus the
        // e-mail, Google and skip views.
        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.title) != null) {
            return new FragmentOnboardingLoginStartBinding((ConstraintLayout) inflate, multiButton, multiButton2, nightmodeTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(title)));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        final Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.setNavBarBottomPadding(context);
        // The binding is re-read before each button is wired, and each wiring step is skipped on a
        // null binding or view. All three listeners receive this fragment, and the e-mail one also
        // gets the root view.
        final FragmentOnboardingLoginStartBinding binding = (FragmentOnboardingLoginStartBinding) this.getBinding();
        if (binding != null) {
            final MultiButton googleButton = binding.googleButton;
            if (googleButton != null) {
                googleButton.setOnClickListener(new ClickListener(this, 5));
            }
        }
        final FragmentOnboardingLoginStartBinding binding2 = (FragmentOnboardingLoginStartBinding) this.getBinding();
        if (binding2 != null) {
            final MultiButton emailButton = binding2.emailButton;
            if (emailButton != null) {
                emailButton.setOnClickListener(new ViewClickListener(11, this, view));
            }
        }
        final FragmentOnboardingLoginStartBinding binding3 = (FragmentOnboardingLoginStartBinding) this.getBinding();
        if (binding3 != null) {
            final NightmodeTextView skipLoginButton = binding3.skipLoginButton;
            if (skipLoginButton != null) {
                skipLoginButton.setOnClickListener(new SettingsClickListener2(this, 24));
            }
        }
    }
}
