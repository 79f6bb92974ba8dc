/*
 * Wires the app's object graph by hand in the layout Hilt expects. Builder takes the application
 * context module and returns SingletonCImpl, whose constructor chains memoizing providers from the
 * modules. Each builder below takes its parent components plus the one instance it needs
 * (saved-state holder, activity, fragment, saved-state handle and lifecycle, or service), and
 * every component keeps the singleton, so whatever it hands out comes from those shared providers.
 * View models are found through a key set on the activity component and a key-to-provider map on
 * the view-model component, which list the same keys. Activities, fragments and services get
 * fields through inject methods that copy singleton instances into them.
 */
package com.telroto.route_led;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import android.app.Application;

import app.analytics.EventLogger;
import app.analytics.EventLoggerModule;
import app.analytics.FirebaseEventLogger;
import app.billing.BillingClientWrapper;
import app.billing.BillingPurchaseUpdateDelegate;
import app.billing.BillingUpdateObservable;
import app.configuration.AppPreferences;
import app.di.AppComponent;
import app.configuration.MigrationConfiguration;
import app.di.BillingClientFactory;
import app.di.BillingClientWrapperFactory;
import app.di.BillingUtilsWrapperFactory;
import app.di.ConfigurationFactory;
import app.di.ConnectivityInterceptorFactory;
import app.di.CountryDaoFactory;
import app.di.DataModule;
import app.di.GsonFactory;
import app.di.HeaderInterceptorFactory;
import app.di.HttpLoggingInterceptorFactory;
import app.di.InstallReferrerFactory;
import app.di.IntegrityRepositoryFactory;
import app.di.MigrationConfigurationFactory;
import app.di.ModelRepositoryFactory;
import app.di.NetworkModule;
import app.di.OkHttpClientFactory;
import app.di.PurchasesUpdatedListenerFactory;
import app.di.PromoCodeDaoFactory;
import app.di.RestApiFactory;
import app.di.RetrofitFactory;
import app.di.RetryInterceptorFactory;
import app.di.RouteDaoFactory;
import app.di.RouteLedDbFactory;
import app.di.SyncItemDaoFactory;
import app.di.SyncRepositoryFactory;
import app.di.SystemParameterRepositoryFactory;
import app.di.TestDayRouteTrackerServiceFactory;
import app.di.TestDayRouteTrackerWorkerFactory;
import app.di.TestDayTrackerDBFactory;
import app.di.TestDayTrackerPointDAOFactory;
import app.di.TestDayTrackerRepositoryFactory;
import app.di.TestCentreDAOFactory;
import app.di.TestRouteDAOFactory;
import app.di.UserRepositoryFactory;
import app.network.api.RouteLedApi;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.gson.Gson;
import com.telroto.route_led.api.interceptors.ConnectivityInterceptor;
import com.telroto.route_led.api.interceptors.HeaderInterceptor;
import com.telroto.route_led.api.interceptors.RetryInterceptor;
import com.telroto.route_led.common.data.dao.CountryDAO;
import com.telroto.route_led.common.data.dao.LeaderboardDAO;
import com.telroto.route_led.common.data.dao.TestCentreDAO;
import com.telroto.route_led.common.data.dao.TestRouteDAO;
import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepository;
import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepositoryFactory;
import com.telroto.route_led.common.data.repository.testcentre.TestCentreRepositoryModule;
import com.telroto.route_led.common.domain.testcentre.TestCentreModule;
import com.telroto.route_led.common.domain.testcentre.TestCentreService;
import com.telroto.route_led.common.domain.testcentre.TestCentreServiceFactory;
import com.telroto.route_led.db.routeled.RouteLedDB;
import com.telroto.route_led.db.routeled.daos.PromoCodeDAO;
import com.telroto.route_led.db.routeled.daos.SyncItemDAO;
import com.telroto.route_led.db.testdaytracker.TestDayTrackerDB;
import com.telroto.route_led.api.interceptors.HeaderInterceptor;
import com.telroto.route_led.service.offlinemaps.OfflineMapsModule;
import com.telroto.route_led.service.offlinemaps.OfflineMapsService;
import com.telroto.route_led.service.offlinemaps.OfflineMapsServiceFactory;
import app.di.NotificationDaoFactory;
import com.telroto.route_led.common.data.dao.NotificationDAO;
import com.telroto.route_led.repositories.notification.NotificationRepository;
import com.telroto.route_led.repositories.notification.NotificationRepositoryFactory;
import com.telroto.route_led.repositories.notification.NotificationRepositoryModule;
import com.telroto.route_led.service.notification.AppNotificationService;
import com.telroto.route_led.service.notification.AppNotificationServiceFactory;
import com.telroto.route_led.service.notification.FirebaseNotificationService;
import com.telroto.route_led.service.notification.FirebaseNotificationServiceComponent;
import com.telroto.route_led.service.notification.FirebaseNotificationServiceMembersInjector;
import com.telroto.route_led.service.notification.NotificationServiceModule;
import com.telroto.route_led.ui.fragments.notification_centre.NotificationCentreFragment;
import com.telroto.route_led.ui.fragments.notification_centre.NotificationCentreFragmentComponent;
import com.telroto.route_led.ui.fragments.notification_centre.NotificationCentreViewModelFactory;
import com.telroto.route_led.ui.fragments.notification_centre.NotificationCentreViewModelKeySetProvider;
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerService;
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerServiceMembersInjector;
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerServiceSchedulerEnqueuer;
import com.telroto.route_led.service.testdayroutetracker.TestDayRouteTrackerServiceSchedulerEnqueuerFactory;
import com.telroto.route_led.ui.activities.BaseActivity;
import com.telroto.route_led.ui.activities.MainActivity;
import com.telroto.route_led.ui.activities.MainActivityInjector;
import com.telroto.route_led.ui.activities.MainActivityViewModel;
import com.telroto.route_led.ui.activities.MainActivityViewModelMembersInjector;
import com.telroto.route_led.ui.activities.MainBaseActivityMembersInjector;
import com.telroto.route_led.ui.activities.SplashActivity;
import com.telroto.route_led.ui.activities.SplashActivityInjector;
import com.telroto.route_led.ui.activities.SplashViewModel;
import com.telroto.route_led.ui.fragments.BaseFragment;
import com.telroto.route_led.ui.fragments.MyProfileFragment;
import com.telroto.route_led.ui.fragments.MyProfileFragmentSubcomponent;
import com.telroto.route_led.ui.fragments.MyProfileViewModelKeySetProvider;
import com.telroto.route_led.ui.fragments.MyProfileViewModel_Factory;
import com.telroto.route_led.ui.fragments.TestCentresFragment;
import com.telroto.route_led.ui.fragments.TestCentresFragmentSubcomponent;
import com.telroto.route_led.ui.fragments.TestCentresViewModel;
import com.telroto.route_led.ui.fragments.about.AboutFragmentViewModelFactory;
import com.telroto.route_led.ui.fragments.about.AboutViewModelKeySet;
import com.telroto.route_led.ui.fragments.menu.MenuFragment;
import com.telroto.route_led.ui.fragments.menu.MenuFragmentInjector;
import com.telroto.route_led.ui.fragments.my_routes.MyRoutesFragment;
import com.telroto.route_led.ui.fragments.my_routes.MyRoutesFragmentInjector;
import com.telroto.route_led.ui.fragments.my_routes.MyRoutesFragmentViewModelFactory;
import com.telroto.route_led.ui.fragments.my_routes.MyRoutesViewModelKeySetProvider;
import com.telroto.route_led.ui.fragments.purchase.PurchaseViewModel;
import com.telroto.route_led.ui.fragments.routes.RoutesFragment;
import com.telroto.route_led.ui.fragments.routes.RoutesFragmentComponent;
import com.telroto.route_led.ui.fragments.routes.RoutesFragmentMembersInjector;
import com.telroto.route_led.ui.fragments.routes.RoutesViewModel;
import com.telroto.route_led.ui.fragments.routes.RoutesViewModelFactory;
import com.telroto.route_led.ui.fragments.routes.RoutesViewModelKeySetProvider;
import com.telroto.route_led.db.testdaytracker.daos.TestDayTrackerPointDAO;
import com.telroto.route_led.repositories.IntegrityRepository;
import com.telroto.route_led.repositories.ModelRepository;
import com.telroto.route_led.repositories.SyncItemRepository;
import com.telroto.route_led.repositories.SyncRepository;
import com.telroto.route_led.repositories.SystemParameterRepository;
import com.telroto.route_led.repositories.UserRepository;
import com.telroto.route_led.repositories.country.CountryRepository;
import com.telroto.route_led.repositories.country.CountryRepositoryFactory;
import com.telroto.route_led.repositories.country.CountryRepositoryModule;
import com.telroto.route_led.repositories.leaderboard.LeaderboardRepository;
import com.telroto.route_led.repositories.leaderboard.LeaderboardRepositoryFactory;
import com.telroto.route_led.repositories.leaderboard.LeaderboardRepositoryModule;
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepository;
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepositoryFactory;
import com.telroto.route_led.repositories.navigation_settings.NavigationSettingsRepositoryModule;
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenuKeySet;
import com.telroto.route_led.ui.fragments.mapbox_common.navigationoptionsmenu.NavigationSettingsMenuViewModelFactory;
import com.telroto.route_led.common.domain.testRouteService.TestRouteService;
import com.telroto.route_led.common.domain.testRouteService.TestRouteServiceFactory;
import com.telroto.route_led.common.domain.testRouteService.TestRouteServiceModule;
import com.telroto.route_led.feature.navigation.data.repository.MapboxNavigationRouteRepository;
import com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesFragment;
import com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesFragmentInjector;
import com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesFragmentViewModelFactory;
import com.telroto.route_led.feature.navigation.ui.fragments.map_routes.MapRoutesViewModelKeySet;
import com.telroto.route_led.repositories.RepositoryModule;
import com.telroto.route_led.repositories.RepositoryModule_ProvideNavigationRepositoryFactory;
import com.telroto.route_led.repositories.resume_route.ResumeRouteRepository;
import com.telroto.route_led.repositories.resume_route.ResumeRouteRepositoryFactory;
import com.telroto.route_led.repositories.resume_route.ResumeRouteRepositoryModule;
import leaderboard.LeaderboardService;
import leaderboard.di.LeaderboardModule;
import leaderboard.di.LeaderboardProvider_Factory;
import com.telroto.route_led.common.location.LocationSettingsViewModel_Factory;
import com.telroto.route_led.common.location.LocationSettingsViewModel_HiltModules;
import com.telroto.route_led.feature.navigation.ui.fragments.MapFragment;
import com.telroto.route_led.feature.navigation.ui.fragments.MapFragmentInjector;
import com.telroto.route_led.feature.navigation.ui.fragments.MapFragmentMembersInjector;
import com.telroto.route_led.feature.navigation.ui.fragments.sat_nav.SatNavFragment;
import com.telroto.route_led.feature.navigation.ui.fragments.sat_nav.SatNavFragmentComponent;
import com.telroto.route_led.repositories.promocode.PromoCodeRepository;
import com.telroto.route_led.repositories.promocode.PromoCodeRepositoryFactory;
import com.telroto.route_led.repositories.promocode.PromoCodeRepositoryModule;
import com.telroto.route_led.ui.activities.ActivityViewModelKeys;
import com.telroto.route_led.ui.activities.SplashViewModelFactory;
import com.telroto.route_led.ui.fragments.TestCentresViewModelKeySetProvider;
import com.telroto.route_led.ui.fragments.TestCentresViewModel_Factory;
import com.telroto.route_led.ui.fragments.menu.MenuViewModelFactory;
import com.telroto.route_led.ui.fragments.menu.MenuViewModelKeySetProvider;
import com.telroto.route_led.ui.fragments.purchase.PurchaseViewModelFactory;
import com.telroto.route_led.ui.fragments.purchase.PurchaseViewModelKeySetProvider;
import com.telroto.route_led.ui.fragments.purchase.PurchaseFragment;
import com.telroto.route_led.ui.fragments.purchase.PurchaseFragmentComponent;
import com.telroto.route_led.ui.fragments.subscription_info.SubscriptionInfoFragment;
import com.telroto.route_led.ui.fragments.subscription_info.SubscriptionInfoFragmentComponent;
import com.telroto.route_led.ui.fragments.subscription_info.SubscriptionInfoFragmentViewModel_Factory;
import com.telroto.route_led.utils.InstallReferrer;
import com.telroto.route_led.utils.remoteconfig.FirebaseConfigManager;
import com.telroto.route_led.utils.remoteconfig.FirebaseConfigModule;
import com.telroto.route_led.utils.billing.BillingUtils;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

/**
 * The Hilt components of the app, written in the shape of what Hilt's processor generates (no
 * annotation processor runs in this build): a singleton component holding the app-wide bindings
 * of the modules in app/di and the repositories, and the activity-retained, activity, fragment,
 * view-model and service components below it, built through Hilt's runtime managers.
 */
@DaggerGenerated
public final class DaggerRouteLedApplication_HiltComponents_SingletonC {
  /**
   * Private and never instantiated; the class only groups the builder and component types, and
   * builder() is the way in.
   */
  private DaggerRouteLedApplication_HiltComponents_SingletonC() {
  }

  /**
   * Each call returns a fresh builder, and each build() on one creates a separate SingletonCImpl
   * with its own memoized instances, so singleton bindings are single only while the app keeps to
   * one built component.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Null until applicationContextModule is called; build refuses to run while it is unset.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException on a null module, so a bad argument fails here
     * rather than at build.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public SingletonCImpl build() {
      // checkBuilderRequirement throws IllegalStateException if the module was never supplied; the
      // context binding at the root of the graph depends on it.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Holds every app-wide binding as a field, so the lower components, which each receive this
   * object, read the same providers. Besides AppComponent's inject methods it answers Hilt's entry
   * points for the fragment getContext flag and for the activity-retained and service component
   * builders.
   */
  public static final class SingletonCImpl implements AppComponent, GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * One module instance shared by every database and repository factory that takes dataModule,
     * so they all call into the same object.
     */
    final DataModule dataModule = new DataModule();

    /**
     * Likewise shared by the configuration, migration, Gson, interceptor, OkHttp, Retrofit, API
     * and install-referrer factories.
     */
    final NetworkModule networkModule = new NetworkModule();

    /**
     * Not wrapped in DoubleCheck, unlike the other fields assigned in the constructor, so each
     * get() goes back to the context factory.
     */
    final Provider<Context> contextProvider;

    /**
     * AppPreferences, made by ConfigurationFactory from networkModule; repositories, interceptors,
     * activities and view models read it, and because it is memoized they all see one instance.
     */
    final Provider<AppPreferences> configurationProvider;

    final Provider<MigrationConfiguration> migrationConfigurationProvider;

    /**
     * One database per component; every DAO provider for it below is handed this provider, as are
     * the model and country repositories.
     */
    final Provider<RouteLedDB> routeLedDBProvider;

    final Provider<SyncItemDAO> syncItemDAOProvider;

    final Provider<CountryDAO> countryDAOProvider;

    final Provider<TestCentreDAO> testCentreDAOProvider;

    final Provider<TestRouteDAO> testRouteDAOProvider;

    final Provider<PromoCodeDAO> promoCodeDAOProvider;

    /**
     * The LeaderboardDAO binding comes from RouteDaoFactory over the main database; only the
     * leaderboard repository takes it.
     */
    final Provider<LeaderboardDAO> leaderboardDAOProvider;

    final Provider<ModelRepository> modelRepositoryProvider;

    final Provider<Gson> gsonProvider;

    /**
     * A DelegateFactory placeholder, created at field initialisation because the header
     * interceptor must be given it before the integrity repository can be wired; its get() throws
     * IllegalStateException until setDelegate has run.
     */
    final Provider<IntegrityRepository> integrityRepositoryProvider = new DelegateFactory<>();

    final Provider<HeaderInterceptor> headerInterceptorProvider;

    final Provider<OkHttpClient> okHttpClientProvider;

    final Provider<Retrofit> retrofitProvider;

    final Provider<RouteLedApi> routeLedApiProvider;

    final Provider<PromoCodeRepository> promoCodeRepositoryProvider;

    final Provider<SystemParameterRepository> systemParameterRepositoryProvider;

    final Provider<UserRepository> userRepositoryProvider;

    final Provider<LeaderboardRepository> leaderboardRepositoryProvider;

    /**
     * Also a placeholder: the billing chain in the constructor needs a provider of BillingUtils
     * before BillingUtils itself can be wired.
     */
    final Provider<BillingUtils> billingUtilsProvider = new DelegateFactory<>();

    final Provider<SyncRepository> syncRepositoryProvider;

    final Provider<TestCentreRepository> testCentreRepositoryProvider;

    final Provider<CountryRepository> countryRepositoryProvider;

    final Provider<TestCentreService> testCentreServiceProvider;

    /**
     * A second database, separate from routeLedDBProvider; only the tracker-point DAO is made from
     * it.
     */
    final Provider<TestDayTrackerDB> testDayTrackerDBProvider;

    final Provider<TestDayTrackerPointDAO> testDayTrackerPointDAOProvider;

    /**
     * Typed as SyncItemRepository but filled from TestDayTrackerRepositoryFactory over the
     * test-day tracker DAO; the worker factory, the tracker service and the profile view model
     * read it under this name.
     */
    final Provider<SyncItemRepository> trackerPointRepositoryProvider;

    final Provider<InstallReferrer> installReferrerProvider;

    final Provider<EventLogger> eventLoggerProvider;

    final Provider<FirebaseConfigManager> firebaseConfigManagerProvider;

    final Provider<TestDayRouteTrackerServiceSchedulerEnqueuer> schedulerEnqueuerProvider;

    /**
     * Handed out as a provider, not an instance, by injectRouteLedApplication.
     */
    final Provider<TestDayRouteTrackerWorkerFactory> workerFactoryProvider;

    final Provider<OfflineMapsService> offlineMapsServiceProvider;

    final Provider<NotificationDAO> notificationDAOProvider;

    final Provider<NotificationRepository> notificationRepositoryProvider;

    final Provider<AppNotificationService> appNotificationServiceProvider;
    final Provider<NavigationSettingsRepository> navigationSettingsRepositoryProvider;

    final Provider<MapboxNavigationRouteRepository> mapboxNavigationRouteRepositoryProvider;

    final Provider<TestRouteService> testRouteServiceProvider;

    final Provider<ResumeRouteRepository> resumeRouteRepositoryProvider;

    final Provider<LeaderboardService> leaderboardServiceProvider;

    /**
     * Assignment order matters: each factory is created with providers already assigned, and Java
     * rejects reading a blank final field before it is definitely set, so a new binding must go
     * below everything it depends on. This constructor calls get() on no provider, which is why
     * the two placeholders can be passed around before their delegates are set.
     */
    SingletonCImpl(ApplicationContextModule applicationContextModule) {
      // A local module instance; the two event-logger lambdas below capture it, so both call into
      // this one object.
      EventLoggerModule eventLoggerModule = new EventLoggerModule();
      // Root of the graph: this context feeds the connectivity interceptor, OkHttp client, billing
      // client, Firebase config manager, navigation-settings and resume-route repositories, and
      // the splash and location-settings view models.
      this.contextProvider = ApplicationContextModule_ProvideContextFactory.create(applicationContextModule);
      // DoubleCheck.provider memoizes: the first get() runs the wrapped factory and every later
      // get() on this component returns that same object. For example, injectBaseActivity and
      // injectMainActivityViewModel both call configurationProvider.get() and receive one
      // AppPreferences.
      this.configurationProvider = DoubleCheck.provider(ConfigurationFactory.create(networkModule));
      this.migrationConfigurationProvider = DoubleCheck.provider(MigrationConfigurationFactory.create(networkModule));
      this.routeLedDBProvider = DoubleCheck.provider(RouteLedDbFactory.create(dataModule));
      // The DAO providers take the database provider itself, not a database, so they can be wired
      // here while no database exists yet.
      this.syncItemDAOProvider = DoubleCheck.provider(SyncItemDaoFactory.create(dataModule, routeLedDBProvider));
      this.countryDAOProvider = DoubleCheck.provider(CountryDaoFactory.create(dataModule, routeLedDBProvider));
      this.testCentreDAOProvider = DoubleCheck.provider(TestCentreDAOFactory.create(dataModule, routeLedDBProvider));
      this.testRouteDAOProvider = DoubleCheck.provider(TestRouteDAOFactory.create(dataModule, routeLedDBProvider));
      this.promoCodeDAOProvider = DoubleCheck.provider(PromoCodeDaoFactory.create(dataModule, routeLedDBProvider));
      this.leaderboardDAOProvider = DoubleCheck.provider(RouteDaoFactory.create(dataModule, routeLedDBProvider));
      // ModelRepository is made from the main database directly rather than from a DAO.
      this.modelRepositoryProvider = DoubleCheck.provider(ModelRepositoryFactory.create(dataModule, routeLedDBProvider));
      this.gsonProvider = DoubleCheck.provider(GsonFactory.create(networkModule));
      // The header interceptor gets integrityRepositoryProvider while it is still an empty
      // DelegateFactory. The chain runs interceptor, OkHttp client, Retrofit, RouteLedApi,
      // integrity repository and back to the interceptor; the placeholder lets it be wired in this
      // order and is filled by the setDelegate call below.
      this.headerInterceptorProvider = DoubleCheck.provider(HeaderInterceptorFactory.create(networkModule, configurationProvider, integrityRepositoryProvider));
      // These three interceptors are locals: only the OkHttp client factory captures them, so no
      // other binding can ask for them.
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider = DoubleCheck.provider(HttpLoggingInterceptorFactory.create(networkModule));
      Provider<RetryInterceptor> retryInterceptorProvider = DoubleCheck.provider(RetryInterceptorFactory.create(networkModule));
      Provider<ConnectivityInterceptor> connectivityInterceptorProvider = DoubleCheck.provider(ConnectivityInterceptorFactory.create(networkModule, contextProvider));
      // The client factory receives the four interceptor providers in the order header, logging,
      // retry, connectivity, together with the context.
      this.okHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(networkModule, contextProvider, headerInterceptorProvider, loggingInterceptorProvider, retryInterceptorProvider, connectivityInterceptorProvider));
      this.retrofitProvider = DoubleCheck.provider(RetrofitFactory.create(networkModule, gsonProvider, okHttpClientProvider));
      // Every server-facing repository below takes this one memoized API provider.
      this.routeLedApiProvider = DoubleCheck.provider(RestApiFactory.create(networkModule, retrofitProvider));
      // Fills the placeholder: from here on integrityRepositoryProvider.get() goes to this
      // memoized provider. setDelegate throws IllegalStateException if a delegate is already set,
      // so it must be called exactly once.
      DelegateFactory.setDelegate(integrityRepositoryProvider, DoubleCheck.provider(IntegrityRepositoryFactory.create(dataModule, configurationProvider, routeLedApiProvider)));
      // Modules created inline with new, like PromoCodeRepositoryModule here, are used only by
      // their one factory.
      this.promoCodeRepositoryProvider = DoubleCheck.provider(PromoCodeRepositoryFactory.create(new PromoCodeRepositoryModule(), promoCodeDAOProvider));
      // System parameters need the promo-code repository, so that provider is assigned first.
      this.systemParameterRepositoryProvider = DoubleCheck.provider(SystemParameterRepositoryFactory.create(dataModule, configurationProvider, routeLedApiProvider, promoCodeRepositoryProvider));
      this.userRepositoryProvider = DoubleCheck.provider(UserRepositoryFactory.create(dataModule, configurationProvider, routeLedApiProvider));
      this.leaderboardRepositoryProvider = DoubleCheck.provider(LeaderboardRepositoryFactory.create(new LeaderboardRepositoryModule(), leaderboardDAOProvider, routeLedApiProvider));
      // The billing chain: this observable is made from billingUtilsProvider, still a placeholder;
      // the purchases listener needs the observable, the billing client needs the listener, and
      // BillingUtils needs the client.
      Provider<BillingUpdateObservable> billingUpdateObservableProvider = DoubleCheck.provider(BillingUtilsWrapperFactory.create(billingUtilsProvider));
      // The listener's factory is a lambda, so BillingPurchaseUpdateDelegate is constructed only
      // on the first get(); it receives DoubleCheck.lazy of the observable, a Lazy that resolves
      // and caches it on its own first get(). Passing a Lazy lets the delegate exist before
      // BillingUtils does, as long as the delegate does not call get() on it while being
      // constructed.
      Provider<PurchasesUpdatedListener> purchasesUpdatedListenerProvider = DoubleCheck.provider(PurchasesUpdatedListenerFactory.create(
          () -> new BillingPurchaseUpdateDelegate(DoubleCheck.lazy(billingUpdateObservableProvider))));
      // One BillingClient per component, created with the application context and the memoized
      // purchases listener.
      Provider<BillingClient> billingClientProvider = DoubleCheck.provider(BillingClientFactory.create(contextProvider, purchasesUpdatedListenerProvider));
      Provider<BillingClientWrapper> billingClientWrapperProvider = DoubleCheck.provider(BillingClientWrapperFactory.create(billingClientProvider));
      // Fills the billing placeholder with a lambda that builds BillingUtils from the client and
      // the wrapper; the wrapper's factory was given the same memoized client provider.
      DelegateFactory.setDelegate(billingUtilsProvider, DoubleCheck.provider(() -> new BillingUtils(billingClientProvider.get(), billingClientWrapperProvider.get())));
      this.testCentreRepositoryProvider = DoubleCheck.provider(TestCentreRepositoryFactory.create(new TestCentreRepositoryModule(), testCentreDAOProvider));
      // The country repository takes configuration and the database provider directly, not a DAO.
      this.countryRepositoryProvider = DoubleCheck.provider(CountryRepositoryFactory.create(new CountryRepositoryModule(), configurationProvider, routeLedDBProvider));
      this.testCentreServiceProvider = DoubleCheck.provider(TestCentreServiceFactory.create(new TestCentreModule(), testCentreRepositoryProvider));
      // The test-day tracker database, its DAO and its repository form a chain of their own next
      // to the main database.
      this.testDayTrackerDBProvider = DoubleCheck.provider(TestDayTrackerDBFactory.create(dataModule));
      this.testDayTrackerPointDAOProvider = DoubleCheck.provider(TestDayTrackerPointDAOFactory.create(dataModule, testDayTrackerDBProvider));
      this.trackerPointRepositoryProvider = DoubleCheck.provider(TestDayTrackerRepositoryFactory.create(dataModule, routeLedApiProvider, testDayTrackerPointDAOProvider, configurationProvider));
      this.installReferrerProvider = DoubleCheck.provider(InstallReferrerFactory.create(networkModule));
      // Built through a method reference on the local module; eventLoggerProvider wraps it, so the
      // app-wide EventLogger is made from this one FirebaseEventLogger.
      Provider<FirebaseEventLogger> firebaseEventLoggerProvider = DoubleCheck.provider(eventLoggerModule::provideFirebaseEventLogger);
      this.eventLoggerProvider = DoubleCheck.provider(() -> eventLoggerModule.provideEventLogger(firebaseEventLoggerProvider.get()));
      // The cast requires the context from ApplicationContextModule to be an Application; any
      // other Context would throw ClassCastException on first get().
      this.firebaseConfigManagerProvider = DoubleCheck.provider(
          () -> FirebaseConfigModule.INSTANCE.provideFirebaseConfigManager((Application) contextProvider.get()));
      // The enqueuer needs only system parameters; the worker factory below also takes it, so both
      // share one enqueuer.
      this.schedulerEnqueuerProvider = DoubleCheck.provider(TestDayRouteTrackerServiceSchedulerEnqueuerFactory.create(systemParameterRepositoryProvider));
      // Made by TestDayRouteTrackerServiceFactory from six providers, all assigned above: tracker
      // points, enqueuer, user, system parameters, configuration and event logger.
      this.workerFactoryProvider = DoubleCheck.provider(TestDayRouteTrackerServiceFactory.create(trackerPointRepositoryProvider, schedulerEnqueuerProvider,
          userRepositoryProvider, systemParameterRepositoryProvider, configurationProvider, eventLoggerProvider));
      this.offlineMapsServiceProvider = DoubleCheck.provider(OfflineMapsServiceFactory.create(new OfflineMapsModule(), testCentreRepositoryProvider));
      // Notification DAO, repository and service form a chain; the service is read by the
      // notification-centre view model and by FirebaseNotificationService.
      this.notificationDAOProvider = DoubleCheck.provider(NotificationDaoFactory.create(dataModule, routeLedDBProvider));
      this.notificationRepositoryProvider = DoubleCheck.provider(NotificationRepositoryFactory.create(new NotificationRepositoryModule(), notificationDAOProvider));
      this.appNotificationServiceProvider = DoubleCheck.provider(AppNotificationServiceFactory.create(new NotificationServiceModule(), notificationRepositoryProvider));
      this.navigationSettingsRepositoryProvider = DoubleCheck.provider(NavigationSettingsRepositoryFactory.create(new NavigationSettingsRepositoryModule(), contextProvider));
      // MapboxNavigationRouteRepository comes from RepositoryModule and needs no other binding;
      // TestRouteService combines it with the model repository.
      this.mapboxNavigationRouteRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideNavigationRepositoryFactory.create(new RepositoryModule()));
      this.testRouteServiceProvider = DoubleCheck.provider(TestRouteServiceFactory.create(new TestRouteServiceModule(), modelRepositoryProvider, mapboxNavigationRouteRepositoryProvider));
      this.resumeRouteRepositoryProvider = DoubleCheck.provider(ResumeRouteRepositoryFactory.create(new ResumeRouteRepositoryModule(), contextProvider));
      // The leaderboard service takes the leaderboard repository and configuration; only the
      // map-routes view model reads it.
      this.leaderboardServiceProvider = DoubleCheck.provider(LeaderboardProvider_Factory.create(new LeaderboardModule(), leaderboardRepositoryProvider, configurationProvider));
      // Assigned last and reads the most providers of any binding here: eleven, plus dataModule,
      // billingUtilsProvider among them; it must stay below every one it takes.
      this.syncRepositoryProvider = DoubleCheck.provider(SyncRepositoryFactory.create(dataModule, billingUtilsProvider, migrationConfigurationProvider, configurationProvider, routeLedApiProvider, syncItemDAOProvider, countryDAOProvider, testCentreDAOProvider, testRouteDAOProvider, systemParameterRepositoryProvider, userRepositoryProvider, leaderboardRepositoryProvider));
    }

    /**
     * An empty set binds no value for Hilt's fragment getContext flag, so Hilt uses its default.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.emptySet();
    }

    @Override
    public void injectRouteLedApplication(RouteLedApplication application) {
      // Assigns the memoized provider itself, not an instance, so the worker factory and its
      // inputs are built only when the application first calls get() on it.
      application.workerFactory = workerFactoryProvider;
    }

    @Override
    public void injectBaseActivity(BaseActivity activity) {
      // AppPreferences is the only member set on base activities; splash and main activity
      // injection both route here.
      MainBaseActivityMembersInjector.injectConfiguration(activity, configurationProvider.get());
    }

    /**
     * Sets nothing, as do the other empty inject methods below; passing an object to one of them
     * leaves its fields as they were.
     */
    @Override
    public void injectBaseFragment(BaseFragment fragment) {
    }

    @Override
    public void injectSplashViewModel(SplashViewModel model) {
    }

    @Override
    public void injectMainActivityViewModel(MainActivityViewModel model) {
      // The main activity's view model receives the same AppPreferences instance as the
      // activities.
      MainActivityViewModelMembersInjector.injectConfiguration(model, configurationProvider.get());
    }

    @Override
    public void injectRoutesViewModel(RoutesViewModel model) {
    }

    @Override
    public void injectTestCentresViewModel(TestCentresViewModel model) {
    }

    @Override
    public void injectPurchaseViewModel(PurchaseViewModel model) {
    }

    @Override
    public void injectTestDayRouteTrackerService(TestDayRouteTrackerService service) {
      // The tracker service gets the tracker-point and system-parameter instances that the worker
      // factory and enqueuer were wired with.
      TestDayRouteTrackerServiceMembersInjector.injectTestDayTrackerPointRepository(service, trackerPointRepositoryProvider.get());
      TestDayRouteTrackerServiceMembersInjector.injectSystemParameterRepository(service, systemParameterRepositoryProvider.get());
    }

    @Override
    public void injectSyncRepository(SyncRepository repository) {
    }

    @Override
    public void injectMigrationConfiguration(MigrationConfiguration migrationConfiguration) {
    }

    @Override
    public void injectHeaderInterceptor(HeaderInterceptor headerInterceptor) {
    }

    @Override
    public void injectUserRepository(UserRepository repository) {
    }

    @Override
    public void injectBillingUtils(BillingUtils billingUtils) {
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call returns a new builder tied to this singleton, so every retained component it
      // builds shares these app-wide providers.
      return new ActivityRetainedCBuilder(this);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // Same for services: each service component gets this singleton and nothing else.
      return new ServiceCBuilder(this);
    }
  }

  /**
   * Collects the saved-state holder for one activity-retained scope, then creates that scope's
   * component.
   */
  static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonC;

    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
      // checkNotNull rejects null at once; build then throws IllegalStateException if this setter
      // was never called.
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonC, savedStateHandleHolder);
    }
  }

  /**
   * Lives for one activity's retained scope, across configuration changes; its only own binding is
   * the retained lifecycle, and all other requests go to singletonC.
   */
  static final class ActivityRetainedCImpl implements ActivityRetainedComponent, GeneratedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
    final SingletonCImpl singletonC;

    final SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Memoized per retained component: every get() in this scope returns one
     * ActivityRetainedLifecycle, and each other retained component gets its own.
     */
    final Provider<ActivityRetainedLifecycle> activityRetainedLifecycleProvider =
        DoubleCheck.provider(ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.create());

    ActivityRetainedCImpl(SingletonCImpl singletonC, SavedStateHandleHolder savedStateHandleHolder) {
      this.singletonC = singletonC;
      this.savedStateHandleHolder = savedStateHandleHolder;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Activity components are built below this retained component and carry it, so view models
      // made for them belong to its scope.
      return new ActivityCBuilder(singletonC, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return activityRetainedLifecycleProvider.get();
    }
  }

  static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private Activity activity;

    ActivityCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      // Required before build; a null activity throws here, a missing one throws
      // IllegalStateException in build.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonC, activityRetainedC, activity);
    }
  }

  /**
   * One per activity instance. It builds fragment components, supplies Hilt's view-model factory
   * inputs through its entry point, and injects the two activities through the singleton.
   */
  static final class ActivityCImpl implements ActivityComponent, GeneratedComponent, SplashActivityInjector, MainActivityInjector,
      DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
    final SingletonCImpl singletonC;

    final ActivityRetainedCImpl activityRetainedC;

    final Activity activity;

    ActivityCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, Activity activity) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activity = activity;
    }

    /** The keys of the @HiltViewModel classes, from the key modules of the view models. */
    Set<String> viewModelKeys() {
      // A HashSet, so a key listed twice is kept once. The thirteen keys here must match the
      // thirteen that getHiltViewModelMap puts in its map, since Hilt's factory uses this set to
      // decide which view models come from that map; a key added here alone would find no
      // provider.
      Set<String> keys = new HashSet<>();
      keys.add(ActivityViewModelKeys.provideViewModelKey());
      keys.add(TestCentresViewModelKeySetProvider.create().get());
      keys.add(MenuViewModelKeySetProvider.create().get());
      keys.add(NotificationCentreViewModelKeySetProvider.create().get());
      keys.add(PurchaseViewModelKeySetProvider.create().get());
      keys.add(MyProfileViewModelKeySetProvider.create().get());
      keys.add(MyRoutesViewModelKeySetProvider.create().get());
      keys.add(RoutesViewModelKeySetProvider.create().get());
      keys.add(NavigationSettingsMenuKeySet.create().get());
      keys.add(MapRoutesViewModelKeySet.create().get());
      keys.add(AboutViewModelKeySet.create().get());
      keys.add(com.telroto.route_led.ui.fragments.subscription_info.ViewModelKeySetProvider.create().get());
      keys.add(LocationSettingsViewModel_HiltModules.KeyModule.provide());
      // Read-only for callers, and rebuilt on every call rather than cached.
      return Collections.unmodifiableSet(keys);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call rebuilds the key set and makes a new ViewModelCBuilder holding only the
      // singleton and retained components, so view-model components cannot reach this activity
      // component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelCBuilder(singletonC, activityRetainedC));
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call, carrying all three ancestors so a fragment component can reach any
      // of them.
      return new FragmentCBuilder(singletonC, activityRetainedC, this);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      // Splash and main activity each receive only what injectBaseActivity sets, which is
      // AppPreferences.
      singletonC.injectBaseActivity(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      singletonC.injectBaseActivity(activity);
    }
  }

  /**
   * Collects the fragment for one fragment component; build throws IllegalStateException if
   * fragment was never called.
   */
  static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private final ActivityCImpl activityC;

    private Fragment fragment;

    FragmentCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonC, activityRetainedC, activityC, fragment);
    }
  }

  /**
   * One per fragment. It implements each fragment's injector interface; some inject methods copy
   * singleton instances into the fragment's fields, and several set nothing.
   */
  static final class FragmentCImpl implements FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
      MenuFragmentInjector, TestCentresFragmentSubcomponent, MyRoutesFragmentInjector,
      MyProfileFragmentSubcomponent,
      PurchaseFragmentComponent, SubscriptionInfoFragmentComponent,
      NotificationCentreFragmentComponent,
      RoutesFragmentComponent,
      MapFragmentInjector, SatNavFragmentComponent, MapRoutesFragmentInjector {
    final SingletonCImpl singletonC;

    final ActivityRetainedCImpl activityRetainedC;

    final ActivityCImpl activityC;

    final Fragment fragment;

    FragmentCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, ActivityCImpl activityC, Fragment fragment) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.activityC = activityC;
      this.fragment = fragment;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse the activity's factory inputs, so a view model requested from a fragment
      // is looked up in the same key set and built through the same map as one requested from its
      // activity.
      return activityC.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectMenuFragment(MenuFragment fragment) {
    }

    @Override
    public void injectFragment(NotificationCentreFragment fragment) {
    }

    @Override
    public void inject(TestCentresFragment fragment) {
      // Direct assignment of the one memoized SyncRepository; the test-centre, my-routes and
      // routes fragments all receive this same instance.
      fragment.syncRepository = singletonC.syncRepositoryProvider.get();
    }

    @Override
    public void injectMyRoutesFragment(MyRoutesFragment fragment) {
      fragment.syncRepository = singletonC.syncRepositoryProvider.get();
    }

    @Override
    public void inject(MyProfileFragment fragment) {
    }

    @Override
    public void injectFragment(PurchaseFragment fragment) {
    }

    @Override
    public void injectFragment(SubscriptionInfoFragment fragment) {
    }

    @Override
    public void inject(RoutesFragment fragment) {
      fragment.syncRepository = singletonC.syncRepositoryProvider.get();
      // The routes fragment also gets the navigation-settings repository, through its members
      // injector.
      RoutesFragmentMembersInjector.injectNavigationSettingsRepository(fragment, singletonC.navigationSettingsRepositoryProvider.get());
    }

    @Override
    public void injectMapFragment(MapFragment fragment) {
      // The navigation-settings repository is the only member map fragments receive.
      MapFragmentMembersInjector.injectNavigationSettingsRepository(fragment, singletonC.navigationSettingsRepositoryProvider.get());
    }

    @Override
    public void inject(SatNavFragment fragment) {
      // The SatNavFragment is passed to injectMapFragment, so it receives exactly what a map
      // fragment does: the navigation-settings repository.
      injectMapFragment(fragment);
    }

    @Override
    public void injectMapRoutesFragment(MapRoutesFragment fragment) {
    }
  }

  /**
   * Needs both the saved-state handle and the view-model lifecycle before build, checked
   * separately, so either one missing throws IllegalStateException.
   */
  static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonC;

    private final ActivityRetainedCImpl activityRetainedC;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    ViewModelCBuilder(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponent build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonC, activityRetainedC, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * One per view-model request. Its map gives, for each key, the provider that builds that view
   * model from singleton providers.
   */
  static final class ViewModelCImpl implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    final SingletonCImpl singletonC;

    final ActivityRetainedCImpl activityRetainedC;

    final SavedStateHandle savedStateHandle;

    final ViewModelLifecycle viewModelLifecycle;

    ViewModelCImpl(SingletonCImpl singletonC, ActivityRetainedCImpl activityRetainedC, SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
      this.singletonC = singletonC;
      this.activityRetainedC = activityRetainedC;
      this.savedStateHandle = savedStateHandle;
      this.viewModelLifecycle = viewModelLifecycle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // A new HashMap per call; a put with a key already present would replace the earlier
      // provider, so each key must be distinct.
      Map<String, Provider<ViewModel>> map = new HashMap<>();
      // Each provider is cast through Provider<?> because Java will not cast a provider of one
      // view-model type straight to Provider<ViewModel>; the cast is unchecked. The splash entry's
      // key comes from ActivityViewModelKeys, the same source viewModelKeys uses.
      map.put(ActivityViewModelKeys.provideViewModelKey(), (Provider<ViewModel>) (Provider<?>) SplashViewModelFactory.create(
          singletonC.configurationProvider, singletonC.migrationConfigurationProvider, singletonC.modelRepositoryProvider,
          singletonC.syncRepositoryProvider, singletonC.systemParameterRepositoryProvider, singletonC.contextProvider));
      map.put(TestCentresViewModelKeySetProvider.create().get(), (Provider<ViewModel>) (Provider<?>) TestCentresViewModel_Factory.create(
          singletonC.configurationProvider, singletonC.syncRepositoryProvider, singletonC.modelRepositoryProvider, singletonC.testCentreRepositoryProvider));
      map.put(MenuViewModelKeySetProvider.create().get(), (Provider<ViewModel>) (Provider<?>) MenuViewModelFactory.create(
          singletonC.countryRepositoryProvider, singletonC.testCentreServiceProvider));
      map.put(NotificationCentreViewModelKeySetProvider.create().get(), (Provider<ViewModel>) (Provider<?>) NotificationCentreViewModelFactory.create(
          singletonC.appNotificationServiceProvider));
      // The purchase view model takes the most inputs, eight, billingUtilsProvider among them; its
      // delegate is set in the singleton constructor, before any view model can be requested.
      map.put(PurchaseViewModelKeySetProvider.create().get(), (Provider<ViewModel>) (Provider<?>) PurchaseViewModelFactory.create(
          singletonC.billingUtilsProvider, singletonC.modelRepositoryProvider, singletonC.syncRepositoryProvider, singletonC.configurationProvider,
          singletonC.installReferrerProvider, singletonC.eventLoggerProvider, singletonC.promoCodeRepositoryProvider, singletonC.firebaseConfigManagerProvider));
      // The profile view model reaches the tracker-point repository and the enqueuer, the same
      // instances the tracker service and worker factory use.
      map.put(MyProfileViewModelKeySetProvider.create().get(), (Provider<ViewModel>) (Provider<?>) MyProfileViewModel_Factory.create(
          singletonC.configurationProvider, singletonC.userRepositoryProvider, singletonC.syncRepositoryProvider,
          singletonC.schedulerEnqueuerProvider, singletonC.trackerPointRepositoryProvider, singletonC.testCentreRepositoryProvider));
      map.put(MyRoutesViewModelKeySetProvider.create().get(), (Provider<ViewModel>) (Provider<?>) MyRoutesFragmentViewModelFactory.create(
          singletonC.configurationProvider, singletonC.modelRepositoryProvider, singletonC.syncRepositoryProvider));
      map.put(RoutesViewModelKeySetProvider.create().get(), (Provider<ViewModel>) (Provider<?>) RoutesViewModelFactory.create(
          singletonC.configurationProvider, singletonC.modelRepositoryProvider, singletonC.syncRepositoryProvider, singletonC.offlineMapsServiceProvider));
      map.put(NavigationSettingsMenuKeySet.create().get(), (Provider<ViewModel>) (Provider<?>) NavigationSettingsMenuViewModelFactory.create(
          singletonC.navigationSettingsRepositoryProvider));
      // Map routes take five inputs, combining route, test-centre, resume-route, leaderboard and
      // navigation-settings bindings.
      map.put(MapRoutesViewModelKeySet.create().get(), (Provider<ViewModel>) (Provider<?>) MapRoutesFragmentViewModelFactory.create(
          singletonC.testRouteServiceProvider, singletonC.testCentreServiceProvider, singletonC.resumeRouteRepositoryProvider,
          singletonC.leaderboardServiceProvider, singletonC.navigationSettingsRepositoryProvider));
      // The about and subscription-info factories take no providers.
      map.put(AboutViewModelKeySet.create().get(), (Provider<ViewModel>) (Provider<?>) AboutFragmentViewModelFactory.create());
      map.put(com.telroto.route_led.ui.fragments.subscription_info.ViewModelKeySetProvider.create().get(), (Provider<ViewModel>) (Provider<?>) SubscriptionInfoFragmentViewModel_Factory.create());
      map.put(LocationSettingsViewModel_HiltModules.KeyModule.provide(), (Provider<ViewModel>) (Provider<?>) LocationSettingsViewModel_Factory.create(
          singletonC.contextProvider));
      // Read-only; Hilt looks up a view model's provider here by the key it found in
      // viewModelKeys.
      return Collections.unmodifiableMap(map);
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // No view model here takes assisted arguments, so this map is empty.
      return Collections.emptyMap();
    }
  }

  static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonCImpl singletonC;

    private Service service;

    ServiceCBuilder(SingletonCImpl singletonC) {
      this.singletonC = singletonC;
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponent build() {
      // Throws IllegalStateException if service was never called; the setter itself rejects null.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonC, service);
    }
  }

  /**
   * One per service instance; FirebaseNotificationService is the only service with an inject
   * method here.
   */
  static final class ServiceCImpl implements ServiceComponent, GeneratedComponent,
      FirebaseNotificationServiceComponent {
    final SingletonCImpl singletonC;

    final Service service;

    ServiceCImpl(SingletonCImpl singletonC, Service service) {
      this.singletonC = singletonC;
      this.service = service;
    }

    @Override
    public void inject(FirebaseNotificationService firebaseNotificationService) {
      // The notification service gets the app-wide AppNotificationService, read from the same
      // memoized provider the notification-centre view model's factory is wired with.
      FirebaseNotificationServiceMembersInjector.injectAppNotificationService(firebaseNotificationService, singletonC.appNotificationServiceProvider.get());
    }
  }
}
