/*
 * Runnable that, when run, writes the stored string into the stored view as its text.
 */
package nl.talririx.views.popups;

import android.view.View;
import android.widget.TextView;

import nl.talririx.fmcore.views.nightmode.NightmodeTextView;

import kotlin.jvm.internal.Intrinsics;

public final class MelsaVikView$DestinationTextUpdater implements Runnable {
    public final View view;
    public final String text;

    public MelsaVikView$DestinationTextUpdater(View view, String str) {
        this.view = view;
        this.text = str;
    }

    @Override
    public final void run() {
        // The view must actually be a NightmodeTextView, or this cast throws ClassCastException; a
        // null view fails the check below instead.
        TextView textView = (NightmodeTextView) this.view;
        Intrinsics.checkNotNullExpressionValue(textView, "it");
        textView.setText(this.text);
    }
}
