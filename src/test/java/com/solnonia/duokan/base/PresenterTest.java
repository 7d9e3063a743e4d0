package com.solnonia.duokan.base;

import com.solnonia.library.base.BaseView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Paging state shared by every presenter: loadingMore goes to the next page, refresh back to the first. */
public class PresenterTest {

    @Test
    public void loadingMoreAdvancesThePageAndRefreshStartsOver() {
        Presenter<BaseView> presenter = new Presenter<BaseView>() {
            @Override
            public void loading() {
            }
        };
        assertEquals(1, presenter.mCurrentPage);
        presenter.loadingMore();
        presenter.loadingMore();
        assertEquals(3, presenter.mCurrentPage);
        presenter.refresh();
        assertEquals(1, presenter.mCurrentPage);
    }
}
