/*
 * Runs as a Kotlin suspend lambda: invoke makes a fresh copy through create, which stores the
 * scope argument in p$, then runs invokeSuspend once. invokeSuspend has no suspension points and
 * blocks its thread through the upload. It first runs the optional location and trip exports, then
 * writes a preferences JSON, then zips each log group, packs all of them into one archive and
 * uploads it only if that archive was built. The context, base URL and object key are captured at
 * construction and copied into every instance create makes.
 */
package app.notification;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.location4.AppLocationService;
import app.network.CarSessionHolder;
import datausage.DataUsageInterceptor;
import app.payment.CardNumberMasker;
import logging2.AppLogger;

import java.io.File;
import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds app_diagnosis.zip from preference, location, trip and log files, then PUTs it to baseUrl
 * + objectKey. Every path ends by returning Unit.INSTANCE, whether or not anything was uploaded.
 */
@DebugMetadata(
        c = "nl.talririx.utils.DiagnosisUtil$uploadLog$1",
        f = "DiagnosisUtil.kt",
        l = {},
        m = "invokeSuspend"
)
public final class UploadLogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Set only by create. invokeSuspend casts it to CoroutineScope, so the first argument to
    // invoke must be a CoroutineScope, or the cast throws ClassCastException.
    public Object p$;
    public final Context $context;
    public final String $baseUrl;
    public final String $objectKey;

    public UploadLogCoroutine(Context $context,String $baseUrl, String $objectKey, Continuation<? super UploadLogCoroutine> completion) {
        // Arity 2 matches Function2, and the completion continuation is passed to SuspendLambda
        // unchanged.
        super(2, (Continuation) completion);
        this.$context = $context;
        this.$baseUrl = $baseUrl;
        this.$objectKey = $objectKey;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each call makes a new instance, so repeated invocations never share p$.
        UploadLogCoroutine coroutine = new UploadLogCoroutine(this.$context, this.$baseUrl, this.$objectKey, (Continuation) completion);
        coroutine.p$ = value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unit.INSTANCE is passed as the starting result, which throwOnFailure accepts, so the
        // body always runs.
        return ((UploadLogCoroutine) (Object) this.create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $this$invokeSuspend) {
        ResultKt.throwOnFailure($this$invokeSuspend);
        CoroutineScope coroutineScope = (CoroutineScope) this.p$;
        DataUsageInterceptor.SummaryLogger.logSummary(false);
        ArrayList files = new ArrayList();
        boolean success;
        success = false;
        // With privacy logging on, the location export must succeed, and so must the trip export
        // when auto-start is enabled. If either fails, the method returns before any preferences
        // or logs are gathered. With privacy logging off, both exports are skipped.
        if(PreferenceKeys.logPrivacyData.getBoolean($context)){
            boolean locationsWritten = false;
            try {
                locationsWritten = PreferencesExporter.writeJsonObjectToFile($context, AppLocationService.Companion.getInstance().getInstance($context).buildLocationsJson(), "cached_locations.json");
            } catch (JSONException e) {
                // a failed write ends the export without an upload
            }
            if(locationsWritten){
                files.add(new File($context.getFilesDir(), "cached_locations.json"));
                if(nl.talririx.services.autostart.AutoStartDetectionService.AutoStartLog.isAutoStartEnabled($context)){
                    boolean tripsWritten = false;
                    try {
                        tripsWritten = PreferencesExporter.saveTripsToFile($context, PreferencesExporter.getTripsJson($context));
                    } catch (JSONException e) {
                        // a failed write ends the export without an upload
                    }
                    if(tripsWritten) {
                        files.add(new File($context.getFilesDir(), "saved_trips.json"));
                    }else{
                        return Unit.INSTANCE;
                    }
                }
            }else{
                return Unit.INSTANCE;
            }
        }

        // Stays false if any put or the write throws JSONException, and then all log zipping and
        // the upload are skipped.
        boolean fileCreated = false;

        try {
            final JSONObject appPrefs = new JSONObject();
            appPrefs.put("bluetoothPrefs", PreferencesExporter.getBluetoothPreferencesJson($context));
            appPrefs.put("audioPrefs", PreferencesExporter.getAudioPreferencesJson($context));
            appPrefs.put("signalPrefs", PreferencesExporter.getSpeedPreferencesJson($context));
            appPrefs.put("proPrefs", PreferencesExporter.getStatusPreferencesJson($context));
            appPrefs.put("otherPrefs", PreferencesExporter.getNightmodePreferencesJson($context));
            fileCreated = PreferencesExporter.writeJsonObjectToFile($context, appPrefs, "preferences.json");
        } catch (JSONException e) {
            AppLogger.logError("Exception writing app preferences json: " + e);
        }

        if(fileCreated) {
            files.add(new File($context.getFilesDir(), "preferences.json"));
            // Each zipLogFiles call takes a text key and an output zip name, and a null result
            // leaves that zip out. The archive therefore holds only the zips that came back
            // non-null, in the order listed here.
            File logsFiles = CardNumberMasker.zipLogFiles($context, "log.", "logfiles.zip");
            if (logsFiles != null) {
                files.add(logsFiles);
            }
            File logBigData = CardNumberMasker.zipLogFiles($context, "log_data", "log_datafiles.zip");
            if (logBigData != null) {
                files.add(logBigData);
            }
            File logCitsData = CardNumberMasker.zipLogFiles($context, "log_cits", "log_citsfiles.zip");
            if (logCitsData != null) {
                files.add(logCitsData);
            }
            File logWdwData = CardNumberMasker.zipLogFiles($context, "log_wdw", "log_wdwfiles.zip");
            if (logWdwData != null) {
                files.add(logWdwData);
            }
            File logNavigationData = CardNumberMasker.zipLogFiles($context, "log_navigation", "log_navigationfiles.zip");
            if (logNavigationData != null) {
                files.add(logNavigationData);
            }

            File logNotificationData = CardNumberMasker.zipLogFiles($context, "log_notification", "log_notificationfiles.zip");
            if (logNotificationData != null) {
                files.add(logNotificationData);
            }
            File logAutoStartData = CardNumberMasker.zipLogFiles($context, "log_autostart", "log_autostart.zip");
            if (logAutoStartData != null) {
                files.add(logAutoStartData);
            }
            File logRouteGuidance = CardNumberMasker.zipLogFiles($context, "log_route_guidance", "log_route_guidance.zip");
            if (logRouteGuidance != null) {
                files.add(logRouteGuidance);
            }
            File logParkingData = CardNumberMasker.zipLogFiles($context, "log_parking.", "log_parking.zip");
            if (logParkingData != null) {
                files.add(logParkingData);
            }
            File logLocationUpdates = CardNumberMasker.zipLogFiles($context, "log_location_updates", "log_location_updates.zip");
            if (logLocationUpdates != null) {
                files.add(logLocationUpdates);
            }
            File logMemoryData = CardNumberMasker.zipLogFiles($context, "log_memory", "log_memory.zip");
            if (logMemoryData != null) {
                files.add(logMemoryData);
            }
            File logReportsAheadData = CardNumberMasker.zipLogFiles($context, "log_reports_ahead", "log_reports_ahead.zip");
            if (logReportsAheadData != null) {
                files.add(logReportsAheadData);
            }
            File logFMDeviceInfo = CardNumberMasker.zipLogFiles($context, "log_talririx_device", "log_flitsmeisterdevice.zip");
            if (logFMDeviceInfo != null) {
                files.add(logFMDeviceInfo);
            }

            File logWhatsNewInfo = CardNumberMasker.zipLogFiles($context, "log_whats_new", "log_whatsnew.zip");
            if (logWhatsNewInfo != null) {
                files.add(logWhatsNewInfo);
            }

            // The only place success is set, so it is true only when preferences.json was written
            // and zipFiles reports the archive built.
            success = CardNumberMasker.zipFiles($context, "app_diagnosis.zip", files);
        }
        if(success){
            try {
                final File diagnosisFile = new File($context.getFilesDir(), "app_diagnosis.zip");
                final okhttp3.MediaType MEDIA_TYPE_BINARY = okhttp3.MediaType.get("application/octect-stream");
                okhttp3.RequestBody body = okhttp3.RequestBody.create(diagnosisFile, MEDIA_TYPE_BINARY);
                // Whatever configuration this shared client carries also governs this upload.
                okhttp3.OkHttpClient client = CarSessionHolder.getHttpClient();

                okhttp3.Request.Builder builder = new okhttp3.Request
                        .Builder();
                builder.method("PUT", body);
                // Plain string concatenation: a baseUrl ending in "/" plus the objectKey "a.zip"
                // gives ".../a.zip". Without the trailing slash, the key runs into the last path
                // segment.
                builder.url($baseUrl + $objectKey);
                // Asks the storage endpoint to give the bucket owner full control of the uploaded
                // object.
                builder.header("x-amz-acl", "bucket-owner-full-control");
                okhttp3.Request request = builder.build();
                // Runs synchronously and closes the response unread, so the method's outcome is
                // the same whatever status code comes back.
                FirebasePerfOkHttpClient.execute(client.newCall(request)).close();
            }catch(Exception e){
                // If the coroutine was cancelled, ensureActive throws CancellationException here,
                // so cancellation propagates instead of being printed like other errors.
                JobKt.ensureActive(coroutineScope.getCoroutineContext());
                e.printStackTrace();
            }


        }

        return Unit.INSTANCE;

    }
}
