package pickers;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

import nl.talririx.R;
import nl.talririx.fmx.activities.pro.ProPricingActivity;

/**
 * A pro onboarding choice (app icon, user pin) as a list of names. A pro-only option chosen
 * without an active pro subscription opens the plans instead; any other choice goes to the
 * callback and closes the dialog.
 */
public abstract class ProPickerDialog<T> extends AlertDialog {
    protected ProPickerDialog(Context context, int title, T[] options, int[] names, boolean[] proOnly, boolean isPro, Function1<? super T, ?> callback) {
        super(context);
        setTitle(title);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.action_bar_icon_size) / 3;
        for (int i = 0; i < options.length; i++) {
            T option = options[i];
            boolean locked = proOnly[i] && !isPro;
            TextView row = new TextView(context);
            row.setText(names[i]);
            row.setPadding(padding, padding, padding, padding);
            row.setAlpha(locked ? 0.5f : 1f);
            row.setOnClickListener(view -> {
                if (locked) {
                    context.startActivity(new Intent(context, ProPricingActivity.class));
                } else {
                    callback.invoke(option);
                    dismiss();
                }
            });
            list.addView(row);
        }
        setView(list);
        setButton(BUTTON_NEGATIVE, context.getString(R.string.close), (dialog, which) -> dialog.dismiss());
    }
}
