/*
 * Fills a header banner from a list of ad entries. setBanner picks one entry at random, loads its
 * cover into mHomeImage and sets the click action. Normal-type ads open search; other types are
 * posted as an AdClickEvent with url and type on the default EventBus for a subscriber to handle.
 * mHomeImage is filled by the binding class from the view_recommend_header layout.
 */
package com.solnonia.duokan.widget;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.solnonia.duokan.R;
import com.solnonia.duokan.base.BaseViewHelper;
import com.solnonia.duokan.constants.Constants;
import com.solnonia.duokan.eventbus.AdClickEvent;
import com.solnonia.duokan.mvp.model.loading.LoadingAdBean;
import com.solnonia.duokan.mvp.ui.search.SearchActivity;
import com.solnonia.duokan.utils.imageLoad.ImageLoadUtils;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class RecommendHeaderHelper extends BaseViewHelper {

    @BindView(R.id.home_image)
    ImageView mHomeImage;

    public RecommendHeaderHelper(Context context) {
        super(context);
    }

    @Override
    protected int initLayout() {
        return R.layout.view_recommend_header;
    }

    public void setBanner(List<LoadingAdBean.AdBean> home) {
        // An empty list leaves the current image and click listener unchanged.
        if (home.size() == 0)
            return;
        // The chosen entry is final so the click lambda keeps the same ad that was displayed.
        final LoadingAdBean.AdBean random = getRandom(home);
        if (random != null) {
            ImageLoadUtils.loadLargeBanner(mHomeImage, random.cover);
            mHomeImage.setOnClickListener(v -> {
                if (random.type == Constants.ADType.normal) {//跳转搜索
                    SearchActivity.toActivity(mContext);
                } else {
                    EventBus.getDefault().post(new AdClickEvent(random.url, random.type));
                }
            });
        }
    }

    private LoadingAdBean.AdBean getRandom(List<LoadingAdBean.AdBean> home) {
        if (home.size() == 0)
            return null;
        // nextInt(size) is uniform over 0 to size-1; for example, a size of 3 yields index 0, 1 or
        // 2.
        int index = new Random().nextInt(home.size());
        return home.get(index);
    }
}
