/*
 * Home tab that lists HomeCommonInfo items with a banner header and a fixed footer, driven by an
 * injected presenter. initView wires the loading view, adapter and pull-to-refresh, binds itself
 * to the presenter and requests the first load. Results come back through setCommonInfo for the
 * list and setHomeAd for the banner, and taps on the loading view trigger a presenter refresh.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnonia.duokan.R;
import com.solnonia.duokan.adapter.HomeCommonAdapter;
import com.solnonia.duokan.base.FragmentEx;
import com.solnonia.duokan.dagger.component.FragmentComponent;
import com.solnonia.duokan.mvp.contractor.home.CartoonContractor;
import com.solnonia.duokan.mvp.model.home.HomeCommonBean;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.mvp.presenter.home.CartoonPresenter;
import com.solnonia.duokan.mvp.ui.search.SearchActivity;
import com.solnonia.duokan.widget.RecommendHeaderHelper;
import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.duokan.widget.loading.LoadingView;
import com.solnonia.library.widget.loading.BaLoadingView;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CartoonFragment extends FragmentEx implements CartoonContractor.IView, LoadingView.LoadingViewClickListener {

    @BindView(R.id.content_list)
    DesignRefreshRecyclerView mContentList;

    @Inject
    CartoonPresenter mCartoonPresenter;


    HomeCommonAdapter mHomeCommonAdapter;
    private List<HomeCommonBean.HomeCommonInfo> mItems;
    private RecommendHeaderHelper mRecommendHeaderHelper;

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        // Must exist before the adapter is built, because its view is added as the list header.
        mRecommendHeaderHelper = new RecommendHeaderHelper(mContext);

        LoadingHelper loadingHelper = new LoadingHelper(mContext);
        loadingHelper.setLoadingViewClickListener(this);

        // The loading helper overlays mContentList, and retry taps reach loadingClick through the
        // listener registered just before.
        bindLoadingView(loadingHelper, mContentList, 1);

        mItems = new ArrayList<>();

        mHomeCommonAdapter = new HomeCommonAdapter(mContext, mItems);
        mHomeCommonAdapter.addHeader(mRecommendHeaderHelper.getView());

        // Header and footer are both added before the adapter is attached to the list.
        mHomeCommonAdapter.addFooter(View.inflate(mContext, R.layout.view_home_footer, null));
        mContentList.setAdapter(mHomeCommonAdapter);

        mContentList.setCanLoading(false);
        bindRefresh(mContentList);


        // bingView has to run before loading() so the presenter can call back into this fragment.
        mCartoonPresenter.bingView(this);

        mCartoonPresenter.loading();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_cartoon;
    }

    @Override
    public void setCommonInfo(boolean refresh, List<HomeCommonBean.HomeCommonInfo> homeCommonBean) {
        // A refresh empties the list before adding; without one, new items are appended to the
        // existing ones, e.g. 8 items plus a batch of 4 gives 12.
        if (refresh) {
            mItems.clear();
        }
        mItems.addAll(homeCommonBean);
        // The adapter was built over mItems, so the in-place changes above need this call to be
        // redrawn.
        mHomeCommonAdapter.notifyChange();
    }

    @Override
    public void setHomeAd(List<LoadingAdBean.AdBean> home) {
        mRecommendHeaderHelper.setBanner(home);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the banner header helper once the base class has finished its own destroy
        // handling.
        mRecommendHeaderHelper.destory();
    }

    @Override
    public void loadingClick(BaLoadingView.LoadingStatus loadingStatus) {
        // Any loading-view tap refreshes, whatever status it carries.
        mCartoonPresenter.refresh();
    }

    @OnClick(R.id.search)
    public void search() {
        SearchActivity.toActivity(mContext);
    }
}
