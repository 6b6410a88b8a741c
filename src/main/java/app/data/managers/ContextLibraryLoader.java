/*
 * Loads a native library for MapLibre through ReLinker using the context given at construction,
 * rather than the default system loader; load checks the context and the library name before any
 * loading starts.
 */
package app.data.managers;

import android.content.Context;

import com.getkeepsafe.relinker.ReLinker;
import com.getkeepsafe.relinker.ReLinkerInstance;

import org.maplibre.android.LibraryLoader;

/** This class makes it possible to initialize the Maplibre library with a supplied context. */
public final class ContextLibraryLoader extends LibraryLoader {

  /**
   * May be null here; the null case is only rejected later, when load runs.
   */
  public final Context context;

  public ContextLibraryLoader(Context context) {
    this.context = context;
  }

  @Override
  public final void load(String name) {
    // The instance is built before the checks below, so bad input still throws
    // IllegalArgumentException before anything is loaded.
    ReLinkerInstance nativeLoader = ReLinker.log(null);
    if (context == null) {
      throw new IllegalArgumentException("Given context is null");
    } else if (name == null || name.length() == 0) {
      throw new IllegalArgumentException("Given library is either null or empty");
    } else {
      nativeLoader.log("Beginning load of %s...", name);
      // ReLinker resolves and loads the named library with the stored context.
      nativeLoader.loadLibrary(context, name);
    }
  }
}
