/*
 * Binds a flat list of saved sources to a one-section IosRecyclerAdapter, with one cell per
 * SourceInfo. Each cell shows the name, the cover and a type badge. A tap opens the source through
 * PlugManager. A long press reveals an action panel whose cancel button posts a CancelFavorEvent
 * on the default EventBus, leaving removal of the entry to whoever receives it.
 */
package com.solnonia.duokan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.eventbus.CancelFavorEvent;
import com.solnonia.duokan.repertory.db.video.SourceInfo;
import com.solnonia.duokan.utils.imageLoad.ImageLoadUtils;
import com.solnonia.duokan.utils.plug.PlugManager;
import com.solnonia.library.widget.IosRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FavorAdapter extends IosRecyclerAdapter {


    /**
     * Held by reference, so changes the caller makes to this list are seen the next time cells are
     * counted or bound.
     */
    private List<SourceInfo> mSourceInfos;

    public FavorAdapter(Context context, List<SourceInfo> sourceInfos){
        super(context);
        mSourceInfos = sourceInfos;
    }
    @Override
    protected int getAreaSize() {
        return 1;
    }

    @Override
    protected int getCellCount(int area) {
        return mSourceInfos.size();
    }

    @Override
    protected int getContentResource(int area) {
        return R.layout.view_favor_item;
    }

    @Override
    protected void initContentView(BaseHoder holder, int area, int position) {
        final SourceInfo sourceInfo = mSourceInfos.get(position);
        holder.setText(R.id.source_name, sourceInfo.sourceName);
        // Reset to hidden on every bind because holders are recycled; without this, a panel opened
        // by a long press could appear on another row.
        holder.getViewById(R.id.favor_deal).setVisibility(View.GONE);
        ImageView sourceTypeView = holder.getViewById(R.id.source_type);

        ImageView imageView = holder.getViewById(R.id.cover);
        // A non-empty coverRefer is sent along with the cover URL; a null or empty one falls back
        // to the plain load.
        if (TextUtils.isEmpty(sourceInfo.coverRefer)) {
            ImageLoadUtils.loadUrl(imageView, sourceInfo.coverUrl);
        } else {
            ImageLoadUtils.loadUrl(imageView, sourceInfo.coverUrl, sourceInfo.coverRefer);
        }
        // Any source type other than BOOK or CARTOON gets the video badge.
        if (sourceInfo.sourceType == Constants.SourceType.BOOK) {
            sourceTypeView.setImageResource(R.drawable.bg_label_book);
        } else if (sourceInfo.sourceType == Constants.SourceType.CARTOON) {
            sourceTypeView.setImageResource(R.drawable.bg_label_cartoon);
        }else {
            sourceTypeView.setImageResource(R.drawable.bg_label_video);
        }


        holder.itemView.setOnClickListener(view -> {
            PlugManager.toPlug(mContext, sourceInfo.detailUrl, sourceInfo.sourceID, sourceInfo.sourceType, sourceInfo.sourceName, sourceInfo.coverUrl, sourceInfo.coverRefer);
        });
        holder.itemView.setOnLongClickListener(view -> {
            holder.getViewById(R.id.favor_deal).setVisibility(View.VISIBLE);
            return true;
        });
        // Posting the event neither hides the panel nor changes mSourceInfos here; updating the
        // list is left to the event's receiver.
        holder.getViewById(R.id.cancel_favor).setOnClickListener(view -> {
            EventBus.getDefault().post(new CancelFavorEvent(sourceInfo.sourceID, sourceInfo.sourceType));
        });

        holder.getViewById(R.id.cancel_favor_do).setOnClickListener(view -> {
            holder.getViewById(R.id.favor_deal).setVisibility(View.GONE);
        });

    }
}
