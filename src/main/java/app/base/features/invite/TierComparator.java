package app.base.features.invite;

import java.util.Comparator;

import nl.talririx.models.data.invite.InviteTier;

/**
 * Orders reward tiers by the invite count they need, lowest first (the order the rewards list and
 * InviteDetails.upcomingRewardTier read them in, whatever order the server sends).
 */
public final class TierComparator implements Comparator<InviteTier> {
    @Override
    public final int compare(InviteTier first, InviteTier second) {
        return Integer.compare(first.getCount(), second.getCount());
    }
}
