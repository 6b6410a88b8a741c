/*
 * Wraps a raw, untyped ArrayList of entries, created empty for each instance.
 */
package app.cache;

import java.util.ArrayList;

public final class ChunkList {
   public ArrayList entries = new ArrayList<>();
}
