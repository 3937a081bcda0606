package co.garrebex.remote.firetv.activity;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import co.garrebex.remote.firetv.widget.WidgetNotification_GeneratedInjector;

import eb.c_2;
import eb.d_2;
import eb.e_2;
import eb.f_2;
import eb.g_2;

import hb.b_2;
import hb.h_2;

import ib.i_2;
import ib.j_2;

import java.util.Map;
import java.util.Set;

import kb.a_2;

/**
 * Holds the Hilt component hierarchy. The private constructor blocks instances, so only the nested
 * types are used.
 */
public final class App_HiltComponents {

  private App_HiltComponents() {
  }

  /**
   * Each BuilderModule binds a component's Builder to the builder type its parent returns. For
   * example, ActivityRetainedC.activityComponentBuilder returns gb.a_2, which ActivityC.Builder
   * extends.
   */
  public interface ActivityCBuilderModule {
    gb.a_2 bind(ActivityC.Builder builder);
  }

  public interface ActivityRetainedCBuilderModule {
    gb.b_2 bind(ActivityRetainedC.Builder builder);
  }

  public interface FragmentCBuilderModule {
    gb.c_2 bind(FragmentC.Builder builder);
  }

  public interface ViewCBuilderModule {
    gb.e_2 bind(ViewC.Builder builder);
  }

  public interface ViewModelCBuilderModule {
    gb.f_2 bind(ViewModelC.Builder builder);
  }

  public interface ServiceCBuilderModule {
    gb.d_2 bind(ServiceC.Builder builder);
  }

  public interface ViewWithFragmentCBuilderModule {
    gb.g_2 bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Root component. Its two builder methods are how ActivityRetainedC and ServiceC are created.
   */
  public abstract static class SingletonC implements App_GeneratedInjector,
      ib.c_2,
      j_2,
      a_2 {
    public abstract Set getDisableFragmentGetContextFix();

    @Override
    public abstract gb.b_2 retainedComponentBuilder();

    @Override
    public abstract gb.d_2 serviceComponentBuilder();
  }

  /**
   * Injects WidgetNotification. Its builder must be given the Service before build().
   */
  public abstract static class ServiceC implements WidgetNotification_GeneratedInjector,
      d_2,
      a_2 {
    public interface Builder extends gb.d_2 {
      @Override
      d_2 build();

      @Override
      gb.d_2 service(Service service);
    }
  }

  /**
   * Injects MainActivity and hands out the builders for FragmentC and ViewC.
   */
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      eb.a_2,
      hb.a_2,
      h_2,
      a_2 {
    public abstract gb.c_2 fragmentComponentBuilder();

    @Override
    public abstract b_2 getHiltInternalFactoryFactory();

    @Override
    public abstract gb.f_2 getViewModelComponentBuilder();

    @Override
    public abstract Map getViewModelKeys();

    public abstract gb.e_2 viewComponentBuilder();

    public interface Builder extends gb.a_2 {
      @Override
      gb.a_2 activity(Activity activity);

      @Override
      eb.a_2 build();
    }
  }

  /**
   * Sits between SingletonC and ActivityC. Its builder takes an i_2 holder before build().
   */
  public abstract static class ActivityRetainedC implements eb.b_2,
      ib.a_2,
      ib.e_2,
      a_2 {
    @Override
    public abstract gb.a_2 activityComponentBuilder();

    @Override
    public abstract db.a_2 getActivityRetainedLifecycle();

    public interface Builder extends gb.b_2 {
      @Override
      eb.b_2 build();

      @Override
      gb.b_2 savedStateHandleHolder(i_2 holder);
    }
  }

  public abstract static class ViewC implements e_2,
      a_2 {
    public interface Builder extends gb.e_2 {
      e_2 build();

      gb.e_2 view(View view);
    }
  }

  /**
   * The builder needs both a SavedStateHandle and a viewModelLifecycle before build().
   */
  public abstract static class ViewModelC implements f_2,
      hb.f_2,
      a_2 {
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    @Override
    public abstract Map getHiltViewModelMap();

    public interface Builder extends gb.f_2 {
      @Override
      f_2 build();

      @Override
      gb.f_2 savedStateHandle(SavedStateHandle handle);

      @Override
      gb.f_2 viewModelLifecycle(db.b_2 lifecycle);
    }
  }

  /**
   * FragmentC returns this component's builder, so it is created from within a fragment component.
   */
  public abstract static class ViewWithFragmentC implements g_2,
      a_2 {
    public interface Builder extends gb.g_2 {
      g_2 build();

      gb.g_2 view(View view);
    }
  }

  public abstract static class FragmentC implements c_2,
      a_2 {
    public abstract b_2 getHiltInternalFactoryFactory();

    public abstract gb.g_2 viewWithFragmentComponentBuilder();

    public interface Builder extends gb.c_2 {
      c_2 build();

      gb.c_2 fragment(Fragment fragment);
    }
  }
}
