/*
 * Orders sound packs by whether the list contains them: compareValues ranks false below true, so
 * packs absent from the list sort before packs present in it, and two packs with equal membership
 * compare as 0.
 */
package settings.sound;

import java.util.ArrayList;
import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import nl.talririx.models.enums.SoundPacks;

public final class ElbeNiaArrayListComparator<T> implements Comparator {
    public final ArrayList packs;

    public ElbeNiaArrayListComparator(ArrayList arrayList) {
        this.packs = arrayList;
    }

    @Override
    public final int compare(Object t, Object t2) {
        ArrayList arrayList = this.packs;
        return ComparisonsKt.compareValues(arrayList.contains((SoundPacks) t), arrayList.contains((SoundPacks) t2));
    }
}
