/*
 * Builds and wires a Dagger Hilt component tree for the app: a singleton component at the root, an
 * activity-retained component under it, and activity, fragment, view, view-with-fragment,
 * view-model and service components below those. Each child component is made through a small
 * builder that holds references to its ancestors and demands its one or two inputs before build().
 * Shared objects such as ConnectSDKUseCase, StorekitManager and the preference services live in
 * the singleton component behind DoubleCheck providers, so each is created once, on first use.
 * View models are created fresh on each request and pull those shared objects in through
 * SwitchingProvider classes, whose integer id picks what get() constructs. The root must be built
 * with builder().applicationContextModule(...).build() before any child component can exist.
 */
package co.garrebex.remote.firetv.activity;


import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import co.garrebex.fluttv.ConnectSDK;
import co.garrebex.mlstorekit.MLStoreKit;
import co.garrebex.remote.firetv.connectmanager.ConnectSDKApi;
import co.garrebex.remote.firetv.data.global.AppPremiumManager;
import co.garrebex.remote.firetv.data.global.AppPremiumManager_HiltModules;
import co.garrebex.remote.firetv.data.global.AppPremiumManager_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.data.global.AppPremiumManager_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.data.global.StorekitManager;
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel;
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel_HiltModules;
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.data.limit.tab.LimitTabViewModel;
import co.garrebex.remote.firetv.data.limit.tab.LimitTabViewModel_HiltModules;
import co.garrebex.remote.firetv.data.limit.tab.LimitTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.data.limit.tab.LimitTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel;
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel_HiltModules;
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.data.repository.ConnectSDKRepositoryImp;
import co.garrebex.remote.firetv.di.AppModule_ProvideConnectApiFactory;
import co.garrebex.remote.firetv.di.AppModule_ProvideConnectSDKRepositoryFactory;
import co.garrebex.remote.firetv.di.AppModule_ProvideSharePreferenceFactory;
import co.garrebex.remote.firetv.di.AppModule_ProvideStoreKitFactory;
import co.garrebex.remote.firetv.di.AppModule_ProvideStorekitManagerFactory;
import co.garrebex.remote.firetv.di.AppModule_ProviderConnectSDKFactory;
import co.garrebex.remote.firetv.di.DataModule_ProvideSharePreferenceFactory;
import co.garrebex.remote.firetv.di.service.SharePreferenceInterface;
import co.garrebex.remote.firetv.di.service.SharePreferenceService;
import co.garrebex.remote.firetv.domain.repository.ConnectSDKRepository;
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase;
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel;
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel;
import co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.home.HomeViewModel;
import co.garrebex.remote.firetv.ui.screen.home.HomeViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.home.HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.home.HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel;
import co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel;
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.language.view.LanguageViewModel;
import co.garrebex.remote.firetv.ui.screen.language.view.LanguageViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.language.view.LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.language.view.LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.remote.view.firetv.FireTVViewModel;
import co.garrebex.remote.firetv.ui.screen.remote.view.firetv.FireTVViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.remote.view.firetv.FireTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.remote.view.firetv.FireTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel;
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.setting.viewmodel.SettingViewModel;
import co.garrebex.remote.firetv.ui.screen.setting.viewmodel.SettingViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.setting.viewmodel.SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.setting.viewmodel.SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.splash.viewmodel.SplashViewModel;
import co.garrebex.remote.firetv.ui.screen.splash.viewmodel.SplashViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.splash.viewmodel.SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.splash.viewmodel.SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel;
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel_HiltModules;
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import co.garrebex.remote.firetv.widget.WidgetNotification;

import dagger.internal.Preconditions;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

/**
 * Entry point of the graph: it cannot be instantiated and only offers builder(), and every nested
 * component is reached from the SingletonCImpl that the builder returns.
 */
public final class DaggerApp_HiltComponents_SingletonC {
  /**
   * Private so that the class acts only as a namespace for builder() and the nested component
   * types.
   */
  private DaggerApp_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a new Builder with no module set, so callers must always supply the
   * ApplicationContextModule before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the one required input of the root component, the module that supplies the
   * application Context to every singleton provider that needs one.
   */
  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called, and build() checks exactly this
     * field.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * Rejects null at once, so a missing context module fails here with a NullPointerException
     * rather than later inside a provider.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Objects.requireNonNull(applicationContextModule);
      this.applicationContextModule = applicationContextModule;
      return this;
    }

    /**
     * Fails if the module was never set. Every call builds a new SingletonCImpl with its own
     * DoubleCheck providers, so calling build() twice gives two independent graphs, each holding
     * its own "single" ConnectSDKUseCase, StorekitManager and preference objects.
     */
    public App_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builder for a view component created inside a fragment; it carries the full ancestor chain
   * (singleton, retained, activity, fragment) so the new component can reach each parent.
   */
  public static final class ViewWithFragmentCBuilder implements App_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * The only mutable input; it must be set through view() before build().
     */
    private View view;

    /**
     * Private, and reached through FragmentCImpl.viewWithFragmentComponentBuilder(), which passes
     * the fragment component itself as the last ancestor.
     */
    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      Objects.requireNonNull(view);
      this.view = view;
      return this;
    }

    @Override
    public App_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for a view component attached directly to an activity, so unlike
   * ViewWithFragmentCBuilder it has no fragment ancestor.
   */
  public static final class ViewCBuilder implements App_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    /**
     * Created only by ActivityCImpl.viewComponentBuilder(), which supplies the activity component
     * as the nearest parent.
     */
    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      Objects.requireNonNull(view);
      this.view = view;
      return this;
    }

    @Override
    public App_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Builder for a fragment component under a given activity component; the fragment itself is the
   * one required input.
   */
  public static final class FragmentCBuilder implements App_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    /**
     * Created by ActivityCImpl.fragmentComponentBuilder(), so every fragment component shares its
     * activity's retained and singleton parents.
     */
    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      Objects.requireNonNull(fragment);
      this.fragment = fragment;
      return this;
    }

    @Override
    public App_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for the view-model component. It hangs off the activity-retained component rather than
   * the activity, so view models outlive activity recreation, and it needs both a SavedStateHandle
   * and a ViewModelLifecycle.
   */
  public static final class ViewModelCBuilder implements App_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Must be set through savedStateHandle() before build(); null is rejected at set time.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Second required input; build() checks it after savedStateHandle.
     */
    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      Objects.requireNonNull(handle);
      this.savedStateHandle = handle;
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      Objects.requireNonNull(viewModelLifecycle);
      this.viewModelLifecycle = viewModelLifecycle;
      return this;
    }

    @Override
    public App_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Builder for a service component; it needs only the singleton parent and the Service instance.
   */
  public static final class ServiceCBuilder implements App_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    /**
     * Reached only through SingletonCImpl.serviceComponentBuilder(), so service components have no
     * activity ancestors.
     */
    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      Objects.requireNonNull(service);
      this.service = service;
      return this;
    }

    @Override
    public App_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Component for a view inside a fragment. It keeps references to all four ancestors and declares
   * no bindings or inject methods of its own.
   */
  public static final class ViewWithFragmentCImpl extends App_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    /**
     * Stores the ancestors passed in by ViewWithFragmentCBuilder; nothing is built here.
     */
    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Component for a view attached to an activity; it holds its three ancestors and has no bindings
   * of its own.
   */
  public static final class ViewCImpl extends App_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    /**
     * Only copies the ancestor references; no providers are created.
     */
    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Fragment component: it forwards view-model factory requests to its activity and can start
   * view-with-fragment child components.
   */
  public static final class FragmentCImpl extends App_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    /**
     * Copies the three ancestors so they can be handed on to child builders.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }
  }

  /**
   * View-model component: one instance per ViewModelCBuilder.build() call. It owns 23 unscoped
   * providers, one per entry in getHiltViewModelMap(), each a SwitchingProvider told apart by its
   * id.
   */
  public static final class ViewModelCImpl extends App_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference handed to each SwitchingProvider; as a field initializer it is already set
     * when the constructor body calls initialize().
     */
    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Each provider field below is filled once in initialize() and never reassigned; because none
     * is wrapped in DoubleCheck, each get() builds a new object.
     */
    private Provider actionMediaViewModelProvider;

    /**
     * Listed with the view models and keyed the same way, so AppPremiumManager is requested
     * through the view-model map like them.
     */
    private Provider appPremiumManagerProvider;

    private Provider audioLocalViewModelProvider;

    private Provider castImageOnlineViewModelProvider;

    private Provider castViewModelProvider;

    private Provider channelViewModelProvider;

    private Provider discoverViewModelProvider;

    private Provider fireTVViewModelProvider;

    private Provider homeViewModelProvider;

    private Provider iPTVViewModelProvider;

    private Provider imageLocalViewModelProvider;

    private Provider introSubsViewModelProvider;

    private Provider introViewModelProvider;

    private Provider languageViewModelProvider;

    private Provider limitAdViewModelProvider;

    private Provider limitTabViewModelProvider;

    private Provider limitUsageViewModelProvider;

    private Provider remoteViewModelProvider;

    private Provider settingViewModelProvider;

    private Provider splashViewModelProvider;

    private Provider subscriptionViewModelProvider;

    private Provider videoLocalViewModelProvider;

    private Provider volumeControlViewModelProvider;

    /**
     * The ancestor fields must be assigned before initialize(), because initialize() passes them
     * into every SwitchingProvider; calling it first would give the providers null parents.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.actionMediaViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.appPremiumManagerProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.audioLocalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.castImageOnlineViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.castViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.channelViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.discoverViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.fireTVViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.homeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.iPTVViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.imageLocalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.introSubsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.introViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.languageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.limitAdViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.limitTabViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.limitUsageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.remoteViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.settingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.splashViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
      this.subscriptionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
      this.videoLocalViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
      this.volumeControlViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // 23 is the number of put() calls below. It must stay equal to the entry count when view
      // models are added or removed, in both this map and getViewModelKeys().
      // The map is rebuilt on every call. The provider objects placed in it are the ones created
      // once in initialize(), so repeated calls hand back the same providers.
      ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(23);
      mapBuilder.put(ActionMediaViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, actionMediaViewModelProvider);
      // Entry for AppPremiumManager, served by the id 1 provider, which builds it from the shared
      // StorekitManager.
      mapBuilder.put(AppPremiumManager_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, appPremiumManagerProvider);
      mapBuilder.put(AudioLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, audioLocalViewModelProvider);
      mapBuilder.put(CastImageOnlineViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, castImageOnlineViewModelProvider);
      mapBuilder.put(CastViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, castViewModelProvider);
      mapBuilder.put(ChannelViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, channelViewModelProvider);
      mapBuilder.put(DiscoverViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, discoverViewModelProvider);
      mapBuilder.put(FireTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, fireTVViewModelProvider);
      mapBuilder.put(HomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homeViewModelProvider);
      mapBuilder.put(IPTVViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, iPTVViewModelProvider);
      mapBuilder.put(ImageLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, imageLocalViewModelProvider);
      mapBuilder.put(IntroSubsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, introSubsViewModelProvider);
      mapBuilder.put(IntroViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, introViewModelProvider);
      mapBuilder.put(LanguageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, languageViewModelProvider);
      mapBuilder.put(LimitAdViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, limitAdViewModelProvider);
      mapBuilder.put(LimitTabViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, limitTabViewModelProvider);
      mapBuilder.put(LimitUsageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, limitUsageViewModelProvider);
      mapBuilder.put(RemoteViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, remoteViewModelProvider);
      mapBuilder.put(SettingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingViewModelProvider);
      mapBuilder.put(SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, splashViewModelProvider);
      mapBuilder.put(SubscriptionViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, subscriptionViewModelProvider);
      mapBuilder.put(VideoLocalViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, videoLocalViewModelProvider);
      mapBuilder.put(VolumeControlViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, volumeControlViewModelProvider);
      // The keys are the lazyClassKeyName values rather than Class objects; LazyClassKeyMap.of
      // presents the result as a Class-keyed map and resolves each lookup by the class's name.
      ImmutableMap map = mapBuilder.build();
      return LazyClassKeyMap.of(map);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }

    /**
     * One provider class serves all 23 bindings of the view-model component. It captures the three
     * components and an id and decides in get() what to construct, which keeps the number of
     * provider classes to one.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Selects the switch branch in get(); valid values are 0 to 22, as assigned in initialize().
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction.ActionMediaViewModel
          // The first call to connectSDKUseCaseProvider in the process builds the whole chain
          // beneath it (repository, API, ConnectSDK) before this view model exists.
          return (T) new ActionMediaViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get());

          case 1: // co.garrebex.remote.firetv.data.global.AppPremiumManager
          // AppPremiumManager depends on StorekitManager, whose first get() also creates
          // SharePreferenceService and MLStoreKit.
          return (T) new AppPremiumManager((StorekitManager) singletonCImpl.provideStorekitManagerProvider.get());

          case 2: // co.garrebex.remote.firetv.ui.screen.cast.medialocal.audio.AudioLocalViewModel
          return (T) new AudioLocalViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get());

          case 3: // co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castimage.CastImageOnlineViewModel
          // Java evaluates the arguments left to right, so the use case is obtained before the
          // preference service; both are shared singletons.
          return (T) new CastImageOnlineViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get(), (SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 4: // co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel.CastViewModel
          return (T) new CastViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get());

          case 5: // co.garrebex.remote.firetv.ui.screen.channel.viewmodel.ChannelViewModel
          // ChannelViewModel receives only the shared SharePreferenceService from the id 6
          // singleton provider.
          return (T) new ChannelViewModel((SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 6: // co.garrebex.remote.firetv.ui.screen.discover.DiscoverViewModel
          return (T) new DiscoverViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get(), (SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 7: // co.garrebex.remote.firetv.ui.screen.remote.view.firetv.FireTVViewModel
          // No constructor arguments, so this branch touches no singleton provider.
          return (T) new FireTVViewModel();

          case 8: // co.garrebex.remote.firetv.ui.screen.home.HomeViewModel
          // HomeViewModel receives the same SharePreferenceService instance as every other branch
          // that reads provideSharePreferenceProvider.
          return (T) new HomeViewModel((SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 9: // co.garrebex.remote.firetv.ui.screen.cast.mediaonline.iptv.IPTVViewModel
          return (T) new IPTVViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get());

          case 10: // co.garrebex.remote.firetv.ui.screen.cast.medialocal.image.ImageLocalViewModel
          return (T) new ImageLocalViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get());

          case 11: // co.garrebex.remote.firetv.ui.screen.intro_subs.viewmodel.IntroSubsViewModel
          // Receives the shared StorekitManager, the same instance given to AppPremiumManager,
          // SplashViewModel and SubscriptionViewModel.
          return (T) new IntroSubsViewModel((StorekitManager) singletonCImpl.provideStorekitManagerProvider.get());

          case 12: // co.garrebex.remote.firetv.ui.screen.intro.viewmodel.IntroViewModel
          // Built with no dependencies, like the FireTV and Setting view models.
          return (T) new IntroViewModel();

          case 13: // co.garrebex.remote.firetv.ui.screen.language.view.LanguageViewModel
          return (T) new LanguageViewModel((SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 14: // co.garrebex.remote.firetv.data.limit.ad.LimitAdViewModel
          // The three limit view models (ids 14 to 16) each take only the shared
          // SharePreferenceService.
          return (T) new LimitAdViewModel((SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 15: // co.garrebex.remote.firetv.data.limit.tab.LimitTabViewModel
          return (T) new LimitTabViewModel((SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 16: // co.garrebex.remote.firetv.data.limit.usage.LimitUsageViewModel
          return (T) new LimitUsageViewModel((SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 17: // co.garrebex.remote.firetv.ui.screen.remote.viewmodel.RemoteViewModel
          // Needs both the connection use case and the preference service, fetched in that order.
          return (T) new RemoteViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get(), (SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 18: // co.garrebex.remote.firetv.ui.screen.setting.viewmodel.SettingViewModel
          return (T) new SettingViewModel();

          case 19: // co.garrebex.remote.firetv.ui.screen.splash.viewmodel.SplashViewModel
          // The only branch that reads provideSharePreferenceProvider2. That is a separate
          // singleton (id 8, from DataModule) typed as SharePreferenceInterface, so
          // SplashViewModel does not receive the SharePreferenceService object the other view
          // models share.
          return (T) new SplashViewModel((StorekitManager) singletonCImpl.provideStorekitManagerProvider.get(), (SharePreferenceInterface) singletonCImpl.provideSharePreferenceProvider2.get());

          case 20: // co.garrebex.remote.firetv.ui.screen.subscription.viewmodel.SubscriptionViewModel
          // Takes StorekitManager first and then SharePreferenceService; the first is built from
          // the second, so both refer to the same preference instance.
          return (T) new SubscriptionViewModel((StorekitManager) singletonCImpl.provideStorekitManagerProvider.get(), (SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get());

          case 21: // co.garrebex.remote.firetv.ui.screen.cast.medialocal.video.VideoLocalViewModel
          return (T) new VideoLocalViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get());

          case 22: // co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume.VolumeControlViewModel
          return (T) new VolumeControlViewModel((ConnectSDKUseCase) singletonCImpl.connectSDKUseCaseProvider.get());

          // Reached only if a provider is built with an id outside 0 to 22; the id is carried in
          // the error to show which one.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity component: it starts view-model, view and fragment child builders and supplies the
   * factory pieces Hilt uses to create view models for this activity.
   */
  public static final class ActivityCImpl extends App_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * The Activity argument is accepted to match the builder, and only the two ancestors are
     * stored.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      ImmutableMap.Builder mapBuilder = ImmutableMap.builderWithExpectedSize(23);
      mapBuilder.put(ActionMediaViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ActionMediaViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(AppPremiumManager_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AppPremiumManager_HiltModules.KeyModule.provide());
      mapBuilder.put(AudioLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AudioLocalViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(CastImageOnlineViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CastImageOnlineViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(CastViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CastViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(ChannelViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChannelViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(DiscoverViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DiscoverViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(FireTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, FireTVViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomeViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IPTVViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IPTVViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(ImageLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ImageLocalViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IntroSubsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntroSubsViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(IntroViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, IntroViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LanguageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LanguageViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LimitAdViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LimitAdViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LimitTabViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LimitTabViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(LimitUsageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, LimitUsageViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(RemoteViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, RemoteViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SettingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SplashViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SplashViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(SubscriptionViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SubscriptionViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VideoLocalViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VideoLocalViewModel_HiltModules.KeyModule.provide());
      mapBuilder.put(VolumeControlViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VolumeControlViewModel_HiltModules.KeyModule.provide());
      ImmutableMap map = mapBuilder.build();
      return LazyClassKeyMap.of(map);
    }
  }

  /**
   * Builder for the activity-retained component, which needs a SavedStateHandleHolder before
   * build().
   */
  public static final class ActivityRetainedCBuilder implements App_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Created by SingletonCImpl.retainedComponentBuilder(), so each retained component has the
     * singleton as its only parent.
     */
    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      Objects.requireNonNull(savedStateHandleHolder);
      this.savedStateHandleHolder = savedStateHandleHolder;
      return this;
    }

    @Override
    public App_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Retained component that sits between the singleton and each activity; it owns a single scoped
   * binding, the ActivityRetainedLifecycle.
   */
  public static final class ActivityRetainedCImpl extends App_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Set once in initialize(); it is wrapped in DoubleCheck, so get() caches its first result.
     */
    private Provider provideActivityRetainedLifecycleProvider;

    /**
     * singletonCImpl is stored before initialize() runs, because the SwitchingProvider created
     * there captures it.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // The RetainedLifecycleImpl is not built here: DoubleCheck defers construction to the first
      // get() and then returns the same object for this component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Switch-based provider for the retained component; id 0 is the only valid value.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // Builds a new RetainedLifecycleImpl on each call; the DoubleCheck wrapper around this
          // provider limits it to one per component.
          case 0: // ActivityRetainedLifecycle
          return (T) new RetainedLifecycleImpl();

          // Thrown for any id other than 0, with the id attached.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Builder for an activity component under one retained component; the Activity is its single
   * required input.
   */
  public static final class ActivityCBuilder implements App_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      Objects.requireNonNull(activity);
      this.activity = activity;
      return this;
    }

    @Override
    public App_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Service component under the singleton; it holds only the singleton reference and has no
   * bindings.
   */
  public static final class ServiceCImpl extends App_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public void injectWidgetNotification(WidgetNotification widgetNotification) {
    }
  }

  /**
   * Root component. It keeps nine DoubleCheck providers that create the app-wide objects lazily,
   * and hands out retained and service builders. It is also the source of every shared dependency
   * that the view-model SwitchingProvider reads.
   */
  public static final class SingletonCImpl extends App_HiltComponents.SingletonC {
    /**
     * Kept because the providers with ids 3 to 8 read the application Context from it each time
     * they build their object.
     */
    private final ApplicationContextModule applicationContextModule;

    /**
     * This field and the other provider fields are set once in initialize() to DoubleCheck-wrapped
     * SwitchingProviders, so the first get() builds the object and later calls return that same
     * instance.
     */
    private Provider provideStorekitManagerProvider;

    private Provider provideConnectApiProvider;

    private Provider connectSDKUseCaseProvider;

    private Provider connectSDKRepositoryImpProvider;

    private Provider provideConnectSDKRepositoryProvider;

    private Provider provideSharePreferenceProvider;

    /**
     * A separate singleton from provideSharePreferenceProvider, backed by DataModule rather than
     * AppModule and typed as SharePreferenceInterface.
     */
    private Provider provideSharePreferenceProvider2;

    private Provider providerConnectSDKProvider;

    private Provider provideStoreKitProvider;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * The module is stored before initialize(), since the providers read it through singletonCImpl
     * when their get() runs.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.providerConnectSDKProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDK>(singletonCImpl, 4));
      this.provideConnectApiProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDKApi>(singletonCImpl, 3));
      this.connectSDKRepositoryImpProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDKRepositoryImp>(singletonCImpl, 2));
      this.provideConnectSDKRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDKRepository>(singletonCImpl, 1));
      this.connectSDKUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ConnectSDKUseCase>(singletonCImpl, 0));
      this.provideSharePreferenceProvider = DoubleCheck.provider(new SwitchingProvider<SharePreferenceService>(singletonCImpl, 6));
      this.provideStoreKitProvider = DoubleCheck.provider(new SwitchingProvider<MLStoreKit>(singletonCImpl, 7));
      this.provideStorekitManagerProvider = DoubleCheck.provider(new SwitchingProvider<StorekitManager>(singletonCImpl, 5));
      this.provideSharePreferenceProvider2 = DoubleCheck.provider(new SwitchingProvider<SharePreferenceInterface>(singletonCImpl, 8));
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public void injectApp(App app) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * Switch-based provider for the nine singleton bindings, ids 0 to 8. It relies on the
     * DoubleCheck wrappers from initialize() for caching, and builds a new object each time its
     * own get() runs.
     */
    public static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
          // Wraps the shared ConnectSDKRepository; the first call creates the repository chain
          // down to ConnectSDK.
          return (T) new ConnectSDKUseCase((ConnectSDKRepository) singletonCImpl.provideConnectSDKRepositoryProvider.get());

          case 1: // co.garrebex.remote.firetv.domain.repository.ConnectSDKRepository
          // Exposes the single ConnectSDKRepositoryImp under the ConnectSDKRepository type through
          // the AppModule factory method.
          return (T) AppModule_ProvideConnectSDKRepositoryFactory.provideConnectSDKRepository((ConnectSDKRepositoryImp) singletonCImpl.connectSDKRepositoryImpProvider.get());

          case 2: // co.garrebex.remote.firetv.data.repository.ConnectSDKRepositoryImp
          // Receives the one shared ConnectSDKApi instance.
          return (T) new ConnectSDKRepositoryImp((ConnectSDKApi) singletonCImpl.provideConnectApiProvider.get());

          case 3: { // co.garrebex.remote.firetv.connectmanager.ConnectSDKApi
            // ConnectSDK is fetched before the Context is read, so on first use ConnectSDK exists
            // before the API wrapper is built.
            ConnectSDK connectSDK = (ConnectSDK) singletonCImpl.providerConnectSDKProvider.get();
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            // A null Context stops here with a NullPointerException before the factory method is
            // called; the other Context-reading branches below do the same.
            Objects.requireNonNull(context);
            return (T) AppModule_ProvideConnectApiFactory.provideConnectApi(connectSDK, context);
          }

          case 4: { // co.garrebex.fluttv.ConnectSDK
            // ConnectSDK needs only the application Context and is the deepest link in the
            // use-case chain.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Objects.requireNonNull(context);
            return (T) AppModule_ProviderConnectSDKFactory.providerConnectSDK(context);
          }

          case 5: { // co.garrebex.remote.firetv.data.global.StorekitManager
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Objects.requireNonNull(context);
            // StorekitManager pulls SharePreferenceService (id 6) and MLStoreKit (id 7), in that
            // order, so its first get() also creates both if they do not exist yet.
            return (T) AppModule_ProvideStorekitManagerFactory.provideStorekitManager(context, (SharePreferenceService) singletonCImpl.provideSharePreferenceProvider.get(), (MLStoreKit) singletonCImpl.provideStoreKitProvider.get());
          }

          case 6: { // co.garrebex.remote.firetv.di.service.SharePreferenceService
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Objects.requireNonNull(context);
            // Built by AppModule; this is the preference object shared by most view models and by
            // StorekitManager.
            return (T) AppModule_ProvideSharePreferenceFactory.provideSharePreference(context);
          }

          case 7: { // co.garrebex.mlstorekit.MLStoreKit
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Objects.requireNonNull(context);
            // Built only from the Context; StorekitManager is its consumer here.
            return (T) AppModule_ProvideStoreKitFactory.provideStoreKit(context);
          }

          case 8: { // co.garrebex.remote.firetv.di.service.SharePreferenceInterface
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Objects.requireNonNull(context);
            // Built by DataModule, a different factory from case 6, so the app holds two separate
            // preference singletons.
            return (T) DataModule_ProvideSharePreferenceFactory.provideSharePreference(context);
          }

          // Only ids outside 0 to 8 reach this branch; the error carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
