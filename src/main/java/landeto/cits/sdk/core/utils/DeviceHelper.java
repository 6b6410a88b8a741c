package landeto.cits.sdk.core.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class DeviceHelper {

    private static final String TAG = DeviceHelper.class.getSimpleName();

    /**
     * Executes command either as super user or as normal user and reads the
     * result. Needless to say, this requires that your app be rooted for su
     * commands to work. Finally, understand that the blocking nature of this
     * function should be dealt with accordingly as things may hang if they are
     * called from the main thread, or even the GUI thread.
     */
    public static String executeCmd(final String cmd, final boolean asSu) {
        String retVal = "";
        Process process;
        try {
            if(!asSu){
                process = Runtime.getRuntime().exec(cmd);
            } else {
                // With asSu, cmd goes to su as one argument after -c. Without it, exec(String)
                // splits cmd on whitespace with no shell quoting.
                process = Runtime.getRuntime().exec(new String[]{"su", "-c", cmd});
            }

            final BufferedReader in = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));

            // Only standard output is read. Each line gets a trailing "\n", so any non-empty
            // result ends with a newline.
            for (String output; (output = in.readLine()) != null; ) {
                retVal += output + "\n";
            }

            // The process is destroyed once output ends. The exit code is never checked.
            process.destroy();
        } catch (final Exception e) {
            Log.e(TAG, "Error", e);
            // Any failure yields "", the same result as a command that prints nothing.
            retVal = "";
        }

        return retVal;
    }

    public static String getOperatorName(final Context context) {
        String name = "UNKNOWN_OPERATOR";
        try {
            final TelephonyManager manager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null or empty name, or any exception such as a missing service, leaves
            // "UNKNOWN_OPERATOR".
            name = manager.getNetworkOperatorName();
            if(TextUtils.isEmpty(name)){
                name = "UNKNOWN_OPERATOR";
            }
        } catch (final Exception e) {
            Log.e(TAG, "Error", e);
        }

        return name;
    }
}
