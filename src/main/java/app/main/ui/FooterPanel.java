package app.main.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The panel of the main screen's destination footer: it slides down out of sight when closed
 * (after an action on the shown destination) and comes back when reset.
 */
public class FooterPanel extends FrameLayout {

    public FooterPanel(Context context) {
        super(context);
    }

    public FooterPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides the panel down and hides it. */
    public void close() {
        animate().translationY(getHeight()).withEndAction(() -> setVisibility(View.GONE)).start();
    }

    /** Shows the panel again in its place. */
    public void reset() {
        animate().cancel();
        setTranslationY(0f);
        setVisibility(View.VISIBLE);
    }
}
