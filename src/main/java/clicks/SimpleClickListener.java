package clicks;

import android.view.View;
import android.widget.Toast;

import nl.talririx.R;

/**
 * Click listener that needs nothing but the tapped view; kind chooses the action. 1: the Facebook
 * log-in button, whose log-in is no longer offered, says so.
 */
public final class SimpleClickListener implements View.OnClickListener {
    public final int kind;

    public SimpleClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                Toast.makeText(view.getContext(), R.string.drawer_facebook_migration_text, Toast.LENGTH_LONG).show();
                return;
            default:
                return;
        }
    }
}
