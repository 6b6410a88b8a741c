/*
 * Full-screen confirmation that pro time has been activated. onCreate parses the saved
 * avoided-reports JSON with Gson to set earnedCount, asks the injected ProStatus whether pro was
 * extended, and starts confetti. It then draws the loading state, runs hideTask, and calls
 * refreshProStatus. refreshProStatus parses the same setting again and passes the list to
 * AvoidedReportsRepository.fetch. Its callback either stores the valid-until text and moves
 * displayState to 2, or shows a retry or info dialog. updateRewardState turns displayState into
 * view visibility and texts.
 */
package nl.talririx.controllers.activities.socrates;

import alerts.AlertUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.util.SharingStartedStrategyKt;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.Lifecycle;

import app.util.RunWhenLaidOutKt;

import avoidedreports.AvoidedReportsRepository;

import clickhandlers.ScreenClickListener;

import com.google.gson.Gson;

import settings.AppSettings;

import databinding.SocratesProActivatedFullscreenBinding;

import nl.talririx.fmcore.models.enums.ConfettiTypes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.models.data.avoidance.AvoidedReportsList;

import prostatus.ProStatus;

import viewhelpers.ViewTask;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import a1.ViewFinder;


public final class SocratesProActivatedFullscreenActivity extends Hilt_SocratesProActivatedFullscreenActivity {
    public static final int STABILITY = 0;
    /**
     * Size of the saved avoided-reports list. A value of exactly 1 selects the singular reward
     * string; any other value selects the plural one.
     */
    public int earnedCount;
    /**
     * Chooses pro_extended instead of pro_valid_until for the expiry line.
     */
    public boolean isProExtended;

    @Inject
    public ProStatus proStatusProvider;
    /**
     * Built with this activity and selector 12, and run in onCreate after the first
     * updateRewardState.
     */
    public final ViewTask hideTask = new ViewTask(this, 12);
    /**
     * Empty until a successful fetch callback stores the text that is formatted into
     * proExpireDate.
     */
    public String validUntil = "";
    // 1 while loading, 2 once the pro status has been received
    public int displayState = 1;

    /**
     * Rebuilds the avoided-reports list from settings and requests the pro status for it. The
     * result arrives through FetchCallback, which decides between updating the views and showing a
     * dialog.
     */
    public final void refreshProStatus() {
        String saved = AppSettings.AVOIDED_REPORTS.get(this);
        // A missing or whitespace-only setting skips Gson and yields an empty list.
        String decoded = (saved == null ? "" : saved).trim();
        AvoidedReportsList avoidedReportsList;
        if (!decoded.isEmpty()) {
            Object parsed = new Gson().fromJson(decoded, AvoidedReportsList.class);
            // A null parse result makes this check throw a NullPointerException rather than pass
            // null on.
            Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(decodedR\u2026dReportsList::class.java)");
            avoidedReportsList = (AvoidedReportsList) parsed;
        } else {
            avoidedReportsList = new AvoidedReportsList();
        }
        // Receives a nullable validity string and a nullable numeric code from the fetch.
        final class FetchCallback extends Lambda implements Function2 {
            public FetchCallback() {
                super(2);
            }

            @Override
            public final Object invoke(Object first, Object second) {
                String str = (String) first;
                Integer num = (Integer) second;
                // Results are ignored unless the activity is at least STARTED, so no view update
                // or dialog is shown after the screen has stopped.
                if (SocratesProActivatedFullscreenActivity.this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    SocratesProActivatedFullscreenActivity activity = SocratesProActivatedFullscreenActivity.this;
                    // A non-null string counts as success whatever the code is; it also moves
                    // displayState from 1 to 2 before redrawing.
                    if (str != null) {
                        activity.validUntil = str;
                        activity.displayState = 2;
                        activity.updateRewardState();
                    } else if (num == null || num.intValue() != 400) {
                        RewardDialogs.buildRetryDialog(activity, new RetryAction(activity), new DismissAction(activity)).show();
                    } else {
                        RewardDialogs.buildInfoDialog(activity, new InfoAction(activity)).show();
                    }
                }
                return Unit.INSTANCE;
            }
        }
        // The callback is handed to fetch together with the list parsed above.
        AvoidedReportsRepository.fetch(this, avoidedReportsList, new FetchCallback());
    }

    /**
     * Computes stateIndex as displayState minus 1. An index of 0 shows the loader and makes both
     * texts INVISIBLE, which keeps their space. An index of 1 hides the loader and fills in the
     * texts. Any other index returns with no change. For example, displayState 2 with earnedCount
     * 3 shows the plural earned string with the formatted period.
     */
    public final void updateRewardState() {
        int stateIndex = this.displayState - 1;
        if (stateIndex != 0) {
            // Values other than 1 or 2 fall out here and leave the views as they are.
            if (stateIndex != 1) {
                return;
            }
            ((SocratesProActivatedFullscreenBinding) getBinding()).loader.setVisibility(View.GONE);
            ((SocratesProActivatedFullscreenBinding) getBinding()).centerRewardText.setVisibility(View.VISIBLE);
            ((SocratesProActivatedFullscreenBinding) getBinding()).proExpireDate.setVisibility(View.VISIBLE);
            ((SocratesProActivatedFullscreenBinding) getBinding()).centerRewardText.setText(getString(this.earnedCount == 1 ? nl.talririx.R.string.earned_x_period_pro : nl.talririx.R.string.earned_x_period_pro_multiple, AlertUtils.formatFreeProPeriod(this.earnedCount, this)));
            ((SocratesProActivatedFullscreenBinding) getBinding()).proExpireDate.setText(getString(this.isProExtended ? nl.talririx.R.string.pro_extended : nl.talririx.R.string.pro_valid_until, this.validUntil));
            // Returning here keeps the loading branch below from running for the loaded state.
            return;
        }
        ((SocratesProActivatedFullscreenBinding) getBinding()).loader.setVisibility(View.VISIBLE);
        ((SocratesProActivatedFullscreenBinding) getBinding()).centerRewardText.setVisibility(View.INVISIBLE);
        ((SocratesProActivatedFullscreenBinding) getBinding()).proExpireDate.setVisibility(View.INVISIBLE);
    }

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(nl.talririx.R.layout.activity_socrates_pro_activated_fullscreen, null, false);
        // i tracks the id being searched so the final exception can report the first missing view.
        int i = nl.talririx.R.id.centerRewardText;
        NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.find(inflate, i);
        if (nightmodeTextView != null) {
            i = nl.talririx.R.id.confettiLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.find(inflate, i);
            if (constraintLayout != null) {
                i = nl.talririx.R.id.finishButton;
                TextView textView = (TextView) ViewFinder.find(inflate, i);
                if (textView != null) {
                    // The root doubles as the binding root and as a separate view field in the
                    // binding.
                    final NightmodeConstraintLayout nightmodeConstraintLayout = (NightmodeConstraintLayout) inflate;
                    i = nl.talririx.R.id.guideline5;
                    // guideline5 and youAreProText are only checked for presence; neither is
                    // stored in the binding.
                    if (((Guideline) ViewFinder.find(inflate, i)) != null) {
                        i = nl.talririx.R.id.loader;
                        NightmodeLinearLayout nightmodeLinearLayout = (NightmodeLinearLayout) ViewFinder.find(inflate, i);
                        if (nightmodeLinearLayout != null) {
                            i = nl.talririx.R.id.proExpireDate;
                            TextView textView2 = (TextView) ViewFinder.find(inflate, i);
                            if (textView2 != null) {
                                i = nl.talririx.R.id.youAreProText;
                                if (((NightmodeTextView) ViewFinder.find(inflate, i)) != null) {
                                    return new SocratesProActivatedFullscreenBinding(nightmodeConstraintLayout, nightmodeTextView, constraintLayout, textView, nightmodeConstraintLayout, nightmodeLinearLayout, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here, and the message names the resource of the id still held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both action bar calls are null-guarded because a theme without an action bar returns
        // null.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.hide();
        }
        // This parse only feeds earnedCount; refreshProStatus parses the setting again for the
        // fetch.
        String str = AppSettings.AVOIDED_REPORTS.get(this);
        String decoded = (str == null ? "" : str).trim();
        AvoidedReportsList avoidedReportsList;
        if (!decoded.isEmpty()) {
            Object parsed = new Gson().fromJson(decoded, AvoidedReportsList.class);
            Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(decodedR\u2026dReportsList::class.java)");
            avoidedReportsList = (AvoidedReportsList) parsed;
        } else {
            avoidedReportsList = new AvoidedReportsList();
        }
        this.earnedCount = avoidedReportsList.size();
        ProStatus proStatus = this.proStatusProvider;
        // proStatusProvider must be injected before onCreate reaches this point. A null value
        // raises an UninitializedPropertyAccessException naming the field.
        if (proStatus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proStatusProvider");
            throw null;
        }
        // isExtended is read once here, so a later change does not affect the expiry text on this
        // screen.
        this.isProExtended = proStatus.isExtended(this);
        ConstraintLayout constraintLayout = ((SocratesProActivatedFullscreenBinding) getBinding()).confettiLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.confettiLayout");
        // Starts the confetti once the layout is ready
        final class ConfettiAnimation extends Lambda implements Function0 {
            public ConfettiAnimation() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The binding is looked up at the time the lambda runs, once confettiLayout has
                // been laid out.
                ConstraintLayout constraintLayout2 = ((SocratesProActivatedFullscreenBinding) SocratesProActivatedFullscreenActivity.this.getBinding()).confettiLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.confettiLayout");
                SharingStartedStrategyKt.createConfettiEmitter(constraintLayout2, new ConfettiTypes[]{ConfettiTypes.BLUE}).animate();
                return Unit.INSTANCE;
            }
        }
        // The blue confetti emitter starts only after confettiLayout is laid out.
        RunWhenLaidOutKt.runWhenLaidOut(constraintLayout, new ConfettiAnimation());
        ((SocratesProActivatedFullscreenBinding) getBinding()).finishButton.setOnClickListener(new ScreenClickListener(this, 11));
        // displayState is still 1 here, so this first call shows the loader and hides both texts.
        updateRewardState();
        // hideTask runs after the loading state has been drawn.
        this.hideTask.run();
        // The fetch comes last, so any result from the callback replaces the loading state that
        // was already drawn.
        refreshProStatus();
    }
}
