/*
 * Creates a new SettingViewModel on every get() call. The view model takes no dependencies, so the
 * factory holds no state, and create() always returns the single instance held in InstanceHolder.
 */
package co.garrebex.remote.firetv.ui.screen.setting.viewmodel;

import dagger.internal.Factory;

public final class SettingViewModel_Factory implements Factory<SettingViewModel> {
  @Override
  public SettingViewModel get() {
    return newInstance();
  }

  public static SettingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SettingViewModel newInstance() {
    return new SettingViewModel();
  }

  public static final class InstanceHolder {
    static final SettingViewModel_Factory INSTANCE = new SettingViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
