/*
 * Builds and wires the onboarding privacy screen. setBinding inflates the layout and checks that
 * every required child view exists, failing with the missing view's resource name otherwise.
 * onViewCreated then logs the privacy step through the activity-scoped OnboardingViewModel and
 * applies the bottom navigation-bar padding. It attaches click handlers to the continue button and
 * to the two underlined legal links, and gives the agree row and the checkbox their listeners.
 * Each wiring block fetches the binding again and skips its work when the binding is null, so a
 * missing binding leaves the screen without handlers instead of crashing.
 */
package nl.talririx.features.onboarding;

import a1.ViewFinder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import actions.ActionClickListener;

import checkboxes.CheckedChangeListener;

import databinding.FragmentOnboardingLightPrivacyBinding;

import kotlin.Pair;

import focusmode.FocusModeClickListener;

import clicks.ClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.views.RoundedView;

import app.base.ui.BaseViewBindingFragment;

import androidx.viewbinding.ViewBinding;

import links.LinkClickListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class OnboardingPrivacyFragment extends BaseViewBindingFragment {

    /**
     * A public constant fixed at 0 by the static initializer below; nothing in this class reads
     * it.
     */
    public static final int initialStep;

    static {
        initialStep = 0;
    }

    /**
     * The store, creation extras and factory providers all resolve through requireActivity. The
     * OnboardingViewModel is therefore owned by the host activity, and other fragments that use
     * the same providers get the same instance. The lookup runs on the first getValue call.
     */
    public final ViewModelLazy viewModel = ViewFinder.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), new ViewModelStoreProvider(this), new CreationExtrasProvider(this), new ViewModelFactoryProvider(this));

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        FragmentOnboardingLightPrivacyBinding onboardingLightPrivacyBinding;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((OnboardingViewModel)this.viewModel.getValue()).trackEvent(new Pair[]{new Pair("onboarding_step", "privacy_permission")});
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        // setNavBarBottomPadding comes from BaseViewBindingFragment and takes the view's context.
        setNavBarBottomPadding(context2);
        context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        onboardingLightPrivacyBinding = (FragmentOnboardingLightPrivacyBinding)this.getBinding();
        // getBinding is cast without a type check, so it must return the
        // FragmentOnboardingLightPrivacyBinding built by setBinding below.
        if (onboardingLightPrivacyBinding != null)  {
            View button = onboardingLightPrivacyBinding.button;
            if (button != null) {
                // FocusModeClickListener receives the fragment and the view context; the leading
                // 18 is passed through unchanged.
                button.setOnClickListener((View.OnClickListener)new FocusModeClickListener(18, context2, this));
            }
        }
        context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        onboardingLightPrivacyBinding = (FragmentOnboardingLightPrivacyBinding)this.getBinding();
        if (onboardingLightPrivacyBinding != null) {
            // OR-ing in bit 8 keeps every existing paint flag and adds only that bit. The same is
            // done for termsOfAgreement so both links look alike.
            onboardingLightPrivacyBinding.privacyPolicy.setPaintFlags(onboardingLightPrivacyBinding.privacyPolicy.getPaintFlags() | 8);
            // Each link uses its own listener class with the context and fragment; the numeric
            // arguments 8 and 16 are passed as given.
            onboardingLightPrivacyBinding.privacyPolicy.setOnClickListener((View.OnClickListener)new LinkClickListener(8, context2, this));
            onboardingLightPrivacyBinding.termsOfAgreement.setPaintFlags(onboardingLightPrivacyBinding.termsOfAgreement.getPaintFlags() | 8);
            onboardingLightPrivacyBinding.termsOfAgreement.setOnClickListener((View.OnClickListener)new ActionClickListener(16, context2, this));
        }
        context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "view.context");
        onboardingLightPrivacyBinding = (FragmentOnboardingLightPrivacyBinding)this.getBinding();
        if (onboardingLightPrivacyBinding != null) {
            // The agree row receives the whole binding, so its listener can reach the checkbox and
            // the other bound views.
            onboardingLightPrivacyBinding.agreeWrapper.setOnClickListener((View.OnClickListener)new ClickListener(onboardingLightPrivacyBinding, 6));
            AppCompatCheckBox checkBox = onboardingLightPrivacyBinding.checkBox;
            // The checkbox listener gets both the binding and the context; the code 3 is passed
            // through as is.
            CheckedChangeListener paramCompoundButtonListener = new CheckedChangeListener(3, onboardingLightPrivacyBinding, context2);
            checkBox.setOnCheckedChangeListener(paramCompoundButtonListener);
        }
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the view is not added to any
     * container here and the group argument plays no part. Each required child is looked up in a
     * fixed order, and id always holds the id of the current lookup. If a lookup returns null, the
     * nesting falls through to the throw with that id. Example: if check_box is absent, the first
     * four lookups succeed, id is R.id.check_box, and the exception names that resource.
     */
    @Override
    public final ViewBinding setBinding(LayoutInflater layoutInflater, ViewGroup group) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View view = layoutInflater.inflate(R.layout.fragment_onboarding_light_privacy, (ViewGroup) null, false);
        // Holds the id of the view being looked up, reported if it is missing
        int id;
        id = R.id.agree_background;
        // agree_text, content_wrapper, description, dot, illustration and title must exist for the
        // binding to be built, even though the binding constructor does not take them.
        ConstraintLayout agreeBackground = ((ConstraintLayout) ViewFinder.findChildViewById(view, id));
        if (agreeBackground != null) {
            id = R.id.agree_text;
            TextView agreeText = ((TextView) ViewFinder.findChildViewById(view, id));
            if (agreeText != null) {
                id = R.id.agree_wrapper;
                RoundedView agreeWrapper = ((RoundedView) ViewFinder.findChildViewById(view, id));
                if (agreeWrapper != null) {
                    id = R.id.button;
                    MultiButton button = ((MultiButton) ViewFinder.findChildViewById(view, id));
                    if (button != null) {
                        id = R.id.check_box;
                        AppCompatCheckBox checkBox = ((AppCompatCheckBox) ViewFinder.findChildViewById(view, id));
                        if (checkBox != null) {
                            id = R.id.content_wrapper;
                            ConstraintLayout contentWrapper = ((ConstraintLayout) ViewFinder.findChildViewById(view, id));
                            if (contentWrapper != null) {
                                id = R.id.description;
                                TextView description = ((TextView) ViewFinder.findChildViewById(view, id));
                                if (description != null) {
                                    id = R.id.dot;
                                    TextView dot = ((TextView) ViewFinder.findChildViewById(view, id));
                                    if (dot != null) {
                                        id = R.id.illustration;
                                        ImageView illustration = ((ImageView) ViewFinder.findChildViewById(view, id));
                                        if (illustration != null) {
                                            id = R.id.privacy_policy;
                                            TextView privacyPolicy = ((TextView) ViewFinder.findChildViewById(view, id));
                                            if (privacyPolicy != null) {
                                                id = R.id.terms_of_agreement;
                                                TextView termsOfAgreement = ((TextView) ViewFinder.findChildViewById(view, id));
                                                if (termsOfAgreement != null) {
                                                    id = R.id.title;
                                                    TextView title = ((TextView) ViewFinder.findChildViewById(view, id));
                                                    if (title != null) {
                                                        // The root view is cast to ConstraintLayout, so the
                                                        // layout's root must be of that type.
                                                        return (ViewBinding) (new FragmentOnboardingLightPrivacyBinding((ConstraintLayout)view, agreeBackground, agreeWrapper, button, checkBox, privacyPolicy, termsOfAgreement));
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
        // getResourceName throws Resources.NotFoundException if the id has no resource name, which
        // would replace the NullPointerException below.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
