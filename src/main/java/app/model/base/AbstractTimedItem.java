/*
 * Base class giving subclasses a mutable active flag and a long timestamp.
 */
package app.model.base;

public abstract class AbstractTimedItem {
    public boolean active;
    public long timestamp;
}
