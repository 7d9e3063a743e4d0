/*
 * 今日任务 screen: a task list with a header view, whose adapter reports clicks back to this activity.
 * The presenter supplies the items through setSearchResult and the task info through setTaskInfo,
 * and each path refreshes the adapter afterwards. A clicked task of web type opens its outLink
 * first; every clicked task is then passed to the presenter's addTask.
 */
package com.solnonia.duokan.mvp.ui.welfare;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.adapter.TaskAdapter;
import com.solnonia.duokan.base.ActivityEx;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.dagger.component.ActivityComponent;
import com.solnonia.duokan.mvp.contractor.welfare.WelfareTaskContractor;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.mvp.model.welfare.TaskBean;
import com.solnonia.duokan.mvp.presenter.welfare.WelfareTaskPresenter;
import com.solnonia.duokan.utils.plug.PlugManager;
import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 今日任务
 */
public class WelfareTaskActivity extends ActivityEx implements WelfareTaskContractor.IView, TaskAdapter.TaskListener {

    @BindView(R.id.task_list)
    DesignRefreshRecyclerView mTaskList;

    /**
     * Passed to the TaskAdapter; setSearchResult edits this list in place.
     */
    private ArrayList<SearchBean.DataBean> mItems;
    private TaskAdapter mSearchAdapter;

    @Inject
    WelfareTaskPresenter mWelfareTaskPresenter;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, WelfareTaskActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_task;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("今日任务");

        mTaskList.setCanRefresh(false);

        LoadingHelper loadingHelper = new LoadingHelper(mContext);
        loadingHelper.setResultNullDescribe("今日任务暂未开启", "");
        loadingHelper.setResultNullVisible(false);
        bindLoadingView(loadingHelper, mTaskList, 1);
        mItems = new ArrayList<>();
        mSearchAdapter = new TaskAdapter(mContext, mItems);
        View header = View.inflate(mContext, R.layout.view_task_header, null);
        mSearchAdapter.addHeader(header);
        // Registers this activity so that clicks on task rows reach taskClickListener.
        mSearchAdapter.setTaskListener(this);
        mTaskList.setAdapter(mSearchAdapter);
        bindRefresh(mTaskList);

        // The presenter is bound before loading; no request is started from initView itself.
        mWelfareTaskPresenter.bingView(this);
        mWelfareTaskPresenter.loading();
    }

    @Override
    public void setSearchResult(boolean isClear, List<SearchBean.DataBean> data) {
        // isClear true replaces the items and false appends. For example, 6 shown items plus 3 new
        // give 9 when appending or 3 when clearing.
        if (isClear) {
            mItems.clear();
        }
        mItems.addAll(data);
        mSearchAdapter.notifyChange();
    }

    @Override
    public void setTaskInfo(TaskBean taskInfo) {
        // The task info is stored on the adapter and the list is redrawn at once with
        // notifyChange.
        mSearchAdapter.setTaskBean(taskInfo);
        mSearchAdapter.notifyChange();
    }

    @Override
    public void taskClickListener(SearchBean.DataBean dataBean) {

        // type 2: task opens an external link
        if (dataBean.typeId == Constants.ADType.web) {
            PlugManager.toPlug(mContext, dataBean.outLink, "", -1, "", "", "");
        }

        // Runs for every clicked task, whether or not a link was opened above.
        mWelfareTaskPresenter.addTask(dataBean);
    }
}
