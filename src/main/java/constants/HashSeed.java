package constants;

/**
 * Seed that CompactReportHeaderListItem folds into its content hash. Content hashes are only
 * compared with each other, so any fixed value keeps the comparison the same.
 */
public final class HashSeed {
    public static final int VALUE = 0;

    private HashSeed() {
    }
}
