/*
 * Runs a paged welfare search. search() stores the key and resets to page 1, while loadingMore()
 * runs the base-class step and requests again with the same key; both go through queryWelfare().
 * Each response becomes an empty first page, an exhausted later page or a page of results, all
 * shown under loading slot 1.
 */
package com.solnonia.duokan.mvp.presenter.welfare;

import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.mvp.contractor.welfare.WelfareContractor;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.repertory.ApiRepertory;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.rxjava.RxJavaResponseDeal;
import com.solnonia.library.base.BaseView;
import com.solnonia.library.widget.loading.BaLoadingView;

import javax.inject.Inject;

/**
 *
 * 福利分享
 */
public class WelfarePresenter extends BaseImpPresenter<WelfareContractor.IView> implements WelfareContractor.IPresenter {

    /**
     * Stays true until the first response is handled and is never reset, so a new search() does
     * not show the notice again.
     */
    private boolean mIsFirstInit = true;

    private String mSearchKey;
    @Inject
    public WelfarePresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {

    }


    public void search(String key){
        mSearchKey = key;
        mCurrentPage = 1;
        queryWelfare();
    }

    private void queryWelfare(){
        mApiService.search(ApiRepertory.getWelfareUrl(mSearchKey,mCurrentPage)).
                compose(RxJavaResponseDeal.<SearchBean>create(this).
                        loadingTag(1).
                        commonDeal(response ->{
                            if (mIsFirstInit){
                                mView.showNotice();
                            }
                            mIsFirstInit = false;
                            // An empty page 1 gives the empty-result state, while an empty or
                            // pager-less later page only ends paging.
                            if (mCurrentPage == 1 && (response.data == null || response.data.size() == 0)){
                                mView.changeLoadingStatus(BaLoadingView.LoadingStatus.RESULT_NULL,1);
                            } else if (response.pager == null || response.data == null || response.data.size() == 0){
                                mView.refreshStatus(BaseView.RefreshStatus.LOADING_ALL,null);
                            }else{
                                mView.changeLoadingStatus(BaLoadingView.LoadingStatus.LADING_SUCCESS,1);

                                // Paging ends when mCurrentPage times 20 reaches the total. For
                                // example, page 3 with a total of 55 gives 60 >= 55. Paging also
                                // ends at page 120 whatever the total.
                                if (mCurrentPage * 20 >= response.pager.total || mCurrentPage >= 120)
                                    mView.refreshStatus(BaseView.RefreshStatus.LOADING_ALL,null);

                                mView.setSearchResult(mCurrentPage == 1,response.data);

                            }
                        }));
    }

    @Override
    public void loadingMore() {
        super.loadingMore();
        queryWelfare();
    }
}
