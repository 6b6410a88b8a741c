package rennorel;

import androidx.annotation.StringRes;

import nl.talririx.R;
import kotlin.enums.EnumEntriesKt;

public enum RennoRelLevel {
    NO_GPS(1, R.string.no_gps_title_short),
    BAD_GPS(2, R.string.bad_gps_title_short),
    DATA_WARNING(3, R.string.aa_datawarning_title),
    WARNING(4),
    NORMAL(5);

    private static final sa.a_2 $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int priority;

    private final int text;

    public final int getText() {
        return this.text;
    }

    private RennoRelLevel(int priority, @StringRes int text) {
        this.priority = priority;
        this.text = text;
    }

    private RennoRelLevel(int priority) {
        this(priority, R.string.empty);
    }

    public final int getPriority() {
        return this.priority;
    }
}
