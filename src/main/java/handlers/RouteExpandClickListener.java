package handlers;

import android.view.View;

import nl.talririx.views.RouteViewClickListener;

/**
 * Click listeners R8 merged into one class; {@code kind} picks the body. Kind 16: the route view's
 * panel without an active route; RouteViewClickListener mode 0 holds that body.
 */
public final class RouteExpandClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RouteExpandClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 16) {
            new RouteViewClickListener(0, target).onClick(view);
        }
    }
}
