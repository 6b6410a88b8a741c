/*
 * Keeps a local copy of the LBA data in step with the server and picks which passed LBA, if any,
 * to notify for at trip end. onStart schedules updateLBAs on one background thread. Each run
 * downloads to a temp file, swaps it in on success, then always reloads lba.json, links
 * geometries, starts image pre-download, stores the list and posts it on LBABus.
 * getLBAForNotification filters candidates locally, asks the check endpoint to choose one, and
 * maps the returned id onto lastUpdatedLBAs. Instances come from the Companion through
 * ConstructorReference.
 */
package nl.talririx.services.lba;

import android.content.Context;

import retrofit2.Response;

import app.contracts.AppConfig;
import app.core.config.JsonMapParser;
import app.core.common.service.base.BaseService;
import app.core.common.geo.reports.BaseReportDataBus;
import app.core.common.trip.CurrentLocationProvider;
import app.core.common.trip.NightModeSettings;
import app.core.common.util.HttpDateFormatter;
import app.core.common.util.singleton.LocationProvider;
import app.core.common.util.logging.ApiLogger;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import nl.talririx.lba.model.LBA;
import nl.talririx.models.data.lba.PassedLBA;
import nl.talririx.models.data.lba.api.LBACheckPayload;
import nl.talririx.models.data.lba.api.LBACheckResponse;
import nl.talririx.models.data.lba.geometry.LBAGeometry;
import nl.talririx.lba.bus.LBABus;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

import unnamed.LocationRadius;

import okhttp3.ResponseBody;

public final class LBADataService extends BaseService {
    /**
     * Read through Companion.getDEBUG_MODE by both API services to choose their base URLs and the
     * logging level.
     */
    private static final boolean DEBUG_MODE = false;
    /**
     * updateLBAs writes to this name plus ".tmp" first. getLBAListFromStorage reads the same name
     * through the literal "lba.json".
     */
    private static final String LBA_FILE_NAME = "lba.json";
    private static final long UPDATE_INTERVAL_MINUTES = 60L;
    private final Lazy<LBADataApiService> lbaDataApiServiceLazy;
    private final Lazy<LBAImageRepository> lbaImageRepositoryLazy;
    /**
     * Written on the updater thread and read without a lock by getLastUpdatedLBAs and
     * getLBAForNotification. volatile makes the newest list reference visible to those readers. It
     * starts as an empty list, never null.
     */
    private volatile List<LBA> lastUpdatedLBAs;
    private final String name;
    private final Context context;
    /**
     * Set by onStart and shut down by onStop.
     */
    private ScheduledExecutorService scheduledExecutorService;
    public static final nl.talririx.services.lba.LBADataService.Companion COMPANION = new nl.talririx.services.lba.LBADataService.Companion();

    private final LBAImageRepository getLbaImageRepository() {
        return (LBAImageRepository) this.lbaImageRepositoryLazy.getValue();
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * A missing file or a read or parse failure gives an empty list, so runs before any successful
     * download return nothing. Image pre-download and geometry linking then run on whatever list
     * results.
     */
    private final List<LBA> getLBAListFromStorage() {
        List<LBA> lbaList;
        try {
            BufferedReader textInFile = new BufferedReader(
                    new InputStreamReader(this.context.openFileInput("lba.json"),
                            StandardCharsets.UTF_8));

            String stringBody;
            try {
                stringBody = TextStreamsKt.readText(textInFile);
            } catch (Throwable throwable) {
                // closeFinally closes the reader on both paths and, on failure, attaches any close
                // error as suppressed to the read error before it is rethrown to the outer catch.
                CloseableKt.closeFinally(textInFile, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(textInFile, null);
            lbaList = LBADataApiService.COMPANION.parseLBAJson(stringBody);
        } catch (Exception exception) {
            ApiLogger.warn("[LBA] Exception while reading data to object: " + exception);
            lbaList = (List) EmptyList.INSTANCE;
        }

        // This runs on the calling thread, which is the scheduled updater thread when called from
        // updateLBAs.
        this.getLbaImageRepository().preDownloadImagesForLBAs(lbaList);

        for (LBA lba : lbaList) {
            // Each geometry gets a back-reference to its LBA after parsing.
            COMPANION.updateGeometry(lba);
        }
        return lbaList;
    }

    /**
     * Runs on the scheduled thread. Network errors, non-200 codes and write failures are only
     * logged. The list is reloaded from storage in every case, so, for example, a "not modified"
     * reply leaves lba.json as it is and the same data is loaded and posted again.
     */
    private final void updateLBAs() {

        try {
            // lbaLastModified holds the device time of the last successful save in milliseconds,
            // sent as an HTTP date.
            long lastChecked = AppConfig.lbaLastModified.get(this.context);
            // send the If-Modified-Since header
            Response response = this.getLbaDataApiService()
                    .getLBAData(HttpDateFormatter.format(lastChecked))
                    .execute();

            if (response.code() == 200) {
                ResponseBody body = (ResponseBody) response.body();
                if (body != null) {
                    Context context = this.context;
                    InputStream inputStream = body.byteStream();

                    boolean writeSuccess = false;
                    FileOutputStream output = null;
                    try {
                        try {
                            BufferedInputStream input = new BufferedInputStream(inputStream, 1024);
                            byte[] data = new byte[1024];
                            // Writing to a temp file in private mode (0) means a failed or partial
                            // download never replaces the current lba.json.
                            output = context.openFileOutput(LBA_FILE_NAME + ".tmp", 0);

                            int count;
                            // read returns -1 at end of stream, and the loop stops on any count of
                            // 0 or less.
                            while ((count = input.read(data)) > 0) {
                                if (output != null) {
                                    output.write(data, 0, count);
                                }
                            }
                            // Set only when the whole stream was copied without an exception.
                            writeSuccess = true;
                        } catch (Exception e) {
                            ApiLogger.warn("[StorageUtil] Exception writing InputStream to storage: " + e);
                        }
                    } finally {
                        // Closes the response body and the file on both the success and the
                        // failure path.
                        body.close();
                        if (output != null) {
                            output.close();
                        }

                    }
                    // The timestamp advances only when both the write and the rename succeed, so
                    // the next run sends the old If-Modified-Since date and asks again.
                    if (writeSuccess && context.getFileStreamPath(LBA_FILE_NAME + ".tmp").renameTo(context.getFileStreamPath(LBA_FILE_NAME))) {
                        // Uses the device clock at save time, not any date sent by the server.
                        AppConfig.lbaLastModified.set(this.context, System.currentTimeMillis());

                    } else {
                        ApiLogger.warn("[LBA] Couldn't write LBA's to storage");
                    }
                }
            } else {
                ApiLogger.warn("[LBA] Invalid response code, data remains unchanged: " + response.code());
            }
        } catch (Exception exception) {
            ApiLogger.warn("[LBA] Exception occurred while downloading LBAs: " + exception);
        }
        List<LBA> updatedLBAs = this.getLBAListFromStorage();
        // The field assignment and the bus post happen together under the service's lock, so code
        // that synchronizes on this service sees both or neither.
        synchronized (this) {
            this.lastUpdatedLBAs = updatedLBAs;
            LBABus.INSTANCE.getBusLBAUpdated().events.post(updatedLBAs);
        }

    }

    /**
     * Returns null when no candidate passes the local checks, when JsonMapParser.identifier is
     * null, when the request fails or gives an empty body, or when the returned id matches no
     * loaded LBA. Otherwise it returns the loaded LBA with that id.
     */
    public final LBA getLBAForNotification(List<PassedLBA> passedlbas) {

        ArrayList closeEnoughLBAsForNotification = new ArrayList();

        for (PassedLBA passedLBA : passedlbas) {
            boolean validForNotification = true;

            // The end of the trip is only valid when the user was not in a jam (or the NightModeSettings flag is set)
            // and both the depart and the arrival location are within their radius
            if (!passedLBA.getLba().getUserInJam() || NightModeSettings.enabled) {
                Boolean isCloseToStartLocation = BaseReportDataBus.INSTANCE.isWithinRadius(CurrentLocationProvider.departLocation,
                        passedLBA.getLba().getDepartPoint(), passedLBA.getLba().getDepartRadius(), LocationRadius.DEPART);
                // A null answer from isWithinRadius counts as within range, so only an explicit
                // false excludes the LBA. The same rule applies to the arrival check.
                boolean isCloseEnoughToStart = isCloseToStartLocation != null ? isCloseToStartLocation : true;

                Boolean isCloseToEndLocation = BaseReportDataBus.INSTANCE.isWithinRadius(CurrentLocationProvider.arrivalLocation,
                        passedLBA.getLba().getArrivalPoint(), passedLBA.getLba().getArrivalRadius(), LocationRadius.ARRIVAL);

                boolean isCloseEnoughToEnd = isCloseToEndLocation != null ? isCloseToEndLocation : true;

                validForNotification = isCloseEnoughToStart && isCloseEnoughToEnd;
            } else {
                validForNotification = false;
            }


            if (validForNotification) {
                // The trip duration in minutes has to lie within the LBA's min and max travel time
                LBA lbaData = passedLBA.getLba();

                // tripStartTime is subtracted from the current time in milliseconds. For example,
                // a trip that started 95 minutes ago gives 95; with a minimum of 30 and a maximum
                // of 90, underMaxTime is false and the LBA is rejected.
                long minutesTravelledLBA = NightModeSettings.tripStartTime;
                long currentTimeMillisLBA = Calendar.getInstance().getTimeInMillis();
                // toMinutes truncates, so 89 minutes 59 seconds counts as 89.
                long actualTripMinutesLBA = TimeUnit.MILLISECONDS.toMinutes(currentTimeMillisLBA - minutesTravelledLBA);

                // A null minimum or maximum leaves that side unbounded.
                boolean aboveMinTime = lbaData.getMinTravelTime() != null && (actualTripMinutesLBA < lbaData.getMinTravelTime()) ?
                        false : true;
                boolean underMaxTime = (lbaData.getMaxTravelTime() != null) && (actualTripMinutesLBA > lbaData.getMaxTravelTime()) ?
                        false : true;

                validForNotification = (aboveMinTime && underMaxTime);
            }

            if (validForNotification) {
                // The PassedLBA itself, not its LBA, goes into the payload list.
                closeEnoughLBAsForNotification.add(passedLBA);
            }
        }
        if (closeEnoughLBAsForNotification.isEmpty()) {
            ApiLogger.info(null, "[LBA] [VERIFY] No LBA's valid for end-of-trip notification.", 1);
            return null;
        }
        try {
            String identifier = JsonMapParser.identifier;
            // Without an identifier no request is made, and the method falls through to return
            // null.
            if (identifier != null) {

                LBACheckPayload lbaCheckPayload = new LBACheckPayload(closeEnoughLBAsForNotification, identifier);

                // A new client is built for each check, and the call runs synchronously, so this
                // method must run off the main thread.
                Response<LBACheckResponse> responseLBACheckResponse = nl.talririx.services.lba.LBACheckApiService.COMPANION.checkLBAValidForNotification(
                        nl.talririx.services.lba.LBACheckApiService.COMPANION.create(this.context),
                        lbaCheckPayload
                ).execute();

                boolean isCorrect200 = responseLBACheckResponse.isSuccessful();
                if (isCorrect200) {
                    LBACheckResponse lbaCheckResponse = (LBACheckResponse) responseLBACheckResponse.body();
                    if (lbaCheckResponse != null) {
                        // The returned id is looked up in the latest loaded list, not among the
                        // candidates. If a reload dropped that id, the result is null.
                        Iterator<LBA> iterator = this.lastUpdatedLBAs.iterator();
                        LBA lbaToNotifyFor;

                        while (true) {
                            if (!iterator.hasNext()) {
                                lbaToNotifyFor = null;
                                break;
                            }
                            LBA lba = iterator.next();
                            Integer responseId = lbaCheckResponse.getId();
                            boolean matches = (responseId != null && lba.getId() == responseId);
                            if (matches) {
                                lbaToNotifyFor = lba;
                                break;
                            }
                        }
                        if (lbaToNotifyFor != null) {
                            ApiLogger.info(null, "[LBA] [VERIFY] Found LBA to notify for with id " + lbaToNotifyFor.getId(), 1);
                        }
                        return lbaToNotifyFor;
                    }
                } else {
                    ApiLogger.error(null, "[LBA] [VERIFY] Error while checking if notification is allowed for LBA, response code: " + responseLBACheckResponse.code(), (Throwable) null, 1);
                }
            }
        } catch (Exception exception) {
            ApiLogger.error(null, "[LBA] [VERIFY] Exception while checking if notification is allowed for LBA, error message: " + exception.getMessage(), exception, 1);
        }
        ApiLogger.info(null, "[LBA] [VERIFY] Couldn't find an LBA to notify for", 1);
        return null;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public final List<LBA> getLastUpdatedLBAs() {
        return this.lastUpdatedLBAs;
    }

    /**
     * Guarded by isStarted. An initial delay of 0 runs the first update at once, then every 60
     * minutes. A run that overruns the period delays the next run rather than overlapping it, and
     * a throwable escaping a run stops all later runs.
     */
    @Override
    public void onStart() {
        if (!this.isStarted()) {
            ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
            // Function reference to updateLBAs. getName, getOwner and getSignature describe the
            // referenced method to Kotlin reflection.
            final class UpdateLBAsReference extends FunctionReference implements Function0<Unit> {
                UpdateLBAsReference(LBADataService service) {
                    super(0, service);
                }

                public final void invokeUpdate() {
                    ((nl.talririx.services.lba.LBADataService) this.receiver).updateLBAs();
                }

                @Override
                public Unit invoke() {
                    this.invokeUpdate();
                    return Unit.INSTANCE;
                }

                @Override
                public final String getName() {
                    return "updateLBAs";
                }

                @Override
                public final KDeclarationContainer getOwner() {
                    return Reflection.getOrCreateKotlinClass(nl.talririx.services.lba.LBADataService.class);
                }

                @Override
                public final String getSignature() {
                    return "updateLBAs()V";
                }
            }
            Function0<Unit> updateTask = new UpdateLBAsReference(this);
            executorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public final void run() {
                    updateTask.invoke();
                }
            }, 0L, UPDATE_INTERVAL_MINUTES, TimeUnit.MINUTES);
            this.scheduledExecutorService = executorService;
        }

    }

    @Override
    public void onStop() {
        if (this.isStarted()) {
            ScheduledExecutorService executorService = this.scheduledExecutorService;
            // shutdownNow cancels future runs and interrupts an update that is in progress.
            executorService.shutdownNow();
        }

    }

    private LBADataService(Context context) {
        this.context = context;
        // Lazy values are built on first use, which is on the updater thread. Kotlin's default
        // lazy is synchronized, so each value is built only once.
        this.lbaDataApiServiceLazy = LazyKt.lazy(new Function0<LBADataApiService>() {
            @Override
            public final LBADataApiService invoke() {
                return nl.talririx.services.lba.LBADataApiService.COMPANION.create(LBADataService.this.getContext());
            }
        });
        this.lbaImageRepositoryLazy = LazyKt.lazy(new Function0<LBAImageRepository>() {
            @Override
            public final LBAImageRepository invoke() {
                return LBAImageRepository.COMPANION.getInstance(LBADataService.this.getContext());
            }
        });
        // Empty until the first updateLBAs run finishes.
        this.lastUpdatedLBAs = (List) EmptyList.INSTANCE;
        String simpleName = this.getClass().getSimpleName();
        this.name = simpleName;
    }

    private LBADataApiService getLbaDataApiService() {
        return (LBADataApiService) this.lbaDataApiServiceLazy.getValue();
    }


    /**
     * Hands LocationProvider a factory from Context to service through ConstructorReference.
     */
    public static final class Companion extends LocationProvider<nl.talririx.services.lba.LBADataService> {
        private final void updateGeometry(LBA lba) {
            Iterator<LBAGeometry> iterator = lba.getGeometry().iterator();

            while (iterator.hasNext()) {
                LBAGeometry geometry = iterator.next();
                geometry.setLba(lba);
            }
        }

        public final boolean getDEBUG_MODE() {
            return LBADataService.DEBUG_MODE;
        }

        private Companion() {
            super(ConstructorReference.INSTANCE);
        }

        /**
         * Kotlin constructor reference. invoke builds a new LBADataService for the given Context,
         * and getSignature gives the JVM descriptor of that private constructor.
         */
        static final class ConstructorReference
                extends FunctionReference
                implements Function1<Context, nl.talririx.services.lba.LBADataService> {
            public static final nl.talririx.services.lba.LBADataService.Companion.ConstructorReference INSTANCE = new nl.talririx.services.lba.LBADataService.Companion.ConstructorReference();

            ConstructorReference() {
                super(1);
            }

            @Override
            public final LBADataService invoke(Context context) {
                return new LBADataService(context);
            }

            @Override
            public final String getName() {
                return "<init>";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(nl.talririx.services.lba.LBADataService.class);
            }

            @Override
            public final String getSignature() {
                return "<init>(Landroid/content/Context;)V";
            }
        }
    }
}
