/*
 * Shows the welfare task list and tracks the user's progress on each task in a TaskBean stored by
 * UserRepertory. loading() requests the first list page and shows the stored record. addTask()
 * marks web items done at once and starts an app download through the app's DownService for
 * download items. Download callbacks reach the handlers through mDownLoadListener. Each handler
 * reloads the TaskBean, edits the TaskInfo with the matching id, saves the bean and pushes it to
 * the view.
 */
package com.solnonia.duokan.mvp.presenter.welfare;

import com.solnonia.duokan.BaApp;
import com.solnonia.duokan.base.BaseImpPresenter;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.constants.FileManager;
import com.solnonia.duokan.dagger.scope.ApiLife;
import com.solnonia.duokan.eventbus.DownSuccess;
import com.solnonia.duokan.mvp.contractor.welfare.WelfareTaskContractor;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.mvp.model.welfare.TaskBean;
import com.solnonia.duokan.repertory.ApiRepertory;
import com.solnonia.duokan.repertory.share.UserRepertory;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.duokan.utils.rxjava.RxJavaResponseDeal;
import com.solnonia.duokan.utils.rxjava.RxJavaUtils;
import com.solnonia.duokan.utils.update.DownService;
import com.solnonia.library.base.BaseView;
import com.solnonia.library.utils.FileUtils;
import com.solnonia.library.utils.TimeUtils;
import com.solnonia.library.widget.loading.BaLoadingView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 福利任务
 */
public class WelfareTaskPresenter extends BaseImpPresenter<WelfareTaskContractor.IView> implements WelfareTaskContractor.IPresenter{



    @Inject
    public WelfareTaskPresenter(@ApiLife ApiService apiService) {
        super(apiService);
    }

    @Override
    public void loading() {
        queryWelfare();
        TaskBean taskBean = UserRepertory.getTaskInfo();
        //检查是否保存的任务需要的
        if (taskBean != null){
            taskBean.clearNoFinish();
            UserRepertory.setTaskInfo(taskBean);
        }
        mView.setTaskInfo(taskBean);
    }

    private void queryWelfare(){
        mApiService.search(ApiRepertory.getWelfareTaskUrl(mCurrentPage)).
                compose(RxJavaResponseDeal.<SearchBean>create(this).
                        loadingTag(1).
                        commonDeal(response ->{
                            if (mCurrentPage == 1 && (response.data == null || response.data.size() == 0)){
                                mView.changeLoadingStatus(BaLoadingView.LoadingStatus.RESULT_NULL,1);
                            } else if (response.pager == null || response.data == null || response.data.size() == 0){
                                mView.refreshStatus(BaseView.RefreshStatus.LOADING_ALL,null);
                            }else{
                                mView.changeLoadingStatus(BaLoadingView.LoadingStatus.LADING_SUCCESS,1);

                                // For example, page 2 with a total of 35 gives 40 >= 35, so the
                                // view is told everything is loaded; page 120 stops paging
                                // whatever the total.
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

    /**
     * Loads or creates the TaskBean and updates the TaskInfo whose id equals dataBean.id according
     * to the item type, then saves and shows the bean. Items of any other type only lead to that
     * save and show.
     */
    public void addTask(SearchBean.DataBean dataBean){
        TaskBean taskBean = UserRepertory.getTaskInfo();
        // For the first task ever, start an empty list stamped with the current time from
        // TimeUtils.parseTime.
        if (taskBean == null){
            taskBean = new TaskBean();
            taskBean.taskInfos = new ArrayList<>();
            taskBean.time = TimeUtils.parseTime(new Date());
        }

        // Web items need no download, so the task counts as finished as soon as it is added.
        if (dataBean.typeId == Constants.ADType.web){
            TaskBean.TaskInfo taskInfo = taskBean.getTask(dataBean.id);
            if (taskInfo == null){
                taskInfo = new TaskBean.TaskInfo();
                taskInfo.id = dataBean.id;
                taskInfo.finish = true;
                taskBean.taskInfos.add(taskInfo);
            }else {
                taskInfo.finish = true;
            }
        } else if (dataBean.typeId == Constants.ADType.appDown){
            TaskBean.TaskInfo taskInfo = taskBean.getTask(dataBean.id);
            // An existing entry is kept as it is, even with a percent of -1 from an earlier
            // failure, and the download below starts again either way.
            if (taskInfo == null){
                taskInfo = new TaskBean.TaskInfo();
                taskInfo.id = dataBean.id;
                taskInfo.percent = 0;
                taskInfo.finish = false;
                taskBean.taskInfos.add(taskInfo);
            }

            DownService downService = ((BaApp) mView.findApp()).getDownService();
            // Any file already at the final path is deleted before the download is queued.
            if (FileUtils.fileExist(FileManager.getApkDownPath(fileNameOf(dataBean.outTitle + "_" + dataBean.id + ".apk")))){
                new File(FileManager.getApkDownPath(fileNameOf(dataBean.outTitle + "_" + dataBean.id + ".apk"))).delete();
            }
            // The temp path is named from outTitle alone, while the final path adds the item id:
            // outTitle "game" and id "7" give game.apk and game_7.apk. The listener looks tasks up
            // by the tag it gets back.
            downService.addTask(dataBean.outLink,taskInfo.id,FileManager.getTempPath(fileNameOf(dataBean.outTitle + ".apk"))
                    ,FileManager.getApkDownPath(fileNameOf(dataBean.outTitle + "_" + dataBean.id + ".apk")),mDownLoadListener);
        }
        UserRepertory.setTaskInfo(taskBean);

        mView.setTaskInfo(taskBean);
    }

    /**
     * Keeps only the last path component, so "a/b_7.apk" becomes "b_7.apk" and a slash in outTitle
     * adds no directories.
     */
    private static String fileNameOf(String name){
        return new File(name).getName();
    }

    /**
     * Marks the task finished and posts DownSuccess with the saved path right away. The save and
     * the view update wait 500 ms on a subscription registered with addSubscriptions.
     */
    private void taskSuccess(String taskId,String savePath){
        TaskBean taskBean = UserRepertory.getTaskInfo();
        if (taskBean != null){
            TaskBean.TaskInfo taskInfo = taskBean.getTask(taskId);
            if (taskInfo != null){
                taskInfo.finish = true;
                addSubscriptions(RxJavaUtils.delayRun(500, () -> {
                    UserRepertory.setTaskInfo(taskBean);
                    mView.setTaskInfo(taskBean);
                }));
                EventBus.getDefault().post(new DownSuccess(savePath));
            }
        }
    }

    /**
     * A percent of -1 together with finish set to false marks a failed download in the saved
     * record.
     */
    private void taskError(String taskId){
        TaskBean taskBean = UserRepertory.getTaskInfo();
        if (taskBean != null){
            TaskBean.TaskInfo taskInfo = taskBean.getTask(taskId);
            if (taskInfo != null){
                taskInfo.finish = false;
                taskInfo.percent = -1;
                UserRepertory.setTaskInfo(taskBean);
                mView.setTaskInfo(taskBean);
            }
        }
    }

    /**
     * Runs on each progress callback, so every step reloads, saves and redraws the whole TaskBean;
     * unknown ids are ignored.
     */
    private void updateTask(String taskId,int percent){
        TaskBean taskBean = UserRepertory.getTaskInfo();
        if (taskBean != null){
            TaskBean.TaskInfo taskInfo = taskBean.getTask(taskId);
            if (taskInfo != null){
                taskInfo.percent = percent;
                UserRepertory.setTaskInfo(taskBean);
                mView.setTaskInfo(taskBean);
            }
        }
    }

    /**
     * Detaches the download listener so later callbacks stop reaching this presenter. It reads
     * mView.findApp(), so it runs before the base unbind.
     */
    @Override
    public void unBindView() {
        DownService downService = ((BaApp) mView.findApp()).getDownService();
        downService.removeDownListener(mDownLoadListener);
        super.unBindView();
    }

    private DownService.DownLoadListener mDownLoadListener = new DownService.DownLoadListener(){

        @Override
        public void downError(String tag,String message) {
            taskError(tag);
        }

        @Override
        public void success(String tag,String url,String fileName) {
            taskSuccess(tag,fileName);
        }

        @Override
        public void currentProgress(String tag,int currentSize, int maxSize, int progress) {
            super.currentProgress(tag,currentSize, maxSize, progress);
            updateTask(tag,progress);
        }
    };

}
