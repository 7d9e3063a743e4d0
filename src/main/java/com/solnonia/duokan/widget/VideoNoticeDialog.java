package com.solnonia.duokan.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.solnonia.duokan.R;

/**
 * 年龄提示对话框：进入福利专区前确认
 */
public class VideoNoticeDialog extends Dialog {

    public interface DialogButtonClick {
        void click(VideoNoticeDialog dialog);
    }

    private DialogButtonClick mDialogButtonClick;
    private DialogButtonClick mDialogCancelButtonClick;

    public VideoNoticeDialog(@NonNull Context context) {
        super(context, R.style.WidgetDialog);
        setContentView(R.layout.dialog_video_notice);
        setCancelable(false);
        findViewById(R.id.notice_sure).setOnClickListener(v -> {
            if (mDialogButtonClick != null) {
                mDialogButtonClick.click(this);
            } else {
                dismiss();
            }
        });
        findViewById(R.id.notice_cancel).setOnClickListener(v -> {
            if (mDialogCancelButtonClick != null) {
                mDialogCancelButtonClick.click(this);
            } else {
                dismiss();
            }
        });
    }

    public void setDialogButtonClick(DialogButtonClick dialogButtonClick) {
        mDialogButtonClick = dialogButtonClick;
    }

    public void setDialogCancelButtonClick(DialogButtonClick dialogCancelButtonClick) {
        mDialogCancelButtonClick = dialogCancelButtonClick;
    }
}
