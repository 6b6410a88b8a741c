package invitemodel;

import android.view.View;

import androidx.lifecycle.Observer;

import databinding.InviteFriendsBinding;
import nl.talririx.features.invite.InviteFriendsFragment;
import nl.talririx.models.data.invite.InviteDetails;
import nl.talririx.models.data.invite.InviteTier;
import shared.app.util.InviteCodeUtils;

/**
 * Fills the friend-code tab from the user's invite details: the code to share, the number of
 * friends invited, the reward of the upcoming tier and what an invited friend gets. No details
 * leave the views to the load state (FriendCodeStateHandler shows the error then).
 */
public final class ShareCodeObserver implements Observer<InviteDetails> {
    public final InviteFriendsBinding binding;
    public final View view;
    public final InviteFriendsFragment fragment;

    public ShareCodeObserver(InviteFriendsBinding binding, View view, InviteFriendsFragment fragment) {
        this.binding = binding;
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(InviteDetails details) {
        if (details == null) {
            return;
        }
        binding.friendCode.setText(details.getCode());
        binding.invitations.setText(String.valueOf(details.getCount()));
        binding.invitationsLabel.setVisibility(View.VISIBLE);
        binding.invitationsEmoji.setText("\uD83C\uDF81");
        if (!details.getTiers().isEmpty()) {
            InviteTier tier = details.getUpcomingRewardTier();
            binding.invitationsReward.setText(InviteCodeUtils.buildRewardText(view.getContext(),
                    InviteCodeUtils.DescriptionType.REWARD_TITLE, tier.getProduct(), tier.getDuration()));
            binding.invitationsReward.setOverrideTextColor(null);
        }
        binding.inviteeRewardDescription.setVisibility(View.VISIBLE);
        binding.inviteeRewardDescription.setText(InviteCodeUtils.buildRewardText(view.getContext(),
                InviteCodeUtils.DescriptionType.ENTER_CODE_DESCRIPTION, details.getInviteeReward().getProduct(),
                details.getInviteeReward().getDuration()));
    }
}
