package clickactions;

import android.view.View;

import nl.talririx.views.CountryPickerView;

/**
 * The country picker's tap outside its open list (kind 12; the picker sets it on itself while
 * expanded): the picker folds back to its button.
 */
public final class CollapseClickListener implements View.OnClickListener {
    public final CountryPickerView view;
    public final int kind;

    public CollapseClickListener(CountryPickerView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        view.showCollapsedFab();
    }
}
