/*
 * Shows the last onboarding step, runs a confetti animation over it and closes the flow.
 * onViewCreated starts the confetti once the confetti layout has been laid out and wires the
 * button; the button's finished listener calls completeOnboarding. completeOnboarding records the
 * finish event, stores the onboarding-completed flag, stops the confetti and finishes the host
 * activity. That activity then reports RESULT_OK because the flag is already set. The view model
 * comes from the activity's store, so the activity and the other steps use the same instance.
 */
package nl.talririx.features.onboarding;

import androidx.fragment.app.FragmentViewModelLazyKt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.SharingStartedStrategyKt;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import databinding.FragmentOnboardingLightFinishBinding;

import kotlin.jvm.functions.Function0;

import com.github.jinatonic.confetti.ConfettiManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.Pair;

import listeners.ViewClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;

import app.base.ui.BaseViewBindingFragment;

import prefs.NightModePrefs;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import viewutils.ConfettiKt;

public final class OnboardingFinishFragment extends BaseViewBindingFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Stays null until the after-layout callback creates the emitter; completeOnboarding checks
     * for null before terminating it.
     */
    public ConfettiManager confettiController;
    /**
     * The suppliers call requireActivity(), so the view model can only be resolved while the
     * fragment is attached.
     */
    public final ViewModelLazy viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), () -> this.requireActivity().getViewModelStore(), () -> this.requireActivity().getDefaultViewModelCreationExtras(), () -> this.requireActivity().getDefaultViewModelProviderFactory());

    public final void completeOnboarding(final Context context) {
        ((OnboardingViewModel) this.viewModel.getValue()).trackEvent(new Pair<>("onboarding_step", "finish"));
        ((OnboardingViewModel) this.viewModel.getValue()).getClass();
        // The flag must be written before activity.finish() below, because
        // OnboardingActivity.finish() reads it to choose the result. In the reverse order the run
        // would end with RESULT_CANCELED.
        NightModePrefs.onboardingCompleted.set(context, true);
        final ConfettiManager confettiController = this.confettiController;
        if (confettiController != null) {
            confettiController.terminate();
        }
        // A detached fragment has no activity; the flag is then still stored but nothing is
        // finished.
        final Activity activity = this.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public final ViewBinding setBinding(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        // The viewGroup argument is not used. Each required child is looked up in turn, and the
        // first missing one throws a NullPointerException naming its resource.
        final View inflate = layoutInflater.inflate(R.layout.fragment_onboarding_light_finish, null, false);
        final int button = R.id.button;
        final MultiButton multiButton = (MultiButton) ViewBindings.findChildViewById(inflate, R.id.button);
        if (multiButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(button)));
        }
        final int confettiLayout = R.id.confettiLayout;
        final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.confettiLayout);
        if (constraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(confettiLayout)));
        }
        final int illustration = R.id.illustration;
        // The illustration and title are only checked for presence; the binding keeps just the
        // root, the button and the confetti layout.
        if ((ImageView) ViewBindings.findChildViewById(inflate, R.id.illustration) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(illustration)));
        }
        final int title = R.id.title;
        if ((TextView) ViewBindings.findChildViewById(inflate, R.id.title) != null) {
            return new FragmentOnboardingLightFinishBinding((ConstraintLayout) inflate, multiButton, constraintLayout);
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
        final FragmentOnboardingLightFinishBinding binding = (FragmentOnboardingLightFinishBinding) this.getBinding();
        // A null binding leaves the confetti and both button listeners unset.
        if (binding != null) {
            final ConstraintLayout confettiLayout = binding.confettiLayout;
            Intrinsics.checkNotNullExpressionValue(confettiLayout, "confettiLayout");
            ConfettiKt.runAfterLayout(confettiLayout, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Runs after layout: the emitter is built from the confetti layout, stored in
                    // confettiController for later termination and started at once.
                    final ConstraintLayout confettiLayout = binding.confettiLayout;
                    Intrinsics.checkNotNullExpressionValue(confettiLayout, "confettiLayout");
                    confettiController = SharingStartedStrategyKt.createConfettiEmitter(confettiLayout);
                    final ConfettiManager controller = confettiController;
                    if (controller != null) {
                        controller.animate();
                    }
                    return Unit.INSTANCE;
                }
            });
            binding.button.setOnClickListener(new ViewClickListener(10, this, view));
            // The finished listener, not the click listener, is what ends onboarding, using the
            // root view's context.
            binding.button.setOnFinishedListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    final Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "view.context");
                    completeOnboarding(context);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
