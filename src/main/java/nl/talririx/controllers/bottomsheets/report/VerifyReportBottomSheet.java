/*
 * Asks the user to confirm or deny a report and records the answer. configure must run first to
 * set the report, source and labels, and it clears any listener, so resultListener must be set
 * after it; bindContent then fills the views. A button press leads to submitVerification. That
 * method rates the report when a location is known, tells the listener, marks the sheet verified,
 * swaps the question for the result and schedules a close after three seconds. onDismiss then
 * reports whether an answer was given, so a listener hears both the answer and the dismissal.
 */
package nl.talririx.controllers.bottomsheets.report;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.modules.common.TimeFormatter;
import app.location.cache.LocationCache;
import app.report.DisplaySurface;
import app.report.RateReportManager;
import app.modules.core.utils.AppFeatures;
import app.modules.features.tracking.VerificationCounter;
import app.modules.ui.sheets.verify.DelayedCloseRunnable;
import app.modules.ui.sheets.verify.DismissClickListener;
import app.modules.ui.sheets.verify.NegativeClickListener;
import app.modules.ui.sheets.verify.PositiveClickListener;

import nl.talririx.R;
import nl.talririx.fmcore.controllers.bottomsheets.base.BaseBottomSheet;
import nl.talririx.fmcore.data.model.reports.BaseReport;

public class VerifyReportBottomSheet extends BaseBottomSheet {
    public DisplaySurface verifier;
    public BaseReport report;
    public String titleText;
    public String positiveLabel;
    public String negativeLabel;
    public TextView titleTextView;
    public TextView statusTextView;
    public TextView timeTextView;
    public View questionContainer;
    public View resultContainer;
    public Button positiveButton;
    public Button negativeButton;
    public View dismissView;

    /**
     * Receives every outcome; when it is null, outcomes are not reported.
     */
    public VerificationListener resultListener;
    /**
     * Set once an answer is submitted. It blocks further submissions and decides which dismissal
     * result is sent.
     */
    public boolean verified = false;

    public enum VerificationResult {
        /**
         * Sheet wordt opgelost door een positieve verificatie
         */
        VERIFIED_POSITIVE,
        /**
         * Sheet wordt opgelost door een negatieve verificatie
         */
        VERIFIED_NEGATIVE,
        /**
         * Sheet wordt gesloten terwijl er al een verificatie is ingevoerd
         */
        DISMISSED_AFTER_VERIFICATION,
        /**
         * Sheet wordt gesloten zonder dat er een verificatie heeft plaatsgevonden
         */
        DISMISSED_WITHOUT_VERIFICATION
    }

    public interface VerificationListener {
        /**
         * Geeft resultaat van de verificatie door aan de listener die dit wil weten
         */
        void onVerificationResult(VerificationResult result);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_verify_report;
    }

    /**
     * Meldt bij het sluiten of er al een verificatie is ingevoerd
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        if (resultListener != null) {
            resultListener.onVerificationResult(verified ? VerificationResult.DISMISSED_AFTER_VERIFICATION :
                    VerificationResult.DISMISSED_WITHOUT_VERIFICATION);
        }
    }

    @Override
    public void bindContent(View view) {
        questionContainer = view.findViewById(R.id.verification_question_container);
        resultContainer = view.findViewById(R.id.verification_result_container);
        titleTextView = (TextView) view.findViewById(R.id.verify_titletext);
        positiveButton = (Button) view.findViewById(R.id.verification_positive_button);
        negativeButton = (Button) view.findViewById(R.id.verification_negative_button);
        dismissView = view.findViewById(R.id.dismiss);
        statusTextView = (TextView) view.findViewById(R.id.verification_result_text);
        timeTextView = (TextView) view.findViewById(R.id.verification_result_time);
        // titleText and both labels come from configure; if it has not run, they are null.
        titleTextView.setText(titleText);
        positiveButton.setText(positiveLabel);
        negativeButton.setText(negativeLabel);
        positiveButton.setOnClickListener(new PositiveClickListener(this));
        negativeButton.setOnClickListener(new NegativeClickListener(this));
        dismissView.setOnClickListener(new DismissClickListener(this));
    }

    public void configure(Context context, BaseReport report, DisplaySurface verifier) {
        this.report = report;
        // Clears a listener left over from earlier use, so any listener must be assigned after
        // this call.
        this.resultListener = null;
        this.verifier = verifier;

        // stel titel in
        if (report.isSpeedCam()) {
            // Speed cameras and GalbeZo reports each get their own question title; every other
            // report type gets the general one.
            this.titleText = context.getString(R.string.popupverify_politie);
        } else if (report.isGalbeZo()) {
            this.titleText = context.getString(R.string.popupverify_galbezo);
        } else {
            this.titleText = context.getString(R.string.popupverify_politie_random);
        }

        this.positiveLabel = context.getString(R.string.popupverify_simplepositive);
        this.negativeLabel = context.getString(R.string.popupverify_simplenegative);
    }

    public final void submitVerification(boolean positive) {
        // A second press, or any press after the answer, does nothing, so the report is rated and
        // counted once.
        if (verified) {
            return;
        }

        Location location = LocationCache.lastLocation;
        // Without a cached location or an attached context no rating is sent, yet the sheet still
        // shows the result and reports the answer.
        if (location != null && getContext() != null) {
            RateReportManager.Companion.getInstance(getContext()).rateReport(report, positive, verifier, location, false, null);
        }

        if (resultListener != null) {
            resultListener.onVerificationResult(
                    positive ? VerificationResult.VERIFIED_POSITIVE : VerificationResult.VERIFIED_NEGATIVE
            );
        }

        // Set after the listener call, so the listener still sees verified as false while it runs.
        verified = true;

        if (AppFeatures.showsVerificationResult()) {
            statusTextView.setText(R.string.verification_result_flitser_verwijderd);
        }

        timeTextView.setText(TimeFormatter.format(getContext()));

        VerificationCounter.Companion.getInstance(getContext()).increment();

        // verberg de vraag en toon het resultaat
        questionContainer.setVisibility(View.INVISIBLE);
        resultContainer.setVisibility(View.VISIBLE);
        // The result stays visible for 3000 ms, then DelayedCloseRunnable runs with this sheet.
        questionContainer.postDelayed(new DelayedCloseRunnable(this), 3000);
    }
}
