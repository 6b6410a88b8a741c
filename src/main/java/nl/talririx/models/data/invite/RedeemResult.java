/*
 * Carries the outcome of redeeming an invite as an optional reward plus a required error state.
 * The second constructor can swap in a default error state when its mask asks for it.
 */
package nl.talririx.models.data.invite;

import fl.RedeemErrorState;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RedeemResult {
    private final RedeemErrorState errorState;
    private final InviteReward reward;

    /**
     * The reward is not checked and may be null, but a null error state is rejected.
     */
    public RedeemResult(InviteReward inviteReward, RedeemErrorState redeemErrorState) {
        Intrinsics.checkNotNullParameter(redeemErrorState, "errorState");
        this.reward = inviteReward;
        this.errorState = redeemErrorState;
    }

    // Bit 2 of the mask selects the default error state
    public RedeemResult(InviteReward inviteReward, RedeemErrorState redeemErrorState, int mask, DefaultConstructorMarker marker) {
        // With mask 2 the given state is replaced by OTHER, while with mask 0 it is kept; the
        // marker argument plays no part in the result.
        this(inviteReward, (mask & 2) != 0 ? RedeemErrorState.OTHER : redeemErrorState);
    }

    public final InviteReward getReward() {
        return this.reward;
    }

    public final RedeemErrorState getErrorState() {
        return this.errorState;
    }
}
