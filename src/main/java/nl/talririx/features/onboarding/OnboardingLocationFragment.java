package nl.talririx.features.onboarding;

import androidx.fragment.app.FragmentViewModelLazyKt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import databinding.FragmentOnboardingLightLocationBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Pair;

import navigation.ActivityNavigator;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

import app.base.ui.BaseViewBindingFragment;

import androidx.viewbinding.ViewBinding;

/**
 * Location permission step. It tracks its step event each time its view is created.
 */
public final class OnboardingLocationFragment extends BaseViewBindingFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Shares the activity-scoped view model with the other onboarding screens.
     */
    public final ViewModelLazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), () -> this.requireActivity().getViewModelStore(), () -> this.requireActivity().getDefaultViewModelCreationExtras(), () -> this.requireActivity().getDefaultViewModelProviderFactory());
    public final long delayMillis = 500L;

    @Override
    public final ViewBinding setBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        final View inflate = layoutInflater.inflate(R.layout.fragment_onboarding_light_location, null, false);
        final int button = R.id.button;
        final MultiButton multiButton = (MultiButton) ViewBindings.findChildViewById(inflate, R.id.button);
        if (multiButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(button)));
        }
        final int description = R.id.description;
        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.description) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(description)));
        }
        final int granted_button_overlay = R.id.granted_button_overlay;
        // Both permission overlays are kept in the binding. Description, illustration and title
        // are only checked for presence.
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.granted_button_overlay);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(granted_button_overlay)));
        }
        final int illustration = R.id.illustration;
        if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.illustration) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(illustration)));
        }
        final int not_granted_button_overlay = R.id.not_granted_button_overlay;
        final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.not_granted_button_overlay);
        if (imageView2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(not_granted_button_overlay)));
        }
        final int title = R.id.title;
        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.title) != null) {
            return new FragmentOnboardingLightLocationBinding((ConstraintLayout) inflate, multiButton, imageView, imageView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(title)));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ((OnboardingViewModel) this.viewModel.getValue()).trackEvent(new Pair<>("onboarding_step", "location_permission"));
        final Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "view.context");
        this.setNavBarBottomPadding(context);
        final FragmentOnboardingLightLocationBinding binding = (FragmentOnboardingLightLocationBinding) this.getBinding();
        if (binding != null) {
            final MultiButton button = binding.button;
            // The click handler is attached only when both the binding and its button exist.
            if (button != null) {
                button.setOnClickListener(new ActivityNavigator(this, 27));
            }
        }
    }
}
