/*
 * Runs the profile-creation screen of a sign-in flow, filling a description text that names either
 * parking or EV according to an intent extra. createBinding inflates the layout once, checks each
 * required child and fails with the missing view's resource name; the other methods read views
 * back through getBinding. ProfileFlowViewModel comes from a ViewModelLazy built with three
 * provider lambdas over this activity's view-model store, default factory and default creation
 * extras. The base class gets its views through getters and calls back to toggle a loading state
 * or report a failed Google login, and finish reports whether a user ended up signed in.
 */
package nl.talririx.features.parking.views.activities;

import util.DimensionUtils;

import a1.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import databinding.ActivityCreateProfileBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseCreateProfileViewBindingActivity;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.nightmode.NightmodeCircleImageView;

import app.account.AccountManager;

import app.dialogs.CarProfileEvent;

import viewmodels.ProfileFlowViewModel;

public final class CreateProfileActivity extends BaseCreateProfileViewBindingActivity {
    /**
     * Resolved on the first getValue call, not in the constructor, so building the activity does
     * not touch its view-model store; later calls return the same cached ProfileFlowViewModel.
     */
    public final ViewModelLazy<ProfileFlowViewModel> viewModel$delegate;

    public CreateProfileActivity() {
        Function0<ViewModelProvider.Factory> function0 = new ViewModelFactoryProvider(this);
        // The store, factory and extras providers each read from this activity only when the lazy
        // is first resolved; Reflection supplies the Kotlin class of the view model to create.
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ProfileFlowViewModel.class), new ViewModelStoreProvider(this), function0, new CreationExtrasProvider(this));
    }

    @Override
    public void finish() {
        // The result must be set before super.finish() to reach the caller. It is RESULT_OK
        // when a user is now signed in and RESULT_CANCELED otherwise.
        AccountManager instance = (AccountManager) AccountManager.Companion.getInstance(this);
        // Only a non-null user on the shared AccountManager instance is checked, so a user signed
        // in before this screen opened also yields RESULT_OK.
        if (instance.user != null) {
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_CANCELED);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // An absent "parking_flow" extra defaults to true, so a plain launch shows the parking
        // text; the flag is stored on the view model before the description is chosen from it.
        this.viewModel$delegate.getValue().isParkingFlow = getIntent().getBooleanExtra("parking_flow", true);
        ActivityCreateProfileBinding activityCreateProfileBinding = (ActivityCreateProfileBinding) getBinding();
        if (this.viewModel$delegate.getValue().isParkingFlow) {
            NightmodeTextView nightmodeTextView = activityCreateProfileBinding.description;
            int i2 = R.string.create_profile_description_format;
            String string = getString(R.string.common_parking);
            // The format string takes the parking label as its argument, and the return below
            // keeps the EV text from replacing it.
            nightmodeTextView.setText(getString(i2, string));
            return;
        }
        NightmodeTextView nightmodeTextView2 = activityCreateProfileBinding.description;
        int i3 = R.string.create_profile_description_format;
        String string2 = getString(R.string.ev);
        // Reached only when the flag is false, for example an intent carrying parking_flow=false,
        // which fills the same format with the EV label instead.
        nightmodeTextView2.setText(getString(i3, string2));
    }

    @Override
    public ActivityCreateProfileBinding createBinding() {
        // Inflated without a parent and without attaching, so the returned binding holds a
        // detached view tree.
        View view = getLayoutInflater().inflate(R.layout.activity_create_profile, null, false);
        // Look up every required child view; the id of the first missing one is reported.
        int i = R.id.closeButton;
        // i always holds the id about to be checked, so whichever lookup returns null leaves its
        // id in i for the error message below.
        NightmodeImageView closeButton = (NightmodeImageView) ViewFinder.findChildViewById(view, R.id.closeButton);
        if (closeButton != null) {
            i = R.id.description;
            NightmodeTextView description = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.description);
            if (description != null) {
                i = R.id.googleButton;
                NightmodeTextView googleButton = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.googleButton);
                if (googleButton != null) {
                    i = R.id.googleProgress;
                    ProgressBar googleProgress = (ProgressBar) ViewFinder.findChildViewById(view, R.id.googleProgress);
                    if (googleProgress != null) {
                        i = R.id.menuHeaderProfileImage;
                        // The profile image must be present but is not passed into the binding.
                        if ((NightmodeCircleImageView) ViewFinder.findChildViewById(view, R.id.menuHeaderProfileImage) != null) {
                            i = R.id.openEmailButton;
                            MultiButton openEmailButton = (MultiButton) ViewFinder.findChildViewById(view, R.id.openEmailButton);
                            if (openEmailButton != null) {
                                // The inflated view itself becomes the root, cast to the
                                // night-mode constraint layout type the binding expects.
                                NightmodeConstraintLayout root = (NightmodeConstraintLayout) view;
                                i = R.id.title;
                                // The title, like the profile image, is only required to exist and
                                // is not kept in the binding.
                                if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.title) != null) {
                                    return new ActivityCreateProfileBinding(root, closeButton, description, googleButton, googleProgress, openEmailButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its package:type/entry name for the exception
        // text.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupProfile() {
        ((ActivityCreateProfileBinding) getBinding()).openEmailButton.showLoading();
    }

    @Override
    public void onProfileCreated() {
        ((ActivityCreateProfileBinding) getBinding()).openEmailButton.hideLoading();
    }

    @Override
    public void onSkip() {
        // Builds and shows a failed-Google-login dialog rather than skipping anything on screen.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.icon_request_failed_error);
        // Both sides are 60 dp converted to pixels, so the icon keeps the same physical size
        // across screen densities.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(DimensionUtils.dpToPx(60), DimensionUtils.dpToPx(60)));
        CarProfileEvent.Builder builder = new CarProfileEvent.Builder(this);
        builder.setTitle(R.string.login_failed);
        builder.iconView(imageView, 30);
        builder.setMessage(R.string.error_google_login);
        builder.buttonOkRes(R.string.action_close);
        // The dialog carries a title, the icon, the Google login error message and a single close
        // button; nothing else happens in this method.
        builder.show();
    }

    @Override
    public ImageView getLogoView() {
        NightmodeImageView nightmodeImageView = ((ActivityCreateProfileBinding) getBinding()).closeButton;
        // Throws NullPointerException naming "binding.closeButton" if the field is null, though
        // createBinding already refuses to build a binding without it; this close button is what
        // the base class receives as its logo view.
        Intrinsics.checkNotNullExpressionValue(nightmodeImageView, "binding.closeButton");
        return nightmodeImageView;
    }

    @Override
    public NightmodeTextView getGoogleSignInButton() {
        NightmodeTextView nightmodeTextView = ((ActivityCreateProfileBinding) getBinding()).googleButton;
        // Same null check for the Google sign-in button handed to the base class.
        Intrinsics.checkNotNullExpressionValue(nightmodeTextView, "binding.googleButton");
        return nightmodeTextView;
    }

    @Override
    public ProgressBar getProgressBar() {
        ProgressBar progressBar = ((ActivityCreateProfileBinding) getBinding()).googleProgress;
        // Same null check for the progress bar shown during Google sign-in.
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.googleProgress");
        return progressBar;
    }

    @Override
    public View getSubmitButton() {
        MultiButton multiButton = ((ActivityCreateProfileBinding) getBinding()).openEmailButton;
        // The email button doubles as the base class's submit button, the same view whose loading
        // state setupProfile and onProfileCreated toggle.
        Intrinsics.checkNotNullExpressionValue(multiButton, "binding.openEmailButton");
        return multiButton;
    }
}
