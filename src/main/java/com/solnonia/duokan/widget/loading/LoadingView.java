package com.solnonia.duokan.widget.loading;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnonia.duokan.R;
import com.solnonia.library.widget.loading.BaLoadingView;

/**
 * 加载状态页：加载中、空数据、网络错误（点击重试）
 */
public class LoadingView extends BaLoadingView {

    public interface LoadingViewClickListener {
        void loadingClick(BaLoadingView.LoadingStatus status);
    }

    private static final String DEFAULT_LOADING = "加载中...";
    private static final String NET_ERROR = "加载失败";
    private static final String TRY_AGAIN = "点击重试";

    @BindView(R.id.describe)
    TextView mDescribe;
    @BindView(R.id.loading_progress)
    ImageView mProgress;
    @BindView(R.id.result_null)
    ImageView mResultNull;
    @BindView(R.id.try_again)
    TextView mTryAgain;
    @BindView(R.id.loading_content_view)
    ViewGroup mLoadingContentView;

    private LoadingViewClickListener mLoadingViewClickListener;
    private String mLoadingMessage = DEFAULT_LOADING;
    private String mResultNullDescribe = "";
    private String mResultNullSubDescribe = "";
    private boolean mResultNullVisible = true;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_loading, this);
        ButterKnife.bind(this);
    }

    public void setLoadingViewClickListener(LoadingViewClickListener loadingViewClickListener) {
        mLoadingViewClickListener = loadingViewClickListener;
    }

    public void setLoadingMessage(String loadingMessage) {
        mLoadingMessage = TextUtils.isEmpty(loadingMessage) ? DEFAULT_LOADING : loadingMessage;
        refresh();
    }

    /**
     * 空数据文字；second 不为空时显示在第二行
     */
    public void setResultNullDescribe(String describe, String second) {
        mResultNullDescribe = describe == null ? "" : describe;
        mResultNullSubDescribe = second == null ? "" : second;
        refresh();
    }

    public void setResultNullVisible(boolean visible) {
        mResultNullVisible = visible;
        refresh();
    }

    private void refresh() {
        if (getLoadingStatus() != null) {
            showStatus(getLoadingStatus());
        }
    }

    @Override
    protected void showStatus(LoadingStatus status) {
        mProgress.clearAnimation();
        mProgress.setVisibility(GONE);
        mResultNull.setVisibility(GONE);
        mTryAgain.setVisibility(GONE);
        mDescribe.setVisibility(VISIBLE);
        switch (status) {
            case LOADING:
                mProgress.setVisibility(VISIBLE);
                mProgress.startAnimation(rotate());
                mDescribe.setText(mLoadingMessage);
                break;
            case RESULT_NULL:
                mResultNull.setVisibility(mResultNullVisible ? VISIBLE : GONE);
                mDescribe.setText(TextUtils.isEmpty(mResultNullSubDescribe) ? mResultNullDescribe
                        : mResultNullDescribe + "\n" + mResultNullSubDescribe);
                break;
            case NET_ERROR:
                mDescribe.setText(NET_ERROR);
                mTryAgain.setText(TRY_AGAIN);
                mTryAgain.setVisibility(VISIBLE);
                break;
            default:
                mDescribe.setVisibility(GONE);
                break;
        }
    }

    private Animation rotate() {
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    /**
     * 只有网络错误时点击才重试
     */
    @OnClick(R.id.loading_content_view)
    void tryAgain() {
        if (getLoadingStatus() == LoadingStatus.NET_ERROR && mLoadingViewClickListener != null) {
            mLoadingViewClickListener.loadingClick(getLoadingStatus());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mProgress.clearAnimation();
        super.onDetachedFromWindow();
    }
}
