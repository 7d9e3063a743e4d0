/*
 * 福利专区 screen: a list that cannot be pulled to refresh, backed by a WelfareAdapter with a header
 * view. initView builds the loading helper and the adapter, binds the presenter, shows loading and
 * starts a search with an empty query. The presenter returns results through setSearchResult,
 * which edits the list given to the adapter and then notifies it. A menu item with id 0 opens
 * WelfareSearchActivity.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.adapter.WelfareAdapter;
import com.solnonia.duokan.base.ActivityEx;
import com.solnonia.duokan.dagger.component.ActivityComponent;
import com.solnonia.duokan.mvp.contractor.welfare.WelfareContractor;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.mvp.presenter.welfare.WelfarePresenter;
import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 福利专区
 * */
public class WelfareActivity extends ActivityEx implements WelfareContractor.IView {

    @BindView(R.id.search_result)
    DesignRefreshRecyclerView mSearchResult;

    /**
     * Passed to the adapter at construction; setSearchResult edits this list in place rather than
     * building a new adapter.
     */
    private ArrayList<SearchBean.DataBean> mItems;
    private WelfareAdapter mSearchAdapter;

    @Inject
    WelfarePresenter mWelfarePresenter;

    public static void toActivity(Context context){
        Intent intent=new Intent(context,WelfareActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_welfare;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("福利专区");

        // Pull-to-refresh is turned off, so the list is filled only by the presenter's calls.
        mSearchResult.setCanRefresh(false);

        LoadingHelper loadingHelper=new LoadingHelper(mContext);
        loadingHelper.setResultNullDescribe("福利专区暂未开启","");
        // Sets the text for an empty result, with its visible flag passed as false.
        loadingHelper.setResultNullVisible(false);
        bindLoadingView(loadingHelper,mSearchResult, 1);
        mItems=new ArrayList<>();
        mSearchAdapter=new WelfareAdapter(mContext,mItems);
        // Inflated with no parent, then added as the adapter's header above the items.
        View header=View.inflate(mContext,R.layout.view_home_footer,null);
        mSearchAdapter.addHeader(header);
        mSearchResult.setAdapter(mSearchAdapter);
        bindRefresh(mSearchResult);

        // The view is bound before loading and search, so the presenter has a view to report
        // results to.
        mWelfarePresenter.bingView(this);
        mWelfarePresenter.loading();

        // Starts the first request with an empty query; its results come back through
        // setSearchResult.
        mWelfarePresenter.search("");

    }

    @Override
    public void showNotice() {

    }

    @Override
    public void setSearchResult(boolean isClear, List<SearchBean.DataBean> data) {
        // isClear true replaces the shown items and false appends. For example, with 10 items
        // shown, 5 new items give 15 when appending or 5 when clearing.
        if (isClear){
            mItems.clear();
        }
        mItems.addAll(data);
        mSearchAdapter.notifyChange();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses item id 0, which onOptionsItemSelected checks to open the search screen.
        MenuItem item=menu.add(0,0,0,"搜索");
        item.setIcon(R.mipmap.ic_search);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 0 is the id of the search item added in onCreateOptionsMenu; other items go to the
        // superclass.
        if (item.getItemId()==0){
            WelfareSearchActivity.toActivity(mContext);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
