package com.solnonia.duokan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.solnonia.duokan.R;

/**
 * 分享对话框：请用户把应用分享给朋友
 */
public class ShareDialog extends Dialog {

    private Context mContext;

    public ShareDialog(@NonNull Context context) {
        super(context, R.style.WidgetDialog);
        mContext = context;
        setContentView(R.layout.dialog_share);
        findViewById(R.id.share_sure).setOnClickListener(v -> {
            share();
            dismiss();
        });
        findViewById(R.id.share_cancel).setOnClickListener(v -> dismiss());
    }

    private void share() {
        String appName = mContext.getString(R.string.app_name);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        intent.putExtra(Intent.EXTRA_TEXT, mContext.getString(R.string.widget_share_text, appName));
        Intent chooser = Intent.createChooser(intent, mContext.getString(R.string.widget_share_title));
        if (!(mContext instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(chooser);
    }
}
