/*
 * Sorts sound packs by list membership, false before true, so listed packs move to the end. Equal
 * membership yields 0, so a stable sort keeps those packs in input order. A non-SoundPacks element
 * fails the cast.
 */
package settings.sound;

import java.util.Comparator;
import java.util.List;
import kotlin.comparisons.ComparisonsKt;
import nl.talririx.models.enums.SoundPacks;

public final class ElbeNiaMembershipComparator<T> implements Comparator {
    public final List packs;

    public ElbeNiaMembershipComparator(List packs) {
        this.packs = packs;
    }

    @Override
    public final int compare(Object t, Object t2) {
        List list = this.packs;
        return ComparisonsKt.compareValues(list.contains((SoundPacks) t), list.contains((SoundPacks) t2));
    }
}
