/*
 * Shows a settings screen with a switch that turns the warning on or off, a sound-setting row with
 * its own switch, a muted-counties row and a play-sound button. Its SettingsBriviNoViewModel is
 * scoped to this fragment: FragmentSupplier feeds OwnerSupplier, and the resulting Lazy owner
 * gives the store, extras and factory suppliers a single source. setBinding inflates and verifies
 * the layout. onViewCreated then reads the warning and sound states from the view model to set
 * initial switch values and description text before it attaches listeners.
 */
package nl.talririx.features.valmelix.view.settings;

import alerts.AlertUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.viewbinding.ViewBinding;

import clicklisteners.BorderCrossingCheckedListener;
import listeners.FocusModeRowClickListener;

import databinding.FragmentBorderCrossingSettingsBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

import nl.talririx.R;
import nl.talririx.fmcore.views.nightmode.NightmodeImageView;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.fmcore.views.nightmode.NightmodeView;
import nl.talririx.views.RoundedView;
import nl.talririx.views.settings.SettingsNormalLayout;

import base.BaseBindingFragment;

import achievements.ui2.ActionClickListener;

import switchlisteners.BorderCrossingSwitchListener;

import a1.ViewFinder;

import viewlisteners.ClickListenerWithView;

/**
 * A simple [Fragment] subclass.
 */
public final class SettingsBriviNoFragment extends BaseBindingFragment<FragmentBorderCrossingSettingsBinding> {

    public static final int stability;
    
    public final ViewModelLazy viewModel$delegate;

    static {
        stability = 0;
    }
    
    /**
     * The delegate chain is built in the constructor, so the lazy exists before any lifecycle
     * callback, but no view model is created until getViewModel is first called.
     */
    public SettingsBriviNoFragment() {
        super();
        FragmentSupplier ownerProducer = new FragmentSupplier(this);
        // owner$delegate is shared by all three suppliers, so the store, the extras and the
        // factory all come from the same owner.
        final Lazy owner$delegate = AlertUtils.lazy(new OwnerSupplier(ownerProducer));
        // Because the owner is this fragment, the view model is kept in the fragment's own
        // ViewModelStore and is cleared with the fragment rather than with the activity.
        viewModel$delegate = ViewFinder.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(SettingsBriviNoViewModel.class),
                new ViewModelStoreSupplier(owner$delegate),
                new CreationExtrasSupplier(owner$delegate),
                new ViewModelFactorySupplier(this, owner$delegate));
    }
    
    /**
     * The first call forces the lazy and later calls return the cached instance.
     */
    public final SettingsBriviNoViewModel getViewModel() {
        return (SettingsBriviNoViewModel) viewModel$delegate.getValue();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null binding skips all wiring, leaving the switches at their layout defaults and
        // without listeners.
        FragmentBorderCrossingSettingsBinding this_$iv = getBinding();
        if (this_$iv != null) {
            FragmentBorderCrossingSettingsBinding $this$onViewCreated_u24lambda_u240 = this_$iv;
            View signalDescriptionText = $this$onViewCreated_u24lambda_u240.signalDescriptionText;
            // With warnings off, the description takes no space.
            signalDescriptionText.setVisibility(getViewModel().briviNoWarningState ? View.VISIBLE : View.GONE);
            SwitchCompat switchView = $this$onViewCreated_u24lambda_u240.showWarningSwitch;
            // setChecked runs before the listener is attached, so restoring the stored state does
            // not fire BorderCrossingSwitchListener as though the user had toggled it.
            switchView.setChecked(getViewModel().briviNoWarningState);
            switchView.setOnCheckedChangeListener(new BorderCrossingSwitchListener(4, this, $this$onViewCreated_u24lambda_u240));
            boolean soundState = getViewModel().briviNoWarningSoundState;
            // A second getBinding call and its own null check guard the text update separately
            // from the outer block.
            FragmentBorderCrossingSettingsBinding this_$iv1 = getBinding();
            if (this_$iv1 != null) {
                FragmentBorderCrossingSettingsBinding $this$onViewCreated_u24lambda_u241 = this_$iv1;
                TextView signalDescriptionText1 = $this$onViewCreated_u24lambda_u241.signalDescriptionText;
                if (signalDescriptionText1 != null) {
                    // e.g. with sound on the text is subtextSignalSettingsShort, with sound off
                    // subtextSignalSettingsExtraShort; whether it shows at all still depends on
                    // the visibility set above from the warning state.
                    signalDescriptionText1.setText(soundState ? R.string.subtextSignalSettingsShort : R.string.subtextSignalSettingsExtraShort);
                }
            }
            SettingsNormalLayout settingsLayout = $this$onViewCreated_u24lambda_u240.playSoundSetting;
            // The row's click listener is built with the row itself and a fixed integer that is
            // passed through unchanged.
            settingsLayout.setOnClickListener(new ActionClickListener(settingsLayout, 7));
            // As with the warning switch, the checked state is set before the listener is
            // attached, so the initial value does not trigger BorderCrossingCheckedListener.
            settingsLayout.switchOnOff.setChecked(getViewModel().briviNoWarningSoundState);
            settingsLayout.switchOnOff.setOnCheckedChangeListener(new BorderCrossingCheckedListener(this, 3));
            // The muted-counties row and the play-sound button each get a listener built with a
            // fixed integer; the play-sound one also receives the root view.
            $this$onViewCreated_u24lambda_u240.mutedCounties.setOnClickListener(new FocusModeRowClickListener(this, 22));
            $this$onViewCreated_u24lambda_u240.playSound.setOnClickListener(new ClickListenerWithView(6, view, this));
        }
    }
    
    // Binds the layout, failing on the first required view that is missing.
    @Override
    public FragmentBorderCrossingSettingsBinding setBinding(LayoutInflater layoutInflater, ViewGroup container) {
        // Passing container lets the root's layout_ attributes resolve against it, while
        // attachToRoot false leaves it to the caller to add the view.
        View view = layoutInflater.inflate(R.layout.fragment_valmelix_settings, container, false);
        // i tracks the ID under check, so on failure it names the first missing view, e.g. if
        // background and borderSign exist but descriptionTv does not, the message names
        // descriptionTv.
        int i = R.id.background;
        if ((NightmodeView) ViewFinder.findChildView(view, R.id.background) != null) {
            i = R.id.borderSign;
            if ((NightmodeView) ViewFinder.findChildView(view, R.id.borderSign) != null) {
                i = R.id.descriptionTv;
                if ((NightmodeTextView) ViewFinder.findChildView(view, R.id.descriptionTv) != null) {
                    i = R.id.divider;
                    View divider = ViewFinder.findChildView(view, R.id.divider);
                    if (divider != null) {
                        i = R.id.divider2;
                        View divider2 = ViewFinder.findChildView(view, R.id.divider2);
                        if (divider2 != null) {
                            i = R.id.mutedCounties;
                            SettingsNormalLayout mutedCounties = (SettingsNormalLayout) ViewFinder.findChildView(view, R.id.mutedCounties);
                            if (mutedCounties != null) {
                                i = R.id.playSound;
                                RoundedView playSound = (RoundedView) ViewFinder.findChildView(view, R.id.playSound);
                                if (playSound != null) {
                                    i = R.id.playSoundSetting;
                                    SettingsNormalLayout playSoundSetting = (SettingsNormalLayout) ViewFinder.findChildView(view, R.id.playSoundSetting);
                                    if (playSoundSetting != null) {
                                        i = R.id.roadImage;
                                        if ((NightmodeImageView) ViewFinder.findChildView(view, R.id.roadImage) != null) {
                                            // The root is cast only after the first nine lookups
                                            // succeed; a root that is not a ScrollView throws
                                            // ClassCastException here.
                                            ScrollView scrollView = (ScrollView) view;
                                            i = R.id.showWarningSwitch;
                                            SwitchCompat showWarningSwitch = (SwitchCompat) ViewFinder.findChildView(view, R.id.showWarningSwitch);
                                            if (showWarningSwitch != null) {
                                                i = R.id.signalDescriptionText;
                                                TextView signalDescriptionText = (TextView) ViewFinder.findChildView(view, R.id.signalDescriptionText);
                                                if (signalDescriptionText != null) {
                                                    i = R.id.speedOne;
                                                    if ((NightmodeTextView) ViewFinder.findChildView(view, R.id.speedOne) != null) {
                                                        // Reached only when all twelve lookups succeed; of
                                                        // those views only eight are kept in the binding,
                                                        // the root included, while the rest are checked for
                                                        // presence only.
                                                        return new FragmentBorderCrossingSettingsBinding(scrollView, divider, divider2, mutedCounties, playSound, playSoundSetting, showWarningSwitch, signalDescriptionText);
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
        // getResourceName converts the failing ID into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public String getPageTitle() {
        // getString needs an attached context, so an unattached fragment throws
        // IllegalStateException here.
        String string = getString(R.string.valmelix);
        return string;
    }
}
