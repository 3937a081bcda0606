/*
 * Dagger factory for FireTVViewModel. create() returns one shared factory held in a holder class,
 * and each get() call builds a new view model through newInstance().
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv;

import dagger.internal.Factory;

public final class FireTVViewModel_Factory implements Factory {
  @Override
  public FireTVViewModel get() {
    return newInstance();
  }

  public static FireTVViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FireTVViewModel newInstance() {
    return new FireTVViewModel();
  }

  /**
   * The JVM initializes this holder only on the first access to INSTANCE, so the shared factory is
   * created once, on first use.
   */
  public static final class InstanceHolder {
    static final FireTVViewModel_Factory INSTANCE = new FireTVViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
