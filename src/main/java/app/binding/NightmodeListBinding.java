/*
 * Wraps a night-mode linear layout root and the night-mode RecyclerView inside it; getRoot returns
 * the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import nl.talririx.fmcore.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.nightmode.NightmodeRecyclerView;

public final class NightmodeListBinding implements ViewBinding {
    @NonNull
    public final NightmodeLinearLayout rootView;

    @NonNull
    public final NightmodeRecyclerView recyclerList;

    public NightmodeListBinding(@NonNull NightmodeLinearLayout rootView,
            @NonNull NightmodeRecyclerView recyclerList) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
