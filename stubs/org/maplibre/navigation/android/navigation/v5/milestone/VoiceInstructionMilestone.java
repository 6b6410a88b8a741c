// Stand-in for MapLibre Navigation's VoiceInstructionMilestone (org.maplibre.navigation, not
// served): reached when a voice instruction of a step is due to be spoken.
package org.maplibre.navigation.android.navigation.v5.milestone;

import org.maplibre.navigation.android.navigation.v5.models.VoiceInstructions;

public class VoiceInstructionMilestone extends Milestone {
    private final VoiceInstructions voiceInstructions;

    public VoiceInstructionMilestone(int identifier, VoiceInstructions voiceInstructions) {
        super(identifier);
        this.voiceInstructions = voiceInstructions;
    }

    public String getAnnouncement() {
        return voiceInstructions.announcement();
    }

    public String getSsmlAnnouncement() {
        return voiceInstructions.ssmlAnnouncement();
    }
}
