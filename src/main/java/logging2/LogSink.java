/*
 * Destination for log messages, each passed as a single string.
 */
package logging2;

public interface LogSink {
    void log(String message);
}
