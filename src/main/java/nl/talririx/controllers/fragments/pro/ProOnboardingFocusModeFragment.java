/*
 * Runs the focus mode step of pro onboarding. It records in AppSettings that this step has been
 * seen, checks eleven child views and keeps the root plus eight of them. When the view is created,
 * it sizes the status-bar spacer, renders the title as gradient text and fills the description
 * with the lowercased focus mode name. It then attaches click listeners to the skip,
 * automatic-start and no-automatic-start buttons, sets a dismiss listener on a lazily created
 * FocusModeDialog and hands the binding to FocusModeLayoutAction through ConfettiKt.runAfterLayout
 * on the root.
 */
package nl.talririx.controllers.fragments.pro;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import common.SystemBarInsets;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;

import viewutils.ConfettiKt;

import backgroundclicks.BackgroundCompletedClickListener;

import base.BaseBindingFragment;

import binding.LayoutBinding;

import nl.talririx.features.pro.common.views.ProGradientText;

import a1.ViewFinder;

import databinding.FragmentProOnboardingFocusModeBinding;

import dialogs.FocusModeDialog;

import alerts.AlertUtils;

import java.util.Locale;

import kotlin.Lazy;

import dialogclicks.DialogClickListener;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.SimpleOverlay;
import nl.talririx.views.BlueGradientButton;

import onboarding.FocusModeLayoutAction;

import app.prefs.PreferenceValue;

import listeners.ProfileSkipClickListener;

import settings.AppSettings;

public final class ProOnboardingFocusModeFragment extends BaseBindingFragment {
    public static final int STABLE = 0;
    /**
     * The dialog needs an activity, so the supplier returns null when getActivity() is null.
     * onViewCreated checks for null before it uses the value.
     */
    public final Lazy focusModeDialog = AlertUtils.lazy(() -> {
        FragmentActivity activity = getActivity();
        return activity != null ? new FocusModeDialog(activity) : null;
    });

    @Override
    public final LayoutBinding setBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_pro_onboarding_focus_mode, null, false);
        // The eleven lookups run in a fixed order, and id moves forward before each one, so the
        // exception names the first missing view. For example, if the guideline is absent, the
        // message names guideline even when later views are also missing.
        int id = R.id.automaticStartButton;
        BlueGradientButton automaticStartButton = (BlueGradientButton) ViewFinder.findChildViewById(view, R.id.automaticStartButton);
        if (automaticStartButton != null) {
            id = R.id.blackView;
            View blackView = ViewFinder.findChildViewById(view, R.id.blackView);
            if (blackView != null) {
                id = R.id.bottomGradient;
                if ((ImageView) ViewFinder.findChildViewById(view, R.id.bottomGradient) != null) {
                    id = R.id.description;
                    TextView description = (TextView) ViewFinder.findChildViewById(view, R.id.description);
                    if (description != null) {
                        id = R.id.focusModeGraphic;
                        if ((ImageView) ViewFinder.findChildViewById(view, R.id.focusModeGraphic) != null) {
                            id = R.id.guideline;
                            if ((Guideline) ViewFinder.findChildViewById(view, R.id.guideline) != null) {
                                id = R.id.noAutomaticStartButton;
                                TextView noAutomaticStartButton = (TextView) ViewFinder.findChildViewById(view, R.id.noAutomaticStartButton);
                                if (noAutomaticStartButton != null) {
                                    id = R.id.skipOnboardingButton;
                                    TextView skipOnboardingButton = (TextView) ViewFinder.findChildViewById(view, R.id.skipOnboardingButton);
                                    if (skipOnboardingButton != null) {
                                        id = R.id.statusBarOffsetView;
                                        View statusBarOffsetView = ViewFinder.findChildViewById(view, R.id.statusBarOffsetView);
                                        if (statusBarOffsetView != null) {
                                            id = R.id.subDescription;
                                            TextView subDescription = (TextView) ViewFinder.findChildViewById(view, R.id.subDescription);
                                            if (subDescription != null) {
                                                id = R.id.title;
                                                TextView title = (TextView) ViewFinder.findChildViewById(view, R.id.title);
                                                if (title != null) {
                                                    // blackView, description and the three buttons are
                                                    // kept alongside the status-bar spacer,
                                                    // subDescription and title. The root is cast to
                                                    // ConstraintLayout without a check.
                                                    return new FragmentProOnboardingFocusModeBinding((ConstraintLayout) view, automaticStartButton, blackView, description, noAutomaticStartButton, skipOnboardingButton, statusBarOffsetView, subDescription, title);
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
        // Report the first required view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        PreferenceValue preferenceKey = AppSettings.focusModeOnboardingSeen;
        Context context = view.getContext();
        // The seen flag is written before the binding is checked. It is set as soon as the view
        // exists, even if no button is pressed and even if the binding is null.
        preferenceKey.setValue(context, true);
        Context context2 = view.getContext();
        FragmentProOnboardingFocusModeBinding baseBinding = (FragmentProOnboardingFocusModeBinding) getBinding();
        if (baseBinding != null) {
            // Only a positive SystemBarInsets.INSTANCE.getStatusBarHeight() replaces the offset view's height. Zero or less keeps the
            // height from the XML.
            if (SystemBarInsets.INSTANCE.getStatusBarHeight() > 0) {
                ViewGroup.LayoutParams layoutParams = baseBinding.statusBarOffsetView.getLayoutParams();
                layoutParams.height = SystemBarInsets.INSTANCE.getStatusBarHeight();
            }
            // The gradient runs between the two pro colour resources. context2 is the view's
            // context, which these resources are resolved against.
            baseBinding.title.setText(ProGradientText.gradientText(getString(R.string.focus_mode_gradient), context2, R.color.pro_text_gradient_start, R.color.pro_text_gradient_end, 0.8f, 48));
            TextView textView = baseBinding.description;
            String focusMode = getString(R.string.focus_mode);
            Locale locale = Locale.getDefault();
            // The focus mode name is lowercased in the device's default locale and then formatted
            // into the description string. A name of "Focus Mode" would appear as "focus mode"
            // inside the sentence.
            String lowerCase = focusMode.toLowerCase(locale);
            textView.setText(getString(R.string.pro_onboarding_enable_focus_mode_automatically, lowerCase));
            baseBinding.skipOnboardingButton.setOnClickListener(new BackgroundCompletedClickListener(this, 18));
            baseBinding.automaticStartButton.setOnClickListener(new ProfileSkipClickListener(this, 19));
            // Reading the lazy value here creates the dialog while the fragment is attached. The
            // dismiss listener is then set on the instance the Lazy holds.
            FocusModeDialog dialog = (FocusModeDialog) this.focusModeDialog.getValue();
            if (dialog != null) {
                dialog.setOnDismissListener(new SimpleOverlay(this, 1));
            }
            baseBinding.noAutomaticStartButton.setOnClickListener(new DialogClickListener(this, 22));
            ConstraintLayout constraintLayout = baseBinding.root;
            // FocusModeLayoutAction receives the whole binding and is scheduled on the root view,
            // not on a single child.
            ConfettiKt.runAfterLayout(constraintLayout, new FocusModeLayoutAction(baseBinding));
        }
    }
}
