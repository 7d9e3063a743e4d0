/*
 * Update prompt dialog built from its own layout and bound with ButterKnife. Callers set the
 * title, the description and optionally force mode, and learn of the confirm tap through
 * UpdateDialogClickListener; cancel only dismisses.
 */
package com.solnonia.duokan.utils.update;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solnonia.duokan.R;

/**
 * 应用更新对话框
 */
public class UpdateDialog extends Dialog {

    public interface UpdateDialogClickListener {
        /**
         * 点击了立即更新
         */
        void sure();
    }

    @BindView(R.id.btn_sure)
    TextView mBtnSure;
    @BindView(R.id.describe)
    TextView mDescribe;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.content_view)
    LinearLayout mContentView;
    @BindView(R.id.title)
    TextView mTitle;

    private UpdateDialogClickListener mUpdateDialogClickListener;

    public UpdateDialog(@NonNull Context context) {
        super(context, R.style.WidgetDialog);
        // With a null parent, the inflated root loses its layout_ sizing, so the width is set
        // below as a minimum. A 1080-pixel-wide screen gives 864.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // 对话框宽度取屏幕的八成
        mContentView.setMinimumWidth(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5);
    }

    /**
     * Takes a String, so String arguments resolve here and fill the layout's title view instead of
     * Dialog's window title.
     */
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * 强制更新：没有取消按钮，返回键和外部点击都关不掉
     */
    public void setForce() {
        // With the cancel button gone and cancelling disabled, the confirm button is the only tap
        // that closes the dialog.
        mCancel.setVisibility(View.GONE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void showDescribe(String describe) {
        mDescribe.setText(describe);
    }

    public void setUpdateDialogClickListener(UpdateDialogClickListener updateDialogClickListener) {
        mUpdateDialogClickListener = updateDialogClickListener;
    }

    @OnClick(R.id.btn_sure)
    void startDown() {
        // The dialog is dismissed before sure() runs, and it is dismissed even when no listener is
        // set.
        dismiss();
        if (mUpdateDialogClickListener != null) {
            mUpdateDialogClickListener.sure();
        }
    }

    @OnClick(R.id.cancel)
    void cancelDialog() {
        dismiss();
    }
}
