/*
 * Sets a fixed string on a view when run, so the update can be posted for later; run throws
 * ClassCastException if the view is not a TextView.
 */
package app.callbacks6;

import android.view.View;
import android.widget.TextView;

public final class SetTextRunnable implements Runnable {
    public final View view;
    public final String text;

    public SetTextRunnable(View view, String string) {
        this.view = view;
        this.text = string;
    }

    @Override
    public final void run() {
        ((TextView)this.view).setText(this.text);
    }
}
