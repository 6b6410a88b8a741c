/*
 * Shows a license plate. The constructor inflates the plate layout and binds its background,
 * country code background, country code text and plate number text. bindLicensePlate fills both
 * texts from a Parking4411LicensePlate and then passes the country's index to applyCountryStyle.
 * applyCountryStyle picks the background tint and the number's text color, and calls applyStyle
 * for the border. applyStyle draws the border as padding on the container combined with a tint on
 * the container's background.
 */
package nl.talririx.views.parking.licenseplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import app.util.DimensionFunctionsKt;

import androidx.constraintlayout.widget.ConstraintLayout;

import colors.ColorResources;

import databinding.InstallingBinding;

import kotlin.NoWhenBranchMatchedException;

import nl.talririx.R;
import nl.talririx.fmcore.data.enums.UserCountries;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

import register.RegisterViewModel;

import a1.ViewFinder;

public final class LicensePlateView extends LinearLayout {
    public final InstallingBinding binding;

    public LicensePlateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        View inflatedView = LayoutInflater
            .from(context)
            .inflate(R.layout.view_license_plate, this, /*attachToRoot*/false);
        this.addView(inflatedView);
        // Id of the child that is looked up next, reported when it is missing
        int missingId = R.id.backgroundView;
        View backgroundView = ViewFinder.findChildViewById(inflatedView, R.id.backgroundView);
        if (backgroundView != null) {
            missingId = R.id.countryCodeBackground;
            View countryCodeBackground = ViewFinder.findChildViewById(inflatedView, R.id.countryCodeBackground);
            if (countryCodeBackground != null) {
                missingId = R.id.countryCodeTextView;
                TextView countryCodeTextView = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.countryCodeTextView);
                if (countryCodeTextView != null) {
                    // The inflated root serves both as the binding root and as
                    // licensePlateContainer, the view that applyStyle pads and tints.
                    ConstraintLayout licensePlateContainer = (ConstraintLayout) inflatedView;
                    missingId = R.id.licensePlateLicenseCodeTv;
                    TextView licenseCodeTextView = (TextView) ViewFinder.findChildViewById(inflatedView, R.id.licensePlateLicenseCodeTv);
                    if (licenseCodeTextView != null) {
                        // The root is passed twice: first as the binding's root and again as
                        // licensePlateContainer.
                        this.binding = new InstallingBinding(licensePlateContainer, backgroundView, countryCodeBackground, countryCodeTextView, licensePlateContainer, licenseCodeTextView);
                        return;
                    }
                }
            }
        }
        String resourceName = inflatedView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 1 = no border, 2 = black border, 3 = red border.
     */
    public final void applyStyle(int style) {
        // Any style outside 1 to 3 throws NoWhenBranchMatchedException. Style 1 only clears the
        // padding and leaves any tint set by an earlier call on the container.
        switch (style) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case 3: {
                // dpToPxInt converts 1dp to whole pixels, and the same padding goes on all four
                // sides, so the tinted container background shows as a thin frame around the
                // children.
                int padding = DimensionFunctionsKt.dpToPxInt(1);
                ((ConstraintLayout) this.binding.licensePlateContainer).setPadding(padding, padding, padding, padding);
                ((ConstraintLayout) this.binding.licensePlateContainer).setBackgroundTintList(ColorResources.getColorStateList(R.color.licensePlateRed, this.getContext()));
                return;
            }
            case 2: {
                int padding = DimensionFunctionsKt.dpToPxInt(1);
                ((ConstraintLayout) this.binding.licensePlateContainer).setPadding(padding, padding, padding, padding);
                ((ConstraintLayout) this.binding.licensePlateContainer).setBackgroundTintList(ColorResources.getColorStateList(R.color.black, this.getContext()));
                return;
            }
            case 1: {
                ((ConstraintLayout) this.binding.licensePlateContainer).setPadding(0, 0, 0, 0);
                return;
            }
        }
    }

    /**
     * licensePlate is dereferenced without a check, so it must not be null; getCountry is read
     * three times, once for each derived value.
     */
    public final void bindLicensePlate(Parking4411LicensePlate licensePlate) {
        String number = licensePlate.getNumber();
        String country = licensePlate.getCountry();
        // The displayed number is the result of normalizing the number together with its country,
        // not the raw number.
        String normalizedLicensePlate = RegisterViewModel.normalizeLicensePlate(number, country);
        binding.licenseCodeTextView.setText(normalizedLicensePlate);
        // The prefix text is looked up separately from the style index, so the text and the colors
        // come from two different mappings of the same country code.
        String prefix = UserCountries.INSTANCE.getLicensePlatePrefixFromCountryCode(licensePlate.getCountry());
        binding.countryCodeTextView.setText(prefix);
        int countryIndex = UserCountries.fromCountryCode(licensePlate.getCountry());
        // Styling runs after both texts are set; it changes only colors and padding, never the
        // text.
        this.applyCountryStyle(countryIndex);
    }

    /**
     * Maps a country index to a style. Indexes 0 and 14 give a yellow background, black text and
     * no border. Index 1 gives a tinted background, red text and a red border. Index 9 gives a
     * tinted background, black text and a red border. Any other index gives a tinted background,
     * black text and a black border; for example, index 5 calls applyStyle(2).
     */
    public final void applyCountryStyle(int countryIndex) {
        switch (countryIndex) {
            default: {
                this.applyStyle(2);
                this.binding.backgroundView.setBackgroundTintList(ColorResources.getColorStateList(R.color.primaryColorTint, this.getContext()));
                this.binding.licenseCodeTextView.setTextColor(ColorResources.ColorHelpers.getColor(this.getContext(), R.color.primaryTextColorBlack));
                return;
            }
            case 14: 
            case 0: {
                this.applyStyle(1);
                this.binding.backgroundView.setBackgroundTintList(ColorResources.getColorStateList(R.color.licensePlateYellow, this.getContext()));
                this.binding.licenseCodeTextView.setTextColor(ColorResources.ColorHelpers.getColor(this.getContext(), R.color.primaryTextColorBlack));
                return;
            }
            case 1: {
                this.applyStyle(3);
                this.binding.backgroundView.setBackgroundTintList(ColorResources.getColorStateList(R.color.primaryColorTint, this.getContext()));
                this.binding.licenseCodeTextView.setTextColor(ColorResources.ColorHelpers.getColor(this.getContext(), R.color.licensePlateRed));
                return;
            }
            // Case 9 has no body and leaves the switch, so it reaches the statements after it,
            // while every other branch returns.
            case 9: 
        }
        // Only index 9 reaches these lines.
        this.applyStyle(3);
        this.binding.backgroundView.setBackgroundTintList(ColorResources.getColorStateList(R.color.primaryColorTint, this.getContext()));
        this.binding.licenseCodeTextView.setTextColor(ColorResources.ColorHelpers.getColor(this.getContext(), R.color.primaryTextColorBlack));
    }
}
