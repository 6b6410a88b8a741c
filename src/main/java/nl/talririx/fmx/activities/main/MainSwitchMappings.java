/*
 * Each switch case number is tied to an enum constant rather than to its ordinal, so reordering
 * the enum does not change which case runs. Each entry is wrapped in a try/catch for
 * NoSuchFieldError, so a constant that no longer exists leaves its slot at 0 instead of failing
 * class initialization.
 */
package nl.talririx.fmx.activities.main;

import nl.talririx.fmcore.data.enums.DestinationGroup;

// Ordinal lookup tables for switches over these enums.
public final class MainSwitchMappings {
    public static final int[] $SwitchMap$nl$talririx$fmx$activities$main$MainViewModel$DestinationUpdate;
    public static final int[] $SwitchMap$nl$talririx$fmcore$data$enums$DestinationGroup;

    static {
        // Sized from values().length so every ordinal is a valid index; any constant not listed
        // keeps 0, which reaches the default branch.
        int[] is = new int[MainViewModel.DestinationUpdate.values().length];
        try {
            is[MainViewModel.DestinationUpdate.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainViewModel.DestinationUpdate.HOME_ADDED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainViewModel.DestinationUpdate.WORK_ADDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainViewModel.DestinationUpdate.HOME_EDITED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[MainViewModel.DestinationUpdate.WORK_EDITED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$talririx$fmx$activities$main$MainViewModel$DestinationUpdate = is;
        int[] is1 = new int[DestinationGroup.values().length];
        try {
            is1[DestinationGroup.HOME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[DestinationGroup.WORK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$talririx$fmcore$data$enums$DestinationGroup = is1;
    }
}
