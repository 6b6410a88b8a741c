/*
 * Turns each InviteLoadState value into changes on the invite screen: the no-internet panel, three
 * shimmer placeholders and the share button's loading animation. Ordinal 2 only shows the
 * no-internet panel. Ordinals 0 and 1 hide the panel and toggle every shimmer with true. Every
 * other value hides the panel, toggles the shimmers with false and, when the view model has no
 * invite details, falls back to the fragment's load-error display. It returns Unit because it acts
 * as a Kotlin one-argument function, and the fragment wraps it in an observer.
 */
package nl.talririx.features.invite;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import shared.app.features.invite.state.InviteLoadState;

import databinding.InviteFriendsBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import util.ShimmerToggler;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Applies an InviteLoadState to the invite screen. It depends on the enum's ordinals, so reordering
 * InviteLoadState changes which branch runs.
 */
public final class FriendCodeStateHandler extends Lambda implements Function1 {
    public final InviteFriendsBinding binding;
    public final InviteFriendsFragment fragment;

    public FriendCodeStateHandler(InviteFriendsBinding binding, InviteFriendsFragment fragment) {
        // Declares an arity of one for the Kotlin Lambda base class.
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object state) {
        // A value of any other type makes this cast throw ClassCastException.
        InviteLoadState friendCodeState = (InviteLoadState) state;
        // A missing state is handled like the states without a case of their own
        switch (friendCodeState == null ? -1 : friendCodeState.ordinal()) {
            // Shimmers and the share button are left untouched here, so whatever loading display
            // was active before stays visible behind the panel.
            case 2:
                ((NightmodeConstraintLayout) binding.noInternetLayout.rootLayout).setVisibility(View.VISIBLE);
                break;
            case 0:
            case 1: {
                ((NightmodeConstraintLayout) binding.noInternetLayout.rootLayout).setVisibility(View.GONE);

                ShimmerFrameLayout friendCodeShimmer = binding.friendCodeShimmer.root;
                // Throws NullPointerException carrying this expression text if the binding field
                // is null.
                Intrinsics.checkNotNullExpressionValue(friendCodeShimmer, "friendCodeShimmer.root");
                NightmodeTextView friendCode = binding.friendCode;
                Intrinsics.checkNotNullExpressionValue(friendCode, "friendCode");
                // The array lists the content views that go with this shimmer; the invitations
                // shimmer below covers both the count and its label.
                ShimmerToggler.toggle(friendCodeShimmer, true, new View[]{friendCode});

                ShimmerFrameLayout invitationsShimmer = binding.invitationsShimmer.root;
                Intrinsics.checkNotNullExpressionValue(invitationsShimmer, "invitationsShimmer.root");
                NightmodeTextView invitations = binding.invitations;
                Intrinsics.checkNotNullExpressionValue(invitations, "invitations");
                NightmodeTextView invitationsLabel = binding.invitationsLabel;
                Intrinsics.checkNotNullExpressionValue(invitationsLabel, "invitationsLabel");
                ShimmerToggler.toggle(invitationsShimmer, true, new View[]{invitations, invitationsLabel});

                ShimmerFrameLayout invitationsRewardShimmer = binding.invitationsRewardShimmer.root;
                Intrinsics.checkNotNullExpressionValue(invitationsRewardShimmer, "invitationsRewardShimmer.root");
                NightmodeTextView invitationsReward = binding.invitationsReward;
                Intrinsics.checkNotNullExpressionValue(invitationsReward, "invitationsReward");
                ShimmerToggler.toggle(invitationsRewardShimmer, true, new View[]{invitationsReward});

                // INVISIBLE keeps the description's layout space, so surrounding views do not
                // shift while loading; showLoadError later makes it VISIBLE again.
                binding.inviteeRewardDescription.setVisibility(View.INVISIBLE);
                // Paired with stopLoadingAnimation in the default branch, which ends the loading
                // display this starts.
                binding.shareCodeBtn.showLoading();
                break;
            }
            // Covers -1 from a null state as well as every ordinal other than 0, 1 and 2.
            default: {
                ((NightmodeConstraintLayout) binding.noInternetLayout.rootLayout).setVisibility(View.GONE);

                ShimmerFrameLayout friendCodeShimmer = binding.friendCodeShimmer.root;
                Intrinsics.checkNotNullExpressionValue(friendCodeShimmer, "friendCodeShimmer.root");
                NightmodeTextView friendCode = binding.friendCode;
                Intrinsics.checkNotNullExpressionValue(friendCode, "friendCode");
                ShimmerToggler.toggle(friendCodeShimmer, false, new View[]{friendCode});

                ShimmerFrameLayout invitationsShimmer = binding.invitationsShimmer.root;
                Intrinsics.checkNotNullExpressionValue(invitationsShimmer, "invitationsShimmer.root");
                NightmodeTextView invitations = binding.invitations;
                Intrinsics.checkNotNullExpressionValue(invitations, "invitations");
                NightmodeTextView invitationsLabel = binding.invitationsLabel;
                Intrinsics.checkNotNullExpressionValue(invitationsLabel, "invitationsLabel");
                ShimmerToggler.toggle(invitationsShimmer, false, new View[]{invitations, invitationsLabel});

                ShimmerFrameLayout invitationsRewardShimmer = binding.invitationsRewardShimmer.root;
                Intrinsics.checkNotNullExpressionValue(invitationsRewardShimmer, "invitationsRewardShimmer.root");
                NightmodeTextView invitationsReward = binding.invitationsReward;
                Intrinsics.checkNotNullExpressionValue(invitationsReward, "invitationsReward");
                ShimmerToggler.toggle(invitationsRewardShimmer, false, new View[]{invitationsReward});
                binding.shareCodeBtn.stopLoadingAnimation();

                // Reads the current value, not a future one: when details are already present the
                // views are left as the other observers set them, and only their absence triggers
                // the error display.
                if (fragment.getViewModel().inviteDetails.getValue() == null) {
                    fragment.showLoadError();
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
