/*
 * A coroutine body that starts an install referrer lookup and never suspends. Depending on the
 * client's state, it either reports success at once, reports an error code, or resolves the Play
 * Store referrer service, checks its package and version, and binds to it. Each failed lookup or
 * bind sets state 0 and passes a nonzero code to InstallReferrerResultHandler, which acts only on
 * 0. After a successful bind, the result arrives later through the ReferrerConnection that holds
 * the handler.
 */
package app.launcher.referrer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import logging.Logs;

import nl.talririx.controllers.activities.launcher.LauncherActivity;

import referral.ReferrerClient;

// Connects to the Play Store install referrer service and reports the outcome to the result handler.
@DebugMetadata(c = "nl.talririx.controllers.activities.launcher.LauncherActivity$checkInstallReferrer$1", f = "LauncherActivity.kt", l = {}, m = "invokeSuspend")
public final class InstallReferrerSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ReferrerClient referrerClient;
    public final LauncherActivity launchActivity;

    public InstallReferrerSuspendLambda(LauncherActivity launchActivity, ReferrerClient referrerClient, Continuation completion) {
        super(2, completion);
        this.launchActivity = launchActivity;
        this.referrerClient = referrerClient;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InstallReferrerSuspendLambda(launchActivity, referrerClient, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call creates a new instance and runs its body at once with Unit, so the result is
        // always Unit.INSTANCE.
        return ((InstallReferrerSuspendLambda) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any client state is read.
        ResultKt.throwOnFailure(result);
        final ReferrerClient referrerClient = this.referrerClient;
        int stable = LauncherActivity.stable;
        InstallReferrerResultHandler resultHandler = new InstallReferrerResultHandler(referrerClient, launchActivity);
        int state = referrerClient.state;
        // State 2 with the service or the connection missing is not connected and falls through to
        // the binding branch.
        boolean isConnected = state == 2 && referrerClient.service != null && referrerClient.connection != null;

        if (isConnected) {
            Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
            // Already bound, so code 0 makes the handler read the referrer and close the client
            // right away.
            resultHandler.onConnectionResult(0);
        } else if (state == 1) {
            Logs.warn("Client is already in the process of connecting to the service.");
            // Code 3 here and below leaves the client unchanged, because the handler ignores
            // nonzero codes.
            resultHandler.onConnectionResult(3);
        } else if (state == 3) {
            Logs.warn("Client was already closed and can't be reused. Please create another instance.");
            resultHandler.onConnectionResult(3);
        } else {
            Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
            final Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
            serviceIntent.setComponent(new ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));

            Context context = referrerClient.context;
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(serviceIntent, 0);

            ServiceInfo serviceInfo;
            // Only the first resolved service is checked. A null or empty list, or an entry
            // without serviceInfo, reports code 2 from the else branch.
            if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                String packageName = serviceInfo.packageName;
                String className = serviceInfo.name;
                // Leaving this block means the Play Store is missing or too old.
                incompatible:
                {
                    // A different package or a null class name skips this block and reaches the
                    // incompatible warning, just as the two breaks do.
                    if ("com.android.vending".equals(packageName) && className != null) {
                        PackageManager pm = context.getPackageManager();
                        try {
                            // A versionCode below the minimum named in the warning, or an
                            // uninstalled package, breaks out and reports code 2.
                            if (pm.getPackageInfo("com.android.vending", 128).versionCode < 80837300) {
                                break incompatible;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            break incompatible;
                        }

                        Intent bindIntent = new Intent(serviceIntent);
                        // The connection is stored on the client before binding, so the handler
                        // can unbind it when it closes the client.
                        ReferrerClient.ReferrerConnection connection = referrerClient.connection = referrerClient.new ReferrerConnection(resultHandler);
                        boolean isBind;
                        try {
                            // On success no result is reported here;
                            // resultHandler was handed to the connection.
                            isBind = context.bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);
                        } catch (SecurityException e) {
                            Logs.warn("No permission to connect to service.");
                            // State 0 returns the client to unconnected. Code 4 marks a permission
                            // failure, and code 1 below marks a refused bind.
                            referrerClient.state = 0;
                            resultHandler.onConnectionResult(4);
                            return Unit.INSTANCE;
                        }

                        if (isBind) {
                            Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
                            return Unit.INSTANCE;
                        }
                        Logs.warn("Connection to service is blocked.");
                        referrerClient.state = 0;
                        resultHandler.onConnectionResult(1);
                        return Unit.INSTANCE;
                    }
                }

                Logs.warn("Play Store missing or incompatible. Version 8.3.73 or later required.");
                referrerClient.state = 0;
                resultHandler.onConnectionResult(2);
            } else {
                referrerClient.state = 0;
                Log.isLoggable("InstallReferrerClient", Log.VERBOSE);
                resultHandler.onConnectionResult(2);
            }
        }

        return Unit.INSTANCE;
    }
}
