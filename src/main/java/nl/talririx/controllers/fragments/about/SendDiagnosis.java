/*
 * Sends a diagnosis report when called as a no-argument Kotlin function. It marks the owning
 * AboutFragment, picks an upload folder from the user's email and builds a timestamped zip name.
 * It then writes a summary line to the app logger and to Crashlytics, starts the upload in the
 * background and shows a confirmation toast. The fragment and the view are fixed at construction,
 * and the view supplies the context for settings, strings and the toast.
 */
package nl.talririx.controllers.fragments.about;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import settings.AppSettings;
import appsettings.UploadDiagnosisFile;

import async.CoroutineHelper;


import component.AppComponent;

import device.DeviceInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import kotlin.Unit;

import util.DimensionUtils;

import mx.b_2;

import nl.talririx.R;
import nl.talririx.models.data.account.UserAccountFM;

import org.slf4j.Logger;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class SendDiagnosis extends Lambda implements Function0 {
    public final AboutFragment fragment;
    public final View view;

    public SendDiagnosis(AboutFragment fragment, View view) {
        // An arity of 0 matches the no-argument Function0 contract.
        super(0);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Set before any step that can throw, so the flag is true even if a later step fails.
        fragment.diagnosisSent = true;
        Context context = this.view.getContext();
        String email = AppSettings.diagnosisEmail.get(context);
        // The stored diagnosis email is kept only if it has text. Otherwise the account email is
        // the fallback.
        if (!app.util.StringUtils.hasText(email)) {
            email = null;
        }

        // Without an account, or with an account whose email is null, the fallback is an empty
        // string, so length() below always gets a string.
        if (email == null) {
            UserAccountFM account = ((AppComponent) AppComponent.Companion.getInstance(context)).userAccount;
            if (account != null) {
                email = account.getEmail();
                if (email == null) {
                    email = "";
                }
            } else {
                email = "";
            }
        }

        int i = 0;
        // An empty result becomes null again and gives the folder "unknown". For example, with no
        // stored email and no account the value goes from "" to null to "unknown".
        if (email.length() <= 0) {
            email = null;
        }

        String folder = email == null ? "unknown" : email;
        // Locale.US keeps the digits ASCII whatever the device locale is, and the underscores keep
        // spaces and colons out of the file name.
        String fileName = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date()) + ".zip";
        String uploadUrl = "https://diagnostics.example/debug-logs/android/" + folder + "/";
        StringBuilder message = new StringBuilder("[DIAGNOSIS] Sent diagnosis file: ");
        // The five values fill the placeholders of R.string.diagnosis_content in order.
        Object[] formatArgs = new Object[5];
        formatArgs[0] = "1002";
        formatArgs[1] = "10.31";
        formatArgs[2] = DeviceInfo.getDeviceName();
        formatArgs[3] = Build.VERSION.SDK_INT + " " + Build.VERSION.RELEASE;

        // Format the current time as "dd-MM-yyyy HH:mm" by applying each formatting rule
        Date date = new Date();
        int dateFormatConstant = mx.a_2.a;
        mx.d printer = ((b_2) b_2.c.a("dd-MM-yyyy HH:mm", null)).a;
        Calendar calendar = Calendar.getInstance(printer.b, printer.c);
        calendar.setTime(date);
        StringBuilder dateBuilder = new StringBuilder(printer.e);
        try {
            mx.d.f_2[] rules = printer.d_4;
            int ruleCount = rules.length;
            for (; i < ruleCount; i++) {
                rules[i].c(dateBuilder, calendar);
            }
        } catch (IOException e) {
            // A rule call can declare IOException; invoke cannot declare it, so the exception
            // leaves invoke unchecked and unwrapped.
            throw sneakyThrow(e);
        }
        formatArgs[4] = dateBuilder.toString();

        String logMessage = message.append(context.getString(R.string.diagnosis_content, formatArgs)).toString();
        Logger logger = DimensionUtils.getLogger();
        if (logger != null) {
            logger.info(logMessage);
        }

        try {
            // A Crashlytics failure is only logged, so the upload and the toast still go ahead.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(logMessage);
        } catch (IllegalStateException e) {
            DimensionUtils.log("Exception logging to firebase crashlytics");
        }

        // The upload runs through CoroutineHelper, so invoke returns without waiting for it; the
        // toast reports that the upload was started, not how it ended.
        CoroutineHelper.execute(new UploadDiagnosisFile(context, uploadUrl, fileName, null));
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(this.view.getContext(), fragment.getString(R.string.diagnosis_sent), 1).show();
        return Unit.INSTANCE;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast does nothing at run time and the original exception is
        // thrown unchanged. The RuntimeException return type exists only so that callers can write
        // throw sneakyThrow(e).
        throw (T) thrown;
    }
}
