/*
 * Renders home-page recommendation groups as sections of an IosRecyclerAdapter, one section per
 * HomeCommonInfo. Each section has a title cell, content rows and a divider footer. The section's
 * style picks the layout: style 0 packs three items per row into a CommonThreeItem, and any other
 * style shows one item per row with cover, text and source. getArearInfo maps a section number to
 * its group, and the count, layout and binding methods all go through it, so they see the same
 * group for a given area. Taps record an analytics event and open the item through PlugManager.
 */
package com.solnonia.duokan.adapter;

import android.content.Context;

import com.solnonia.duokan.R;
import com.solnonia.duokan.mvp.model.home.HomeCommonBean;
import com.solnonia.duokan.utils.imageLoad.ImageLoadUtils;
import com.solnonia.duokan.utils.plug.PlugManager;
import com.solnonia.duokan.widget.CommonThreeItem;
import com.solnonia.library.widget.IosRecyclerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class HomeCommonAdapter extends IosRecyclerAdapter {

    private static final int ROW_SIZE = 3;

    private List<HomeCommonBean.HomeCommonInfo> mBookRecommends;

    public HomeCommonAdapter(Context context, List<HomeCommonBean.HomeCommonInfo> bookRecommends){
        super(context);
        mBookRecommends = bookRecommends;
    }

    @Override
    protected int getCellTitleResource(int area) {
        return R.layout.view_home_category_title;
    }

    @Override
    protected void initCellTitleView(BaseHoder holder, int area) {
        super.initCellTitleView(holder, area);
        HomeCommonBean.HomeCommonInfo arearInfo = getArearInfo(area);
        holder.setText(R.id.title, arearInfo.title);
    }

    @Override
    protected int getContentResource(int area) {
        HomeCommonBean.HomeCommonInfo arearInfo = getArearInfo(area);
        return arearInfo.style == 0?R.layout.view_home_three_item:R.layout.view_style_two_item;
    }

    @Override
    protected void initContentView(BaseHoder holder, int area, int row) {

        HomeCommonBean.HomeCommonInfo arearInfo = getArearInfo(area);
        if (arearInfo.style == 0){
            initStyleOne(arearInfo, holder,area, row);
        }else {
            initStyleTwo(arearInfo, holder,area, row);
        }
    }

    private void initStyleOne(HomeCommonBean.HomeCommonInfo arearInfo,BaseHoder holder, int area, int rowPosition){
        // This is the first item of the row: row 2 starts at item 6 and fills slots 0 to 2 with
        // items 6, 7 and 8.
        int index = rowPosition * ROW_SIZE;
        CommonThreeItem commonThreeItem = holder.getViewById(R.id.three_item);
        commonThreeItem.setLoadImage((imageView, url) -> {
            ImageLoadUtils.loadUrl(imageView, url);
        });
        for (int i = index;i < index+ROW_SIZE; i++){
            HomeCommonBean.HomeCommonInfo.CommonInfo commonInfo = arearInfo.commonInfos.get(i);
            commonThreeItem.setImageUrl(i - index, commonInfo.cover);
            commonThreeItem.setName(i - index, commonInfo.name);
        }

        commonThreeItem.setItemClickListener(position -> {
            // The widget reports a slot from 0 to 2; adding index turns that slot back into a
            // position in commonInfos.
            HomeCommonBean.HomeCommonInfo.CommonInfo commonInfo = arearInfo.commonInfos.get(position + index);
            MobclickAgent.onEvent(mContext,  "home_item_click_"+commonInfo.type);
            PlugManager.toPlug(mContext, commonInfo.detailUrl, commonInfo.id, commonInfo.type, commonInfo.name, commonInfo.cover, "");
        });
    }

    private void initStyleTwo(HomeCommonBean.HomeCommonInfo arearInfo,BaseHoder holder, int area, int row){
        final HomeCommonBean.HomeCommonInfo.CommonInfo commonInfo = arearInfo.commonInfos.get(row);
        ImageLoadUtils.loadUrl(holder.getViewById(R.id.cover_image), commonInfo.cover);
        holder.setText(R.id.title, commonInfo.name);
        holder.setText(R.id.describe, commonInfo.desc);
        holder.setText(R.id.from, "来源: " + commonInfo.from);
        holder.itemView.setOnClickListener(view -> {
            MobclickAgent.onEvent(mContext,  "home_item_click_"+commonInfo.type);
            PlugManager.toPlug(mContext, commonInfo.detailUrl, commonInfo.id, commonInfo.type, commonInfo.name, commonInfo.cover, "");
        });
    }

    @Override
    protected int getFooterResource(int area) {
        // The area is compared against the list size, so the last section by index gets the
        // closing-line footer and every other section gets a plain divider.
        if (area == mBookRecommends.size() - 1){
            return R.layout.view_home_last_line;
        }else {
            return R.layout.view_white_line;
        }
    }

    @Override
    protected int getAreaSize() {
        return mBookRecommends.size();
    }

    @Override
    protected int getCellCount(int area) {
        HomeCommonBean.HomeCommonInfo arearInfo = getArearInfo(area);
        // In style 0, integer division drops leftovers: seven items give two rows and the seventh
        // item is never shown, which keeps initStyleOne inside the list.
        return arearInfo.style == 0?arearInfo.commonInfos.size()/ROW_SIZE:arearInfo.commonInfos.size();
    }

    /**
     * Prefers the group whose showPosition equals area; if no group matches, falls back to the
     * group at that list index.
     */
    private HomeCommonBean.HomeCommonInfo getArearInfo(int area){
        for (HomeCommonBean.HomeCommonInfo info:mBookRecommends){
            if (info.showPosition == area){
                return info;
            }
        }
        return mBookRecommends.get(area);
    }
}
