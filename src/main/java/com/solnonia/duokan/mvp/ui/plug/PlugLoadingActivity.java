/*
 * Shows a loading screen while a presenter prepares a plug-in, then passes the launch data to
 * PlugManager.toPlug and closes. toActivity packs six values into intent extras, and initView
 * reads them back into fields. initView also sets the title from the name, binds a loading view
 * over the empty-view text, and starts the presenter with bingView and then loading. The presenter
 * calls back toPlug through the view contract, and toPlug reads those stored fields, so initView
 * must run before it.
 */
package com.solnonia.duokan.mvp.ui.plug;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.base.ActivityEx;
import com.solnonia.duokan.dagger.component.ActivityComponent;
import com.solnonia.duokan.mvp.contractor.plug.PlugLoadingContractor;
import com.solnonia.duokan.mvp.presenter.plug.PlugLoadingPresenter;
import com.solnonia.duokan.utils.plug.PlugManager;
import com.solnonia.duokan.widget.loading.LoadingHelper;
import com.solnonia.duokan.widget.loading.LoadingView;
import com.solnonia.library.widget.loading.BaLoadingView;

import javax.inject.Inject;

public class PlugLoadingActivity extends ActivityEx implements PlugLoadingContractor.IView, LoadingView.LoadingViewClickListener {

    /**
     * Extra keys shared by toActivity and initView; each value must be written and read under the
     * same key or it arrives as null.
     */
    private static final String INTENT_URL = "intent_url";
    private static final String INTENT_NAME = "intent_name";
    private static final String INTENT_ID = "intent_id";
    private static final String INTENT_COVER = "intent_cover";
    private static final String INTENT_TYPE = "intent_type";
    private static final String INTENT_COVERREFRE = "intent_coverrefre";

    @Inject
    PlugLoadingPresenter mPlugLoadingPresenter;
    @BindView(R.id.empty_view)
    TextView mEmptyView;

    private String mUrl;
    private String mName;
    private String mCover;
    private String mId;
    private int mType;
    private String mCoverRefre;

    /**
     * Packs the launch data into extras and starts the activity; type is stored as an int extra
     * and the other five values as strings.
     */
    public static void toActivity(Context context, String url, String id, int type, String name, String cover, String coverRefre) {
        Intent intent = new Intent(context, PlugLoadingActivity.class);
        intent.putExtra(INTENT_URL, url);
        intent.putExtra(INTENT_NAME, name);
        intent.putExtra(INTENT_COVER, cover);
        intent.putExtra(INTENT_COVERREFRE, coverRefre);
        intent.putExtra(INTENT_ID, id);
        intent.putExtra(INTENT_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_plug_loading;
    }

    @Override
    protected void inject(ActivityComponent activityComponent) {
        activityComponent.inject(this);
    }

    @Override
    protected void initView() {
        super.initView();
        mUrl = getIntent().getStringExtra(INTENT_URL);
        mName = getIntent().getStringExtra(INTENT_NAME);
        mCover = getIntent().getStringExtra(INTENT_COVER);
        mId = getIntent().getStringExtra(INTENT_ID);
        // A missing type extra falls back to 0.
        mType = getIntent().getIntExtra(INTENT_TYPE, 0);
        mCoverRefre = getIntent().getStringExtra(INTENT_COVERREFRE);
        setTitle(mName);

        LoadingHelper loadingHelper = new LoadingHelper(mContext);
        // Message shown by the loading view while the presenter is working.
        loadingHelper.setLoadingMessage("组件更新中,请稍候");
        bindLoadingView(loadingHelper, mEmptyView, 1);
        loadingHelper.setLoadingViewClickListener(this);

        // The view is attached before loading() so the presenter has a target for its toPlug
        // callback.
        mPlugLoadingPresenter.bingView(this);
        mPlugLoadingPresenter.loading();
    }

    @Override
    public void loadingClick(BaLoadingView.LoadingStatus status) {

    }

    @Override
    public void toPlug() {

        // Forwards the stored launch data unchanged, then finish() removes this loading screen
        // from the back stack so returning from the plug-in skips it.
        PlugManager.toPlug(mContext, mUrl, mId, mType, mName, mCover, mCoverRefre);
        finish();
    }
}
