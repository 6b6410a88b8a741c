/*
 * TextWatcher that forwards each text change to a Function1 as a String; only onTextChanged does
 * any work, and the other two callbacks are empty.
 */
package clickspan;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TextChangeListener implements TextWatcher {
    public final Function1<String, Unit> onTextChanged;

    public TextChangeListener(Function1 onTextChanged) {
        this.onTextChanged = onTextChanged;
    }

    /**
     * The int is accepted and ignored, so both constructors build the same listener.
     */
    public TextChangeListener(Function1 onTextChanged, int flags) {
        this.onTextChanged = onTextChanged;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Fires on every edit with the full current text, and String.valueOf turns a null sequence
        // into "null" instead of throwing.
        this.onTextChanged.invoke(String.valueOf(s));
    }
}
