/*
 * 福利搜索 screen, which hides the toolbar and searches on the user's text. When the keyboard's send
 * action or an Enter key event fires, the text is logged as an analytics event, passed to the
 * presenter's search, and the soft keyboard is hidden. Results come back through setSearchResult
 * into the list given to the adapter. Unlike WelfareActivity, no search runs at start; initView
 * only binds the presenter and shows loading.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.adapter.WelfareAdapter;
import com.solnonia.duokan.base.ActivityEx;
import com.solnonia.duokan.dagger.component.ActivityComponent;
import com.solnonia.duokan.mvp.contractor.welfare.WelfareSearchContractor;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.mvp.presenter.welfare.WelfareSearchPresenter;
import com.solnonia.duokan.widget.CleanableEditText;
import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.library.utils.InputMethodUtils;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 福利搜索
 */
public class WelfareSearchActivity extends ActivityEx implements WelfareSearchContractor.IView {

    @BindView(R.id.seach_content)
    CleanableEditText mSeachContent;
    @BindView(R.id.cancel_search)
    TextView mCancelSearch;
    @BindView(R.id.search_result)
    DesignRefreshRecyclerView mSearchResult;

    private ArrayList<SearchBean.DataBean> mItems;
    private WelfareAdapter mSearchAdapter;

    @Inject
    WelfareSearchPresenter mWelfarePresenter;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, WelfareSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_welfare_search;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The toolbar is hidden, and initSearch wires the editor before the list and presenter are
        // set up.
        hiddenToolBar();
        initSearch();

        mSearchResult.setCanRefresh(false);

        LoadingHelper loadingHelper = new LoadingHelper(mContext);
        loadingHelper.setResultNullDescribe("未搜索到数据", "");
        loadingHelper.setResultNullVisible(false);
        bindLoadingView(loadingHelper, mSearchResult, 1);
        mItems = new ArrayList<>();
        mSearchAdapter = new WelfareAdapter(mContext, mItems);
        mSearchResult.setAdapter(mSearchAdapter);
        bindRefresh(mSearchResult);

        // The presenter is bound before loading so it can report to this view; no query is sent
        // until the user submits one.
        mWelfarePresenter.bingView(this);
        mWelfarePresenter.loading();
    }

    private void initSearch() {
        mSeachContent.setOnEditorActionListener((v, actionId, event) -> {
            // && binds tighter than ||, so either the send action or a non-null key event with
            // keycode Enter triggers the search. The null check is needed because editor actions
            // often arrive with no event.
            if (actionId == EditorInfo.IME_ACTION_SEND || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                // Records a "search" event with the analytics agent before the request is made.
                MobclickAgent.onEvent(WelfareSearchActivity.this, "search");
                // Sends the editor's current text as typed, including an empty string.
                mWelfarePresenter.search(mSeachContent.getText().toString());

                // Hides the soft keyboard after submitting, passing the result list as the view.
                InputMethodUtils.hideInputMethod(mContext, mSearchResult);
            }
            // Returns false, so the action is not marked as handled and the editor's default
            // handling still runs.
            return false;
        });
    }

    @Override
    public void setSearchResult(boolean isClear, List<SearchBean.DataBean> data) {
        // isClear true replaces the items and false appends. For example, 8 shown items plus 4 new
        // give 12 when appending or 4 when clearing.
        if (isClear) {
            mItems.clear();
        }
        mItems.addAll(data);
        mSearchAdapter.notifyChange();
    }
}
