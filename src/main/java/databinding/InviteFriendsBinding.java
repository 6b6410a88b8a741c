/*
 * Binds the fragment_invite_friends layout, whose root is a ConstraintLayout, to its text views,
 * progress bar, share button and four included sub-layouts. bind walks thirteen IDs in a fixed
 * order. Plain children are found and cast directly, while each include's root is found by ID and
 * then handed to ShimmerBinding.bind or NoInternetBinding.bind to get a nested binding. The first
 * ID that yields no view ends the walk and its resource name goes into a thrown
 * NullPointerException, so a partly filled binding is never returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.talririx.R;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.SimpleProgressBar;

/**
 * View binding for the fragment_invite_friends layout.
 */
public final class InviteFriendsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NightmodeTextView friendCode;

  /**
   * A nested binding built from the included view with ID friendCodeShimmer, not a View itself.
   */
  @NonNull
  public final ShimmerBinding friendCodeShimmer;

  @NonNull
  public final NightmodeTextView invitations;

  /**
   * Typed as a plain TextView, unlike the NightmodeTextView fields around it.
   */
  @NonNull
  public final TextView invitationsEmoji;

  @NonNull
  public final NightmodeTextView invitationsLabel;

  @NonNull
  public final SimpleProgressBar invitationsProgress;

  @NonNull
  public final NightmodeTextView invitationsReward;

  @NonNull
  public final ShimmerBinding invitationsRewardShimmer;

  @NonNull
  public final ShimmerBinding invitationsShimmer;

  @NonNull
  public final NightmodeTextView inviteeRewardDescription;

  @NonNull
  public final NightmodeTextView knowMore;

  @NonNull
  public final NoInternetBinding noInternetLayout;

  @NonNull
  public final MultiButton shareCodeBtn;

  /**
   * The public constructor takes all fourteen values positionally in field order, so a caller can
   * build a binding without bind's ID checks.
   */
  public InviteFriendsBinding(@NonNull ConstraintLayout rootView,
      @NonNull NightmodeTextView friendCode, @NonNull ShimmerBinding friendCodeShimmer,
      @NonNull NightmodeTextView invitations, @NonNull TextView invitationsEmoji,
      @NonNull NightmodeTextView invitationsLabel, @NonNull SimpleProgressBar invitationsProgress,
      @NonNull NightmodeTextView invitationsReward,
      @NonNull ShimmerBinding invitationsRewardShimmer, @NonNull ShimmerBinding invitationsShimmer,
      @NonNull NightmodeTextView inviteeRewardDescription, @NonNull NightmodeTextView knowMore,
      @NonNull NoInternetBinding noInternetLayout, @NonNull MultiButton shareCodeBtn) {
    this.rootView = rootView;
    this.friendCode = friendCode;
    this.friendCodeShimmer = friendCodeShimmer;
    this.invitations = invitations;
    this.invitationsEmoji = invitationsEmoji;
    this.invitationsLabel = invitationsLabel;
    this.invitationsProgress = invitationsProgress;
    this.invitationsReward = invitationsReward;
    this.invitationsRewardShimmer = invitationsRewardShimmer;
    this.invitationsShimmer = invitationsShimmer;
    this.inviteeRewardDescription = inviteeRewardDescription;
    this.knowMore = knowMore;
    this.noInternetLayout = noInternetLayout;
    this.shareCodeBtn = shareCodeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only through the addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteFriendsBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, and after a break it still names the child that was
    // missing. For example, if invitationsEmoji is absent the walk stops there and the message
    // names it, even when later IDs such as shareCodeBtn are absent too.
    int id;
    missingId: {
      id = R.id.friendCode;
      NightmodeTextView friendCode = ViewBindings.findChildViewById(rootView, id);
      if (friendCode == null) {
        break missingId;
      }

      id = R.id.friendCodeShimmer;
      // The null check comes before ShimmerBinding.bind, so a missing include reports this ID
      // instead of reaching the nested bind.
      View friendCodeShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (friendCodeShimmerView == null) {
        break missingId;
      }
      // Runs before the later lookups, so this nested binding is already built even if a later ID
      // turns out to be missing and the whole call throws.
      ShimmerBinding friendCodeShimmer = ShimmerBinding.bind(friendCodeShimmerView);

      id = R.id.invitations;
      NightmodeTextView invitations = ViewBindings.findChildViewById(rootView, id);
      if (invitations == null) {
        break missingId;
      }

      id = R.id.invitationsEmoji;
      TextView invitationsEmoji = ViewBindings.findChildViewById(rootView, id);
      if (invitationsEmoji == null) {
        break missingId;
      }

      id = R.id.invitationsLabel;
      NightmodeTextView invitationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (invitationsLabel == null) {
        break missingId;
      }

      id = R.id.invitationsProgress;
      SimpleProgressBar invitationsProgress = ViewBindings.findChildViewById(rootView, id);
      if (invitationsProgress == null) {
        break missingId;
      }

      id = R.id.invitationsReward;
      NightmodeTextView invitationsReward = ViewBindings.findChildViewById(rootView, id);
      if (invitationsReward == null) {
        break missingId;
      }

      id = R.id.invitationsRewardShimmer;
      View invitationsRewardShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (invitationsRewardShimmerView == null) {
        break missingId;
      }
      // Same two-step pattern as friendCodeShimmer: find the include's root, then wrap it.
      ShimmerBinding invitationsRewardShimmer = ShimmerBinding.bind(invitationsRewardShimmerView);

      id = R.id.invitationsShimmer;
      View invitationsShimmerView = ViewBindings.findChildViewById(rootView, id);
      if (invitationsShimmerView == null) {
        break missingId;
      }
      ShimmerBinding invitationsShimmer = ShimmerBinding.bind(invitationsShimmerView);

      id = R.id.inviteeRewardDescription;
      NightmodeTextView inviteeRewardDescription = ViewBindings.findChildViewById(rootView, id);
      if (inviteeRewardDescription == null) {
        break missingId;
      }

      id = R.id.knowMore;
      NightmodeTextView knowMore = ViewBindings.findChildViewById(rootView, id);
      if (knowMore == null) {
        break missingId;
      }

      id = R.id.noInternetLayout;
      View noInternetLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (noInternetLayoutView == null) {
        break missingId;
      }
      // The no-internet include gets its own binding type, NoInternetBinding, rather than a
      // ShimmerBinding.
      NoInternetBinding noInternetLayout = NoInternetBinding.bind(noInternetLayoutView);

      id = R.id.shareCodeBtn;
      MultiButton shareCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareCodeBtn == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the root cast needs a ConstraintLayout
      // top view.
      return new InviteFriendsBinding((ConstraintLayout) rootView, friendCode, friendCodeShimmer,
          invitations, invitationsEmoji, invitationsLabel, invitationsProgress, invitationsReward,
          invitationsRewardShimmer, invitationsShimmer, inviteeRewardDescription, knowMore,
          noInternetLayout, shareCodeBtn);
    }
    // getResourceName gives the full package:id/entry form of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
