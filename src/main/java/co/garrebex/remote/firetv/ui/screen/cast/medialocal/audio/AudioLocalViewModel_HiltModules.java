/*
 * Holds two nested modules for AudioLocalViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key provider that always returns true.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio;

import androidx.lifecycle.ViewModel;

public final class AudioLocalViewModel_HiltModules {
  private AudioLocalViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AudioLocalViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static boolean provide() {
      return true;
    }
  }
}
