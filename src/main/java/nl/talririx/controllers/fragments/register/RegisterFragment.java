/*
 * Runs the email-and-password registration form. It owns a RegisterViewModel scoped to this
 * fragment, enables the submit button based on the two inputs and reacts to five view-model flows.
 * The constructor chains the provider classes in this package so the view model is created on the
 * first getViewModel call, using this fragment's store, default extras and default factory.
 * onViewCreated attaches input listeners, starts flow collectors tied to the view lifecycle and
 * wires the button; onStop hides the keyboard, and onDetach stops any running confetti on the host
 * activity.
 */
package nl.talririx.controllers.fragments.register;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import registerhandlers.EmailChangeListener;
import registerhandlers.ErrorCollector;
import registerhandlers.FormStateCollector;
import registerhandlers.LoadingCollector;
import registerhandlers.PasswordChangeListener;
import registerhandlers.PasswordFocusListener;
import registerhandlers.SuccessCollector;

import kotlin.text.StringsKt;

import base.BaseBindingFragment;
import bindings.DividerBinding;
import bindings.RegisterBinding;

import java.lang.ref.Reference;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import lifecycleflow.LifecycleFlowCollector;

import nl.talririx.R;
import nl.talririx.controllers.activities.register.RegisterActivity;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.RainbowProgressBar;
import nl.talririx.views.nightmode.NightmodeFMTextInput;
import nl.talririx.views.nightmode.NightmodeScrollView;

import app.notification.SoftInputHelper;

import alerts.AlertUtils;

import clickhandlers.BackgroundCompletedClickListener;

import com.github.jinatonic.confetti.ConfettiManager;

/**
 * Fragment containing the UI for the Registration
 */
public final class RegisterFragment extends BaseBindingFragment {

    /**
     * ViewModelLazy builds the instance on the first getValue and returns that same instance
     * afterwards.
     */
    public final ViewModelLazy viewModel;

    public RegisterFragment() {
        // The owner chain starts from this fragment, so the view model lives in this fragment's
        // own ViewModelStore, not the activity's.
        final FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // One Lazy owner is shared by the store, extras and factory providers, so all three
        // resolve the same owner object.
        final Lazy lazyOwner = AlertUtils.lazy(new ViewModelStoreOwnerProvider(ownerProvider));
        this.viewModel = ViewFinder.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(RegisterViewModel.class), new ViewModelStoreProvider(lazyOwner),
                new CreationExtrasProvider(lazyOwner), new ViewModelFactoryProvider(this, lazyOwner)
        );
    }

    /**
     * The first call builds the view model through the providers passed in the constructor; later
     * calls cast the cached instance.
     */
    public final RegisterViewModel getViewModel() {
        return (RegisterViewModel) this.viewModel.getValue();
    }

    // Enables the button once the password has at least 5 characters and the email address is valid
    public static final void updateButtonState(RegisterFragment registerFragment) {
        // The password length is counted untrimmed, while the email is trimmed first. An email
        // with a trailing space still matches, but a 4-character password keeps the button
        // disabled. A null binding leaves the button unchanged.
        RegisterBinding registerBinding = (RegisterBinding) registerFragment.getBinding();
        if (registerBinding != null) {
            registerBinding.button.setEnabled(registerBinding.passwordInput.getInputText().length() >= 5
                    && Patterns.EMAIL_ADDRESS.matcher(StringsKt.trim(registerBinding.emailInput.getInputText()).toString()).matches());
        }
    }

    /**
     * true calls showLoading and false calls stopLoadingAnimation on the MultiButton; each branch
     * returns early when the binding or its button is null.
     */
    public final void setButtonLoading(boolean loading) {
        MultiButton multiButton;
        MultiButton multiButton2;
        if (loading) {
            RegisterBinding registerBinding = (RegisterBinding) getBinding();
            if (registerBinding == null || (multiButton2 = registerBinding.button) == null) {
                return;
            }
            multiButton2.showLoading();
            return;
        }
        RegisterBinding registerBinding2 = (RegisterBinding) getBinding();
        if (registerBinding2 == null || (multiButton = registerBinding2.button) == null) {
            return;
        }
        multiButton.stopLoadingAnimation();
    }

    @Override
    public final void onDetach() {
        RegisterActivity registerActivity;
        ConfettiManager confettiHandle;
        super.onDetach();
        // Only a RegisterActivity host with a confetti handle and an active confetti flag is
        // affected; any other host or state returns without changes.
        FragmentActivity activity = getActivity();
        if (activity instanceof RegisterActivity) {
            registerActivity = (RegisterActivity) activity;
        } else {
            registerActivity = null;
        }
        if (registerActivity == null || (confettiHandle = registerActivity.confettiHandle) == null) {
            return;
        }
        ConfettiManager confettiHandle2 = registerActivity.getConfettiActive() ? confettiHandle : null;
        if (confettiHandle2 != null) {
            // After terminating, the flag is reset to match.
            confettiHandle2.terminate();
            registerActivity.setConfettiActive(false);
        }
    }

    @Override
    public final void onStop() {
        View view;
        super.onStop();
        // lastFocusedView is a static Reference shared through SoftInputHelper. Its target may
        // already be gone, so get() is null-checked before the keyboard is hidden.
        Reference reference = SoftInputHelper.lastFocusedView;
        if (reference != null && (view = (View) reference.get()) != null) {
            SoftInputHelper.hideKeyboard(view);
        }
        // Cleared in every case, so a later stop does not act on a view from this screen.
        SoftInputHelper.lastFocusedView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        RegisterBinding registerBinding = (RegisterBinding) getBinding();
        if (registerBinding != null) {
            // Text class combined with the email-address variation by bitwise OR, as InputType
            // flags require.
            registerBinding.emailInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            // The password input listener also receives the binding; the email and password
            // text-changed listeners get only the fragment.
            registerBinding.passwordInput.setOnInputListener(new PasswordChangeListener(this, registerBinding));
            registerBinding.emailInput.setTextChangedListener(new EmailChangeListener(this));
            registerBinding.passwordInput.setTextChangedListener(new PasswordFocusListener(this));
        }
        // The context is taken from the view and passed to ErrorCollector, which, unlike the other
        // collectors, does not receive the fragment.
        Context context = view.getContext();
        RegisterViewModel viewModel = getViewModel();
        StateFlow formState = viewModel.formState;
        // Each flow is collected against the view lifecycle rather than the fragment's, so a
        // recreated view gets fresh collectors. The collector objects are not stored, so anything
        // they do is started by their constructors.
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        FormStateCollector formStateCollector = new FormStateCollector(this, null);
        Lifecycle lifecycle = viewLifecycleOwner.getLifecycle();
        new LifecycleFlowCollector<>(lifecycle, formState, formStateCollector);
        RegisterViewModel viewModel2 = getViewModel();
        StateFlow loadingState = viewModel2.loadingState;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        LoadingCollector loadingCollector = new LoadingCollector(this, null);
        Lifecycle lifecycle2 = viewLifecycleOwner2.getLifecycle();
        new LifecycleFlowCollector<>(lifecycle2, loadingState, loadingCollector);
        RegisterViewModel viewModel3 = getViewModel();
        StateFlow errorState = viewModel3.errorState;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        ErrorCollector errorCollector = new ErrorCollector(context, null);
        Lifecycle lifecycle3 = viewLifecycleOwner3.getLifecycle();
        new LifecycleFlowCollector<>(lifecycle3, errorState, errorCollector);
        RegisterViewModel viewModel4 = getViewModel();
        StateFlow successState = viewModel4.successState;
        LifecycleOwner viewLifecycleOwner4 = getViewLifecycleOwner();
        SuccessCollector successCollector = new SuccessCollector(this, null);
        Lifecycle lifecycle4 = viewLifecycleOwner4.getLifecycle();
        new LifecycleFlowCollector<>(lifecycle4, successState, successCollector);
        RegisterViewModel viewModel5 = getViewModel();
        // registerState is a SharedFlow, unlike the four StateFlows. A StateFlow gives a new
        // collector its current value at once, while what a SharedFlow replays depends on how it
        // was created.
        SharedFlow registerState = viewModel5.registerState;
        LifecycleOwner viewLifecycleOwner5 = getViewLifecycleOwner();
        RegisterStateCollector registerStateCollector = new RegisterStateCollector(this, null);
        Lifecycle lifecycle5 = viewLifecycleOwner5.getLifecycle();
        new LifecycleFlowCollector<>(lifecycle5, registerState, registerStateCollector);
        RegisterBinding registerBinding2 = (RegisterBinding) getBinding();
        View root = registerBinding2 != null ? registerBinding2.button : null;
        if (root != null) {
            root.setOnClickListener(
                 new BackgroundCompletedClickListener(
                    RegisterFragment.this,
                    21
                )
            );
        }
    }

    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflated without a parent; the root is cast to NightmodeConstraintLayout when the
        // binding is built.
        Object objInflate = layoutInflater.inflate(R.layout.fragment_register, (ViewGroup) null, false);
        // i names the view under check, so the exception identifies the first missing one. For
        // example, a layout missing only title passes eleven lookups and fails naming title.
        int i = R.id.button;
        MultiButton multiButton = (MultiButton) ViewFinder.findChildViewById((View) objInflate, R.id.button);
        if (multiButton != null) {
            i = R.id.button_overlay;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById((View) objInflate, R.id.button_overlay);
            if (imageView != null) {
                i = R.id.divider_view;
                // divider_view is read as a plain View and then cast to NightmodeView to build its
                // DividerBinding, so it must be a NightmodeView or a ClassCastException follows.
                View dividerView = ViewFinder.findChildViewById((View) objInflate, R.id.divider_view);
                if (dividerView != null) {
                    DividerBinding dividerBinding = new DividerBinding((NightmodeView) dividerView, 1);
                    i = R.id.email_input;
                    NightmodeFMTextInput nightmodeFMTextInput = (NightmodeFMTextInput) ViewFinder.findChildViewById((View) objInflate, R.id.email_input);
                    if (nightmodeFMTextInput != null) {
                        i = R.id.emoticon;
                        // emoticon, password_description, progress_bar, scroll_view and title must
                        // exist but are not kept in the binding.
                        if (((ImageView) ViewFinder.findChildViewById((View) objInflate, R.id.emoticon)) != null) {
                            i = R.id.green_progressbar;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById((View) objInflate, R.id.green_progressbar);
                            if (progressBar != null) {
                                i = R.id.password_description;
                                if (((NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.password_description)) != null) {
                                    i = R.id.password_input;
                                    NightmodeFMTextInput nightmodeFMTextInput2 = (NightmodeFMTextInput) ViewFinder.findChildViewById((View) objInflate, R.id.password_input);
                                    if (nightmodeFMTextInput2 != null) {
                                        i = R.id.progress_bar;
                                        if (((RelativeLayout) ViewFinder.findChildViewById((View) objInflate, R.id.progress_bar)) != null) {
                                            i = R.id.rainbow_progressbar;
                                            RainbowProgressBar rainbowProgressBar = (RainbowProgressBar) ViewFinder.findChildViewById((View) objInflate, R.id.rainbow_progressbar);
                                            if (rainbowProgressBar != null) {
                                                i = R.id.scroll_view;
                                                if (((NightmodeScrollView) ViewFinder.findChildViewById((View) objInflate, R.id.scroll_view)) != null) {
                                                    i = R.id.title;
                                                    if (((NightmodeTextView) ViewFinder.findChildViewById((View) objInflate, R.id.title)) != null) {
                                                        // The binding keeps the root and seven parts: the
                                                        // button, its overlay, the divider binding, both
                                                        // inputs and both progress bars.
                                                        return new RegisterBinding((NightmodeConstraintLayout) objInflate, multiButton, imageView, dividerBinding, nightmodeFMTextInput, progressBar, nightmodeFMTextInput2, rainbowProgressBar);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric ID to its resource name so the message names the view.
        String resourceName = ((View) objInflate).getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        return "";
    }
}
