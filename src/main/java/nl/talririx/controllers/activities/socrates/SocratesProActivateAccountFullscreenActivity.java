/*
 * Full-screen prompt to turn earned rewards into free pro time by creating an account.
 * createBinding inflates the layout and builds the binding, failing with the name of the first
 * missing view. onCreate hides the action bar and stores the earned-reward count in accountCount.
 * It then writes that count, formatted as a pro period, into proAmountText. It also starts blue
 * confetti once confettiLayout is laid out, wires the finish and sign-up buttons, and finally runs
 * initTask.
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

import app.util.RunWhenLaidOutKt;

import clicklisteners.ActionClickListener;

import nl.talririx.fmcore.models.enums.ConfettiTypes;

import databinding.SocratesProActivateAccountFullscreenBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import kotlin.Unit;

import androidx.viewbinding.ViewBinding;

import a1.ViewFinder;

public final class SocratesProActivateAccountFullscreenActivity extends BaseViewBindingActivity {
    public static final int STABILITY = 0;
    /**
     * Number of earned rewards, set in onCreate and 0 before that. For example, 3 earned rewards
     * give accountCount 3, which is passed to formatFreeProPeriod for the period text.
     */
    public int accountCount = 0;
    /**
     * Built with this activity and selector 16. It runs only at the end of onCreate, after the
     * buttons and texts are set up.
     */
    public final SocratesScreenTask initTask = new SocratesScreenTask(this, 16);

    @Override
    public final ViewBinding createBinding() {
        View inflate = getLayoutInflater().inflate(nl.talririx.R.layout.activity_socrates_pro_activate_account_fullscreen, null, false);
        // i always holds the id currently being looked up, so the exception at the end can name
        // whichever view was missing.
        int i = nl.talririx.R.id.centerTextContainer;
        // centerTextContainer, guideline5, rewardContainer, subTitleText and title are only
        // checked for presence; none of them is passed into the binding.
        NightmodeTextView centerTextContainer = (NightmodeTextView) ViewFinder.find(inflate, i);
        if (centerTextContainer != null) {
            i = nl.talririx.R.id.confettiLayout;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.find(inflate, i);
            if (constraintLayout != null) {
                i = nl.talririx.R.id.finishButton;
                TextView textView = (TextView) ViewFinder.find(inflate, i);
                if (textView != null) {
                    // The root is passed to the binding twice: once as the binding root and once
                    // as a view field.
                    final NightmodeConstraintLayout nightmodeConstraintLayout = (NightmodeConstraintLayout) inflate;
                    i = nl.talririx.R.id.guideline5;
                    if (((Guideline) ViewFinder.find(inflate, i)) != null) {
                        i = nl.talririx.R.id.proAmountText;
                        NightmodeTextView nightmodeTextView = (NightmodeTextView) ViewFinder.find(inflate, i);
                        if (nightmodeTextView != null) {
                            i = nl.talririx.R.id.rewardContainer;
                            if (((NightmodeLinearLayout) ViewFinder.find(inflate, i)) != null) {
                                i = nl.talririx.R.id.signUpButton;
                                TextView textView2 = (TextView) ViewFinder.find(inflate, i);
                                if (textView2 != null) {
                                    i = nl.talririx.R.id.subTitleText;
                                    if (((NightmodeTextView) ViewFinder.find(inflate, i)) != null) {
                                        i = nl.talririx.R.id.title;
                                        if (((NightmodeTextView) ViewFinder.find(inflate, i)) != null) {
                                            // The binding is built from the root, confettiLayout,
                                            // finishButton, the root again, proAmountText and
                                            // signUpButton, in that order.
                                            return new SocratesProActivateAccountFullscreenBinding(nightmodeConstraintLayout, constraintLayout, textView, nightmodeConstraintLayout, nightmodeTextView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached as soon as any lookup returns null. If the layout lacked signUpButton, for
        // example, i would still hold that id and the message would carry its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // getSupportActionBar can return null when the theme has no action bar, so each of the two
        // calls is guarded separately.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.hide();
        }
        // The count comes from the size of the earned-rewards list and feeds the proAmountText
        // string below.
        this.accountCount = AlertUtils.getEarnedRewards(this).size();
        ConstraintLayout constraintLayout = ((SocratesProActivateAccountFullscreenBinding) getBinding()).confettiLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.confettiLayout");
        // Starts the confetti once the layout is ready
        final class ConfettiAnimation extends Lambda implements Function0 {
            public ConfettiAnimation() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // The binding is read again at the time the lambda runs, after layout, rather than
                // captured from onCreate.
                ConstraintLayout constraintLayout2 = ((SocratesProActivateAccountFullscreenBinding) SocratesProActivateAccountFullscreenActivity.this.getBinding()).confettiLayout;
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "binding.confettiLayout");
                // The emitter is given a single confetti type, BLUE, and its animation starts
                // immediately.
                SharingStartedStrategyKt.createConfettiEmitter(constraintLayout2, new ConfettiTypes[]{ConfettiTypes.BLUE}).animate();
                return Unit.INSTANCE;
            }
        }
        // Confetti is deferred until confettiLayout has been laid out.
        RunWhenLaidOutKt.runWhenLaidOut(constraintLayout, new ConfettiAnimation());
        ((SocratesProActivateAccountFullscreenBinding) getBinding()).finishButton.setOnClickListener(new SocratesClickListener(this, 8));
        ((SocratesProActivateAccountFullscreenBinding) getBinding()).proAmountText.setText(getString(nl.talririx.R.string.x_period_free_pro, AlertUtils.formatFreeProPeriod(this.accountCount, this)));
        ((SocratesProActivateAccountFullscreenBinding) getBinding()).signUpButton.setOnClickListener(new ActionClickListener(this, 10));
        // initTask runs last, after the click listeners and the period text are in place.
        this.initTask.run();
    }
}
