package dialogs;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import nl.talririx.controllers.activities.pro.ProHomeActivity;

/**
 * R8-merged row listener (kind, fragment, row, page view). Kind 2: the settings home's "all pro
 * features" row opens the pro home screen, which lists them.
 */
public final class ViewActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object row;
    public final Object pageView;

    public ViewActionListener(int kind, Object target, Object row, Object pageView) {
        this.kind = kind;
        this.target = target;
        this.row = row;
        this.pageView = pageView;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            Context context = ((View) pageView).getContext();
            context.startActivity(new Intent(context, ProHomeActivity.class));
        }
    }
}
