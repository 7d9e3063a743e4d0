/*
 * Implements ActivityComponent by building each activity's presenter from AppComponent's bindings.
 * A Builder collects an ActivityModule and an AppComponent, both required, and initialize copies
 * them into fields once. After that, every inject call asks AppComponent for the SELFT ApiService
 * and constructs a new presenter with it. It then sets the application Context on the main and
 * loading presenters and stores the presenter into the activity. Only the activity Context is
 * cached per component; each presenter is new and never shared between activities.
 */
package com.solnonia.duokan.dagger.component;

import android.content.Context;

import com.solnonia.duokan.dagger.module.ActivityModule;
import com.solnonia.duokan.dagger.module.ActivityModule_ProvideActivityFactory;
import com.solnonia.duokan.mvp.presenter.home.MainPresenter;
import com.solnonia.duokan.mvp.presenter.home.MainPresenter_Factory;
import com.solnonia.duokan.mvp.presenter.home.MainPresenter_MembersInjector;
import com.solnonia.duokan.mvp.presenter.loading.LoadingPresenter;
import com.solnonia.duokan.mvp.presenter.loading.LoadingPresenter_Factory;
import com.solnonia.duokan.mvp.presenter.loading.LoadingPresenter_MembersInjector;
import com.solnonia.duokan.mvp.presenter.plug.PlugLoadingPresenter;
import com.solnonia.duokan.mvp.presenter.search.SearchPresenter;
import com.solnonia.duokan.mvp.presenter.web.WebPresenter;
import com.solnonia.duokan.mvp.presenter.web.WelfareWebPresenter;
import com.solnonia.duokan.mvp.presenter.welfare.WelfarePresenter;
import com.solnonia.duokan.mvp.presenter.welfare.WelfareSearchPresenter;
import com.solnonia.duokan.mvp.presenter.welfare.WelfareTaskPresenter;
import com.solnonia.duokan.mvp.ui.home.MainActivity;
import com.solnonia.duokan.mvp.ui.home.MainActivity_MembersInjector;
import com.solnonia.duokan.mvp.ui.loading.LoadingActivity;
import com.solnonia.duokan.mvp.ui.loading.LoadingActivity_MembersInjector;
import com.solnonia.duokan.mvp.ui.plug.PlugLoadingActivity;
import com.solnonia.duokan.mvp.ui.plug.PlugLoadingActivity_MembersInjector;
import com.solnonia.duokan.mvp.ui.search.SearchActivity;
import com.solnonia.duokan.mvp.ui.search.SearchActivity_MembersInjector;
import com.solnonia.duokan.mvp.ui.web.WebActivity;
import com.solnonia.duokan.mvp.ui.web.WebActivity_MembersInjector;
import com.solnonia.duokan.mvp.ui.web.WelfareWebActivity;
import com.solnonia.duokan.mvp.ui.web.WelfareWebActivity_MembersInjector;
import com.solnonia.duokan.mvp.ui.welfare.WelfareActivity;
import com.solnonia.duokan.mvp.ui.welfare.WelfareActivity_MembersInjector;
import com.solnonia.duokan.mvp.ui.welfare.WelfareSearchActivity;
import com.solnonia.duokan.mvp.ui.welfare.WelfareSearchActivity_MembersInjector;
import com.solnonia.duokan.mvp.ui.welfare.WelfareTaskActivity;
import com.solnonia.duokan.mvp.ui.welfare.WelfareTaskActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Instances come only from builder(); the private constructor means a component cannot exist
 * without both dependencies.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Wrapped in DoubleCheck, so the module's provider runs once on the first get. Later calls on
   * this component instance return the same Context.
   */
  private Provider<Context> provideActivityProvider;

  /**
   * Source of the ApiService and application Context. It is queried again on every presenter
   * build; the results are not cached here.
   */
  private AppComponent appComponent;

  private DaggerActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new MainPresenter on each call. The constructor receives the SELFT ApiService, and
   * only afterwards does injectMainPresenter set mContext, so that field is still unset while the
   * constructor runs. If appComponent returns null, this throws NullPointerException with the
   * quoted message.
   */
  private MainPresenter getMainPresenter() {
    return injectMainPresenter(
        MainPresenter_Factory.newMainPresenter(
            Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method")));
  }

  /**
   * Unlike the main and loading presenters, this presenter and every presenter below it get only
   * the constructor argument. No fields are injected after construction.
   */
  private SearchPresenter getSearchPresenter() {
    return new SearchPresenter(
        Preconditions.checkNotNull(
            appComponent.getSelfApiService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Same two-step build as getMainPresenter: construct with the SELFT ApiService, then set
   * mContext to the application Context.
   */
  private LoadingPresenter getLoadingPresenter() {
    return injectLoadingPresenter(
        LoadingPresenter_Factory.newLoadingPresenter(
            Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method")));
  }

  private WebPresenter getWebPresenter() {
    return new WebPresenter(
        Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private WelfareWebPresenter getWelfareWebPresenter() {
    return new WelfareWebPresenter(
        Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private WelfarePresenter getWelfarePresenter() {
    return new WelfarePresenter(
        Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private WelfareTaskPresenter getWelfareTaskPresenter() {
    return new WelfareTaskPresenter(
        Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private WelfareSearchPresenter getWelfareSearchPresenter() {
    return new WelfareSearchPresenter(
        Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method"));
  }

  private PlugLoadingPresenter getPlugLoadingPresenter() {
    return new PlugLoadingPresenter(
        Preconditions.checkNotNull(
                appComponent.getSelfApiService(),
                "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Runs once, from the constructor. Build has already checked that both Builder fields are
   * non-null, so no null check is repeated here.
   */
  private void initialize(final Builder builder) {
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
    this.appComponent = builder.appComponent;
  }

  /**
   * Returns the memoized activity Context, so repeated calls on one component yield the same
   * object.
   */
  @Override
  public Context getActivityContext() {
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload only forwards to its private helper and drops the returned instance.
   * Calling inject twice on the same activity builds a second presenter and overwrites the first
   * in the activity's field.
   */
  @Override
  public void inject(MainActivity mMainActivity) {
    injectMainActivity(mMainActivity);
  }

  @Override
  public void inject(SearchActivity mSearchActivity) {
    injectSearchActivity(mSearchActivity);
  }

  @Override
  public void inject(LoadingActivity mLoadingActivity) {
    injectLoadingActivity(mLoadingActivity);
  }

  @Override
  public void inject(WebActivity mWebActivity) {
    injectWebActivity(mWebActivity);
  }

  @Override
  public void inject(WelfareWebActivity mWelfareWebActivity) {
    injectWelfareWebActivity(mWelfareWebActivity);
  }

  @Override
  public void inject(WelfareActivity mWelfareActivity) {
    injectWelfareActivity(mWelfareActivity);
  }

  @Override
  public void inject(WelfareTaskActivity mWelfareTaskActivity) {
    injectWelfareTaskActivity(mWelfareTaskActivity);
  }

  @Override
  public void inject(WelfareSearchActivity welfareSearchActivity) {
    injectWelfareSearchActivity(welfareSearchActivity);
  }

  @Override
  public void inject(PlugLoadingActivity mPlugLoadingActivity) {
    injectPlugLoadingActivity(mPlugLoadingActivity);
  }

  /**
   * Field step after construction. The presenter gets AppComponent's application Context, not the
   * activity Context held by provideActivityProvider.
   */
  private MainPresenter injectMainPresenter(MainPresenter instance) {
    MainPresenter_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApplicationContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Example: inject(activity) calls this method, getMainPresenter builds the presenter and sets
   * its context, and MainActivity_MembersInjector assigns it to the activity's presenter field.
   * Nothing in this component calls bingView, so the presenter is not bound to the view here.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMMainPresenter(instance, getMainPresenter());
    return instance;
  }

  private SearchActivity injectSearchActivity(SearchActivity instance) {
    SearchActivity_MembersInjector.injectMSearchPresenter(instance, getSearchPresenter());
    return instance;
  }

  /**
   * Same order as for MainPresenter: mContext is set only after LoadingPresenter_Factory has
   * constructed the instance.
   */
  private LoadingPresenter injectLoadingPresenter(LoadingPresenter instance) {
    LoadingPresenter_MembersInjector.injectMContext(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApplicationContext(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
    LoadingActivity_MembersInjector.injectMLoadingPresenter(instance, getLoadingPresenter());
    return instance;
  }

  private WebActivity injectWebActivity(WebActivity instance) {
    WebActivity_MembersInjector.injectMWebPresenter(instance, getWebPresenter());
    return instance;
  }

  private WelfareWebActivity injectWelfareWebActivity(WelfareWebActivity instance) {
    WelfareWebActivity_MembersInjector.injectMWelfareWebPresenter(instance, getWelfareWebPresenter());
    return instance;
  }

  private WelfareActivity injectWelfareActivity(WelfareActivity instance) {
    WelfareActivity_MembersInjector.injectMWelfarePresenter(instance, getWelfarePresenter());
    return instance;
  }

  private WelfareTaskActivity injectWelfareTaskActivity(WelfareTaskActivity instance) {
    WelfareTaskActivity_MembersInjector.injectMWelfareTaskPresenter(instance, getWelfareTaskPresenter());
    return instance;
  }

  /**
   * The activity's field receives the presenter built by getWelfareSearchPresenter.
   */
  private WelfareSearchActivity injectWelfareSearchActivity(WelfareSearchActivity instance) {
    WelfareSearchActivity_MembersInjector.injectMWelfarePresenter(instance, getWelfareSearchPresenter());
    return instance;
  }

  private PlugLoadingActivity injectPlugLoadingActivity(PlugLoadingActivity instance) {
    PlugLoadingActivity_MembersInjector.injectMPlugLoadingPresenter(instance, getPlugLoadingPresenter());
    return instance;
  }

  /**
   * Collects the two dependencies. Setters return this for chaining, and calling one again before
   * build replaces the earlier value.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: builder().appComponent(app).build() without activityModule throws
     * IllegalStateException naming ActivityModule. The module is checked first, so with both
     * missing only the module is reported.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, as the appComponent setter does. The checks
     * in build therefore fire only for a setter that was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
