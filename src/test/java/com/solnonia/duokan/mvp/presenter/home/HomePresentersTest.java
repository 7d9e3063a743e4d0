/*
 * Runs the video, book and cartoon presenters against proxy ApiService and view objects and checks
 * how each presenter groups recommendations into home sections. The API proxy records each search
 * URL and answers it with the same 17 items, with tags alternating B and A; every other call
 * returns an Observable that never emits. The view proxy keeps the list passed to setCommonInfo.
 * The test waits for that list with TestHelper.waitFor, which idles the main looper between
 * checks.
 */
package com.solnonia.duokan.mvp.presenter.home;

import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.base.BasePresenter;
import com.solnonia.duokan.mvp.contractor.home.BookContractor;
import com.solnonia.duokan.mvp.contractor.home.CartoonContractor;
import com.solnonia.duokan.mvp.contractor.home.VideoContractor;
import com.solnonia.duokan.mvp.model.home.HomeCommonBean;
import com.solnonia.duokan.mvp.model.search.SearchBean;
import com.solnonia.duokan.retrofit.api.ApiService;
import com.solnonia.library.base.BaseView;

import io.reactivex.Observable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The tabs' presenters group the recommendations by tag into sections; nine or more items get rows of three. */
@RunWith(RobolectricTestRunner.class)
public class HomePresentersTest {

    /**
     * Collects search URLs from all three API proxies in arrival order; the test reads entry p for
     * presenter p.
     */
    private final List<String> mUrls = new ArrayList<>();
    private List<HomeCommonBean.HomeCommonInfo> mSections;

    /** Answers the recommendation query with the given result; the ad query never answers. */
    private ApiService api(SearchBean result) {
        // A dynamic proxy implements ApiService without any server. search gets the prepared
        // result, and any other method, such as the ad query, gets never(), so the sections depend
        // only on the search.
        return (ApiService) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ApiService.class}, (p, method, args) -> {
            if (method.getName().equals("search")) {
                mUrls.add((String) args[0]);
                return Observable.just(result);
            }
            return Observable.never();
        });
    }

    @SuppressWarnings("unchecked")
    private BaseView view() {
        // One proxy implements all three contract views, so the same kind of view object fits
        // whichever presenter binds it.
        return (BaseView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{VideoContractor.IView.class,
                BookContractor.IView.class, CartoonContractor.IView.class}, (p, method, args) -> {
            if (method.getName().equals("setCommonInfo")) {
                // setCommonInfo's second argument is the section list; its first argument is
                // ignored.
                mSections = (List<HomeCommonBean.HomeCommonInfo>) args[1];
            }
            return null;
        });
    }

    @Test
    public void sectionsFollowTheTagsFirstAppearance() {
        SearchBean result = new SearchBean();
        result.data = new ArrayList<>();
        // Even indices get tag B and odd indices get A. That makes 9 B items (i0 to i16) and 8 A
        // items (i1 to i15), with B appearing first.
        for (int i = 0; i < 17; i++) {
            SearchBean.DataBean item = new SearchBean.DataBean();
            item.tags = i % 2 == 0 ? "B" : "A";
            item.id = "i" + i;
            item.outTitle = "t" + i;
            item.outName = "n" + i;
            item.outDescript = "d" + i;
            item.outLink = "l" + i;
            item.outCover = "c" + i;
            result.data.add(item);
        }
        BasePresenter[] presenters = {new VideoPresenter(api(result)), new BookPresenter(api(result)), new CartoonPresenter(api(result))};
        // The type each presenter sends: video 2, book 1, cartoon 0. It must appear as type=N& in
        // the search URL and be copied into each item.
        int[] types = {2, 1, 0};
        for (int p = 0; p < presenters.length; p++) {
            // Reset so the wait sees this presenter's sections, not those left by the previous
            // one.
            mSections = null;
            presenters[p].bingView(view());
            presenters[p].loading();
            TestHelper.waitFor("the sections", () -> mSections != null);
            assertTrue(mUrls.get(p), mUrls.get(p).contains("type=" + types[p] + "&"));
            StringBuilder sections = new StringBuilder();
            for (HomeCommonBean.HomeCommonInfo section : mSections) {
                List<HomeCommonBean.HomeCommonInfo.CommonInfo> items = section.commonInfos;
                sections.append(section.title).append(section.showPosition).append(" style ").append(section.style)
                        .append(": ").append(items.size()).append(' ').append(items.get(0).id).append('-')
                        .append(items.get(items.size() - 1).id).append("; ");
            }
            // B is seen first at i0, so it becomes section 0. Its 9 items get style 0 (rows of
            // three), while A's 8 items get style 1.
            assertEquals("B0 style 0: 9 i0-i16; A1 style 1: 8 i1-i15; ", sections.toString());
            HomeCommonBean.HomeCommonInfo.CommonInfo item = mSections.get(1).commonInfos.get(0);
            // Checks the field mapping: outTitle to name, outName to from, outDescript to desc,
            // outLink to detailUrl and outCover to cover, plus the query type.
            assertEquals("t1 n1 d1 l1 c1 " + types[p], item.name + " " + item.from + " " + item.desc + " "
                    + item.detailUrl + " " + item.cover + " " + item.type);
        }
    }
}
