package co.garrebex.remote.firetv.activity;

import android.app.Application;

import ib.g_2;
import ib.h_2;

import jb.a_2;

import kb.b_2;

public abstract class Hilt_App extends Application implements b_2 {
  /**
   * This supplier builds the singleton component with this Application as the context module
   * argument.
   */
  private final g_2 componentManager = new g_2(new h_2() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new a_2(Hilt_App.this))
          .build();
    }
  });

  public b_2 componentManager() {
    return componentManager_2();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  public final g_2 componentManager_2() {
    return componentManager;
  }

  public void hiltInternalInject() {
    // The injected flag turns repeated calls into a no-op, so fields are injected at most once.
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp(((App) this));
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate(), so fields are already set when the base onCreate
    // runs.
    hiltInternalInject();
    super.onCreate();
  }
}
