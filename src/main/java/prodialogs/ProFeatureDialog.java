package prodialogs;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function0;

import nl.talririx.R;
import nl.talririx.fmx.activities.pro.ProPricingActivity;

/**
 * A pro feature explained on the pro home screen: its name and what it does. A user without an
 * active pro subscription is offered the plans (the given action, else the pricing screen); an
 * active subscription only closes it. Nothing here grants pro.
 */
public abstract class ProFeatureDialog extends AlertDialog {
    protected ProFeatureDialog(Context context, boolean proActive, Function0<?> onActivate, @StringRes int title, @StringRes int message) {
        super(context);
        setTitle(title);
        setMessage(context.getString(message));
        if (proActive) {
            setButton(BUTTON_POSITIVE, context.getString(R.string.close), (dialog, which) -> dialog.dismiss());
        } else {
            setButton(BUTTON_POSITIVE, context.getString(R.string.activate), (dialog, which) -> {
                if (onActivate != null) {
                    onActivate.invoke();
                } else {
                    context.startActivity(new Intent(context, ProPricingActivity.class));
                }
            });
            setButton(BUTTON_NEGATIVE, context.getString(R.string.close), (dialog, which) -> dialog.dismiss());
        }
    }
}
