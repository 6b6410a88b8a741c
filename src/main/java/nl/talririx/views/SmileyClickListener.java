/*
 * Click handler that opens SelectSmileyActivity from the Context held as target; modes 0 and 1 run
 * the same steps, and the mode only has to be one of those two.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import nl.talririx.controllers.activities.smiley.SelectSmileyActivity;

public final class SmileyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                Context context = (Context) target;
                Intent intent = new Intent(context, SelectSmileyActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets the launch succeed when the target is a non-Activity
                // context such as the application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            case 1: {
                Context context = (Context) target;
                Intent intent = new Intent(context, SelectSmileyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            default:
                throw null;
        }
        return;
    }

    public SmileyClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    public final int mode;
    public final Object target;
}
