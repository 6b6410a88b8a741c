package focusmode;

import android.view.View;

import databinding.ReportContentBinding;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 24: the search bar's
 * clear button (SearchLayout) empties the search text; the text watcher then swaps the buttons and
 * hands the empty text to the search callback. The other kinds its callers name belong to screens
 * nothing creates (left out in sources.txt).
 */
public final class FocusModeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public FocusModeClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 24:
                ((ReportContentBinding) first).editText.setText("");
                return;
            default:
                return;
        }
    }
}
