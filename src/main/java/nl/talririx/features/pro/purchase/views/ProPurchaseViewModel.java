/*
 * Holds the injected ProStatus together with the colour resources and stop positions for the
 * purchase screen's two gradients.
 */
package nl.talririx.features.pro.purchase.views;

import androidx.lifecycle.ViewModel;

import prostatus.ProStatus;


import javax.inject.Inject;

import nl.talririx.R;

public final class ProPurchaseViewModel extends ViewModel {
    public final ProStatus billing;
    public final int[] gradientColors = {R.color.blue, R.color.fm_pro_purple_gradient_end};
    /**
     * Two positions, one for each colour in gradientColors; accentGradientPositions pairs with
     * accentGradientColors in the same way.
     */
    public final float[] gradientPositions = {0.65f, 1.0f};
    public final int[] accentGradientColors = {R.color.fm_pro_blue_gradient_start, R.color.primaryColor};
    public final float[] accentGradientPositions = {0.1f, 1.0f};

    @Inject
    public ProPurchaseViewModel(ProStatus billing) {
        this.billing = billing;
    }

}
