/*
 * Shows a screen for a received invite reward, built from intent extras. It closes at once unless
 * both a reward id and an invite code are present. Otherwise it hides the action bar, plays blue
 * confetti after the confetti layout is laid out, and fills the subtitle, title and expiration
 * texts. Companion.start packs these extras and applies defaults for optional ones through a bit
 * mask. createBinding looks up each required child view and throws with the resource name of the
 * first one missing. Registration state is refreshed on destroy.
 */
package nl.talririx.features.invite;

import a1.ViewFinder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.SharingStartedStrategyKt;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.RunWhenLaidOutKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jj.ActivityInviteRewardBinding;

import nl.talririx.R;
import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.data.purchase.Product;

import shared.app.util.InviteCodeUtils;

import androidx.core.content.ContextCompat;
import nl.talririx.fmcore.models.enums.ConfettiTypes;

import androidx.viewbinding.ViewBinding;

import cv.RegisterViewModel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class InviteRewardActivity extends BaseViewBindingActivity {
    public static final int NONE = 0;

    static {
        new Companion();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String rewardId;
        // finish does not end onCreate, so all setup is nested in else branches. The invite code
        // itself is only checked for presence.
        if ((rewardId = this.getIntent().getStringExtra("reward_id")) == null) {
            finish();
        } else {
            if (this.getIntent().getStringExtra("invite_code") == null) {
                finish();
            } else {
                boolean isInvitee = this.getIntent().getBooleanExtra("is_invitee", false);
                // When start built the intent from a Date, this string is already formatted as
                // dd-MM-yyyy; it may be null.
                String rewardEndDateFormatted = this.getIntent().getStringExtra("reward_end_date");
                String rewardPeriod = this.getIntent().getStringExtra("reward_period");
                // A missing reward_count falls back to 1, the same default that start applies.
                int rewardCount = this.getIntent().getIntExtra("reward_count", 1);
                ActionBar actionBar = this.getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }

                ConstraintLayout confettiLayout = ((ActivityInviteRewardBinding) this.getBinding()).confettiLayout;
                Intrinsics.checkNotNullExpressionValue(confettiLayout, "binding.confettiLayout");

                // The confetti needs the layout's measured size, so the emitter starts only after
                // layout. PlayConfetti reads the layout from the binding again at that point.
                RunWhenLaidOutKt.runWhenLaidOut(confettiLayout, new PlayConfetti());

                NightmodeTextView subtitle = ((ActivityInviteRewardBinding) this.getBinding()).subtitle;
                // Invitees get a fixed subtitle, while inviters get one formatted with the count
                // as text; for example, count 3 passes "3".
                subtitle.setText(isInvitee ? this.getString(R.string.invite_reward_subtitle_invitee) : this.getString(R.string.invite_reward_subtitle_inviter, new Object[]{String.valueOf(rewardCount)}));

                TextView rewardTitle = ((ActivityInviteRewardBinding) this.getBinding()).rewardTitle;
                // The title is the emoji prefix followed by text from InviteCodeUtils built from
                // the reward id and the period, which may be null.
                StringBuilder titleBuilder = (new StringBuilder()).append("\ud83c\udf81 ").append(InviteCodeUtils.buildRewardText((Context) this, InviteCodeUtils.DescriptionType.REWARD_TITLE, rewardId, rewardPeriod));
                rewardTitle.setText(titleBuilder.toString());

                TextView expirationDate;
                Object expirationText;
                // An unsupported reward id gets an update-needed message in the primary color
                // instead of any expiration text.
                if (InviteCodeUtils.isSupported(rewardId)) {
                    expirationDate = ((ActivityInviteRewardBinding) this.getBinding()).rewardSubtitle;

                    // Without an end date, the reward is reported as added to the profile. With a
                    // date, the pro product uses its own wording and every other supported reward
                    // uses the general one, both with the date inserted.
                    if (rewardEndDateFormatted == null) {
                        String stringReward_added_to_profile = this.getString(R.string.reward_added_to_profile);
                        Intrinsics.checkNotNullExpressionValue(stringReward_added_to_profile, "context.getString(R.stri\u2026.reward_added_to_profile)");
                        expirationText = stringReward_added_to_profile;
                    } else if (Intrinsics.areEqual(rewardId, Product.TALRIRIX_PRO.getProductId())) {
                        String reward_pro_expiration = this.getString(R.string.reward_pro_expiration, new Object[]{rewardEndDateFormatted});
                        Intrinsics.checkNotNullExpressionValue(reward_pro_expiration, "context.getString(\n     \u2026teFormatted\n            )");
                        expirationText = reward_pro_expiration;
                    } else {
                        String reward_expiration = this.getString(R.string.reward_expiration, new Object[]{rewardEndDateFormatted});
                        Intrinsics.checkNotNullExpressionValue(reward_expiration, "context.getString(R.stri\u2026ration, endDateFormatted)");
                        expirationText = reward_expiration;
                    }

                    expirationDate.setText((CharSequence) expirationText);
                } else {
                    expirationDate = ((ActivityInviteRewardBinding) this.getBinding()).rewardSubtitle;
                    expirationDate.setText(this.getString(R.string.update_needed_text));
                    NightmodeTextView updateNeededView = ((ActivityInviteRewardBinding) this.getBinding()).rewardSubtitle;
                    // The override color is set only in this branch, so supported rewards keep the
                    // view's normal color.
                    updateNeededView.setOverrideTextColor(ContextCompat.getColor(this, R.color.primaryColor));
                }

                ((ActivityInviteRewardBinding) this.getBinding()).inviteFriendsBtn.setOnClickListener(new ClickListener(0, this));
                ((ActivityInviteRewardBinding) this.getBinding()).closeBtn.setOnClickListener(new ClickListener(1, this));
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This also runs when onCreate finished early because of missing extras.
        final RegisterViewModel register = RegisterViewModel.INSTANCE;
        Context ctx = this;

        register.refresh(ctx, true);
    }

    @Override
    public final ViewBinding createBinding() {
        // The view is inflated without a parent. viewId always holds the id of the most recent
        // lookup, so the first null falls through to the throw with that id.
        View rootView = this.getLayoutInflater().inflate(R.layout.activity_invite_reward, null, false);
        int viewId = R.id.closeBtn;
        NightmodeTextView closeBtn = (NightmodeTextView) ViewFinder.findChildViewById(rootView, viewId);
        View view;
        if (closeBtn != null) {
            viewId = R.id.confettiLayout;
            ConstraintLayout confettiLayout = (ConstraintLayout) ViewFinder.findChildViewById(rootView, viewId);
            if (confettiLayout != null) {
                viewId = R.id.description;
                // The layout must still contain description, rewardContainer and title even though
                // the binding does not keep them; removing one makes this method throw.
                NightmodeTextView description = (NightmodeTextView) ViewFinder.findChildViewById(rootView, viewId);
                if (description != null) {
                    viewId = R.id.inviteFriendsBtn;
                    MultiButton inviteFriendsBtn = (MultiButton) ViewFinder.findChildViewById(rootView, viewId);
                    if (inviteFriendsBtn != null) {
                        viewId = R.id.rewardContainer;
                        NightmodeConstraintLayout rewardContainer = (NightmodeConstraintLayout) ViewFinder.findChildViewById(rootView, viewId);
                        if (rewardContainer != null) {
                            viewId = R.id.rewardSubtitle;
                            NightmodeTextView rewardSubtitle = (NightmodeTextView) ViewFinder.findChildViewById(rootView, viewId);
                            if (rewardSubtitle != null) {
                                viewId = R.id.rewardTitle;
                                NightmodeTextView rewardTitle = (NightmodeTextView) ViewFinder.findChildViewById(rootView, viewId);
                                if (rewardTitle != null) {
                                    viewId = R.id.subtitle;
                                    NightmodeTextView subtitle = (NightmodeTextView) ViewFinder.findChildViewById(rootView, viewId);
                                    if (subtitle != null) {
                                        viewId = R.id.title;
                                        NightmodeTextView title = (NightmodeTextView) ViewFinder.findChildViewById(rootView, viewId);
                                        if (title != null) {
                                            // The root of activity_invite_reward must be a
                                            // NightmodeConstraintLayout, or this cast fails.
                                            NightmodeConstraintLayout root = (NightmodeConstraintLayout) rootView;
                                            ActivityInviteRewardBinding binding = new ActivityInviteRewardBinding(root, closeBtn, confettiLayout, inviteFriendsBtn, rewardSubtitle, rewardTitle, subtitle);
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            view = rootView;
        } else {
            view = rootView;
        }

        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Runs once after the confetti layout is laid out and returns Unit as a Function0.
     */
    final class PlayConfetti extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            ConstraintLayout confettiLayout = ((ActivityInviteRewardBinding) InviteRewardActivity.this.getBinding()).confettiLayout;
            Intrinsics.checkNotNullExpressionValue(confettiLayout, "binding.confettiLayout");
            // The emitter is created with the blue confetti type only and animated immediately.
            SharingStartedStrategyKt.createConfettiEmitter(confettiLayout, new ConfettiTypes[]{ConfettiTypes.BLUE}).animate();
            return Unit.INSTANCE;
        }

         PlayConfetti() {
            super(0);
        }
    }

    /**
     * Bits 8, 16, 32, 64 and 128 of defaultsMask reset isInvitee to false, rewardCount to 1, and
     * rewardPeriod, rewardEndDate and rewardEndDateString to null. For example, mask 24 forces
     * false and 1 but keeps the passed period. Lower bits change nothing here.
     */
    public static final class Companion {
        // Each bit set in defaultsMask replaces the matching optional parameter with its default value
        public static void start(Context context, String inviteCode, String rewardId, boolean isInvitee, int rewardCount, String rewardPeriod, Date rewardEndDate, String rewardEndDateString, int defaultsMask) {
            int none = InviteRewardActivity.NONE;
            if ((defaultsMask & 8) != 0) {
                isInvitee = false;
            }

            if ((defaultsMask & 16) != 0) {
                rewardCount = 1;
            }

            if ((defaultsMask & 32) != 0) {
                rewardPeriod = null;
            }

            if ((defaultsMask & 64) != 0) {
                rewardEndDate = null;
            }

            if ((defaultsMask & 128) != 0) {
                rewardEndDateString = null;
            }

            // The null checks run after the defaults, so context, inviteCode and rewardId must be
            // non-null whatever the mask.
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(inviteCode, "inviteCode");
            Intrinsics.checkNotNullParameter(rewardId, "rewardId");
            Intent intent = new Intent(context, InviteRewardActivity.class);
            intent.putExtra("invite_code", inviteCode);
            intent.putExtra("reward_id", rewardId);
            // is_invitee and reward_count are always put, so onCreate's fallbacks of false and 1
            // matter only for intents built some other way.
            intent.putExtra("is_invitee", isInvitee);
            intent.putExtra("reward_count", rewardCount);
            if (rewardPeriod != null) {
                intent.putExtra("reward_period", rewardPeriod);
            }

            if (rewardEndDate != null) {
                // Locale.ROOT keeps the formatted date independent of the device locale.
                intent.putExtra("reward_end_date", (new SimpleDateFormat("dd-MM-yyyy", Locale.ROOT)).format(rewardEndDate));
            }

            // This is written after the Date branch and uses the same key, so when both values are
            // given the string wins.
            if (rewardEndDateString != null) {
                intent.putExtra("reward_end_date", rewardEndDateString);
            }

            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
