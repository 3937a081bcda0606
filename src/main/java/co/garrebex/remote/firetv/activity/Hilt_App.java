/*
 * Application base class that owns the singleton component and injects the App into it during
 * onCreate. The anonymous ComponentSupplier builds SingletonC with an ApplicationContextModule
 * wrapping this application, and ApplicationComponentManager calls that supplier when
 * generatedComponent is requested. Injection runs before super.onCreate, so an App subclass that
 * calls super.onCreate first has its fields set by the time its own code runs.
 */
package co.garrebex.remote.firetv.activity;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_App extends Application implements GeneratedComponentManagerHolder {
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_App.this))
          .build();
    }
  });

  public GeneratedComponentManager<?> componentManager() {
    return componentManager_2();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager_2().generatedComponent();
  }

  public final ApplicationComponentManager componentManager_2() {
    return componentManager;
  }

  public void hiltInternalInject() {
    // The injected flag turns repeat calls into no-ops. The cast to App means this instance must
    // be an App.
    if (!injected) {
      injected = true;
      ((App_GeneratedInjector) generatedComponent()).injectApp(((App) this));
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }
}
