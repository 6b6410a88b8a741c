/*
 * Pit-stop promotion screen whose title, body text, button label and link target depend on whether
 * the user has a subscription. onCreate wires the close and learn-more buttons and fills the
 * content once. onResume compares the subscription state with the value cached on an earlier
 * resume; when it has changed, it logs a purchase event and redraws through updateContent.
 * openPitStopLink opens an account page carrying the user's access token for subscribers and an
 * information page otherwise, and records which one it opened.
 */
package nl.talririx.controllers.activities.pitstop;

import a1.ViewFinder;

import clickhandlers.ScreenClickListener;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import insets.ApplyWindowInsetsKt;
import androidx.core.view.WindowInsetsCompat;


import kotlin.text.StringsKt;

import java.util.Calendar;

import kotlinx.coroutines.Dispatchers;

import databinding.PitStopBinding;

import nl.talririx.models.data.account.UserAccountFM;

import logging.Logging;

import nl.talririx.controllers.activities.base.BaseViewBindingActivity;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.button.MultiButton;

import settings.AppSettings;

import pitstopflow.SubscriptionCollector;

import kotlinx.coroutines.CoroutineScopeKt;

import app.account.AccountManager;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import text.Analytics;

import androidx.viewbinding.ViewBinding;

public final class PitStopActivity extends BaseViewBindingActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Null until the first onResume. After that it holds the subscription state last seen on a
     * resume.
     */
    public Boolean cachedSubscription;
    /**
     * Read from the source intent extra and may be null; in that case the purchase event reports
     * whatsnew.
     */
    public String sourceName;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        sourceName = getIntent().getStringExtra("source");
        // The close button is passed the status-bar inset type below, so its placement can account
        // for the status bar.
        setTransparentStatusBar();
        ((PitStopBinding) getBinding()).closeBtn.setOnClickListener(new ScreenClickListener(this, 8));
        FrameLayout closeBtn = ((PitStopBinding) getBinding()).closeBtn;
        Intrinsics.checkNotNullExpressionValue(closeBtn, "binding.closeBtn");
        ApplyWindowInsetsKt.applyWindowInsets(closeBtn, WindowInsetsCompat.Type.statusBars());
        setStatusBarDarkMode(true);
        ((PitStopBinding) getBinding()).learnMoreButton.setOnClickListener(new ScreenClickListener(this, 6));
        // Draws the screen for the state at creation; later changes are picked up in onResume.
        updateContent();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The first resume only records the state, so opening the screen is never counted as a
        // purchase.
        if (cachedSubscription == null) {
            cachedSubscription = hasSubscription();
        } else {
            // Tracks the purchase and refreshes the screen when the subscription state differs from the cached one
            final class SubscriptionChangeHandler extends Lambda implements Function1 {
                /**
                 * The Boolean argument is only cast; the decision uses a fresh hasSubscription
                 * read compared with the cache.
                 */
                @Override
                public final Object invoke(Object o) {
                    ((Boolean) o).booleanValue();
                    PitStopActivity activity = PitStopActivity.this;
                    // Example: the cache holds false and the state is now true after a purchase
                    // elsewhere, so the cache becomes true, one event is tracked and the screen
                    // redraws. A change back to false takes the same path and is tracked the same
                    // way.
                    if (!Intrinsics.areEqual(activity.cachedSubscription, activity.hasSubscription())) {
                        activity.cachedSubscription = activity.hasSubscription();
                        String source;
                        Analytics.track("Pitstop - purchased wheels/tyres",
                                new StringParam("source", (source = PitStopActivity.this.sourceName) == null ? "whatsnew" : source));
                        PitStopActivity.this.updateContent();
                    }
                    return Unit.INSTANCE;
                }

                public SubscriptionChangeHandler() {
                    super(1);
                }
            }
            SubscriptionChangeHandler handler = new SubscriptionChangeHandler();
            // Each resume after the first launches a new coroutine in a fresh IO-dispatcher scope
            // and passes the handler to SubscriptionCollector.
            ViewFinder.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), null, 0, new SubscriptionCollector(this, handler, null), 3);
        }
        // The pitStopHighlight setting is cleared on every resume, the first one included.
        AppSettings.pitStopHighlight.set(this, false);
    }

    @Override
    public final ViewBinding createBinding() {
        // Checks the inflated views one by one; id always holds the view being checked, so the
        // exception names the first one that is missing.
        View view = getLayoutInflater().inflate(nl.talririx.R.layout.activity_pit_stop, null, false);
        int id = nl.talririx.R.id.bodyText;
        TextView bodyText = (TextView) ViewFinder.find(view, nl.talririx.R.id.bodyText);
        if (bodyText != null) {
            id = nl.talririx.R.id.closeBtn;
            FrameLayout closeBtn = (FrameLayout) ViewFinder.find(view, nl.talririx.R.id.closeBtn);
            if (closeBtn != null) {
                id = nl.talririx.R.id.contentContainer;
                // contentContainer and image must exist, but they are not stored in the binding.
                if ((LinearLayout) ViewFinder.find(view, nl.talririx.R.id.contentContainer) != null) {
                    id = nl.talririx.R.id.image;
                    if ((ImageView) ViewFinder.find(view, nl.talririx.R.id.image) != null) {
                        id = nl.talririx.R.id.learnMoreButton;
                        MultiButton learnMoreButton = (MultiButton) ViewFinder.find(view, nl.talririx.R.id.learnMoreButton);
                        if (learnMoreButton != null) {
                            id = nl.talririx.R.id.newText;
                            TextView newText = (TextView) ViewFinder.find(view, nl.talririx.R.id.newText);
                            if (newText != null) {
                                id = nl.talririx.R.id.titleText;
                                TextView titleText = (TextView) ViewFinder.find(view, nl.talririx.R.id.titleText);
                                if (titleText != null) {
                                    return new PitStopBinding((ConstraintLayout) view, bodyText, closeBtn, learnMoreButton, newText, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if newText is absent, the chain stops with id set to newText, and that resource
        // name goes into the NullPointerException.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final boolean hasSubscription() {
        return AppSettings.subscription.check(this);
    }

    public final void openPitStopLink() {
        Logging.refresh();
        String str;
        if (hasSubscription()) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("https://account.roadwatch.example/token/");
            UserAccountFM userAccountRepository = ((AccountManager) AccountManager.Companion.getInstance(this)).getUserAccount();
            // The token is appended directly to the account address; with no user account, the
            // StringBuilder appends the text null.
            sb2.append(userAccountRepository != null ? userAccountRepository.getAccessToken() : null);
            str = sb2.toString();
        } else {
            str = "https://www.roadwatch.example/pitstop";
        }
        // Opened with ACTION_VIEW, so the system picks an app that handles the address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(str));
        startActivity(intent);
        // hasSubscription is read again here, so the tracked event follows the state at this
        // moment.
        if (hasSubscription()) {
            Analytics.track("Pitstop - open mijn talririx", new nl.talririx.fmcore.data.model.StringParam("source", "pitstop"));
        } else {
            Analytics.track("Pitstop - open more information", new nl.talririx.fmcore.data.model.StringParam("source", "pitstop"));
        }
    }

    public final void updateContent() {
        PitStopBinding pitStopBinding = (PitStopBinding) getBinding();
        CharSequence string;
        // Only the subscriber case touches the title, the body click handler, the button text and
        // newText; the other case leaves them as they are.
        if (hasSubscription()) {
            pitStopBinding.titleText.setText(getString(nl.talririx.R.string.pit_stop_title_subscription));
            pitStopBinding.bodyText.setOnClickListener(new ScreenClickListener(this, 7));
            pitStopBinding.learnMoreButton.setText(getString(nl.talririx.R.string.subscription_pit_stop_button));
            pitStopBinding.newText.setVisibility(View.GONE);
        }
        TextView bodyTextView = pitStopBinding.bodyText;
        if (hasSubscription()) {
            String link = getString(nl.talririx.R.string.subscription_pit_stop_link);
            Intrinsics.checkNotNullExpressionValue(link, "getString(R.string.subscription_pit_stop_link)");
            String link2 = getString(nl.talririx.R.string.subscription_pit_stop_text, new Object[]{link});
            Intrinsics.checkNotNullExpressionValue(link2, "getString(R.string.subsc…tion_pit_stop_text, link)");
            SpannableString spannableString = new SpannableString(link2);
            // Colors the first occurrence of the link inside the formatted text. The formatted
            // string must contain the link: otherwise indexOf returns -1 and setSpan rejects the
            // negative start.
            spannableString.setSpan(new ForegroundColorSpan(-16776961), StringsKt.indexOf(link2, link, 0, false), StringsKt.indexOf(link2, link, 0, false) + link.length(), 33);
            string = spannableString;
            Intrinsics.checkNotNullExpressionValue(string, "SpannableString(bodyText…\n            }.toString()");
        } else {
            // Calendar.MONTH is zero-based, so 9 to 11 are October to December and 2 to 4 are
            // March to May.
            int month = Calendar.getInstance().get(2);
            String str;
            // Both month ranges pass the summer resource into the text. For example, November (10)
            // and April (3) get the summer text, while January (0) or July (6) falls to the
            // neutral one.
            if (9 <= month && month < 12) {
                str = "getString(\n             \u2026summer)\n                )";
                String summer = getString(nl.talririx.R.string.no_subscription_pit_stop_text, new Object[]{getString(nl.talririx.R.string.no_subscription_pit_stop_summer)});
                Intrinsics.checkNotNullExpressionValue(summer, str);
                string = summer;
            } else {
                if (2 <= month && month < 5) {
                    str = "getString(\n             \u2026summer)\n                )";
                    String summer = getString(nl.talririx.R.string.no_subscription_pit_stop_text, new Object[]{getString(nl.talririx.R.string.no_subscription_pit_stop_summer)});
                    Intrinsics.checkNotNullExpressionValue(summer, str);
                    string = summer;
                } else {
                    String neutral = getString(nl.talririx.R.string.no_subscription_pit_stop_text, new Object[]{getString(nl.talririx.R.string.no_subscription_pit_stop_neutral)});
                    Intrinsics.checkNotNullExpressionValue(neutral, "getString(\n            R\u2026t_stop_neutral)\n        )");
                    string = neutral;
                }
            }
        }
        // One setText covers both cases: subscribers get a spannable and everyone else gets a
        // plain string.
        bodyTextView.setText(string);
    }
}
