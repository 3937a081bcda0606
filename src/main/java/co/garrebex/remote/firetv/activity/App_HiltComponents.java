/*
 * Declares the component tree as abstract classes with nested builder interfaces. SingletonC is
 * the root and hands out builders for ActivityRetainedC and ServiceC; ActivityRetainedC hands out
 * the ActivityC builder; ActivityC hands out builders for FragmentC, ViewC and ViewModelC;
 * FragmentC hands out the ViewWithFragmentC builder. Each Builder takes its Android object, or
 * saved-state and lifecycle objects, and then build(). Fields reach their targets through three
 * injector interfaces: SingletonC injects App, ActivityC injects MainActivity and ServiceC injects
 * the widget notification type.
 */
package co.garrebex.remote.firetv.activity;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import co.garrebex.remote.firetv.widget.WidgetNotification_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.*;

import java.util.Map;
import java.util.Set;

import dagger.hilt.internal.GeneratedComponent;

public final class App_HiltComponents {

  /**
   * The private constructor stops anyone creating the holder itself, so only the nested types are
   * ever used.
   */
  private App_HiltComponents() {
  }

  /**
   * Each BuilderModule binds a component's Builder to the builder type its parent returns. For
   * example, ActivityRetainedC.activityComponentBuilder returns ActivityComponentBuilder, which ActivityC.Builder
   * extends.
   */
  public interface ActivityCBuilderModule {
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component, which Hilt_App builds through DaggerApp_HiltComponents_SingletonC. Hilt_App
   * casts it to App_GeneratedInjector to call injectApp, and its two builder accessors lead down
   * to the retained-activity and service levels.
   */
  public abstract static class SingletonC implements App_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      GeneratedComponent {
    /**
     * Returns a raw Set, so callers must cast its elements themselves.
     */
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

    @Override
    public abstract ServiceComponentBuilder serviceComponentBuilder();
  }

  /**
   * Service-level component. Because it implements WidgetNotification_GeneratedInjector, the
   * widget notification type is injected at this level rather than at activity level.
   */
  public abstract static class ServiceC implements WidgetNotification_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    /**
     * service(...) returns the builder so the calls chain; supply the Service before calling
     * build().
     */
    public interface Builder extends ServiceComponentBuilder {
      @Override
      ServiceComponent build();

      @Override
      ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * Activity-level component and injector for MainActivity. It also serves the ViewModel-creation
   * entry points by returning the internal factory factory, a ViewModel component builder and a
   * raw map of ViewModel keys.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      GeneratedComponent {
    public abstract FragmentComponentBuilder fragmentComponentBuilder();

    @Override
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    /**
     * Raw Map, so readers must cast both keys and values.
     */
    @Override
    public abstract Map getViewModelKeys();

    public abstract ViewComponentBuilder viewComponentBuilder();

    /**
     * activity(...) must be called with the Activity before build(); both methods override
     * ActivityComponentBuilder so the parent can hand this builder out as that type.
     */
    public interface Builder extends ActivityComponentBuilder {
      @Override
      ActivityComponentBuilder activity(Activity activity);

      @Override
      ActivityComponent build();
    }
  }

  /**
   * Sits between SingletonC and ActivityC. Its builder takes an SavedStateHandleHolder holder before build().
   */
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    /**
     * Overrides the method declared by
     * ActivityComponentManager.ActivityComponentBuilderEntryPoint, which is how the next level
     * down, ActivityC, is reached from this one.
     */
    @Override
    public abstract ActivityComponentBuilder activityComponentBuilder();

    @Override
    public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

    public interface Builder extends ActivityRetainedComponentBuilder {
      @Override
      ActivityRetainedComponent build();

      @Override
      ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder);
    }
  }

  /**
   * Created from ActivityC.viewComponentBuilder, so this component has no fragment in its scope.
   */
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    public interface Builder extends ViewComponentBuilder {
      ViewComponent build();

      ViewComponentBuilder view(View view);
    }
  }

  /**
   * ViewModel-level component that exposes two raw maps, a plain one and an assisted one, for
   * HiltViewModelFactory to look up entries.
   */
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    /**
     * Both savedStateHandle and viewModelLifecycle are setters that return the builder; supply
     * both before build().
     */
    public interface Builder extends ViewModelComponentBuilder {
      @Override
      ViewModelComponent build();

      @Override
      ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

      @Override
      ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
    }
  }

  /**
   * Unlike ViewC, this component comes from FragmentC.viewWithFragmentComponentBuilder, so its
   * scope sits below a fragment.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    public interface Builder extends ViewWithFragmentComponentBuilder {
      ViewWithFragmentComponent build();

      ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Reached from ActivityC.fragmentComponentBuilder. It repeats getHiltInternalFactoryFactory at
   * fragment scope and opens the view-with-fragment level.
   */
  public abstract static class FragmentC implements FragmentComponent,
      GeneratedComponent {
    public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

    public interface Builder extends FragmentComponentBuilder {
      FragmentComponent build();

      FragmentComponentBuilder fragment(Fragment fragment);
    }
  }
}
