/*
 * Binds a night-mode constraint layout root holding one ProBannerView. The root is stored a second
 * time under another field name, and getRoot returns it.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.features.pro.views.custom.ProBannerView;
import nl.talririx.fmcore.views.nightmode.NightmodeConstraintLayout;

public final class ProBannerBinding implements ViewBinding {
    @NonNull
    public final NightmodeConstraintLayout rootView;

    @NonNull
    public final ProBannerView proBannerView;

    /** The root again, under its layout id. */
    @NonNull
    public final NightmodeConstraintLayout rootLayout;

    public ProBannerBinding(@NonNull NightmodeConstraintLayout rootView,
            @NonNull ProBannerView proBannerView) {
        this.rootView = rootView;
        this.proBannerView = proBannerView;
        // rootLayout and rootView are the same object, so either field reaches the root.
        this.rootLayout = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
