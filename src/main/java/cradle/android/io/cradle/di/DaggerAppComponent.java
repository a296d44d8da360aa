/*
 * Builds the app's object graph with Dagger. A builder takes one AppModule and returns a root
 * component. The root creates the shared services and hands out five child components, for
 * services, activities, fragments, broadcast receivers and views. The root's initialize only links
 * providers to each other and builds nothing; objects are made on the first get(), and providers
 * wrapped in DoubleCheck.provider return that first instance for the component's life.
 * OAuthManager, NumberUtils, CradleFirestore and HomePageInfoService depend on each other in a
 * loop, so empty DelegateFactory placeholders are created first and their targets are set later.
 * Child components read the root's provider fields directly and fill the fields of objects passed
 * to their inject methods.
 */
package cradle.android.io.cradle.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

import cradle.android.io.cradle.adapter.EncryptedPreferencesAdapter;
import cradle.android.io.cradle.api.CradleAPIService;
import cradle.android.io.cradle.api.GoogleOAuthAPIService;
import cradle.android.io.cradle.api.HomePageInfoService;
import cradle.android.io.cradle.api.HomePageInfoService_Factory;
import cradle.android.io.cradle.api.MSAPIService;
import cradle.android.io.cradle.data.httpresponse.ContactAPISdk5;
import cradle.android.io.cradle.data.httpresponse.ContactAPISdk5_Factory;
import cradle.android.io.cradle.data.store.ContactStore;
import cradle.android.io.cradle.data.store.ContactStore_Factory;
import cradle.android.io.cradle.data.store.ConversationStore;
import cradle.android.io.cradle.data.store.ConversationStore_Factory;
import cradle.android.io.cradle.data.store.DeviceStore;
import cradle.android.io.cradle.data.store.OrgUserStore;
import cradle.android.io.cradle.data.store.OrgUserStore_Factory;
import cradle.android.io.cradle.data.store.RoleStore;
import cradle.android.io.cradle.data.store.RoleStore_Factory;
import cradle.android.io.cradle.data.store.RoutingSchemeStore;
import cradle.android.io.cradle.data.store.RoutingSchemeStore_Factory;
import cradle.android.io.cradle.database.room.CradleDatabase;
import cradle.android.io.cradle.di.activity.ActivityComponent;
import cradle.android.io.cradle.di.activity.ActivityModule;
import cradle.android.io.cradle.di.activity.ActivityModule_ProvideActivityFactory;
import cradle.android.io.cradle.di.activity.ActivityModule_ProvideContextFactory;
import cradle.android.io.cradle.di.activity.ActivityModule_ProvideEventBusFactory;
import cradle.android.io.cradle.di.activity.ActivityModule_ProvideNavigatorFactory;
import cradle.android.io.cradle.di.activity.ActivityModule_ProvideScopeFactory;
import cradle.android.io.cradle.di.activity.ActivityModule_ProvideUILoopFactory;
import cradle.android.io.cradle.interactor.CallingNumberInteractor;
import cradle.android.io.cradle.interactor.CallingNumberInteractor_Factory;
import cradle.android.io.cradle.manager.AudioRouteManager;
import cradle.android.io.cradle.manager.CallManager;
import cradle.android.io.cradle.manager.IncomingRinger;
import cradle.android.io.cradle.manager.OAuthManager;
import cradle.android.io.cradle.manager.OAuthManager_Factory;
import cradle.android.io.cradle.manager.PhoneStateReceiver;
import cradle.android.io.cradle.manager.PhoneStateReceiver_MembersInjector;
import cradle.android.io.cradle.service.CradleConnectionService;
import cradle.android.io.cradle.service.CradleConnectionService_MembersInjector;
import cradle.android.io.cradle.service.GeofenceBroadcastReceiver;
import cradle.android.io.cradle.service.GeofenceBroadcastReceiver_MembersInjector;
import cradle.android.io.cradle.service.MSALService;
import cradle.android.io.cradle.service.MSALService_Factory;
import cradle.android.io.cradle.service.TwilioCallService;
import cradle.android.io.cradle.service.TwilioCallService_MembersInjector;
import cradle.android.io.cradle.service.pushnotification.FCMCallListenerService;
import cradle.android.io.cradle.service.pushnotification.FCMCallListenerService_MembersInjector;
import cradle.android.io.cradle.service.pushnotification.RegistrationIntentService;
import cradle.android.io.cradle.service.pushnotification.RegistrationIntentService_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionActivity;
import cradle.android.io.cradle.ui.base.ActionActivity_MembersInjector;
import cradle.android.io.cradle.ui.base.ActionPresenter;
import cradle.android.io.cradle.ui.base.LoadingProgress;
import cradle.android.io.cradle.ui.base.Scope;
import cradle.android.io.cradle.ui.common.LoadingMoreItemView;
import cradle.android.io.cradle.ui.contactdetail.ContactDetailActivity;
import cradle.android.io.cradle.ui.contactdetail.ContactDetailActivity_MembersInjector;
import cradle.android.io.cradle.ui.contactdetail.ContactDetailPresenter;
import cradle.android.io.cradle.ui.contactdetail.PhoneListView;
import cradle.android.io.cradle.ui.contactdetail.PhoneListView_MembersInjector;
import cradle.android.io.cradle.ui.countryselect.CountrySelectActivity;
import cradle.android.io.cradle.ui.countryselect.CountrySelectActivity_MembersInjector;
import cradle.android.io.cradle.ui.countryselect.CountrySelectPresenter;
import cradle.android.io.cradle.ui.debug.ShowMeTheMoneyActivity;
import cradle.android.io.cradle.ui.debug.ShowMeTheMoneyActivity_MembersInjector;
import cradle.android.io.cradle.ui.dialer.DialerActivity;
import cradle.android.io.cradle.ui.dialer.DialerActivity_MembersInjector;
import cradle.android.io.cradle.ui.dialer.DialerPresenter;
import cradle.android.io.cradle.ui.home.ConversationDetailActivity;
import cradle.android.io.cradle.ui.home.ConversationDetailActivity_MembersInjector;
import cradle.android.io.cradle.ui.home.ConversationDetailPresenter;
import cradle.android.io.cradle.ui.home.MainActivity;
import cradle.android.io.cradle.ui.home.MainActivity_MembersInjector;
import cradle.android.io.cradle.ui.home.MainPresenter;
import cradle.android.io.cradle.ui.home.PresencePresenter;
import cradle.android.io.cradle.ui.home.PresenceSettingActivity;
import cradle.android.io.cradle.ui.home.PresenceSettingActivity_MembersInjector;
import cradle.android.io.cradle.ui.home.callloglist.ConversationItemView;
import cradle.android.io.cradle.ui.home.callloglist.ConversationItemView_MembersInjector;
import cradle.android.io.cradle.ui.home.contactlist.MatchContactView;
import cradle.android.io.cradle.ui.home.contactlist.TeamItemView;
import cradle.android.io.cradle.ui.home.contactlist.TeamItemView_MembersInjector;
import cradle.android.io.cradle.ui.home.contactlist.UserRoleView;
import cradle.android.io.cradle.ui.home.contactlist.UserRoleView_MembersInjector;
import cradle.android.io.cradle.ui.home.fragments.ContactsFragment;
import cradle.android.io.cradle.ui.home.fragments.ContactsFragment_MembersInjector;
import cradle.android.io.cradle.ui.home.fragments.ConversationFragment;
import cradle.android.io.cradle.ui.home.fragments.ConversationFragment_MembersInjector;
import cradle.android.io.cradle.ui.home.fragments.DialerFragment;
import cradle.android.io.cradle.ui.home.fragments.DialerFragment_MembersInjector;
import cradle.android.io.cradle.ui.home.fragments.SettingsFragment;
import cradle.android.io.cradle.ui.home.fragments.SettingsFragment_MembersInjector;
import cradle.android.io.cradle.ui.home.fragments.TeamFragment;
import cradle.android.io.cradle.ui.home.fragments.TeamFragment_MembersInjector;
import cradle.android.io.cradle.ui.hubspot.AddToHubSpotActivity;
import cradle.android.io.cradle.ui.hubspot.AddToHubSpotActivity_MembersInjector;
import cradle.android.io.cradle.ui.inbound.InBoundActivity;
import cradle.android.io.cradle.ui.inbound.InBoundActivity_MembersInjector;
import cradle.android.io.cradle.ui.inbound.InBoundPresenter;
import cradle.android.io.cradle.ui.incall.InCallActivity;
import cradle.android.io.cradle.ui.incall.InCallActivity_MembersInjector;
import cradle.android.io.cradle.ui.incall.InCallPresenter;
import cradle.android.io.cradle.ui.incall.TransferUserListItemView;
import cradle.android.io.cradle.ui.incall.TransferUserListItemView_MembersInjector;
import cradle.android.io.cradle.ui.login.LoginActivity;
import cradle.android.io.cradle.ui.login.LoginActivity_MembersInjector;
import cradle.android.io.cradle.ui.login.LoginPresenter;
import cradle.android.io.cradle.ui.presence.SmartPresenceSettingActivity;
import cradle.android.io.cradle.ui.presence.SmartPresenceSettingActivity_MembersInjector;
import cradle.android.io.cradle.ui.ringtone.RingtoneSelectActivity;
import cradle.android.io.cradle.ui.ringtone.RingtoneSelectActivity_MembersInjector;
import cradle.android.io.cradle.ui.ringtone.RingtoneSelectPresenter;
import cradle.android.io.cradle.ui.webview.WebActivity;
import cradle.android.io.cradle.ui.webview.WebActivity_MembersInjector;
import cradle.android.io.cradle.utils.CDAppLogger;
import cradle.android.io.cradle.utils.CDAppLogger_Factory;
import cradle.android.io.cradle.utils.CradleFirestore;
import cradle.android.io.cradle.utils.CradleFirestore_Factory;
import cradle.android.io.cradle.utils.DataMapper;
import cradle.android.io.cradle.utils.DataMapper_Factory;
import cradle.android.io.cradle.utils.DialerPanelHelper;
import cradle.android.io.cradle.utils.Navigator;
import cradle.android.io.cradle.utils.NumberUtils;
import cradle.android.io.cradle.utils.NumberUtils_Factory;
import cradle.android.io.cradle.utils.PhoneUtils;
import cradle.android.io.cradle.utils.PhoneUtils_Factory;
import cradle.android.io.cradle.utils.UILoop;
import cradle.android.io.cradle.viewmodel.CradleVMFactory;

import com.pddstudio.preferences.encrypted.EncryptedPreferences;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Entry point exposing only the static builder(); the private constructor means no instance of
 * this class is ever created.
 */
public final class DaggerAppComponent {
  private DaggerAppComponent() {}

  /**
   * Returns a new Builder on each call; builders share nothing, so each resulting component has
   * its own singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the single required module; appModule(...) must be called before build().
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if appModule was never set, before any provider is wired.
     * Calling build() twice on one builder yields two separate components whose DoubleCheck
     * singletons are not shared, for example two CradleDatabase instances.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      return new AppComponentImpl(appModule);
    }

    /**
     * checkNotNull throws NullPointerException at once for a null module, so the error shows here
     * rather than in build(); a second call replaces the module stored earlier.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Root component. Its provider fields are read directly by the nested component classes through
   * appComponentImpl, so every field must be wired before any plus() call. The constructor
   * guarantees this because it runs initialize before returning.
   */
  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    /**
     * Becomes a per-component singleton once initialize wraps it in DoubleCheck; the child
     * components and view injections all receive this same instance.
     */
    private Provider<EncryptedPreferences> provideEncryptedPreferencesProvider;

    /**
     * Self-reference the nested component classes use to reach the root's providers and its
     * private helper methods.
     */
    private final AppComponentImpl appComponentImpl = this;

    private Provider<CallManager> provideCallManagerProvider;

    private Provider<DeviceStore> provideDeviceStoreProvider;

    /**
     * Never wrapped in DoubleCheck, so each get() calls the module factory again; holders of a
     * Lazy over it get one instance per Lazy, not one per app.
     */
    private Provider<CradleAPIService> provideCradleAPIServiceProvider;

    private Provider<Application> provideApplicationProvider;

    private Provider<NumberUtils> numberUtilsProvider;

    private Provider<CradleFirestore> cradleFirestoreProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<EncryptedPreferencesAdapter> provideEncryptedPreferencesAdapterProvider;

    private Provider<GoogleOAuthAPIService> provideGoogleOAuthAPIServiceProvider;

    private Provider<MSAPIService> provideMSAPIServiceProvider;

    /**
     * Unscoped. ActivityComponentImpl keeps its own separate provider of the same type, so the two
     * never share an MSALService.
     */
    private Provider<MSALService> mSALServiceProvider;

    /**
     * After initialize this is a DelegateFactory whose delegate is a plain factory, so every get()
     * builds a new OAuthManager; two objects given this provider never share a manager.
     */
    private Provider<OAuthManager> oAuthManagerProvider;

    /**
     * Database handle wrapped in DoubleCheck; every store built here and in the children reads
     * through this one instance.
     */
    private Provider<CradleDatabase> provideCradleDatabaseProvider;

    /**
     * Unscoped; each get() makes a new ConversationStore over the shared database and the
     * NumberUtils placeholder.
     */
    private Provider<ConversationStore> conversationStoreProvider;

    /**
     * A DelegateFactory whose delegate is wrapped in DoubleCheck, so although callers go through
     * the placeholder they all receive one HomePageInfoService per root component.
     */
    private Provider<HomePageInfoService> homePageInfoServiceProvider;

    private Provider<DataMapper> dataMapperProvider;

    private Provider<ContactStore> contactStoreProvider;

    private Provider<OrgUserStore> orgUserStoreProvider;

    private Provider<RoleStore> roleStoreProvider;

    private Provider<RoutingSchemeStore> routingSchemeStoreProvider;

    private Provider<ContactAPISdk5> contactAPISdk5Provider;

    /**
     * Singleton; InCallActivity receives it through a Lazy, so the first use inside the activity
     * is what first creates it.
     */
    private Provider<AudioRouteManager> provideAudioRouteManagerProvider;

    /**
     * The module is stored before initialize so that methods which call the module directly, such
     * as twilioAPIService() and the direct CradleAPIService lookups in the children, can reach it
     * later.
     */
    private AppComponentImpl(AppModule appModule) {
      this.appModule = appModule;
      initialize(appModule);
    }

    /**
     * Makes a new NumberUtils on each call. The OAuthManager is wrapped in a DoubleCheck Lazy, so
     * building NumberUtils creates no manager; the first get() on the Lazy builds one, and later
     * calls on that NumberUtils reuse it.
     */
    private NumberUtils numberUtils() {
      return new NumberUtils(DoubleCheck.lazy(oAuthManagerProvider));
    }

    /**
     * New ContactAPISdk5 per call; only the Application singleton is shared, while the NumberUtils
     * is freshly built.
     */
    private ContactAPISdk5 contactAPISdk5() {
      return new ContactAPISdk5(provideApplicationProvider.get(), numberUtils());
    }

    /**
     * New DataMapper per call, each wrapping its own new NumberUtils.
     */
    private DataMapper dataMapper() {
      return new DataMapper(numberUtils());
    }

    /**
     * New ContactStore per call with a new logger and DataMapper; only the database comes from the
     * DoubleCheck singleton, so stores made here still share storage.
     */
    private ContactStore contactStore() {
      return new ContactStore(new CDAppLogger(), dataMapper(), provideCradleDatabaseProvider.get());
    }

    /**
     * New OrgUserStore per call over the shared database and a fresh DataMapper.
     */
    private OrgUserStore orgUserStore() {
      return new OrgUserStore(provideCradleDatabaseProvider.get(), dataMapper());
    }

    /**
     * Builds an OAuthManager directly rather than through oAuthManagerProvider, and returns a
     * different manager on each call. Only the preferences adapter and Gson, both singletons, are
     * fetched now, and the logger is new. The other seven dependencies are Lazy wrappers, so the
     * API services, call manager, CradleFirestore, device store and MSALService are not created
     * until the manager first uses them.
     */
    private OAuthManager oAuthManager() {
      return new OAuthManager(
          provideEncryptedPreferencesAdapterProvider.get(),
          DoubleCheck.lazy(provideGoogleOAuthAPIServiceProvider),
          DoubleCheck.lazy(provideMSAPIServiceProvider),
          DoubleCheck.lazy(provideCallManagerProvider),
          provideGsonProvider.get(),
          DoubleCheck.lazy(cradleFirestoreProvider),
          DoubleCheck.lazy(provideDeviceStoreProvider),
          DoubleCheck.lazy(provideCradleAPIServiceProvider),
          new CDAppLogger(),
          DoubleCheck.lazy(mSALServiceProvider));
    }

    /**
     * Wires providers in dependency order without calling get() on any of them, so constructing
     * the component creates no app object. The placeholders for OAuthManager, NumberUtils and
     * HomePageInfoService are created before the factories that capture them and are filled
     * afterwards. A get() on a placeholder before its setDelegate throws IllegalStateException,
     * and setting one twice also throws, so each setDelegate call here must run exactly once. The
     * raw (Provider) casts are why the method suppresses unchecked warnings.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule) {
      // DoubleCheck.provider caches the first result behind double-checked locking, so every later
      // get() returns the same preferences object, from any thread.
      this.provideEncryptedPreferencesProvider =
          DoubleCheck.provider(AppModule_ProvideEncryptedPreferencesFactory.create(appModule));
      this.provideCallManagerProvider =
          DoubleCheck.provider(AppModule_ProvideCallManagerFactory.create(appModule));
      this.provideDeviceStoreProvider =
          DoubleCheck.provider(AppModule_ProvideDeviceStoreFactory.create(appModule));
      // Left as the bare module factory, so each get() reaches the module's provider method again
      // with no caching at this level.
      this.provideCradleAPIServiceProvider =
          AppModule_ProvideCradleAPIServiceFactory.create(appModule);
      this.provideEncryptedPreferencesAdapterProvider =
          DoubleCheck.provider(
              AppModule_ProvideEncryptedPreferencesAdapterFactory.create(appModule));
      this.provideApplicationProvider =
          DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModule));
      this.provideGoogleOAuthAPIServiceProvider =
          AppModule_ProvideGoogleOAuthAPIServiceFactory.create(appModule);
      this.provideMSAPIServiceProvider = AppModule_ProvideMSAPIServiceFactory.create(appModule);
      this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModule));
      this.provideCradleDatabaseProvider =
          DoubleCheck.provider(AppModule_ProvideCradleDatabaseFactory.create(appModule));
      // Empty placeholders. CradleFirestore needs OAuthManager and NumberUtils, and OAuthManager
      // needs CradleFirestore (NumberUtils needs it through OAuthManager). Handing factories these
      // providers before they have targets is what cuts the loop.
      this.oAuthManagerProvider = new DelegateFactory<>();
      this.numberUtilsProvider = new DelegateFactory<>();
      // Captures the still-empty NumberUtils placeholder. This works because the factory calls
      // get() only when a ConversationStore is requested, and by then initialize has set the
      // delegate.
      this.conversationStoreProvider =
          ConversationStore_Factory.create(
              provideCradleDatabaseProvider, (Provider) numberUtilsProvider);
      // Placeholder needed because CradleFirestore, wired next, takes HomePageInfoService, and
      // HomePageInfoService in turn takes CradleFirestore.
      this.homePageInfoServiceProvider = new DelegateFactory<>();
      // Unscoped factory over six providers. Three of them, OAuthManager, NumberUtils and
      // HomePageInfoService, are still empty placeholders at this point.
      this.cradleFirestoreProvider =
          CradleFirestore_Factory.create(
              oAuthManagerProvider,
              provideEncryptedPreferencesProvider,
              (Provider) numberUtilsProvider,
              conversationStoreProvider,
              (Provider) homePageInfoServiceProvider,
              CDAppLogger_Factory.create());
      // Must be assigned before the OAuthManager delegate below, because that factory captures the
      // field's current value; moving this line after it would hand the factory null.
      this.mSALServiceProvider =
          MSALService_Factory.create(
              provideEncryptedPreferencesProvider, CDAppLogger_Factory.create());
      // Fills the OAuthManager placeholder with a plain factory, not DoubleCheck.
      // cradleFirestoreProvider and mSALServiceProvider were assigned above because the factory
      // copies their current values. Tracing a get(): the placeholder forwards to this factory,
      // which builds a new OAuthManager from the ten providers given here.
      DelegateFactory.setDelegate(
          oAuthManagerProvider,
          OAuthManager_Factory.create(
              provideEncryptedPreferencesAdapterProvider,
              provideGoogleOAuthAPIServiceProvider,
              provideMSAPIServiceProvider,
              provideCallManagerProvider,
              provideGsonProvider,
              cradleFirestoreProvider,
              provideDeviceStoreProvider,
              provideCradleAPIServiceProvider,
              CDAppLogger_Factory.create(),
              mSALServiceProvider));
      // Set only after the OAuthManager delegate, yet still before initialize returns, so no
      // caller outside this method can see an empty NumberUtils placeholder.
      DelegateFactory.setDelegate(
          numberUtilsProvider, NumberUtils_Factory.create(oAuthManagerProvider));
      // From here on the providers form no loop, so plain factories are assigned directly with no
      // placeholders.
      this.dataMapperProvider = DataMapper_Factory.create(numberUtilsProvider);
      this.contactStoreProvider =
          ContactStore_Factory.create(
              CDAppLogger_Factory.create(), dataMapperProvider, provideCradleDatabaseProvider);
      this.orgUserStoreProvider =
          OrgUserStore_Factory.create(provideCradleDatabaseProvider, dataMapperProvider);
      this.roleStoreProvider = RoleStore_Factory.create(provideCradleDatabaseProvider);
      this.routingSchemeStoreProvider =
          RoutingSchemeStore_Factory.create(provideCradleDatabaseProvider);
      this.contactAPISdk5Provider =
          ContactAPISdk5_Factory.create(provideApplicationProvider, numberUtilsProvider);
      // The HomePageInfoService delegate is a DoubleCheck inside the placeholder. The first get()
      // runs the factory over the twelve providers listed, and every later get() returns that same
      // service. Because the factory captures the store, ContactAPISdk5 and DataMapper provider
      // fields, each of those must be assigned above this call.
      DelegateFactory.setDelegate(
          homePageInfoServiceProvider,
          DoubleCheck.provider(
              HomePageInfoService_Factory.create(
                  contactStoreProvider,
                  orgUserStoreProvider,
                  roleStoreProvider,
                  routingSchemeStoreProvider,
                  CDAppLogger_Factory.create(),
                  contactAPISdk5Provider,
                  cradleFirestoreProvider,
                  provideGsonProvider,
                  provideCradleAPIServiceProvider,
                  oAuthManagerProvider,
                  provideEncryptedPreferencesProvider,
                  dataMapperProvider)));
      // Singleton audio route manager, wired last because nothing above depends on it.
      this.provideAudioRouteManagerProvider =
          DoubleCheck.provider(AppModule_ProvideAudioRouteManagerFactory.create(appModule));
    }

    /**
     * Returns the same instance that child components inject, because the provider is a
     * DoubleCheck.
     */
    @Override
    public EncryptedPreferences encryptedPreferences() {
      return provideEncryptedPreferencesProvider.get();
    }

    /**
     * Singleton; the same CallManager instance goes to services, receivers, presenters and
     * activities.
     */
    @Override
    public CallManager callManager() {
      return provideCallManagerProvider.get();
    }

    @Override
    public DeviceStore deviceStore() {
      return provideDeviceStoreProvider.get();
    }

    /**
     * Calls the module's provider method through its factory on every call and bypasses
     * provideCradleAPIServiceProvider, so nothing is cached at this level.
     */
    @Override
    public CradleAPIService twilioAPIService() {
      return AppModule_ProvideCradleAPIServiceFactory.provideCradleAPIService(appModule);
    }

    /**
     * Each call builds a new child that reaches the root's singletons through appComponentImpl; a
     * null module throws NullPointerException before any child is made.
     */
    @Override
    public ServiceComponent plus(ServiceModule serviceModule) {
      Preconditions.checkNotNull(serviceModule);
      return new ServiceComponentImpl(
          serviceModule);
    }

    /**
     * Each call makes a fresh ActivityComponentImpl. Its activity, event bus, scope, navigator, UI
     * loop and context are single within that child only, so two children never share them.
     */
    @Override
    public ActivityComponent plus(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return new ActivityComponentImpl(
          activityModule);
    }

    /**
     * New fragment child per call; it has no providers of its own and reads everything from the
     * root.
     */
    @Override
    public FragmentComponent plus(FragmentModule fragmentModule) {
      Preconditions.checkNotNull(fragmentModule);
      return new FragmentComponentImpl(
          fragmentModule);
    }

    /**
     * New receiver child per call; null modules throw NullPointerException from checkNotNull.
     */
    @Override
    public BroadcastComponent plus(BroadcastModule broadcastModule) {
      Preconditions.checkNotNull(broadcastModule);
      return new BroadcastComponentImpl(
          broadcastModule);
    }

    /**
     * New view child per call; each injected view receives root-level objects only.
     */
    @Override
    public UIComponent plus(UIModule uiModule) {
      Preconditions.checkNotNull(uiModule);
      return new UIComponentImpl(
          uiModule);
    }

    /**
     * Fills the fields of the four service types passed to inject(). Apart from the
     * IncomingRinger, whose context comes from this child's ServiceModule, every dependency is
     * read from the root.
     */
    private final class ServiceComponentImpl implements ServiceComponent {
      private final ServiceComponentImpl serviceComponentImpl = this;

      private ServiceModule serviceModule;

      private ServiceComponentImpl(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
      }

      /**
       * Builds a new IncomingRinger per call, so the connection service and the call service each
       * get their own. The context comes from the ServiceModule through its factory, and the
       * preferences stay Lazy until the ringer first uses them.
       */
      private IncomingRinger incomingRinger() {
        return new IncomingRinger(
            ServiceModule_ProvideContextFactory.provideContext(serviceModule),
            DoubleCheck.lazy(appComponentImpl.provideEncryptedPreferencesProvider));
      }

      @Override
      public void inject(CradleConnectionService cradleConnectionService) {
        injectCradleConnectionService(cradleConnectionService);
      }

      @Override
      public void inject(FCMCallListenerService fcmCallListenerService) {
        injectFCMCallListenerService(fcmCallListenerService);
      }

      @Override
      public void inject(RegistrationIntentService registrationIntentService) {
        injectRegistrationIntentService(registrationIntentService);
      }

      @Override
      public void inject(TwilioCallService twilioCallService) {
        injectTwilioCallService(twilioCallService);
      }

      /**
       * The API service, device store, call manager and OAuthManager are Lazy, so none of them is
       * built during injection. HomePageInfoService is fetched at once; if nothing has requested
       * it yet, this call triggers its construction. The NumberUtils and IncomingRinger are new
       * objects.
       */
      private CradleConnectionService injectCradleConnectionService(
          CradleConnectionService instance) {
        CradleConnectionService_MembersInjector.injectCradleAPIService(
            instance, DoubleCheck.lazy(appComponentImpl.provideCradleAPIServiceProvider));
        CradleConnectionService_MembersInjector.injectDeviceStore(
            instance, DoubleCheck.lazy(appComponentImpl.provideDeviceStoreProvider));
        CradleConnectionService_MembersInjector.injectCallManager(
            instance, DoubleCheck.lazy(appComponentImpl.provideCallManagerProvider));
        CradleConnectionService_MembersInjector.injectNumberUtils(instance, numberUtils());
        CradleConnectionService_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        CradleConnectionService_MembersInjector.injectIncomingRinger(instance, incomingRinger());
        CradleConnectionService_MembersInjector.injectOAuthManager(
            instance, DoubleCheck.lazy(appComponentImpl.oAuthManagerProvider));
        return instance;
      }

      /**
       * Unlike the other services, this one receives the raw OAuthManager and CallManager
       * providers rather than Lazy wrappers. Each get() the service makes on the OAuthManager
       * provider yields a new manager, while the CallManager provider always returns its
       * singleton.
       */
      private FCMCallListenerService injectFCMCallListenerService(
          FCMCallListenerService instance) {
        FCMCallListenerService_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        FCMCallListenerService_MembersInjector.injectOauthManager(
            instance, appComponentImpl.oAuthManagerProvider);
        FCMCallListenerService_MembersInjector.injectCallManager(
            instance, appComponentImpl.provideCallManagerProvider);
        FCMCallListenerService_MembersInjector.injectLogger(instance, new CDAppLogger());
        FCMCallListenerService_MembersInjector.injectNumberUtils(instance, numberUtils());
        FCMCallListenerService_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        return instance;
      }

      /**
       * Every dependency is resolved eagerly. The OAuthManager is a fresh one from the root's
       * oAuthManager(), and the CradleAPIService is taken straight from the module rather than
       * through a provider field.
       */
      private RegistrationIntentService injectRegistrationIntentService(
          RegistrationIntentService instance) {
        RegistrationIntentService_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        RegistrationIntentService_MembersInjector.injectOAuthManager(instance, oAuthManager());
        RegistrationIntentService_MembersInjector.injectCallManager(
            instance, appComponentImpl.provideCallManagerProvider.get());
        RegistrationIntentService_MembersInjector.injectCradleAPIService(
            instance,
            AppModule_ProvideCradleAPIServiceFactory.provideCradleAPIService(appComponentImpl.appModule));
        RegistrationIntentService_MembersInjector.injectDeviceStore(
            instance, appComponentImpl.provideDeviceStoreProvider.get());
        return instance;
      }

      /**
       * Receives the same seven dependencies as CradleConnectionService, wrapped the same way. The
       * four Lazy ones are built on first use, and the IncomingRinger and NumberUtils are new
       * objects of its own.
       */
      private TwilioCallService injectTwilioCallService(TwilioCallService instance) {
        TwilioCallService_MembersInjector.injectOauthManager(
            instance, DoubleCheck.lazy(appComponentImpl.oAuthManagerProvider));
        TwilioCallService_MembersInjector.injectCradleAPIService(
            instance, DoubleCheck.lazy(appComponentImpl.provideCradleAPIServiceProvider));
        TwilioCallService_MembersInjector.injectDeviceStore(
            instance, DoubleCheck.lazy(appComponentImpl.provideDeviceStoreProvider));
        TwilioCallService_MembersInjector.injectCallManager(
            instance, DoubleCheck.lazy(appComponentImpl.provideCallManagerProvider));
        TwilioCallService_MembersInjector.injectNumberUtils(instance, numberUtils());
        TwilioCallService_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        TwilioCallService_MembersInjector.injectIncomingRinger(instance, incomingRinger());
        return instance;
      }
    }

    /**
     * Injects the five fragment types with root-level objects only. Each injection gets new
     * helpers and view-model factories, while HomePageInfoService, the preferences and the
     * database are shared singletons.
     */
    private final class FragmentComponentImpl implements FragmentComponent {
      private final FragmentComponentImpl fragmentComponentImpl = this;

      private FragmentComponentImpl(FragmentModule fragmentModule) {
      }

      /**
       * New helper per call, holding its own new NumberUtils from the root.
       */
      private DialerPanelHelper dialerPanelHelper() {
        return new DialerPanelHelper(appComponentImpl.numberUtils());
      }

      /**
       * New view-model factory per call. The only thing factories made here share is the
       * HomePageInfoService singleton; the logger is new each time.
       */
      private CradleVMFactory cradleVMFactory() {
        return new CradleVMFactory(appComponentImpl.homePageInfoServiceProvider.get(), new CDAppLogger());
      }

      /**
       * HomePageInfoService is fetched twice, directly and inside the VM factory, and both fetches
       * return the same singleton.
       */
      private ContactsFragment injectContactsFragment(ContactsFragment instance) {
        ContactsFragment_MembersInjector.injectLogger(instance, new CDAppLogger());
        ContactsFragment_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        ContactsFragment_MembersInjector.injectCradleVMFactory(instance, cradleVMFactory());
        ContactsFragment_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        return instance;
      }

      /**
       * CradleFirestore comes from the root's unscoped provider through a Lazy. The fragment's
       * first use builds an instance and later uses reuse it, but another fragment gets a
       * different one.
       */
      private ConversationFragment injectConversationFragment(ConversationFragment instance) {
        ConversationFragment_MembersInjector.injectCradleFirestore(
            instance, DoubleCheck.lazy(appComponentImpl.cradleFirestoreProvider));
        ConversationFragment_MembersInjector.injectLogger(instance, new CDAppLogger());
        ConversationFragment_MembersInjector.injectCradleVMFactory(instance, cradleVMFactory());
        ConversationFragment_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        return instance;
      }

      /**
       * The OAuthManager injected here is built directly and is a different object from the
       * managers later created lazily inside the fragment's NumberUtils and inside the helper's
       * NumberUtils, because the root's OAuthManager provider is unscoped.
       */
      private DialerFragment injectDialerFragment(DialerFragment instance) {
        DialerFragment_MembersInjector.injectDialerPanelHelper(instance, dialerPanelHelper());
        DialerFragment_MembersInjector.injectNumberUtils(instance, appComponentImpl.numberUtils());
        DialerFragment_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        DialerFragment_MembersInjector.injectLogger(instance, new CDAppLogger());
        DialerFragment_MembersInjector.injectOAuthManager(instance, appComponentImpl.oAuthManager());
        return instance;
      }

      /**
       * The OAuthManager and CradleFirestore stay Lazy, so opening the fragment builds neither
       * until it uses them.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectLogger(instance, new CDAppLogger());
        SettingsFragment_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        SettingsFragment_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        SettingsFragment_MembersInjector.injectOauthManager(
            instance, DoubleCheck.lazy(appComponentImpl.oAuthManagerProvider));
        SettingsFragment_MembersInjector.injectCradleFirestore(
            instance, DoubleCheck.lazy(appComponentImpl.cradleFirestoreProvider));
        return instance;
      }

      /**
       * Receives no HomePageInfoService directly; it reaches that singleton only through the
       * view-model factory.
       */
      private TeamFragment injectTeamFragment(TeamFragment instance) {
        TeamFragment_MembersInjector.injectCradleFirestore(
            instance, DoubleCheck.lazy(appComponentImpl.cradleFirestoreProvider));
        TeamFragment_MembersInjector.injectLogger(instance, new CDAppLogger());
        TeamFragment_MembersInjector.injectCradleVMFactory(instance, cradleVMFactory());
        return instance;
      }

      @Override
      public void inject(ContactsFragment contactsFragment) {
        injectContactsFragment(contactsFragment);
      }

      @Override
      public void inject(ConversationFragment conversationFragment) {
        injectConversationFragment(conversationFragment);
      }

      @Override
      public void inject(DialerFragment dialerFragment) {
        injectDialerFragment(dialerFragment);
      }

      @Override
      public void inject(SettingsFragment settingsFragment) {
        injectSettingsFragment(settingsFragment);
      }

      @Override
      public void inject(TeamFragment teamFragment) {
        injectTeamFragment(teamFragment);
      }
    }

    /**
     * Fills the fields of the two broadcast receiver types from root-level objects only.
     */
    private final class BroadcastComponentImpl implements BroadcastComponent {
      private final BroadcastComponentImpl broadcastComponentImpl = this;

      private BroadcastComponentImpl(BroadcastModule broadcastModule) {
      }

      @Override
      public void inject(GeofenceBroadcastReceiver geofenceBroadcastReceiver) {
        injectGeofenceBroadcastReceiver(geofenceBroadcastReceiver);
      }

      /**
       * The logger is new; CradleFirestore and the device store are Lazy, so a receiver that never
       * touches them never builds them.
       */
      private GeofenceBroadcastReceiver injectGeofenceBroadcastReceiver(
          GeofenceBroadcastReceiver instance) {
        GeofenceBroadcastReceiver_MembersInjector.injectLogger(instance, new CDAppLogger());
        GeofenceBroadcastReceiver_MembersInjector.injectCradleFirestore(
            instance, DoubleCheck.lazy(appComponentImpl.cradleFirestoreProvider));
        GeofenceBroadcastReceiver_MembersInjector.injectDeviceStore(
            instance, DoubleCheck.lazy(appComponentImpl.provideDeviceStoreProvider));
        return instance;
      }

      @Override
      public void inject(PhoneStateReceiver phoneStateReceiver) {
        injectPhoneStateReceiver(phoneStateReceiver);
      }

      /**
       * Resolves eagerly: the singleton call manager and a newly built OAuthManager. Each receiver
       * injection therefore makes a new manager, whose own dependencies stay Lazy.
       */
      private PhoneStateReceiver injectPhoneStateReceiver(PhoneStateReceiver instance) {
        PhoneStateReceiver_MembersInjector.injectCallManager(
            instance, appComponentImpl.provideCallManagerProvider.get());
        PhoneStateReceiver_MembersInjector.injectOauthManager(instance, appComponentImpl.oAuthManager());
        return instance;
      }
    }

    /**
     * Per-activity child component. Besides reading root singletons, it keeps its own providers
     * for OAuthManager, MSALService, NumberUtils, ConversationStore and CradleFirestore, so
     * objects built here use an OAuthManager chain separate from the root's. Activity-bound
     * objects are wrapped in DoubleCheck and shared by everything injected through one child.
     */
    private final class ActivityComponentImpl implements ActivityComponent {
      private final ActivityComponentImpl activityComponentImpl = this;

      private Provider<Activity> provideActivityProvider;

      private Provider<EventBus> provideEventBusProvider;

      /**
       * Placeholder filled at the end of initialize. In this child it is CradleFirestore, not
       * OAuthManager, that closes the dependency loop.
       */
      private Provider<CradleFirestore> cradleFirestoreProvider;

      private Provider<MSALService> mSALServiceProvider;

      /**
       * Plain unscoped factory: every get() builds a new OAuthManager over root singletons, using
       * this child's CradleFirestore and MSALService providers.
       */
      private Provider<OAuthManager> oAuthManagerProvider;

      private Provider<NumberUtils> numberUtilsProvider;

      private Provider<ConversationStore> conversationStoreProvider;

      private Provider<Scope> provideScopeProvider;

      private Provider<Navigator> provideNavigatorProvider;

      private Provider<UILoop> provideUILoopProvider;

      private Provider<Context> provideContextProvider;

      private Provider<CallingNumberInteractor> callingNumberInteractorProvider;

      private Provider<PhoneUtils> phoneUtilsProvider;

      /**
       * initialize runs from the constructor, so every provider field is wired before any inject()
       * call can read it.
       */
      private ActivityComponentImpl(ActivityModule activityModule) {

        initialize(activityModule);
      }

      /**
       * Same shape as the root's numberUtils(), but its Lazy OAuthManager comes from this child's
       * provider, so the manager it builds uses this child's CradleFirestore.
       */
      private NumberUtils numberUtils() {
        return new NumberUtils(DoubleCheck.lazy(oAuthManagerProvider));
      }

      /**
       * Mirrors the root's oAuthManager(), except that CradleFirestore and MSALService are Lazy
       * over this child's providers. It returns a new manager on each call.
       */
      private OAuthManager oAuthManager() {
        return new OAuthManager(
            appComponentImpl.provideEncryptedPreferencesAdapterProvider.get(),
            DoubleCheck.lazy(appComponentImpl.provideGoogleOAuthAPIServiceProvider),
            DoubleCheck.lazy(appComponentImpl.provideMSAPIServiceProvider),
            DoubleCheck.lazy(appComponentImpl.provideCallManagerProvider),
            appComponentImpl.provideGsonProvider.get(),
            DoubleCheck.lazy(cradleFirestoreProvider),
            DoubleCheck.lazy(appComponentImpl.provideDeviceStoreProvider),
            DoubleCheck.lazy(appComponentImpl.provideCradleAPIServiceProvider),
            new CDAppLogger(),
            DoubleCheck.lazy(mSALServiceProvider));
      }

      /**
       * Builds a CradleFirestore directly rather than through the placeholder. Two arguments are
       * resolved now: a new NumberUtils, and the root's HomePageInfoService, whose first get()
       * constructs that singleton. OAuthManager and ConversationStore stay Lazy, and the
       * preferences are passed as the provider itself rather than an instance.
       */
      private CradleFirestore cradleFirestore() {
        return new CradleFirestore(
            DoubleCheck.lazy(oAuthManagerProvider),
            appComponentImpl.provideEncryptedPreferencesProvider,
            numberUtils(),
            DoubleCheck.lazy(conversationStoreProvider),
            appComponentImpl.homePageInfoServiceProvider.get(),
            new CDAppLogger());
      }

      /**
       * New helper per call, wrapping this child's freshly built NumberUtils.
       */
      private DialerPanelHelper dialerPanelHelper() {
        return new DialerPanelHelper(numberUtils());
      }

      /**
       * Identical to the fragment child's factory: new per call, sharing only the
       * HomePageInfoService singleton.
       */
      private CradleVMFactory cradleVMFactory() {
        return new CradleVMFactory(appComponentImpl.homePageInfoServiceProvider.get(), new CDAppLogger());
      }

      /**
       * Takes the activity-scoped event bus eagerly, so every presenter built in the same child
       * posts to and reads from one bus.
       */
      private DialerPresenter dialerPresenter() {
        return new DialerPresenter(appComponentImpl.homePageInfoServiceProvider.get(), provideEventBusProvider.get());
      }

      /**
       * The event bus and preferences are Lazy, while the call manager, HomePageInfoService and
       * Gson singletons are fetched at construction.
       */
      private MainPresenter mainPresenter() {
        return new MainPresenter(
            DoubleCheck.lazy(provideEventBusProvider),
            appComponentImpl.provideCallManagerProvider.get(),
            appComponentImpl.homePageInfoServiceProvider.get(),
            new CDAppLogger(),
            appComponentImpl.provideGsonProvider.get(),
            DoubleCheck.lazy(appComponentImpl.provideEncryptedPreferencesProvider));
      }

      /**
       * The CallingNumberInteractor is Lazy. On first use it is built with a new OAuthManager and
       * this child's context, which is the same object passed directly as the second argument.
       */
      private InCallPresenter inCallPresenter() {
        return new InCallPresenter(
            DoubleCheck.lazy(callingNumberInteractorProvider),
            provideContextProvider.get(),
            new CDAppLogger(),
            DoubleCheck.lazy(appComponentImpl.provideCallManagerProvider),
            provideEventBusProvider.get(),
            appComponentImpl.homePageInfoServiceProvider.get());
      }

      /**
       * New presenter per call over the shared bus and HomePageInfoService, with a new logger.
       */
      private InBoundPresenter inBoundPresenter() {
        return new InBoundPresenter(
            provideEventBusProvider.get(),
            new CDAppLogger(),
            appComponentImpl.homePageInfoServiceProvider.get());
      }

      /**
       * New presenter per call. Only the preferences are Lazy; the HomePageInfoService is fetched
       * now.
       */
      private RingtoneSelectPresenter ringtoneSelectPresenter() {
        return new RingtoneSelectPresenter(
            appComponentImpl.homePageInfoServiceProvider.get(),
            DoubleCheck.lazy(appComponentImpl.provideEncryptedPreferencesProvider),
            new CDAppLogger());
      }

      /**
       * The CradleAPIService comes straight from the module, and the activity comes from this
       * child's singleton. OAuthManager and the event bus are Lazy, so they are not built or
       * fetched until the presenter uses them.
       */
      private ConversationDetailPresenter conversationDetailPresenter() {
        return new ConversationDetailPresenter(
            AppModule_ProvideCradleAPIServiceFactory.provideCradleAPIService(appComponentImpl.appModule),
            DoubleCheck.lazy(oAuthManagerProvider),
            appComponentImpl.provideDeviceStoreProvider.get(),
            provideActivityProvider.get(),
            appComponentImpl.homePageInfoServiceProvider.get(),
            DoubleCheck.lazy(provideEventBusProvider));
      }

      /**
       * New presenter per call over the HomePageInfoService singleton and a new logger.
       */
      private CountrySelectPresenter countrySelectPresenter() {
        return new CountrySelectPresenter(
            appComponentImpl.homePageInfoServiceProvider.get(), new CDAppLogger());
      }

      /**
       * Built again for every activity injection below. The call manager, activity and event bus
       * are fetched now; the OAuthManager is passed as the raw provider, so every get() the
       * presenter makes creates another manager.
       */
      private ActionPresenter actionPresenter() {
        return new ActionPresenter(
            DoubleCheck.lazy(appComponentImpl.provideEncryptedPreferencesProvider),
            new CDAppLogger(),
            DoubleCheck.lazy(appComponentImpl.provideDeviceStoreProvider),
            appComponentImpl.provideCallManagerProvider.get(),
            DoubleCheck.lazy(appComponentImpl.provideCradleAPIServiceProvider),
            provideActivityProvider.get(),
            provideEventBusProvider.get(),
            DoubleCheck.lazy(cradleFirestoreProvider),
            oAuthManagerProvider);
      }

      /**
       * The event bus is Lazy here, unlike in the dialer and in-call presenters, which take it
       * eagerly.
       */
      private ContactDetailPresenter contactDetailPresenter() {
        return new ContactDetailPresenter(
            appComponentImpl.homePageInfoServiceProvider.get(), DoubleCheck.lazy(provideEventBusProvider));
      }

      /**
       * New LoadingProgress per call. Its activity and UI loop are this child's singletons, so
       * every progress object in one child drives the same activity and loop.
       */
      private LoadingProgress loadingProgress() {
        return new LoadingProgress(provideActivityProvider.get(), provideUILoopProvider.get());
      }

      /**
       * Every dependency except the activity is Lazy, including the logger, so creating the
       * presenter builds no OAuth, MSAL or API object.
       */
      private LoginPresenter loginPresenter() {
        return new LoginPresenter(
            DoubleCheck.lazy(mSALServiceProvider),
            DoubleCheck.lazy(appComponentImpl.provideMSAPIServiceProvider),
            DoubleCheck.lazy(appComponentImpl.provideGoogleOAuthAPIServiceProvider),
            DoubleCheck.lazy(CDAppLogger_Factory.create()),
            DoubleCheck.lazy(appComponentImpl.provideCradleAPIServiceProvider),
            provideActivityProvider.get(),
            DoubleCheck.lazy(oAuthManagerProvider));
      }

      /**
       * Same placeholder technique as the root, but only CradleFirestore needs one. OAuthManager
       * captures the empty placeholder, NumberUtils and ConversationStore are wired from
       * OAuthManager, and the placeholder is filled last with a factory over all of them. No get()
       * runs here, so the activity is not fetched from the module yet.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final ActivityModule activityModule) {
        // DoubleCheck makes the activity and event bus single per child. ActionPresenter,
        // ConversationDetailPresenter, LoadingProgress and the presenters that take the bus all
        // receive these same objects.
        this.provideActivityProvider =
            DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(activityModule));
        this.provideEventBusProvider =
            DoubleCheck.provider(ActivityModule_ProvideEventBusFactory.create(activityModule));
        this.cradleFirestoreProvider = new DelegateFactory<>();
        // A second, unscoped MSALService provider separate from the root's; the two share only the
        // root's preferences singleton.
        this.mSALServiceProvider =
            MSALService_Factory.create(
                appComponentImpl.provideEncryptedPreferencesProvider, CDAppLogger_Factory.create());
        // Captures the CradleFirestore placeholder while it is still empty. The factory calls
        // get() on it only when a manager is built, and by then it has been filled.
        this.oAuthManagerProvider =
            OAuthManager_Factory.create(
                appComponentImpl.provideEncryptedPreferencesAdapterProvider,
                appComponentImpl.provideGoogleOAuthAPIServiceProvider,
                appComponentImpl.provideMSAPIServiceProvider,
                appComponentImpl.provideCallManagerProvider,
                appComponentImpl.provideGsonProvider,
                cradleFirestoreProvider,
                appComponentImpl.provideDeviceStoreProvider,
                appComponentImpl.provideCradleAPIServiceProvider,
                CDAppLogger_Factory.create(),
                mSALServiceProvider);
        // NumberUtils and ConversationStore here form a chain separate from the root's, built on
        // this child's OAuthManager factory.
        this.numberUtilsProvider = NumberUtils_Factory.create(oAuthManagerProvider);
        this.conversationStoreProvider =
            ConversationStore_Factory.create(
                appComponentImpl.provideCradleDatabaseProvider, numberUtilsProvider);
        // Fills the placeholder. The captured root HomePageInfoService provider already has its
        // delegate, because the root finishes initialize before any plus() call can create this
        // child.
        DelegateFactory.setDelegate(
            cradleFirestoreProvider,
            CradleFirestore_Factory.create(
                oAuthManagerProvider,
                appComponentImpl.provideEncryptedPreferencesProvider,
                numberUtilsProvider,
                conversationStoreProvider,
                appComponentImpl.homePageInfoServiceProvider,
                CDAppLogger_Factory.create()));
        // The scope, navigator, UI loop and context are single per child. Activities that inject
        // scope or navigator twice therefore receive the same object both times.
        this.provideScopeProvider =
            DoubleCheck.provider(ActivityModule_ProvideScopeFactory.create(activityModule));
        this.provideNavigatorProvider =
            DoubleCheck.provider(ActivityModule_ProvideNavigatorFactory.create(activityModule));
        this.provideUILoopProvider =
            DoubleCheck.provider(ActivityModule_ProvideUILoopFactory.create(activityModule));
        this.provideContextProvider =
            DoubleCheck.provider(ActivityModule_ProvideContextFactory.create(activityModule));
        // Unscoped: each get() builds a new interactor or PhoneUtils, which takes a new
        // OAuthManager together with the shared context.
        this.callingNumberInteractorProvider =
            CallingNumberInteractor_Factory.create(oAuthManagerProvider, provideContextProvider);
        this.phoneUtilsProvider = PhoneUtils_Factory.create(provideContextProvider, oAuthManagerProvider);
      }

      @Override
      public void inject(ActionActivity actionActivity) {
        injectActionActivity(actionActivity);
      }

      @Override
      public void inject(AddToHubSpotActivity addToHubSpotActivity) {
        injectAddToHubSpotActivity(addToHubSpotActivity);
      }

      @Override
      public void inject(ContactDetailActivity contactDetailActivity) {
        injectContactDetailActivity(contactDetailActivity);
      }

      @Override
      public void inject(ConversationDetailActivity conversationDetailActivity) {
        injectConversationDetailActivity(conversationDetailActivity);
      }

      @Override
      public void inject(ConversationFragment conversationFragment) {
        injectConversationFragment(conversationFragment);
      }

      @Override
      public void inject(CountrySelectActivity countrySelectActivity) {
        injectCountrySelectActivity(countrySelectActivity);
      }

      @Override
      public void inject(DialerActivity dialerActivity) {
        injectDialerActivity(dialerActivity);
      }

      @Override
      public void inject(InBoundActivity inBoundActivity) {
        injectInBoundActivity(inBoundActivity);
      }

      @Override
      public void inject(InCallActivity inCallActivity) {
        injectInCallActivity(inCallActivity);
      }

      @Override
      public void inject(LoginActivity loginActivity) {
        injectLoginActivity(loginActivity);
      }

      @Override
      public void inject(MainActivity mainActivity) {
        injectMainActivity(mainActivity);
      }

      @Override
      public void inject(PresenceSettingActivity presenceSettingActivity) {
        injectPresenceSettingActivity(presenceSettingActivity);
      }

      @Override
      public void inject(RingtoneSelectActivity ringtoneSelectActivity) {
        injectRingtoneSelectActivity(ringtoneSelectActivity);
      }

      @Override
      public void inject(ShowMeTheMoneyActivity showMeTheMoneyActivity) {
        injectShowMeTheMoneyActivity(showMeTheMoneyActivity);
      }

      @Override
      public void inject(SmartPresenceSettingActivity smartPresenceSettingActivity) {
        injectSmartPresenceSettingActivity(smartPresenceSettingActivity);
      }

      @Override
      public void inject(WebActivity webActivity) {
        injectWebActivity(webActivity);
      }

      /**
       * Sets the five base members that every activity in this child receives. Each
       * activity-specific method below repeats these five calls first, so base fields are filled
       * before the subclass's own. The ActionPresenter is new per injection, while the scope,
       * navigator and preferences are shared.
       */
      private ActionActivity injectActionActivity(ActionActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        return instance;
      }

      /**
       * After the base members, it gets its own LoadingProgress and a Lazy NumberUtils whose first
       * get() builds a new NumberUtils from this child's provider.
       */
      private AddToHubSpotActivity injectAddToHubSpotActivity(AddToHubSpotActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        AddToHubSpotActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        AddToHubSpotActivity_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        AddToHubSpotActivity_MembersInjector.injectNumberUtils(
            instance, DoubleCheck.lazy(numberUtilsProvider));
        AddToHubSpotActivity_MembersInjector.injectProgressBar(instance, loadingProgress());
        return instance;
      }

      /**
       * Scope and navigator are injected twice, once as base members and once as the subclass's
       * own. Both calls get the same DoubleCheck instance, so the two fields point to one object.
       */
      private ContactDetailActivity injectContactDetailActivity(ContactDetailActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        ContactDetailActivity_MembersInjector.injectPresenter(instance, contactDetailPresenter());
        ContactDetailActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        ContactDetailActivity_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
        ContactDetailActivity_MembersInjector.injectNumberUtils(
            instance, DoubleCheck.lazy(numberUtilsProvider));
        return instance;
      }

      /**
       * Mixes levels: the ContactStore Lazy and DataMapper come from the root, while
       * CradleFirestore is Lazy over this child's placeholder provider, so it is built with this
       * child's OAuthManager chain.
       */
      private ConversationDetailActivity injectConversationDetailActivity(
          ConversationDetailActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        ConversationDetailActivity_MembersInjector.injectNavigator(
            instance, provideNavigatorProvider.get());
        ConversationDetailActivity_MembersInjector.injectNumberUtils(
            instance, DoubleCheck.lazy(numberUtilsProvider));
        ConversationDetailActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        ConversationDetailActivity_MembersInjector.injectCradleVMFactory(instance, cradleVMFactory());
        ConversationDetailActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        ConversationDetailActivity_MembersInjector.injectPresenter(
            instance, conversationDetailPresenter());
        ConversationDetailActivity_MembersInjector.injectContactStore(
            instance, DoubleCheck.lazy(appComponentImpl.contactStoreProvider));
        ConversationDetailActivity_MembersInjector.injectDataMapper(
            instance, appComponentImpl.dataMapper());
        ConversationDetailActivity_MembersInjector.injectCradleFirestore(
            instance, DoubleCheck.lazy(cradleFirestoreProvider));
        return instance;
      }

      /**
       * Same members as the fragment child's version, except that the CradleFirestore Lazy reads
       * this child's provider rather than the root's.
       */
      private ConversationFragment injectConversationFragment(ConversationFragment instance) {
        ConversationFragment_MembersInjector.injectCradleFirestore(
            instance, DoubleCheck.lazy(cradleFirestoreProvider));
        ConversationFragment_MembersInjector.injectLogger(instance, new CDAppLogger());
        ConversationFragment_MembersInjector.injectCradleVMFactory(instance, cradleVMFactory());
        ConversationFragment_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        return instance;
      }

      /**
       * Besides the base members, it gets a new CountrySelectPresenter, the shared scope and a new
       * logger.
       */
      private CountrySelectActivity injectCountrySelectActivity(CountrySelectActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        CountrySelectActivity_MembersInjector.injectPresenter(instance, countrySelectPresenter());
        CountrySelectActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        CountrySelectActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        return instance;
      }

      /**
       * NumberUtils, DialerPanelHelper (with its own NumberUtils) and OAuthManager are each built
       * new. The directly injected manager is a different object from any manager those
       * NumberUtils create lazily later.
       */
      private DialerActivity injectDialerActivity(DialerActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        DialerActivity_MembersInjector.injectPresenter(instance, dialerPresenter());
        DialerActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        DialerActivity_MembersInjector.injectProgressBar(instance, loadingProgress());
        DialerActivity_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
        DialerActivity_MembersInjector.injectNumberUtils(instance, numberUtils());
        DialerActivity_MembersInjector.injectDialerPanelHelper(instance, dialerPanelHelper());
        DialerActivity_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        DialerActivity_MembersInjector.injectOAuthManager(instance, oAuthManager());
        DialerActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        return instance;
      }

      /**
       * The InBoundPresenter and VM factory are new. CradleFirestore is Lazy over this child's
       * provider, and HomePageInfoService is fetched now.
       */
      private InBoundActivity injectInBoundActivity(InBoundActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        InBoundActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        InBoundActivity_MembersInjector.injectNumberUtils(instance, numberUtils());
        InBoundActivity_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        InBoundActivity_MembersInjector.injectInboundPresenter(instance, inBoundPresenter());
        InBoundActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        InBoundActivity_MembersInjector.injectCradleFirestore(
            instance, DoubleCheck.lazy(cradleFirestoreProvider));
        InBoundActivity_MembersInjector.injectCradleVMFactory(instance, cradleVMFactory());
        return instance;
      }

      /**
       * The largest member set. CradleFirestore is built eagerly through cradleFirestore(), which
       * also fetches the root's HomePageInfoService. The audio route manager, PhoneUtils,
       * NumberUtils, navigator and device store are Lazy. The preferences are fetched twice, as
       * base and own member, and both are the same singleton.
       */
      private InCallActivity injectInCallActivity(InCallActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        InCallActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        InCallActivity_MembersInjector.injectInCallPresenter(instance, inCallPresenter());
        InCallActivity_MembersInjector.injectAudioRouteManager(
            instance, DoubleCheck.lazy(appComponentImpl.provideAudioRouteManagerProvider));
        InCallActivity_MembersInjector.injectPhoneUtils(instance, DoubleCheck.lazy(phoneUtilsProvider));
        InCallActivity_MembersInjector.injectNumberUtils(
            instance, DoubleCheck.lazy(numberUtilsProvider));
        InCallActivity_MembersInjector.injectCallManager(
            instance, appComponentImpl.provideCallManagerProvider.get());
        InCallActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        InCallActivity_MembersInjector.injectUiLoop(instance, provideUILoopProvider.get());
        InCallActivity_MembersInjector.injectDialerPanelHelper(instance, dialerPanelHelper());
        InCallActivity_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        InCallActivity_MembersInjector.injectOAuthManager(instance, oAuthManager());
        InCallActivity_MembersInjector.injectNavigator(
            instance, DoubleCheck.lazy(provideNavigatorProvider));
        InCallActivity_MembersInjector.injectDeviceStore(
            instance, DoubleCheck.lazy(appComponentImpl.provideDeviceStoreProvider));
        InCallActivity_MembersInjector.injectCradleFirestore(instance, cradleFirestore());
        InCallActivity_MembersInjector.injectCradleVMFactory(instance, cradleVMFactory());
        InCallActivity_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        return instance;
      }

      /**
       * The LoadingProgress and the UI loop member share this child's single UILoop. The
       * OAuthManager member is a new direct instance, apart from the base member's provider.
       */
      private LoginActivity injectLoginActivity(LoginActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        LoginActivity_MembersInjector.injectPresenter(instance, loginPresenter());
        LoginActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        LoginActivity_MembersInjector.injectProgressBar(instance, loadingProgress());
        LoginActivity_MembersInjector.injectUiLoop(instance, provideUILoopProvider.get());
        LoginActivity_MembersInjector.injectOauthManager(instance, oAuthManager());
        LoginActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        LoginActivity_MembersInjector.injectCradleFirestore(
            instance, DoubleCheck.lazy(cradleFirestoreProvider));
        LoginActivity_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        return instance;
      }

      /**
       * Receives the OAuthManager provider twice, as base and own member, and both produce new
       * managers on get(). Its own preferences member is the adapter singleton, not the raw
       * EncryptedPreferences that the base member gets.
       */
      private MainActivity injectMainActivity(MainActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        MainActivity_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
        MainActivity_MembersInjector.injectUiLoop(instance, provideUILoopProvider.get());
        MainActivity_MembersInjector.injectOauthManager(instance, oAuthManagerProvider);
        MainActivity_MembersInjector.injectPresenter(instance, mainPresenter());
        MainActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        MainActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        MainActivity_MembersInjector.injectNumberUtils(instance, numberUtils());
        MainActivity_MembersInjector.injectCallManager(
            instance, appComponentImpl.provideCallManagerProvider.get());
        MainActivity_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        MainActivity_MembersInjector.injectCradleAPIService(
            instance,
            AppModule_ProvideCradleAPIServiceFactory.provideCradleAPIService(appComponentImpl.appModule));
        MainActivity_MembersInjector.injectDeviceStore(
            instance, DoubleCheck.lazy(appComponentImpl.provideDeviceStoreProvider));
        MainActivity_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesAdapterProvider.get());
        MainActivity_MembersInjector.injectCradleFirestore(
            instance, DoubleCheck.lazy(cradleFirestoreProvider));
        MainActivity_MembersInjector.injectCradleVMFactory(instance, cradleVMFactory());
        return instance;
      }

      /**
       * The presenter is created with new and takes no dependencies. CradleFirestore is built
       * eagerly here, which fetches HomePageInfoService and builds a new NumberUtils.
       */
      private PresenceSettingActivity injectPresenceSettingActivity(
          PresenceSettingActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        PresenceSettingActivity_MembersInjector.injectPresenter(instance, new PresencePresenter());
        PresenceSettingActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        PresenceSettingActivity_MembersInjector.injectEncryptedPreference(
            instance, appComponentImpl.provideEncryptedPreferencesAdapterProvider.get());
        PresenceSettingActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        PresenceSettingActivity_MembersInjector.injectCradleFirestore(
            instance, cradleFirestore());
        return instance;
      }

      /**
       * New RingtoneSelectPresenter per injection, with Lazy preferences; the scope is the child's
       * shared one.
       */
      private RingtoneSelectActivity injectRingtoneSelectActivity(RingtoneSelectActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        RingtoneSelectActivity_MembersInjector.injectPresenter(instance, ringtoneSelectPresenter());
        RingtoneSelectActivity_MembersInjector.injectScope(instance, provideScopeProvider.get());
        RingtoneSelectActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        return instance;
      }

      /**
       * Pulls in many stores. OrgUserStore, ContactStore, ContactAPISdk5 and DataMapper are fresh
       * objects from the root helpers and share only the database and Application singletons,
       * while its NumberUtils comes from this child. The database is also passed as a Lazy over
       * the same singleton, and the OAuthManager is a new direct instance.
       */
      private ShowMeTheMoneyActivity injectShowMeTheMoneyActivity(
          ShowMeTheMoneyActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        ShowMeTheMoneyActivity_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ShowMeTheMoneyActivity_MembersInjector.injectCallManger(
            instance, appComponentImpl.provideCallManagerProvider.get());
        ShowMeTheMoneyActivity_MembersInjector.injectOAuthManager(
            instance, oAuthManager());
        ShowMeTheMoneyActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        ShowMeTheMoneyActivity_MembersInjector.injectOrgUserStore(
            instance, appComponentImpl.orgUserStore());
        ShowMeTheMoneyActivity_MembersInjector.injectNavigator(
            instance, provideNavigatorProvider.get());
        ShowMeTheMoneyActivity_MembersInjector.injectCradelDatabase(
            instance, DoubleCheck.lazy(appComponentImpl.provideCradleDatabaseProvider));
        ShowMeTheMoneyActivity_MembersInjector.injectHomePageInfoService(
            instance, appComponentImpl.homePageInfoServiceProvider.get());
        ShowMeTheMoneyActivity_MembersInjector.injectNumberUtils(instance, numberUtils());
        ShowMeTheMoneyActivity_MembersInjector.injectContactStore(
            instance, appComponentImpl.contactStore());
        ShowMeTheMoneyActivity_MembersInjector.injectContactAPISdk5(
            instance, appComponentImpl.contactAPISdk5());
        ShowMeTheMoneyActivity_MembersInjector.injectDataMapper(
            instance, appComponentImpl.dataMapper());
        return instance;
      }

      /**
       * The own preferences member is the adapter singleton; the navigator is the same object as
       * the base member's.
       */
      private SmartPresenceSettingActivity injectSmartPresenceSettingActivity(
          SmartPresenceSettingActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        SmartPresenceSettingActivity_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesAdapterProvider.get());
        SmartPresenceSettingActivity_MembersInjector.injectLogger(instance, new CDAppLogger());
        SmartPresenceSettingActivity_MembersInjector.injectNavigator(
            instance, provideNavigatorProvider.get());
        return instance;
      }

      /**
       * Gets a new LoadingProgress tied to this child's activity and UI loop, and the shared
       * navigator.
       */
      private WebActivity injectWebActivity(WebActivity instance) {
        ActionActivity_MembersInjector.injectActionPresenter(instance, actionPresenter());
        ActionActivity_MembersInjector.injectBase_scope(instance, provideScopeProvider.get());
        ActionActivity_MembersInjector.injectBase_navigator(instance, provideNavigatorProvider.get());
        ActionActivity_MembersInjector.injectBase_encryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        ActionActivity_MembersInjector.injectBase_oAuthManager(instance, oAuthManagerProvider);
        WebActivity_MembersInjector.injectNavigator(instance, provideNavigatorProvider.get());
        WebActivity_MembersInjector.injectProgressBar(instance, loadingProgress());
        return instance;
      }
    }

    /**
     * Fills the fields of list items and other views from the root only; nothing here is scoped or
     * cached per view.
     */
    private final class UIComponentImpl implements UIComponent {
      private final UIComponentImpl uIComponentImpl = this;

      private UIComponentImpl(UIModule uiModule) {
      }

      /**
       * Each view gets its own new logger.
       */
      private ConversationItemView injectConversationItemView(ConversationItemView instance) {
        ConversationItemView_MembersInjector.injectLogger(instance, new CDAppLogger());
        return instance;
      }

      @Override
      public void inject(ConversationItemView conversationItemView) {
        injectConversationItemView(conversationItemView);
      }

      private UserRoleView injectUserRoleView(UserRoleView instance) {
        UserRoleView_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(UserRoleView userRoleView) {
        injectUserRoleView(userRoleView);
      }

      /**
       * Has nothing to set: the body is empty, so calling it changes nothing on the view.
       */
      @Override
      public void inject(MatchContactView matchContactView) {
      }

      /**
       * Like MatchContactView, the body is empty and the view is left as passed in.
       */
      @Override
      public void inject(LoadingMoreItemView loadingMoreItemView) {
      }

      /**
       * Lazy over the root's NumberUtils placeholder. The first get() forwards to the delegate set
       * during the root's initialize and builds a new NumberUtils, which the view then keeps.
       */
      private PhoneListView injectPhoneListView(PhoneListView instance) {
        PhoneListView_MembersInjector.injectNumberUtils(
            instance, DoubleCheck.lazy(appComponentImpl.numberUtilsProvider));
        return instance;
      }

      @Override
      public void inject(PhoneListView phoneListView) {
        injectPhoneListView(phoneListView);
      }

      /**
       * Receives the preferences singleton, the same object every other view and activity gets.
       */
      private TeamItemView injectTeamItemView(TeamItemView instance) {
        TeamItemView_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(TeamItemView teamItemView) {
        injectTeamItemView(teamItemView);
      }

      /**
       * Same single preferences member as TeamItemView and UserRoleView, fetched eagerly from the
       * root's DoubleCheck provider.
       */
      private TransferUserListItemView injectTransferUserListItemView(
          TransferUserListItemView instance) {
        TransferUserListItemView_MembersInjector.injectEncryptedPreferences(
            instance, appComponentImpl.provideEncryptedPreferencesProvider.get());
        return instance;
      }

      @Override
      public void inject(TransferUserListItemView transferUserListItemView) {
        injectTransferUserListItemView(transferUserListItemView);
      }
    }
  }
}
