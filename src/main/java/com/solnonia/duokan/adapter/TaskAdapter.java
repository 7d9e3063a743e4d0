/*
 * Lists reward tasks in one section of an IosRecyclerAdapter, reusing SearchBean.DataBean as the
 * task item. Each row shows a cover, text and a task label chosen by typeId. Its status button
 * takes its text and enabled state from the optional TaskBean given through setTaskBean. Taps on
 * that button log an analytics event and are forwarded to the TaskListener if one is set.
 */
package com.solnonia.duokan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.mvp.model.welfare.TaskBean;
import com.solnonia.duokan.utils.imageLoad.ImageLoadUtils;
import com.solnonia.library.widget.IosRecyclerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class TaskAdapter extends IosRecyclerAdapter {

    private List<SearchBean.DataBean> mDataBeans;
    private TaskBean mTaskBean;
    private TaskListener mTaskListener;

    public TaskAdapter(Context context, List<SearchBean.DataBean> dataBeans){
        super(context);
        mDataBeans = dataBeans;
    }

    @Override
    protected int getAreaSize() {
        return 1;
    }

    @Override
    protected int getCellCount(int area) {
        return mDataBeans.size();
    }

    @Override
    protected int getContentResource(int area) {
        return R.layout.view_task_item;
    }

    @Override
    protected void initContentView(BaseHoder holder, int area, int position) {
        final SearchBean.DataBean dataBean = mDataBeans.get(position);
        TextView statusView = holder.getViewById(R.id.status);
        if (TextUtils.isEmpty(dataBean.outReferrer)) {
            ImageLoadUtils.loadUrl(holder.getViewById(R.id.cover_image), dataBean.outCover);
        } else {
            ImageLoadUtils.loadUrl(holder.getViewById(R.id.cover_image), dataBean.outCover, dataBean.outReferrer);
        }
        holder.setText(R.id.title, dataBean.outTitle);
        holder.setText(R.id.describe, dataBean.outDescript);
        // Every bind starts from the enabled default, because a recycled holder may still carry
        // the disabled state of a finished or in-progress task.
        statusView.setEnabled(true);
        // Web tasks get the go label; every other typeId is treated as a download-and-install
        // task.
        if (dataBean.typeId == Constants.ADType.web){
            statusView.setText("前往");
            holder.setText(R.id.task_info, "任务: 广告预览");
        }else {
            statusView.setText("下载");
            holder.setText(R.id.task_info, "任务: 应用下载并安装");
        }

        if (mTaskBean != null){
            String id = dataBean.id;
            TaskBean.TaskInfo taskInfo = mTaskBean.getTask(id);
            if (taskInfo != null){
                if (taskInfo.finish){
                    statusView.setEnabled(false);
                    statusView.setText("已完成");
                }else if (taskInfo.percent != -1){
                    statusView.setEnabled(false);
                    statusView.setText(taskInfo.percent+" %");
                }
            }
        }
        holder.getViewById(R.id.status).setOnClickListener(view -> {
            MobclickAgent.onEvent(mContext,  "task_item_click");
            if (mTaskListener != null){
                mTaskListener.taskClickListener(dataBean);
            }
        });
    }

    /**
     * Only stores the reference; rows pick up the new progress when they are next bound.
     */
    public void setTaskBean(TaskBean taskBean) {
        mTaskBean = taskBean;
    }

    public void setTaskListener(TaskListener taskListener) {
        mTaskListener = taskListener;
    }

    public interface TaskListener{
        void taskClickListener(SearchBean.DataBean dataBean);
    }
}
