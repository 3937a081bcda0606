/*
 * Hilt module pair for the image view model: an abstract binding to ViewModel and a key provider.
 * Both have private constructors, so neither is instantiated.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.image;

import androidx.lifecycle.ViewModel;

public final class ImageLocalViewModel_HiltModules {
  private ImageLocalViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(ImageLocalViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      // Returns a constant true; the value carries no per-call state.
      return true;
    }
  }
}
