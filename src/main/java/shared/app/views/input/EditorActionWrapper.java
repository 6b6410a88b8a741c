package shared.app.views.input;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The keyboard's Done key of a text field handed to [onDone] (with the field); other actions are
 * left to the field.
 */
public final class EditorActionWrapper implements TextView.OnEditorActionListener {
    private final Function1<? super TextView, Unit> onDone;

    public EditorActionWrapper(Function1<? super TextView, Unit> onDone) {
        this.onDone = onDone;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onDone.invoke(view);
            return true;
        }
        return false;
    }
}
