/*
 * Search screen: the user types a query and picks one of three categories (cartoon, book or
 * video), and the presenter runs the search and returns results through setSearchResult. Each
 * category click clears all three labels and then selects one, and video starts selected. A search
 * runs on the keyboard's send or Enter key and on every category click. Each search passes the
 * query text and the three selection flags. Results collect in mItems, the same list object the
 * adapter was given, so it is changed in place rather than replaced.
 */
package com.solnonia.duokan.mvp.ui.search;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnonia.duokan.R;
import com.solnonia.duokan.adapter.SearchAdapter;
import com.solnonia.duokan.base.ActivityEx;
import com.solnonia.duokan.dagger.component.ActivityComponent;
import com.solnonia.duokan.mvp.contractor.search.SearchContractor;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.mvp.presenter.search.SearchPresenter;
import com.solnonia.duokan.widget.CleanableEditText;
import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.library.utils.InputMethodUtils;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchActivity extends ActivityEx implements SearchContractor.IView {

    @BindView(R.id.seach_content)
    CleanableEditText mSeachContent;
    @BindView(R.id.cancel_search)
    TextView mCancelSearch;
    @BindView(R.id.search_result)
    DesignRefreshRecyclerView mSearchResult;
    @BindView(R.id.cartoon_label)
    TextView mCartoonLabel;
    @BindView(R.id.cartoon_label_layer)
    LinearLayout mCartoonLabelLayer;
    @BindView(R.id.book_label)
    TextView mBookLabel;
    @BindView(R.id.book_label_layer)
    LinearLayout mBookLabelLayer;
    @BindView(R.id.video_label)
    TextView mVideoLabel;
    @BindView(R.id.video_layer)
    LinearLayout mVideoLayer;

    private SearchAdapter mSearchAdapter;
    /**
     * Backing list for SearchAdapter; replacing this field with a new list would leave the adapter
     * holding the old one.
     */
    private List<SearchBean.DataBean> mItems;

    @Inject
    SearchPresenter mSearchPresenter;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        super.initView();

        hiddenToolBar();
        initSearch();
        // Pull-to-refresh is turned off for the result list.
        mSearchResult.setCanRefresh(false);
        LoadingHelper loadingHelper = new LoadingHelper(mContext);
        loadingHelper.setResultNullDescribe("没有搜到结果","");
        // The no-result text is configured here but starts hidden.
        loadingHelper.setResultNullVisible(false);
        bindLoadingView(loadingHelper, mSearchResult, 1);

        // The list must exist before the adapter is created with it.
        mItems = new ArrayList<>();
        mSearchAdapter = new SearchAdapter(mContext, mItems);
        mSearchResult.setAdapter(mSearchAdapter);
        bindRefresh(mSearchResult);

        // Video is the initial category, so a search made before any click sends the flags false,
        // false, true.
        mVideoLabel.setSelected(true);

        // The view is attached before loading() so the presenter can call back into
        // setSearchResult.
        mSearchPresenter.bingView(this);
        mSearchPresenter.loading();
    }

    private void initSearch() {

        // Returning false leaves the action unconsumed, so the editor's own handling of the key
        // still runs.
        mSeachContent.setOnEditorActionListener((view, actionId, event) -> {

            // Fires on the send action or on Enter's key down (not again on its key up). Other
            // editor actions are ignored.
            if (actionId == EditorInfo.IME_ACTION_SEND || (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                MobclickAgent.onEvent(this,"search");

                mSearchPresenter.seachInfo(mSeachContent.getText().toString(),mCartoonLabel.isSelected(),mBookLabel.isSelected(),mVideoLabel.isSelected());

                // Hides the soft keyboard once the query has been sent.
                InputMethodUtils.hideInputMethod(mContext, mSearchResult);
            }
            return false;
        });
    }

    @Override
    public void setSearchResult(boolean clear, List<SearchBean.DataBean> data) {

        // With clear true the previous results are dropped; with clear false they are kept. For
        // example, 10 items held plus 5 returned gives 15 when not clearing and 5 when clearing.
        if (clear) {
            mItems.clear();
        }

        // data must not be null, since addAll throws on a null collection.
        mItems.addAll(data);
        mSearchAdapter.notifyChange();
    }

    @OnClick(R.id.cancel_search)
    public void cancelSearch() {
        finish();
    }

    @OnClick(R.id.cartoon_label_layer)
    public void cartoonChoose() {
        // Clearing first leaves exactly one label selected, so after this click the flags sent are
        // true, false, false. The search reruns with whatever text is present, even an empty
        // query.
        clearAll();
        mCartoonLabel.setSelected(true);
        mSearchPresenter.seachInfo(mSeachContent.getText().toString(),mCartoonLabel.isSelected(),mBookLabel.isSelected(),mVideoLabel.isSelected());
    }

    @OnClick(R.id.book_label_layer)
    public void bookChoose() {
        clearAll();
        mBookLabel.setSelected(true);
        mSearchPresenter.seachInfo(mSeachContent.getText().toString(),mCartoonLabel.isSelected(),mBookLabel.isSelected(),mVideoLabel.isSelected());
    }

    @OnClick(R.id.video_layer)
    public void videoChoose() {

        clearAll();
        mVideoLabel.setSelected(true);
        mSearchPresenter.seachInfo(mSeachContent.getText().toString(),mCartoonLabel.isSelected(),mBookLabel.isSelected(),mVideoLabel.isSelected());
    }

    /**
     * Deselects all three labels; each caller then selects one, otherwise a search would send all
     * three flags as false.
     */
    public void clearAll() {
        mCartoonLabel.setSelected(false);
        mBookLabel.setSelected(false);
        mVideoLabel.setSelected(false);
    }
}
