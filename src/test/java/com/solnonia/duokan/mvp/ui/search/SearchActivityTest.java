/*
 * Robolectric tests type into the search box, send it through the IME action, and wait on the
 * SearchAdapter's data and the list's visibility. searches counts the request log lines for one
 * keyword and page, so a test compares counts before and after an action rather than assuming an
 * empty log. The tests cover paging to the end, a later page with no items, category switches and
 * their precedence, an empty query and a query with no match.
 */
package com.solnonia.duokan.mvp.ui.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.solnonia.duokan.R;
import com.solnonia.duokan.TestHelper;
import com.solnonia.duokan.adapter.SearchAdapter;
import com.solnonia.duokan.mvp.ui.web.WebActivity;
import com.solnonia.library.widget.refresh.DesignRefreshRecyclerView;
import com.solnonia.stub.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The search screen; a result's tap opens the item. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity mActivity;
    private RecyclerView mList;

    @Before
    public void setUp() {
        TestHelper.server();
        mActivity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The result widget wraps a RecyclerView, and the tests read its adapter and scroll it
        // directly.
        mList = ((DesignRefreshRecyclerView) mActivity.findViewById(R.id.search_result)).getRecyclerView();
    }

    private void send(String text) {
        EditText edit = mActivity.findViewById(R.id.seach_content);
        edit.setText(text);
        // Sending the editor action IME_ACTION_SEND is what starts a search, as the keyboard's
        // send key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private List<?> results() {
        // Counts come from the adapter's data list, not from rows laid out on screen.
        return ((SearchAdapter) mList.getAdapter()).mDataBeans;
    }

    private void tap(int id) {
        mActivity.findViewById(id).performClick();
        // Idling the main looper runs whatever the click posted before the test makes its checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showsResults(int count) {
        // Both the count and the visibility must hold, so data behind a hidden list does not pass.
        TestHelper.waitFor(count + " results", () -> results().size() == count && mList.isShown());
    }

    private static long searches(String kw, int page) throws Exception {
        // The trailing "&" keeps page 2 from matching page 20, since "&page=20&" does not start
        // with "&page=2&".
        String asked = "/omscpi/search/all?kw=" + URLEncoder.encode(kw, "UTF-8") + "&page=" + page + "&";
        return TestHelper.server().requests().stream().filter(r -> r.startsWith(asked)).count();
    }

    @Test
    public void sendSearchesScrollingLoadsToTheEndAndATapOpensTheItem() throws Exception {
        // Baselines are taken before the search, so only requests this test makes are counted.
        long page2 = searches("故事", 2), page3 = searches("故事", 3);
        send("故事");
        showsResults(20);
        // Scrolling to index 19, the last of page 1's 20 rows, asks for page 2, which brings the
        // total to 28.
        mList.scrollToPosition(19);
        showsResults(28);
        assertEquals(page2 + 1, searches("故事", 2));
        // Page 2 brought only 8 rows, and scrolling to the last of the 28 must not ask for page 3
        // within the second waited.
        mList.scrollToPosition(27);
        long end = System.currentTimeMillis() + 1000;
        TestHelper.waitFor("a moment", () -> System.currentTimeMillis() > end);
        assertEquals(page3, searches("故事", 3));
        showsResults(28);

        mList.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The looper idle above lets the list lay out row 0 before its view holder is looked up.
        View first = mList.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestHelper.texts(first).contains("长河"));
        first.performClick();
        Intent open = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://pages.service.example/pages/item.html?id=v001", open.getStringExtra("intent_url"));

        tap(R.id.cancel_search);
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void aLaterPageWithNoItemsEndsTheListAndKeepsItShown() throws Exception {
        send("故事");
        showsResults(20);
        // the videos are gone from the stand-in before page 2 is asked
        ContentServer gone = TestHelper.serverWith(RuntimeEnvironment.getApplication().getCacheDir(),
                catalogue -> catalogue.replace("\"typeId\": 2", "\"typeId\": 5"));
        try {
            mList.scrollToPosition(19);
            // The wait watches the new server's log, because that is where the page 2 request is
            // checked.
            TestHelper.waitFor("page 2", () -> gone.requests().stream().anyMatch(r -> r.contains("&page=2&")));
            // This gives the page 2 response time to arrive before visibility and count are
            // checked.
            TestHelper.waitMillis(1000);
            assertTrue(mList.isShown());
            assertEquals(20, results().size());
        } finally {
            // The second server is stopped in finally, so it ends even when an assertion fails.
            gone.stop();
        }
    }

    @Test
    public void eachCategorySearchesItsTypeAndCartoonWinsOverBookOverVideo() {
        send("城");
        showsResults(3);
        // With the keyword "城", all types give 3 results, books 5, cartoons 1 and videos 3.
        tap(R.id.book_label_layer);
        showsResults(5);
        tap(R.id.cartoon_label_layer);
        showsResults(1);
        tap(R.id.video_layer);
        showsResults(3);
        // With several type flags set, one category decides: false,true,true gives the book count
        // of 5, and true,true,true gives the cartoon count of 1.
        mActivity.mSearchPresenter.seachInfo("城", false, true, true);
        showsResults(5);
        mActivity.mSearchPresenter.seachInfo("城", true, true, true);
        showsResults(1);
    }

    @Test
    public void emptyTextAsksForTextAndNoMatchShowsTheEmptyState() throws Exception {
        long asked = searches("", 1);
        send("");
        // An empty text only raises a toast.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        tap(R.id.book_label_layer);
        // A category tap after the empty text must not send an empty-keyword search either.
        assertEquals(asked, searches("", 1));

        send("不存在");
        View root = mActivity.findViewById(android.R.id.content);
        TestHelper.waitFor("the empty state", () -> TestHelper.texts(root).contains("没有搜到结果"));
        assertFalse(mList.isShown());
    }
}
