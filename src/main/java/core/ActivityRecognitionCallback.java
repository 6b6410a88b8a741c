package core;

import android.Manifest;
import android.app.Activity;

import androidx.core.app.ActivityCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The physical-activity dialog's button on the movement auto-start page: asks for the activity
 * recognition permission (request 786, as the page's switch asks for it).
 */
public final class ActivityRecognitionCallback implements Function0<Unit> {
    public final Activity activity;

    public ActivityRecognitionCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 786);
        return Unit.INSTANCE;
    }
}
