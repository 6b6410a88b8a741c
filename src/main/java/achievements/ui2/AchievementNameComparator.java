/*
 * Orders achievements by their name strings as resolved through the fragment, so the sort follows
 * the fragment's current locale rather than resource ids.
 */
package achievements.ui2;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import nl.talririx.controllers.fragments.achievements.AchievementFragment;
import nl.talririx.fmcore.data.model.achievement.Achievement;

public final class AchievementNameComparator<T> implements Comparator {
    public final AchievementFragment fragment;

    @Override
    public final int compare(Object first, Object second) {
        // Both arguments are cast without a check, so a non-Achievement element throws
        // ClassCastException.
        Achievement p1 = (Achievement) first;
        Achievement p2 = (Achievement) second;
        String locName1 = this.fragment.getString(p1.getNameRes());
        String locName2 = this.fragment.getString(p2.getNameRes());
        // compareValues orders the two strings by their natural order and puts null before any
        // non-null value.
        return ComparisonsKt.compareValues(locName1, locName2);
    }

    public AchievementNameComparator(AchievementFragment fragment) {
        this.fragment = fragment;
    }
}
