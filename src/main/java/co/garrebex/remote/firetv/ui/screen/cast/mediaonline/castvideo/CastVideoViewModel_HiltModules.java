/*
 * Pairs CastVideoViewModel with two nested classes. BindsModule declares binding it to the
 * ViewModel type, and KeyModule returns the class's fully qualified name to serve as its String
 * key.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo;

import androidx.lifecycle.ViewModel;

public final class CastVideoViewModel_HiltModules {
  private CastVideoViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CastVideoViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo.CastVideoViewModel";
    }
  }
}
