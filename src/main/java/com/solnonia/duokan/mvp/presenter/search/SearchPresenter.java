/*
 * Runs paged searches for the search screen. seachInfo starts a new query: it resets to page 1,
 * stores the key, picks one source type from the flags and rejects an empty key with a toast.
 * search builds the URL from key, page and type, then maps the response to one of three states:
 * empty first page, end of results, or a page of data. loadingMore calls super.loadingMore() and
 * then repeats the stored key and type, so seachInfo must run before paging.
 */
package com.solnonia.duokan.mvp.presenter.search;

import android.text.TextUtils;

import com.solnonia.duokan.annotation.PresenterMethod;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.mvp.contractor.search.SearchContractor;
import com.solnonia.duokan.repertory.ApiRepertory;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.rxjava.RxJavaResponseDeal;
import com.solnonia.library.base.BaseView;
import com.solnonia.library.widget.loading.BaLoadingView;

import javax.inject.Inject;

public class SearchPresenter extends BaseImpPresenter<SearchContractor.IView> implements SearchContractor.IPresenter {

    /**
     * mSearchKey is stored even when empty, while mSearchType changes only for an accepted key.
     */
    private String mSearchKey;
    private int mSearchType;

    @Inject
    public SearchPresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {
        // No request is made here, so the screen starts in the success state and waits for a user
        // search.
        mView.changeLoadingStatus(BaLoadingView.LoadingStatus.LADING_SUCCESS, 1);
    }

    @PresenterMethod
    public void seachInfo(String searchKey, boolean cartoon, boolean book, boolean video) {
        // The page is reset before the key is checked, so a rejected empty key still resets
        // paging.
        mCurrentPage = 1;
        mSearchKey = searchKey;
        // Flags are checked in the order cartoon, book, video, and the first true one wins; if all
        // are false the type is VIDEO, e.g. book=true and video=true give BOOK.
        int searchType = Constants.SourceType.CARTOON;
        if (cartoon) {
            searchType = Constants.SourceType.CARTOON;
        } else if (book) {
            searchType = Constants.SourceType.BOOK;
        } else {
            searchType = Constants.SourceType.VIDEO;
        }
        if (TextUtils.isEmpty(searchKey)) {
            mView.toastMessage("请输入搜索内容");
        } else {
            mSearchType = searchType;
            search(searchKey, searchType);
        }
    }

    /**
     * 搜索条件
     *
     * @param searchKey  搜索关键字
     * @param searchType 搜索类别
     */
    private void search(String searchKey, int searchType) {
        // This check also covers loadingMore, whose stored key may be empty or null if no search
        // was accepted.
        if (TextUtils.isEmpty(searchKey)) {
            mView.toastMessage("请输入搜索内容");
        } else {
            String searchUrl = ApiRepertory.getSearchUrl(searchKey, mCurrentPage, searchType);
            // Only page 1 passes dialog text to widthDialog.
            mApiService.search(searchUrl).compose(RxJavaResponseDeal.create(this)
                    .widthDialog(mCurrentPage == 1 ? "搜索中" : "")
                    .commonDeal((searchBeanResultBean -> {
                        //如果是第一页并且data为空或长度为0,则显示没有搜索结果
                        if (mCurrentPage == 1 && (searchBeanResultBean.data == null || searchBeanResultBean.data.size() == 0)) {
                            mView.changeLoadingStatus(BaLoadingView.LoadingStatus.RESULT_NULL, 1);
                        } else if (searchBeanResultBean.pager == null || searchBeanResultBean.data == null || searchBeanResultBean.data.size() == 0) {//如果pager为空或后面的页没有数据则显示全部加载完成
                            mView.refreshStatus(BaseView.RefreshStatus.LOADING_ALL, null);
                        } else {
                            mView.changeLoadingStatus(BaLoadingView.LoadingStatus.LADING_SUCCESS, 1);
                            //如果当前页数*20大于等于总数或页数达到120,显示全部加载完成
                            if (mCurrentPage * 20 >= searchBeanResultBean.pager.total || mCurrentPage >= 120) {
                                // With total 45, page 2 gives 40, which is under 45, so more can
                                // load, while page 3 gives 60 and marks all loaded; page 120
                                // always stops, and that page's data is still passed on below.
                                mView.refreshStatus(BaseView.RefreshStatus.LOADING_ALL, null);
                            }
                            // The first argument is true only for page 1.
                            mView.setSearchResult(mCurrentPage == 1, searchBeanResultBean.data);
                        }
                    })));

        }
    }

    @Override
    public void loadingMore() {
        super.loadingMore();
        // The paged request uses the key and type of the last accepted search.
        search(mSearchKey, mSearchType);
    }
}
