/*
 * Holds typed references to the invite-reward screen's close button, confetti area, invite button
 * and three text views, found once in the inflated tree. inflate builds the tree and passes its
 * root to bind. bind checks the six required children in order and stops at the first one missing,
 * so a binding exists only when all six are present.
 */
package jj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

/**
 * View binding for the activity_invite_reward layout.
 */
public final class ActivityInviteRewardBinding implements ViewBinding {
  /**
   * This field is private; callers reach the root through getRoot, typed as
   * NightmodeConstraintLayout.
   */
  @NonNull
  private final NightmodeConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView closeBtn;

  @NonNull
  public final ConstraintLayout confettiLayout;

  @NonNull
  public final MultiButton inviteFriendsBtn;

  @NonNull
  public final NightmodeTextView rewardSubtitle;

  @NonNull
  public final NightmodeTextView rewardTitle;

  @NonNull
  public final NightmodeTextView subtitle;

  public ActivityInviteRewardBinding(@NonNull NightmodeConstraintLayout rootView,
      @NonNull NightmodeTextView closeBtn, @NonNull ConstraintLayout confettiLayout,
      @NonNull MultiButton inviteFriendsBtn, @NonNull NightmodeTextView rewardSubtitle,
      @NonNull NightmodeTextView rewardTitle, @NonNull NightmodeTextView subtitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.confettiLayout = confettiLayout;
    this.inviteFriendsBtn = inviteFriendsBtn;
    this.rewardSubtitle = rewardSubtitle;
    this.rewardTitle = rewardTitle;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public NightmodeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attaching. The root then gets no layout
    // params based on a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always receives the layout's own root. With true, the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.activity_invite_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If confettiLayout is absent, for example, id still holds
      // R.id.confettiLayout when the block breaks, and the error names that view.
      id = R.id.closeBtn;
      NightmodeTextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confettiLayout;
      ConstraintLayout confettiLayout = ViewBindings.findChildViewById(rootView, id);
      if (confettiLayout == null) {
        break missingId;
      }

      id = R.id.inviteFriendsBtn;
      MultiButton inviteFriendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsBtn == null) {
        break missingId;
      }

      id = R.id.rewardSubtitle;
      NightmodeTextView rewardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardSubtitle == null) {
        break missingId;
      }

      id = R.id.rewardTitle;
      NightmodeTextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (rewardTitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      NightmodeTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ActivityInviteRewardBinding((NightmodeConstraintLayout) rootView, closeBtn,
          confettiLayout, inviteFriendsBtn, rewardSubtitle, rewardTitle, subtitle);
    }
    // getResourceName turns the id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
