package app.data.managers;

import android.content.Context;

import com.google.android.play.core.appupdate.g;

import org.maplibre.android.LibraryLoader;

/** This class makes it possible to initialize the Maplibre library with a supplied context. */
public final class ContextLibraryLoader extends LibraryLoader {

  public final Context context;

  public ContextLibraryLoader(Context context) {
    this.context = context;
  }

  @Override
  public final void load(String name) {
    g nativeLoader = new g();
    if (context == null) {
      throw new IllegalArgumentException("Given context is null");
    } else if (name == null || name.length() == 0) {
      throw new IllegalArgumentException("Given library is either null or empty");
    } else {
      g.c("Beginning load of %s...", name);
      nativeLoader.b(context, name);
    }
  }
}
