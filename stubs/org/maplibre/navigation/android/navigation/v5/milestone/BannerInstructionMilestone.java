// Stand-in for MapLibre Navigation's BannerInstructionMilestone (org.maplibre.navigation, not
// served): reached when the banner instruction of a step comes into range.
package org.maplibre.navigation.android.navigation.v5.milestone;

import org.maplibre.navigation.android.navigation.v5.models.BannerInstructions;

public class BannerInstructionMilestone extends Milestone {
    private final BannerInstructions bannerInstructions;

    public BannerInstructionMilestone(int identifier, BannerInstructions bannerInstructions) {
        super(identifier);
        this.bannerInstructions = bannerInstructions;
    }

    public BannerInstructions getBannerInstructions() {
        return bannerInstructions;
    }
}
