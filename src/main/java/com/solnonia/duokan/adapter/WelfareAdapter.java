/*
 * Shows welfare offers as one section of an IosRecyclerAdapter, with the same row layout and
 * binding as the search list: cover, title, description, source name and a type badge. A tap logs
 * an analytics event and opens the offer in WelfareWebActivity rather than through PlugManager,
 * passing the link, id, type, title, cover and referrer.
 */
package com.solnonia.duokan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.utils.imageLoad.ImageLoadUtils;
import com.solnonia.duokan.mvp.ui.web.WelfareWebActivity;
import com.solnonia.library.widget.IosRecyclerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WelfareAdapter extends IosRecyclerAdapter {

    public List<SearchBean.DataBean> mDataBeans;

    public WelfareAdapter(Context context, List<SearchBean.DataBean> dataBeans){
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
        return R.layout.view_search_item;
    }

    @Override
    protected void initContentView(BaseHoder holder, int area, int position) {
        final SearchBean.DataBean dataBean = mDataBeans.get(position);
        ImageView sourceType = holder.getViewById(R.id.source_type);

        // The referer goes with the cover request only when outReferrer is non-empty; a null or
        // empty value loads the URL alone.
        if (TextUtils.isEmpty(dataBean.outReferrer)) {
            ImageLoadUtils.loadUrl(holder.getViewById(R.id.cover_image), dataBean.outCover);
        } else {
            ImageLoadUtils.loadUrl(holder.getViewById(R.id.cover_image), dataBean.outCover, dataBean.outReferrer);
        }
        holder.setText(R.id.title, dataBean.outTitle);
        holder.setText(R.id.describe, dataBean.outDescript);
        holder.setText(R.id.from, "来源: " + dataBean.outName);
        // Any value other than BOOK or CARTOON falls through to the video badge.
        if (dataBean.typeId == Constants.SourceType.BOOK) {
            sourceType.setImageResource(R.drawable.bg_label_book);
        } else if (dataBean.typeId == Constants.SourceType.CARTOON) {
            sourceType.setImageResource(R.drawable.bg_label_cartoon);
        }else {
            sourceType.setImageResource(R.drawable.bg_label_video);
        }

        holder.itemView.setOnClickListener(view -> {
            // The row's DataBean is captured at bind time, so a tap opens the item this holder was
            // last bound to.
            MobclickAgent.onEvent(mContext,  "welfare_item_click");
            WelfareWebActivity.toActivity(mContext, dataBean.outLink, dataBean.id, dataBean.typeId, dataBean.outTitle, dataBean.outCover, dataBean.outReferrer);
        });

    }
}
