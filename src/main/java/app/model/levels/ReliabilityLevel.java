/*
 * Six reliability levels in declaration order, from TO_BE_DETERMINED to HIGH, each holding a
 * lowercase key.
 */
package app.model.levels;

public enum ReliabilityLevel {

    TO_BE_DETERMINED("tbd"),
    FILTERED("filtered"),
    UNKNOWN("unknown"),
    LOW("low"),
    MEDIUM("medium"),
    HIGH("high");

    private final String value;

    ReliabilityLevel(String value){
        this.value = value;
    }

}
