/*
 * Runs the invite-friends screen: it builds the binding, gets an InviteViewModel whose store,
 * extras and factory all come from the hosting activity, and observes the model's state, invite
 * details and progress. Sharing opens a system chooser whose PendingIntent broadcasts
 * "ShareFriendCode". shareActionReceiver catches that broadcast and sets shareCodeSent, and the
 * next onResume consumes the flag to schedule a delayed follow-up and log an analytics event. The
 * receiver is registered in onViewCreated and unregistered in onDestroy, with receiverRegistered
 * recording whether unregistering is due. FriendCodeStateHandler calls showLoadError to render
 * fallback text when loading ended without details.
 */
package nl.talririx.features.invite;

import a1.ViewFinder;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelLazy;

import com.facebook.shimmer.ShimmerFrameLayout;

import viewmodels.InviteViewModel;
import invitemodel.ShareCodeObserver;
import invitemodel.ShareDelayedRunnable;

import base.BaseBindingFragment;

import java.util.HashMap;

import listeners.FocusModeRowClickListener;

import databinding.InviteFriendsBinding;
import databinding.NoInternetBinding;
import databinding.ShimmerBinding;

import nl.talririx.models.data.account.UserAccountFM;

import callbacks.ProgressObserver;

import nl.talririx.R;
import nl.talririx.controllers.activities.main.ActionClickListener;
import app.main.ui.LiveDataFunctionObserver;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.data.invite.InviteDetails;
import nl.talririx.views.SimpleProgressBar;

import settings.SettingsClickListener2;

import text.Analytics;

import app.account.AccountManager;

import androidx.core.content.ContextCompat;

import util.DelayedExecutor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class InviteFriendsFragment extends BaseBindingFragment<InviteFriendsBinding> {

    /**
     * All three providers call requireActivity, so the model lives in the activity's store and is
     * shared with anything else using that store; it is created on first getValue, which must
     * happen while the fragment is attached.
     */
    public final ViewModelLazy viewModel = ViewFinder.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(InviteViewModel.class),
            new ViewModelStoreProvider(this),
            new CreationExtrasProvider(this),
            new ViewModelFactoryProvider(this)
    );

    public final InviteViewModel getViewModel() {
        return (InviteViewModel) viewModel.getValue();
    }

    /**
     * Set by the receiver when the share broadcast arrives and cleared by onResume, so one share
     * produces one follow-up.
     */
    public boolean shareCodeSent = false;
    /**
     * Guards onDestroy, because unregisterReceiver throws IllegalArgumentException for a receiver
     * that is not registered.
     */
    private boolean receiverRegistered = false;
    public final BroadcastReceiver shareActionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");

            // Only this action sets the flag; the filter given at registration admits the same
            // action.
            if (Intrinsics.areEqual(intent.getAction(), "ShareFriendCode")) {
                shareCodeSent = true;
            }
        }
    };

    @NonNull
    @Override
    public final InviteFriendsBinding setBinding(@NonNull LayoutInflater layoutInflater, ViewGroup ignored) {
        // Follows the same pattern as other bindings: missingId is advanced before each lookup, so
        // the thrown message names the first missing view.
        View view = layoutInflater.inflate(R.layout.fragment_invite_friends, null, false);
        int missingId = R.id.explanationLabel;
        // explanationLabel, friendCodeLabel and invitationsHolder are only required to exist; the
        // binding does not keep them.
        if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.explanationLabel) != null) {
            missingId = R.id.friendCode;
            NightmodeTextView friendCode = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.friendCode);
            if (friendCode != null) {
                missingId = R.id.friendCodeLabel;
                if ((NightmodeTextView) ViewFinder.findChildViewById(view, R.id.friendCodeLabel) != null) {
                    missingId = R.id.friendCodeShimmer;
                    View friendCodeShimmerView = ViewFinder.findChildViewById(view, R.id.friendCodeShimmer);
                    if (friendCodeShimmerView != null) {
                        // The included shimmer layout's root must be a ShimmerFrameLayout, or this
                        // cast throws.
                        ShimmerBinding friendCodeShimmer = new ShimmerBinding((ShimmerFrameLayout) friendCodeShimmerView);
                        missingId = R.id.invitations;
                        NightmodeTextView invitations = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.invitations);
                        if (invitations != null) {
                            missingId = R.id.invitationsEmoji;
                            TextView invitationsEmoji = (TextView) ViewFinder.findChildViewById(view, R.id.invitationsEmoji);
                            if (invitationsEmoji != null) {
                                missingId = R.id.invitationsHolder;
                                if ((NightmodeConstraintLayout) ViewFinder.findChildViewById(view, R.id.invitationsHolder) != null) {
                                    missingId = R.id.invitationsLabel;
                                    NightmodeTextView invitationsLabel = (NightmodeTextView) ViewFinder.findChildViewById(view, R.id.invitationsLabel);
                                    if (invitationsLabel != null) {
                                        missingId = R.id.invitationsProgress;
                                        SimpleProgressBar invitationsProgress = (SimpleProgressBar) ViewFinder.findChildViewById(view,
                                                R.id.invitationsProgress);
                                        if (invitationsProgress != null) {
                                            missingId = R.id.invitationsReward;
                                            NightmodeTextView invitationsReward = (NightmodeTextView) ViewFinder.findChildViewById(view,
                                                    R.id.invitationsReward);
                                            if (invitationsReward != null) {
                                                missingId = R.id.invitationsRewardShimmer;
                                                View invitationsRewardShimmerView = ViewFinder.findChildViewById(view, R.id.invitationsRewardShimmer);
                                                if (invitationsRewardShimmerView != null) {
                                                    ShimmerBinding invitationsRewardShimmer = new ShimmerBinding((ShimmerFrameLayout) invitationsRewardShimmerView);
                                                    missingId = R.id.invitationsShimmer;
                                                    View invitationsShimmerView = ViewFinder.findChildViewById(view, R.id.invitationsShimmer);
                                                    if (invitationsShimmerView != null) {
                                                        ShimmerBinding invitationsShimmer = new ShimmerBinding((ShimmerFrameLayout) invitationsShimmerView);
                                                        missingId = R.id.inviteeRewardDescription;
                                                        NightmodeTextView inviteeRewardDescription = (NightmodeTextView) ViewFinder.findChildViewById(view,
                                                                R.id.inviteeRewardDescription);
                                                        if (inviteeRewardDescription != null) {
                                                            missingId = R.id.knowMore;
                                                            NightmodeTextView knowMore = (NightmodeTextView) ViewFinder.findChildViewById(view,
                                                                    R.id.knowMore);
                                                            if (knowMore != null) {
                                                                missingId = R.id.noInternetLayout;
                                                                View noInternetView = ViewFinder.findChildViewById(view, R.id.noInternetLayout);
                                                                if (noInternetView != null) {
                                                                    NoInternetBinding noInternetLayout = NoInternetBinding.bind(noInternetView);
                                                                    missingId = R.id.shareCodeBtn;
                                                                    MultiButton shareCodeBtn = (MultiButton) ViewFinder.findChildViewById(view,
                                                                            R.id.shareCodeBtn);
                                                                    if (shareCodeBtn != null) {
                                                                        // The root must be a ConstraintLayout, and
                                                                        // FriendCodeStateHandler later casts the no-internet
                                                                        // layout's root to NightmodeConstraintLayout.
                                                                        return new InviteFriendsBinding((ConstraintLayout) view, friendCode,
                                                                                friendCodeShimmer, invitations, invitationsEmoji, invitationsLabel,
                                                                                invitationsProgress, invitationsReward, invitationsRewardShimmer,
                                                                                invitationsShimmer, inviteeRewardDescription, knowMore,
                                                                                noInternetLayout, shareCodeBtn);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; the message carries the full resource name of
        // missingId.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String getPageTitle() {
        return getString(R.string.invite_friends);
    }

    /**
     * Unregisters through the current context, and only while one is attached and the receiver
     * was registered.
     */
    @Override
    public final void onDestroy() {
        Context context = getContext();
        if (context != null && receiverRegistered) {
            context.unregisterReceiver(shareActionReceiver);
            // Cleared so a later onDestroy with a context does not unregister a second time.
            receiverRegistered = false;
        }

        super.onDestroy();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Registered through the view's context before the binding check, so registration happens
        // even when no binding is available.
        view.getContext().registerReceiver(shareActionReceiver, new IntentFilter("ShareFriendCode"));
        receiverRegistered = true;

        final InviteFriendsBinding binding = getBinding();
        if (binding != null) {
            ((TextView) binding.noInternetLayout.messageText).setText(getString(R.string.invite_no_internet_1));
            SimpleProgressBar invitationsProgress = binding.invitationsProgress;
            // postInvalidate only schedules a redraw, so roundedEnds set right after is already in
            // place when the bar is drawn.
            invitationsProgress.strokeWidth = 38.0F;
            invitationsProgress.postInvalidate();
            invitationsProgress.roundedEnds = true;
            binding.shareCodeBtn.setOnClickListener(new FocusModeRowClickListener(this, 27));
            binding.knowMore.setOnClickListener(new ActionClickListener(5));

            // Observers are tied to the view lifecycle, so LiveData removes them when the view is
            // destroyed and a recreated view adds a fresh set.
            getViewModel().state.observe(getViewLifecycleOwner(), new LiveDataFunctionObserver(new FriendCodeStateHandler(binding, this)));
            getViewModel().inviteDetails.observe(getViewLifecycleOwner(), new ShareCodeObserver(binding, view, this));
            getViewModel().progress.observe(getViewLifecycleOwner(), new ProgressObserver(binding, 1));
            binding.friendCode.setOnClickListener(new SettingsClickListener2(this, 23));

            // Logged with an empty property map each time the view is created with a binding.
            Analytics.trackEventWithProperties("invite system - open friend code tab", new HashMap<>());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (shareCodeSent) {
            // Cleared before the context check, so a fragment without a context drops the pending
            // share instead of handling it on a later resume.
            shareCodeSent = false;

            final Context context = getContext();
            if (context == null) return;

            // ShareDelayedRunnable gets this fragment and the context and runs after 500 ms.
            DelayedExecutor.executeDelayed(500L, new ShareDelayedRunnable(this, context));

            String countryCode;
            UserAccountFM userAccountRepository = AccountManager.Companion.getInstance(context).getUserAccount();
            // Falls back to "unknown" when there is no user account or the account has no country
            // code.
            if (userAccountRepository == null || (countryCode = userAccountRepository.getCountryCode()) == null) {
                countryCode = "unknown";
            }

            Analytics.trackEvent("invite system - code shared",
                    new StringParam[]{new StringParam("userCountry", countryCode)});
        }
    }

    public final void shareFriendCode(Context context) {
        InviteDetails invite = getViewModel().inviteDetails.getValue();
        // Before invite details load, or when they carry no code, a share request does nothing.
        if (invite == null) return;

        String friendCode = invite.getCode();
        if (friendCode == null) return;

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The friend code is passed as both format arguments of the share text.
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_friend_code_text, new Object[]{friendCode, friendCode}));
        sendIntent.setType("text/plain");

        // The broadcast tells the fragment that a share target was picked
        Intent shareIntent = Intent.createChooser(sendIntent, null, PendingIntent.getBroadcast(context, 3141,
                new Intent("ShareFriendCode"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT).getIntentSender());
        // getBroadcast uses request code 3141; FLAG_UPDATE_CURRENT reuses one PendingIntent for
        // that code, and FLAG_IMMUTABLE prevents the chooser from changing its intent.
        // startActivity requires the fragment to be attached.
        startActivity(shareIntent);
    }

    /**
     * Returns the binding it changed, or null when there is none, in which case nothing is
     * changed.
     */
    public final InviteFriendsBinding showLoadError() {
        final InviteFriendsBinding binding = getBinding();
        if (binding != null) {
            binding.invitationsLabel.setVisibility(View.GONE);
            binding.invitations.setText("...");
            binding.invitationsEmoji.setText("\uD83D\uDE35");
            binding.invitationsProgress.setProgress(0.0F, 1.0F);
            // Undoes the INVISIBLE set during loading so the description with the unknown-reward
            // text shows.
            binding.inviteeRewardDescription.setVisibility(View.VISIBLE);
            binding.inviteeRewardDescription.setText(getString(R.string.invitee_reward_description, getString(R.string.reward_unknown)));
            binding.invitationsReward.setText(getString(R.string.no_internet_no_progress));
            NightmodeTextView rewardView = binding.invitationsReward;
            Context context = rewardView.getContext();
            // The warning colour is resolved through the reward view's own context and replaces
            // its normal text colour.
            rewardView.setOverrideTextColor(ContextCompat.getColor(context, R.color.warning_color));
        }
        return binding;
    }
}
