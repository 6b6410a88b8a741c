/*
 * Checks the location permission and GPS provider and, when push is configured, the network
 * permissions and Google Play services, returning each failed condition as an SdkError; a separate
 * method writes diagnostic log lines. Both methods read only the Context and Config2 stored at
 * construction, plus an optional PushService argument for the checks. Results reach the caller
 * through the returned list and the shared Logger2.
 */
package app.monitor;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import api.SdkError;
import logging.Logger2;
import push.PushService;
import telemetry.DataSource;

/**
 * Checks the startup requirements and logs diagnostic information.
 */
public final class StartupChecker {

    public static final Logger2 LOG = Logger2.instance;
    public final Context context;
    public final Config2 config;

    public StartupChecker(final Context context, final Config2 config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Checks whether all requirements are fulfilled before the app should be started.
     * @param pushService Holding a push service instance if push is used.
     */
    public ArrayList<SdkError> checkRequirements(final PushService pushService) {

        // An empty list means every check passed; location errors come first, then push errors.
        ArrayList<SdkError> errors = new ArrayList<>();

        LOG.logInfo("c", "Start running startup routine");

        // check permissions for location
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            LOG.logError("c", "Location permission not granted");
            // A denied location permission also skips the hardware and enabled checks below.
            errors.add(SdkError.MissingPermission);

        } else {
            LOG.logInfo("c", "GPS permission granted");
        }

        // check whether there is a LocationManager
        LocationManager manager;
        // If getSystemService returns null the GPS checks are skipped and no error is added for
        // that.
        manager  = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // At this point MissingPermission can only come from the location check above, so
        // contains() stands for that result.
        if (manager != null && !errors.contains(SdkError.MissingPermission)) {
            // Check if the location hardware is available
            if(manager.getProvider(LocationManager.GPS_PROVIDER) == null) {
                LOG.logError("c", "No GPS hardware available");
                errors.add(SdkError.UnsupportedHardware);

            } else {
                LOG.logInfo("c", "GPS hardware available");
            }

            // verify if the location is enabled
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                LOG.logError("c", "Location service is disabled.");
                errors.add(SdkError.LocationServiceDisabled);

            } else {
                LOG.logInfo("c", "Location service available");
            }
        }

        // Push checks need both a configured push and a created service; they log through the push
        // service's logger and tag.
        if (config.pushConfig != null && pushService != null) {
            // Collected separately and appended after the location errors.
            LinkedList<SdkError> pushErrors = new LinkedList<>();
            Context pushContext = pushService.context;
            int internetPermission = pushContext.checkCallingOrSelfPermission(Manifest.permission.INTERNET);
            Logger2 pushLog = PushService.LOG;
            String pushTag = pushService.tag;

            if (internetPermission == PackageManager.PERMISSION_GRANTED) {
                pushLog.logInfo(pushTag, "Internet permission granted");
            } else {
                pushLog.logError(pushTag, "Internet permission has not been granted.");
                pushErrors.add(SdkError.MissingPermission);
            }

            if (pushContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
                    PackageManager.PERMISSION_GRANTED) {
                pushLog.logInfo(pushTag, "Access network state permission granted");
            } else {
                pushLog.logError(pushTag, "Network state permission has not been granted.");
                // Internet and network-state each add MissingPermission, so with location,
                // Internet and network state all denied the list holds it three times.
                pushErrors.add(SdkError.MissingPermission);
            }

            // Any result other than SUCCESS adds PlayServicesNotAvailable.
            if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(pushContext) ==
                    ConnectionResult.SUCCESS) {
                pushLog.logInfo(pushTag, "Play services available");
            } else {
                pushLog.logError(pushTag, "Play services not available or up to date.");
                pushErrors.add(SdkError.PlayServicesNotAvailable);
            }

            errors.addAll(pushErrors);

        } else {
            LOG.logInfo("c", "Not checking additional conditions");
        }


        LOG.logInfo("c", "Finish running startup routine");

        return errors;
    }

    /**
     * Logs diagnostic information about the configuration, sensors and network.
     */
    public void logDiagnostics() {

        // Only logs: nothing here adds an error, and each line is gated on LOG.level being at most
        // 4.
        if (LOG.level <= 4) {
            LOG.logInfo("c", "Start running startup diagnostic logging");
            LOG.logInfo("c", "\\/\\/_|]_\\/\\/");
            LOG.logInfo("c", "5.3.0");
            LOG.logInfo("c", DataSource.DEFAULT.toString());
        }

        // A null callback is only logged here, not reported as an error.
        if(config.callback == null) {
            if (LOG.level <= 4) {
                LOG.logInfo("c", "WDWClientCallback not initialized");
            }

        } else if (LOG.level <= 4) {
            LOG.logInfo("c", "WDWClientCallback implemented");
        }

        if (LOG.level <= 4) {
            LOG.logInfo("c", "The following countries are set by config: "
                    + Arrays.toString(config.supportedCountries.clone()));
        }

        if (LOG.level <= 4) {
            LOG.logInfo("c", "No custom log level set.");
        }

        if(config.pushConfig == null) {
            if (LOG.level <= 4) {
                LOG.logInfo("c", "No push configured.");
            }

        } else if (LOG.level <= 4) {
            LOG.logInfo("c", "Push config configured: " + config.pushConfig.toString());
        }



        // Accelerometer and gyroscope lists are merged; a null manager leaves the list empty,
        // which is logged as no sensor found.
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        List<Sensor> sensorList = new ArrayList<>();

        if(manager != null) {
            sensorList.addAll(manager.getSensorList(Sensor.TYPE_ACCELEROMETER));
            sensorList.addAll(manager.getSensorList(Sensor.TYPE_GYROSCOPE));
        }

        if(sensorList.isEmpty()) {
            if (LOG.level <= 4) {
                LOG.logInfo("c", "No accelerometer or gyroscope found");
            }

        } else {
            for(Sensor sensor : sensorList) {
                // Null entries in the list are skipped.
                if(sensor != null && LOG.level <= 4) {
                    LOG.logInfo("c", "Sensor: " + sensor.toString());
                }
            }
        }



        // Network details need ACCESS_NETWORK_STATE; without it only a note is logged.
        if(context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
                PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connMan = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);

            // With no active network only a note is logged; otherwise the network info is fetched
            // again for its type name.
            if (connMan != null && connMan.getActiveNetworkInfo() != null) {
                if (LOG.level <= 4) {
                    LOG.logInfo(
                            "c", "Network type: "
                                    + connMan.getActiveNetworkInfo().getTypeName());
                }

                // The proxy is logged only when one is set.
                ProxyInfo proxInf = connMan.getDefaultProxy();

                if (proxInf != null && LOG.level <= 4) {
                    LOG.logInfo("c", proxInf.toString());
                }

            } else if (LOG.level <= 4) {
                LOG.logInfo("c", "No active network connected");
            }

        } else if (LOG.level <= 4) {
            LOG.logInfo("c", "Network information not readable; Permission not granted");
        }


        if (LOG.level <= 4) {
            LOG.logInfo("c", "Finish running startup diagnostic logging");
        }
    }
}
