/*
 * Binds a settings screen on a NightmodeConstraintLayout root: two SettingsNegativeButtonLayouts,
 * six SettingsNormalLayouts, one SettingsEditTextWithoutButtonLayout and one ComposeView. Each of
 * these ten views is stored under two fields, a positional name and a descriptive one, and both
 * point to the same object. Because the fields are final, the pairs stay in step for the life of
 * the binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.views.settings.SettingsEditTextWithoutButtonLayout;
import nl.talririx.views.settings.SettingsNegativeButtonLayout;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class SettingsFormBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final SettingsNormalLayout normalTwo;

    @NonNull
    public final SettingsNegativeButtonLayout negativeButtonTwo;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final SettingsEditTextWithoutButtonLayout editTextLayout;

    @NonNull
    public final SettingsNormalLayout normalFive;

    @NonNull
    public final SettingsNormalLayout normalFour;

    @NonNull
    public final SettingsNormalLayout normalSix;

    @NonNull
    public final SettingsNormalLayout normalThree;

    @NonNull
    public final SettingsNegativeButtonLayout negativeButtonOne;

    @NonNull
    public final SettingsNormalLayout normalOne;

    /** negativeButtonOne and Two under the names the trip-logging settings read. */
    @NonNull
    public final SettingsNegativeButtonLayout activateTalveRa;

    @NonNull
    public final SettingsNegativeButtonLayout deactivateTalveRa;

    /** The rows in constructor order under the names the trip-logging settings read. */
    @NonNull
    public final SettingsNormalLayout defaultTripPurpose;

    @NonNull
    public final SettingsNormalLayout deviceSetting;

    @NonNull
    public final ComposeView deviceSettingsBottomSheet;

    @NonNull
    public final SettingsNormalLayout faqSetting;

    @NonNull
    public final SettingsNormalLayout notificationSetting;

    @NonNull
    public final SettingsEditTextWithoutButtonLayout perKilometerRateSetting;

    @NonNull
    public final SettingsNormalLayout privacySetting;

    @NonNull
    public final SettingsNormalLayout vehicleSetting;

    /**
     * Arguments are mapped by position. For example, the fourth parameter becomes normalOne and
     * defaultTripPurpose, and the sixth (the ComposeView) becomes composeView and
     * deviceSettingsBottomSheet. Swapping two arguments of the same type still compiles but gives
     * both names of a row the other row's view.
     */
    public SettingsFormBinding(@NonNull NightmodeConstraintLayout rootView, @NonNull SettingsNegativeButtonLayout firstNegativeButtonLayout, @NonNull SettingsNegativeButtonLayout secondNegativeButtonLayout, @NonNull SettingsNormalLayout firstNormalLayout, @NonNull SettingsNormalLayout secondNormalLayout, @NonNull ComposeView composeView, @NonNull SettingsNormalLayout thirdNormalLayout, @NonNull SettingsNormalLayout fourthNormalLayout, @NonNull SettingsEditTextWithoutButtonLayout editTextWithoutButtonLayout, @NonNull SettingsNormalLayout fifthNormalLayout, @NonNull SettingsNormalLayout sixthNormalLayout) {
        this.rootView = rootView;
        this.negativeButtonOne = firstNegativeButtonLayout;
        this.negativeButtonTwo = secondNegativeButtonLayout;
        this.normalOne = firstNormalLayout;
        this.normalTwo = secondNormalLayout;
        this.composeView = composeView;
        this.normalThree = thirdNormalLayout;
        this.normalFour = fourthNormalLayout;
        this.editTextLayout = editTextWithoutButtonLayout;
        this.normalFive = fifthNormalLayout;
        this.normalSix = sixthNormalLayout;
        // The first and second negative-button layouts become activateTalveRa and
        // deactivateTalveRa respectively.
        this.activateTalveRa = firstNegativeButtonLayout;
        this.deactivateTalveRa = secondNegativeButtonLayout;
        // The normal layouts one to six become, in order, defaultTripPurpose, deviceSetting,
        // faqSetting, notificationSetting, privacySetting and vehicleSetting. The edit-text layout
        // becomes perKilometerRateSetting.
        this.defaultTripPurpose = firstNormalLayout;
        this.deviceSetting = secondNormalLayout;
        this.deviceSettingsBottomSheet = composeView;
        this.faqSetting = thirdNormalLayout;
        this.notificationSetting = fourthNormalLayout;
        this.perKilometerRateSetting = editTextWithoutButtonLayout;
        this.privacySetting = fifthNormalLayout;
        this.vehicleSetting = sixthNormalLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
