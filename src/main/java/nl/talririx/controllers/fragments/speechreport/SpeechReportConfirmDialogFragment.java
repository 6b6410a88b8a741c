/*
 * Shows a confirmation dialog for a speech report, reads its title text aloud, and closes itself
 * after a ten-second countdown or when the close button is tapped. When the view is created, it
 * gathers the report fields (language, country code, session minutes, vehicle type, user id, road
 * name, speed and bearing) from settings, the account and cached location state. It then starts a
 * road lookup and sends the report with the recent location history. onCreate takes a first
 * snapshot of the cached locations, and loadLocations refreshes it when there is no last fix or
 * the fix has no bearing. View lookups go through getCachedView, whose map onDestroyView clears
 * along with the timer.
 */
package nl.talririx.controllers.fragments.speechreport;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import app.main.preferences.SettingsItems;
import app.preferences2.AppPreferences;
import app.location.cache.LocationCache;
import app.core.LocationState;
import app.location.cache.RoadInfo;
import app.main.core.state.ReportState;
import text.Analytics;
import app.language.Language;
import nl.talririx.models.data.account.UserAccountFM;
import app.main.core.reports.remote.api.ReportService;
import app.account.AccountManager;
import appinfo.AppInfo;
import app.main.speech.report.bundle.data.ReportBundle;
import app.main.speech.report.bundle.types.SpeechReportType;
import app.main.ui.fragments.speechreport.RoadLookupCallback;
import app.main.ui.fragments.speechreport.SendReportCallback;
import app.main.ui.fragments.speechreport.TtsInitListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.models.enums.ReportType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * The bundle and the initial location are fixed at construction, and the other report fields are
 * filled while the view is set up.
 */
public final class SpeechReportConfirmDialogFragment extends DialogFragment {
    public String roadName;
    public Integer speedValue;
    public String countryCode;
    public String language;
    public Integer bearing;
    public Integer reverseBearing;
    public String userId;
    public Integer sessionMinutes;
    public Integer vehicleType;

    public Integer countryId;

    public ReportType reportType;

    public final ReportBundle reportBundle;
    public final Location initialLocation;

    public CountDownTimer countDownTimer;

    /**
     * Maps view ids to the views found for them; created lazily by getCachedView and cleared when
     * the view is destroyed.
     */
    public HashMap viewCache;

    public SpeechReportConfirmDialogFragment(ReportBundle reportBundle, Location initialLocation) {
        super();
        Intrinsics.checkNotNullParameter(reportBundle, "reportBundle");
        this.reportBundle = reportBundle;
        this.initialLocation = initialLocation;
    }

    public Location lastLocation;
    public ArrayList<Location> locations;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, used with the theme resource given here.
        this.setStyle(0, 2132017392);
        // Math.abs keeps the elapsed time non-negative even if the recorded start time is later
        // than the current clock.
        long sessionTimeMinutes = TimeUnit.MILLISECONDS.toMinutes(Math.abs(System.currentTimeMillis() - LocationState.INSTANCE.getStartTimeMillis()));
        Analytics.logEvent("speechreport - confirmation screen", new StringParam("sessionTimeMinutes", String.valueOf(sessionTimeMinutes)));
        this.lastLocation = LocationCache.lastLocation;
        this.locations = LocationCache.getRecentLocations();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Dialog dialog;
        if ((dialog = this.getDialog()) != null) {
            Window window;
            if ((window = dialog.getWindow()) != null) {
                // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own
                // background shows around the dialog content.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }

        }

        return inflater.inflate(2131558781, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops onTick from writing to a destroyed button and onFinish from
        // dismissing a fragment whose view is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        HashMap cache = this.viewCache;
        // Clearing the map keeps getCachedView from returning views of the old hierarchy if the
        // view is created again.
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppInfo appInfo = AppInfo.INSTANCE;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((AppCompatButton)this.getCachedView(R.id.btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clickedView) {
                SpeechReportConfirmDialogFragment.this.dismiss();
            }
        });
        // Ticks every second for ten seconds; the close button shows its remaining seconds and the
        // dialog dismisses when the timer finishes.
        this.countDownTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onFinish() {
                SpeechReportConfirmDialogFragment.this.dismiss();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                AppCompatButton it = (AppCompatButton)SpeechReportConfirmDialogFragment.this.getCachedView(R.id.btnClose);
                if (it != null) {
                    StringBuilder builder = new StringBuilder();
                    Context context = SpeechReportConfirmDialogFragment.this.getContext();
                    StringBuilder text = builder.append(context != null ? context.getString(R.string.close) : null).append(' ');
                    Objects.requireNonNull(SpeechReportConfirmDialogFragment.this);
                    // toSeconds truncates, so 9,980 ms left shows as (9).
                    it.setText(text.append("(" + TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) + ")").toString());
                }
            }
        };
        this.countDownTimer.start();
        TextView titleView = (TextView)this.getCachedView(R.id.title);
        Intrinsics.checkNotNullExpressionValue(titleView, "title");
        titleView.setText(this.getString(R.string.speech_reporter_confirmation_page_title) + "\n" + this.getString(R.string.speech_reporter_confirmation_page_message));
        // The title is read back so the spoken message is exactly the two joined strings,
        // separated by a newline.
        titleView = (TextView)this.getCachedView(R.id.title);
        Intrinsics.checkNotNullExpressionValue(titleView, "title");
        String message = titleView.getText().toString();
        // The reference lets the init listener see the engine instance that is assigned after the
        // constructor returns.
        ObjectRef ttsRef = new ObjectRef<>();
        ttsRef.element = null;
        Context context;
        if ((context = this.getContext()) != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            Language ttsLanguageOption = appInfo.getLanguageOption(context);

            TextToSpeech tts = (TextToSpeech)ttsRef.element;
            Integer availability = null;
            if (tts != null) {
                availability = tts.isLanguageAvailable(ttsLanguageOption.getLocale());
            }


            boolean shouldCreateTts;
            languageCheck: {
                // The constants are TextToSpeech's: 0, 1 and 2 mean the language is available, and
                // -1 means data is missing. Because ttsRef starts out null, availability stays
                // null here, every check falls through, and an engine is created whenever a
                // context exists.
                if (availability == null || availability != 0) {
                    if (availability == null || availability != 1) {
                        if (availability == null || availability != 2) {
                            if (availability == null || availability != -1)  {
                                shouldCreateTts = true;
                                break languageCheck;
                            }
                        }
                    }
                }

                shouldCreateTts = false;
            }

            if (shouldCreateTts) {
                ttsRef.element = new TextToSpeech(this.getContext(), new TtsInitListener(ttsLanguageOption, this, ttsRef, message));
            }
        }

        if ((context = this.getContext()) != null) {
            Intrinsics.checkNotNullExpressionValue(context, "it");
            this.language = appInfo.getLanguageOption(context).getLanguageCode();
            this.countryCode = appInfo.getLanguageOption(context).getCountryCode();
            Location last = this.lastLocation;
            if (last != null) {
                if (!last.hasBearing()) {
                    // Reloads when there is no fix, or the fix has no bearing, because the bearing
                    // step below needs one.
                    this.loadLocations();
                }
            } else {
                this.loadLocations();
            }

            long storedTime = SettingsItems.timeSettings.getLong(context);
            Long preferenceTime = AppPreferences.getLong(context, AppPreferences.groundOffsetKey);
            Intrinsics.checkNotNullExpressionValue(preferenceTime, "AppPreferences.getLong(\n\u2026EGROUND\n                )");
            // Both values are treated as milliseconds and are added to the current session time.
            // For example, 3,600,000 stored, 0 offset and 120,000 in the session give 62 minutes.
            long totalTime = storedTime + preferenceTime;
            long sessionTime = Math.abs(System.currentTimeMillis() - LocationState.INSTANCE.getStartTimeMillis());
            this.sessionMinutes = (int)TimeUnit.MILLISECONDS.toMinutes(totalTime + sessionTime);
            this.vehicleType = SettingsItems.vehicleSettings.getInteger(context);
            UserAccountFM userInfo = AccountManager.Companion.getInstance(context).user;
            this.userId = userInfo != null ? userInfo.getObjectId() : null;
        }

        this.roadName = RoadInfo.INSTANCE.getCurrentRoad();
        // countryId is not set again in this method. Speed and the two bearings are reset so that
        // only the bundle branch below can fill them.
        this.countryId = null;
        this.speedValue = null;
        this.reverseBearing = null;
        this.bearing = null;
        SpeechReportType selectedType;
        if ((selectedType = this.reportBundle.type) != null) {
            // reportType is set only when the bundle has a type; without one it keeps its earlier
            // value, which is null the first time.
            this.reportType = ReportType.Companion.fromTypeId(selectedType.typeId);
            this.speedValue = this.reportBundle.speed;
            context = this.getContext();
            ReportService.lookupRoad(context, this.lastLocation, new RoadLookupCallback(this));
            ReportType currentType = this.reportType;
            Location location;
            if (currentType == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedReportType");
                throw null;
            }

            boolean useBearing;
            // The choice depends on the enum ordinal: ordinal 0 uses the bearing unless
            // ReportState.mode is 0, ordinal 12 never does, and every other type does.
            switch(currentType.ordinal()) {
                case 0:
                    useBearing = ReportState.mode != 0;
                    break;
                case 12:
                    useBearing = false;
                    break;
                default:
                    useBearing = true;
            }

            if (useBearing && (location = this.lastLocation) != null && location.hasBearing()) {
                int forwardBearing = (int)location.getBearing();
                // Opposite heading, wrapped once at or past 360. For example, 200 gives 380 and then 20,
                // and 90 gives 270.
                int backwardBearing = (int)(location.getBearing() + 180);
                if (backwardBearing >= 360) {
                    backwardBearing -= 360;
                }

                // Direction 0 stores the forward heading, 1 stores the opposite heading, and any
                // other value leaves both null.
                int direction = this.reportBundle.direction;
                if (direction != 0) {
                    if (direction == 1) {
                        this.reverseBearing = backwardBearing;
                    }
                } else {
                    this.bearing = forwardBearing;
                }
            }
        }

        ArrayList coordinates = new ArrayList();
        ArrayList<Location> history = this.locations;
        if (history != null) {
            for (Location location : history) {
                // Each point becomes a two-element list with longitude first, then latitude,
                // narrowed to float.
                coordinates.add(CollectionsKt.listOf(new Float[]{(float)location.getLongitude(), (float)location.getLatitude()}));
            }
        }

        ReportType typeToSend = this.reportType;
        // Sending needs a type, so this throws when no type was ever resolved.
        if (typeToSend == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedReportType");
            throw null;
        }

        ReportService.sendReport(typeToSend, this.lastLocation, this.initialLocation, new SendReportCallback(this, coordinates));
    }

    /**
     * Refreshes the last fix and the recent history from LocationCache, then puts the history in
     * the order that gets sent.
     */
    public final void loadLocations() {
        this.lastLocation = LocationCache.lastLocation;
        this.locations = LocationCache.getRecentLocations();
        Location last;
        if ((last = this.lastLocation) != null) {
            // An empty history is seeded with the last fix, so at least one coordinate is sent
            // when a fix exists.
            if (this.locations.isEmpty()) {
                ArrayList<Location> current;
                if ((current = this.locations) != null) {
                    current.add(last);
                }

            }
        }

        ArrayList<Location> result;
        if ((result = this.locations) != null) {
            Intrinsics.checkParameterIsNotNull(result, "$this$reverse");
            // Reverses in place, so the list is the opposite of what getRecentLocations returned.
            // The snapshot taken in onCreate is not reversed.
            Collections.reverse(result);
        }

    }

    /**
     * Returns the view for an id, finding it once and caching it. Returns null before the
     * fragment's view exists or after it has been destroyed.
     */
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view;
        if ((view = (View)this.viewCache.get(id)) == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            // A null result is stored too, but the get above treats it as a miss, so the lookup
            // runs again on the next call.
            this.viewCache.put(id, view);
        }

        return view;
    }

}
