/*
 * Holds two nested classes tied to WebBrowserViewModel. BindsModule declares binding it as a
 * ViewModel, and KeyModule returns its fully qualified class name as a String key.
 */
package co.garrebex.remote.firetv.ui.screen.browser.viewmodel;

import androidx.lifecycle.ViewModel;

public final class WebBrowserViewModel_HiltModules {
  private WebBrowserViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(WebBrowserViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "co.garrebex.remote.firetv.ui.screen.browser.viewmodel.WebBrowserViewModel";
    }
  }
}
