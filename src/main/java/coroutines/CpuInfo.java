/*
 * Reads the JVM's available processor count once, when the class loads.
 */
package coroutines;

public final class CpuInfo {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
