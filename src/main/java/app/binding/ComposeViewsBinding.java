package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Two ComposeViews under one ConstraintLayout root.
 */
public final class ComposeViewsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ComposeView firstComposeView;

    @NonNull
    public final ComposeView secondComposeView;

    /**
     * Both Compose arguments share a type, so their position alone decides which becomes first and
     * which becomes second.
     */
    public ComposeViewsBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView firstComposeView, @NonNull ComposeView secondComposeView) {
        this.rootView = rootView;
        this.firstComposeView = firstComposeView;
        this.secondComposeView = secondComposeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
