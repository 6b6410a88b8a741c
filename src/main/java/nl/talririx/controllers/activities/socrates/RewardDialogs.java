package nl.talririx.controllers.activities.socrates;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import nl.talririx.R;

/**
 * The dialogs of a failed pro-reward activation: a request that got no answer offers to try again
 * or close; a request the server refused (code 400) only says so.
 */
public final class RewardDialogs {
    private RewardDialogs() {
    }

    public static AlertDialog buildRetryDialog(Activity activity, DialogInterface.OnClickListener retry,
                                               DialogInterface.OnClickListener dismiss) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.oops)
                .setMessage(R.string.socrates_rewards_retry_message)
                .setPositiveButton(R.string.retry, retry)
                .setNegativeButton(R.string.action_close, dismiss)
                .setCancelable(false)
                .create();
    }

    public static AlertDialog buildInfoDialog(Activity activity, DialogInterface.OnClickListener close) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.oops)
                .setMessage(R.string.socrates_rewards_not_accepted)
                .setPositiveButton(R.string.action_close, close)
                .setCancelable(false)
                .create();
    }
}
