/*
 * Favorites tab that shows saved SourceInfo entries in a three-column grid, with an optional ad
 * banner above it. The favorites are reloaded through the presenter at init, on every onResume and
 * on each FavorUpdate event, and each reload replaces the grid through setFavors. A
 * CancelFavorEvent passes its id and type to the presenter. Banner taps open search unless the
 * current ad has a non-normal type, in which case an AdClickEvent is posted. The @Subscribe
 * methods receive events only while this fragment is registered with EventBus.
 */
package com.solnonia.duokan.mvp.ui.home;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnonia.duokan.R;
import com.solnonia.duokan.adapter.FavorAdapter;
import com.solnonia.duokan.base.FragmentEx;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.dagger.component.FragmentComponent;
import com.solnonia.duokan.eventbus.AdClickEvent;
import com.solnonia.duokan.eventbus.CancelFavorEvent;
import com.solnonia.duokan.eventbus.FavorUpdate;
import com.solnonia.duokan.mvp.contractor.home.FavorContractor;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.mvp.presenter.home.FavorPresenter;
import com.solnonia.duokan.mvp.ui.search.SearchActivity;
import com.solnonia.duokan.repertory.db.video.SourceInfo;
import com.solnonia.duokan.utils.GridCell;
import com.solnonia.duokan.utils.imageLoad.ImageLoadUtils;
import com.solnonia.duokan.widget.FavorBannerView;
import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FavorFragment extends FragmentEx implements FavorContractor.IView {

    @BindView(R.id.content_list)
    RecyclerView mContentList;
    @BindView(R.id.favor_banner)
    FavorBannerView mFavorBanner;
    @BindView(R.id.search)
    ImageView mSearch;
    private FavorAdapter mFavorAdapter;

    @Inject
    FavorPresenter mFavorPresenter;
    private List<SourceInfo> mItems;
    private LoadingAdBean.AdBean mCurrentAd;

    @Override
    protected void inject(FragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    protected void initView(View view) {
        mItems = new ArrayList<>();
        mFavorAdapter = new FavorAdapter(mContext, mItems);
        // The span count of 3 must match the column count passed to GridCell below, or the spacing
        // will not line up with the columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        mContentList.setLayoutManager(gridLayoutManager);
        mContentList.setAdapter(mFavorAdapter);

        // Applies 16dp spacing, converted to pixels for this device, between the three columns.
        mContentList.addItemDecoration(new GridCell(3, DisplayUtil.dip2px(mContext, 16), 0));
        LoadingHelper loadingHelper = new LoadingHelper(mContext);
        // Sets the text for an empty result; the next line sets that view's visibility flag to
        // false.
        loadingHelper.setResultNullDescribe("尚未添加收藏", "");
        loadingHelper.setResultNullVisible(false);
        bindLoadingView(loadingHelper, mContentList, 1);

        // The view must be bound before loading() so the presenter can deliver favorites and the
        // ad.
        mFavorPresenter.bingView(this);

        mFavorPresenter.loading();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_favor;
    }

    @OnClick(R.id.search)
    public void search() {
        SearchActivity.toActivity(mContext);
    }

    @Override
    public void setFavors(List<SourceInfo> sourceInfos) {
        // The list is replaced wholesale rather than appended, so an empty result clears the grid.
        mItems.clear();
        mItems.addAll(sourceInfos);
        mFavorAdapter.notifyChange();

    }

    @Override
    public void setLoadingAd(LoadingAdBean.AdBean random) {
        // The banner is made visible only once an ad is supplied, and the ad is stored so that
        // later taps can act on it.
        mFavorBanner.setVisibility(View.VISIBLE);
        ImageLoadUtils.load12Banner(mFavorBanner, random.cover);
        mCurrentAd = random;
    }

    @OnClick(R.id.favor_banner)
    public void BannerClick() {
        // A null ad covers a tap that comes before any ad was delivered, and in that case the tap
        // falls back to opening search.
        if (mCurrentAd == null || mCurrentAd.type == Constants.ADType.normal) {
            SearchActivity.toActivity(mContext);
        } else {
            EventBus.getDefault().post(new AdClickEvent(mCurrentAd.url, mCurrentAd.type));
        }
    }

    @Subscribe
    public void onEvent(FavorUpdate favorUpdate) {
        // Any favorites change elsewhere triggers a full reload.
        mFavorPresenter.loading();
    }

    @Subscribe
    public void onEvent(CancelFavorEvent cancelFavorEvent) {
        // Passes the cancelled item's id and type through to the presenter.
        mFavorPresenter.cancelFavor(cancelFavorEvent.id, cancelFavorEvent.type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so returning from another screen shows current
        // favorites.
        mFavorPresenter.loading();
    }
}
