/*
 * Builds a modal message dialog entirely in code, with a bold centred title, a message body and a
 * row of cancel and confirm buttons that share the width equally. Callers fill it through the
 * setters. Each button runs its own DialogButtonClick when one is set and otherwise dismisses the
 * dialog, so a callback that wants the dialog closed must call dismiss itself. Because cancelling
 * is turned off, only the two buttons or a dismiss call from code close it.
 */
package com.solnonia.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnonia.library.utils.DisplayUtil;

/**
 * 消息对话框：标题、内容、确定和取消按钮（视图由代码创建）
 */
public class MessageInfoDialog extends Dialog {

    /**
     * Receives the dialog itself, so the handler can dismiss it or leave it open after acting.
     */
    public interface DialogButtonClick {
        void click(MessageInfoDialog dialog);
    }

    private TextView mTitleView;
    private TextView mMessageView;
    private Button mSureButton;
    private Button mCancelButton;
    private DialogButtonClick mDialogButtonClick;
    private DialogButtonClick mDialogCancelButtonClick;

    public MessageInfoDialog(Context context) {
        super(context);
        // 只能通过两个按钮关闭：返回键和点击外部无效
        setCancelable(false);
        // This must come before setContentView below, because Android throws when a window feature
        // is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp converted to pixels for this screen. The root uses half of it, 8 dp, at the
        // bottom, so the buttons sit closer to the lower edge.
        int padding = DisplayUtil.dip2px(context, 16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setGravity(Gravity.CENTER);
        root.addView(mTitleView);

        mMessageView = new TextView(context);
        mMessageView.setTextSize(15);
        mMessageView.setPadding(0, padding, 0, padding);
        root.addView(mMessageView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mCancelButton = new Button(context);
        mCancelButton.setText("取消");
        mSureButton = new Button(context);
        mSureButton.setText("确定");
        // Zero width with weight 1 on both buttons splits the row in half whatever the label
        // lengths.
        buttons.addView(mCancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(mSureButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);

        // 未设置回调时点击按钮直接关闭
        mSureButton.setOnClickListener(v -> onButtonClick(mDialogButtonClick));
        mCancelButton.setOnClickListener(v -> onButtonClick(mDialogCancelButtonClick));
    }

    /**
     * The lambdas read the callback fields only at click time, so setters called after
     * construction still take effect.
     */
    private void onButtonClick(DialogButtonClick click) {
        if (click != null) {
            click.click(this);
        } else {
            dismiss();
        }
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    /**
     * The first argument labels the confirm button and the second the cancel button.
     */
    public void setButtonTitle(String sure, String cancel) {
        mSureButton.setText(sure);
        mCancelButton.setText(cancel);
    }

    public void setDialogButtonClick(DialogButtonClick dialogButtonClick) {
        mDialogButtonClick = dialogButtonClick;
    }

    public void setDialogCancelButtonClick(DialogButtonClick dialogCancelButtonClick) {
        mDialogCancelButtonClick = dialogCancelButtonClick;
    }

    /**
     * 无动画关闭
     */
    public void dismissWithoutAnim() {
        // Window animations set to 0 remove the exit animation, so the dialog disappears at once.
        // The null check covers a dialog that has no window.
        if (getWindow() != null) {
            getWindow().setWindowAnimations(0);
        }
        dismiss();
    }
}
