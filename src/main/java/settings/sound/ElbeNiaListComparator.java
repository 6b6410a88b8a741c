/*
 * Places sound packs that are not in the list ahead of those that are: with A in the list and B
 * not, compare(A, B) is compareValues(true, false), which is positive, so B sorts first.
 */
package settings.sound;

import java.util.Comparator;
import java.util.List;
import kotlin.comparisons.ComparisonsKt;
import nl.talririx.models.enums.SoundPacks;

public final class ElbeNiaListComparator<T> implements Comparator {
    public final List packs;

    public ElbeNiaListComparator(List packs) {
        this.packs = packs;
    }

    @Override
    public final int compare(Object t, Object t2) {
        List list = this.packs;
        return ComparisonsKt.compareValues(list.contains((SoundPacks) t), list.contains((SoundPacks) t2));
    }
}
