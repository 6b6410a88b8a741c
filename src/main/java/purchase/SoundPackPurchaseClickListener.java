package purchase;

import android.view.View;

import soundpacks.ElbeNiaActionListener;

/**
 * R8-merged row listener (kind, pack, row). Kind 21: the sound-pack settings' spoken-warnings row of
 * a pack not owned yet opens its buy dialog, as the navigation row does (ElbeNiaActionListener 0).
 */
public final class SoundPackPurchaseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object pack;
    public final Object row;

    public SoundPackPurchaseClickListener(int kind, Object pack, Object row) {
        this.kind = kind;
        this.pack = pack;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 21) {
            new ElbeNiaActionListener(pack, row, 0).onClick(view);
        }
    }
}
