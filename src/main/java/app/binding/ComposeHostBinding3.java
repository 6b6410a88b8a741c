/*
 * Holds two ComposeView references, a root and a footer, for a layout hosting Compose content, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding3 implements ViewBinding {
    @NonNull
    public final ComposeView footerView;

    @NonNull
    public final ComposeView rootView;

    /**
     * Both parameters share one type, so passing footer then root compiles without error and makes
     * getRoot return the footer.
     */
    public ComposeHostBinding3(@NonNull ComposeView rootView, @NonNull ComposeView footerView) {
        this.rootView = rootView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
