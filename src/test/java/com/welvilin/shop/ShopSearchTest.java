/*
 * Robolectric tests of the shop's ways to find goods: search with its history, hot words and
 * suggestions, the category screen, the preferred and special-offer lists, and the browsing
 * history. Each test runs after freshStart and checks both the screens and the fake server's
 * requests or stored data. Loading is asynchronous, so every step that waits on data polls with
 * await for a row count, a visibility or a toast. history reads customer 1001's stored search
 * words. startsADay asks the browse list's first item decoration whether a row opens a new day.
 */
package com.welvilin.shop;

import static com.welvilin.android.futurecommunity52.AppTestSupport.await;
import static com.welvilin.android.futurecommunity52.AppTestSupport.classifyPopup;
import static com.welvilin.android.futurecommunity52.AppTestSupport.items;
import static com.welvilin.android.futurecommunity52.AppTestSupport.logIn;
import static com.welvilin.android.futurecommunity52.AppTestSupport.open;
import static com.welvilin.android.futurecommunity52.AppTestSupport.openProduct;
import static com.welvilin.android.futurecommunity52.AppTestSupport.row;
import static com.welvilin.android.futurecommunity52.AppTestSupport.server;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shopTab;
import static com.welvilin.android.futurecommunity52.AppTestSupport.shows;
import static com.welvilin.android.futurecommunity52.AppTestSupport.startMain;
import static com.welvilin.android.futurecommunity52.AppTestSupport.text;
import static com.welvilin.android.futurecommunity52.AppTestSupport.toast;
import static com.welvilin.android.futurecommunity52.AppTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilin.android.futurecommunity52.AppTestSupport;
import com.welvilin.android.futurecommunity52.ui.MainActivity;
import com.welvilin.shop.ui.BrowseRecordsActivity;
import com.welvilin.shop.ui.ClassificationActivity;
import com.welvilin.shop.ui.ProductDetailsActivity;
import com.welvilin.shop.ui.ProductListActivity;
import com.welvilin.shop.ui.ShopSearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.flags.ViewIds;

/** Finding goods: the search, the categories, the preferred and special-offer lists, the browsing history. */
@RunWith(RobolectricTestRunner.class)
public class ShopSearchTest {
    @Before
    public void setUp() throws Exception {
        AppTestSupport.freshStart();
    }

    private static String history() {
        // String.valueOf gives the JSON text, for example ["苹果","大米"]. An absent key (get returns
        // null) or a JsonNull both give "null".
        return String.valueOf(server.data.getAsJsonObject("shopSearchHistory").get("1001"));
    }

    @Test
    public void searchShowsHistoryHotWordsSuggestionsAndResultsRecordsTheWordAndClearsTheHistory() throws Exception {
        MainActivity main = shopTab(logIn());
        // the search's history is the customer's, as the Me tab loaded it after the login
        await(() -> app.base.util.AppPrefs.Companion.getInstance().getUserInfo() != null);
        main.findViewById(ViewIds.view_search).performClick();
        ShopSearchActivity search = open(ShopSearchActivity.class);
        RecyclerView historyList = search.findViewById(ViewIds.recycler_history);
        // After login the history holds one seeded word, and the hot list holds four words.
        await(() -> items(historyList) == 1 && items(search.findViewById(ViewIds.recycler_hot)) == 4);
        assertTrue(shows(search, "大米"));
        assertTrue(shows(search, "橄榄油"));

        // Typing fills recycler_input with matching product names before any search is made.
        type(search, ViewIds.tvSearch, "苹果"); // suggestions while typing
        RecyclerView suggestions = search.findViewById(ViewIds.recycler_input);
        await(() -> items(suggestions) == 1);
        row(suggestions, "烟台红富士苹果 5斤");

        search.findViewById(ViewIds.bt_search).performClick();
        RecyclerView results = search.findViewById(ViewIds.recycler_search);
        await(() -> search.findViewById(ViewIds.con_search_result).getVisibility() == View.VISIBLE && items(results) == 1);
        // A searched word is put ahead of the older ones in the stored history.
        assertEquals("[\"苹果\",\"大米\"]", history());

        // Emptying the box brings the history back, now reloaded with two rows.
        type(search, ViewIds.tvSearch, ""); // back to the history, which now holds the word
        await(() -> items(historyList) == 2);
        assertEquals("苹果", ((android.widget.TextView) row(historyList, "苹果").findViewById(ViewIds.tv_tag_name)).getText().toString());

        search.findViewById(ViewIds.iv_del_history).performClick();
        await(() -> "删除成功".equals(toast()));
        // Once the history is deleted, its list is hidden, not just emptied.
        assertEquals(View.GONE, search.findViewById(ViewIds.recycler_history).getVisibility());
        assertEquals("null", history());

        row(search.findViewById(ViewIds.recycler_hot), "大米").performClick(); // a hot word searches too
        await(() -> shows(search, "有机大米 5kg"));
        // Tapping a hot word searches and records it, starting the cleared history over with that
        // word alone.
        assertEquals("[\"大米\"]", history());
    }

    @Test
    public void anEmptySearchIsRefusedAndOneWithoutResultsShowsRecommendedGoods() throws Exception {
        // No login here; the empty-query check and the no-result view do not need a customer.
        MainActivity main = shopTab(startMain());
        main.findViewById(ViewIds.view_search).performClick();
        ShopSearchActivity search = open(ShopSearchActivity.class);
        search.findViewById(ViewIds.bt_search).performClick();
        // An empty query is refused with a toast before any request is made.
        assertEquals("请输入搜索内容", toast());

        type(search, ViewIds.tvSearch, "榴莲");
        search.findViewById(ViewIds.bt_search).performClick();
        // A query with no match shows the failure text and fills the result list with three
        // recommended products instead.
        await(() -> search.findViewById(ViewIds.tv_search_fail).getVisibility() == View.VISIBLE
                && items(search.findViewById(ViewIds.recycler_search)) == 3);
        row(search.findViewById(ViewIds.recycler_search), "纯牛奶 250ml×12"); // the recommended goods

        row(search.findViewById(ViewIds.recycler_search), "纯牛奶 250ml×12").findViewById(ViewIds.con_product).performClick();
        // Tapping the product area of a recommended row opens its details, with the id (103)
        // passed in the intent.
        assertEquals(103, open(ProductDetailsActivity.class).getIntent().getIntExtra("productId", 0));
    }

    @Test
    public void categoriesListTheirSubcategoriesAndSearchByOne() throws Exception {
        MainActivity main = shopTab(startMain());
        classifyPopup(main).findViewById(ViewIds.lin_classify).performClick(); // 分类
        ClassificationActivity categories = open(ClassificationActivity.class);
        RecyclerView first = categories.findViewById(ViewIds.recy_first_category);
        RecyclerView second = categories.findViewById(ViewIds.recy_sencond_category);
        // On open, the first category is selected: three top-level rows and its two subcategories.
        await(() -> items(first) == 3 && items(second) == 2);
        assertTrue(shows(categories, "时令水果"));

        row(first, "粮油调味").performClick();
        await(() -> shows(categories, "食用油"));
        // Choosing another top-level category replaces the subcategory rows rather than adding to
        // them, so the count stays 2.
        assertEquals(2, items(second));
        assertFalse(shows(categories, "时令水果"));

        row(second, "大米面粉").performClick();
        ShopSearchActivity search = open(ShopSearchActivity.class);
        await(() -> items(search.findViewById(ViewIds.recycler_search)) == 1);
        assertTrue(shows(search, "有机大米 5kg"));
        // The subcategory search goes to /home/productList, and the latest such request carries
        // kind=21 for 大米面粉.
        assertEquals("21", server.received("/home/productList").get(server.received("/home/productList").size() - 1)
                .getRequestUrl().queryParameter("kind"));
    }

    @Test
    public void preferredAndSpecialOfferListsShowTheirGoods() throws Exception {
        MainActivity main = startMain();
        main.findViewById(ViewIds.tvMorePreferred).performClick(); // the home tab's 更多好物
        ProductListActivity preferred = open(ProductListActivity.class);
        // The home tab's link and the shop tab's link open the same list screen, and the title
        // tells which list it shows.
        await(() -> items(preferred.findViewById(ViewIds.recyclerview)) == 3);
        assertEquals("优选商品", text(preferred, ViewIds.tvTitle));

        shopTab(main);
        main.findViewById(ViewIds.tvMoreSpec).performClick(); // the 惊喜 tab's 今日特价 更多
        ProductListActivity offers = open(ProductListActivity.class);
        RecyclerView list = offers.findViewById(ViewIds.recyclerview);
        await(() -> items(list) == 2);
        assertEquals("今日特价", text(offers, ViewIds.tvTitle));
        // More than one specialOffer request means the list screen fetched its own data besides
        // the tab's section.
        assertTrue(server.received("/home/specialOffer").size() > 1);

        row(list, "土鸡蛋 30枚").performClick();
        assertEquals(102, open(ProductDetailsActivity.class).getIntent().getIntExtra("productId", 0));
    }

    @Test
    public void browsingHistoryGroupsTheOpenedProductsByDayAndIsCleared() throws Exception {
        MainActivity main = shopTab(logIn());
        // Each opened product is recorded for the logged-in customer, and finishing the details
        // screen returns to the tab.
        openProduct(main, "有机大米 5kg").finish();
        openProduct(main, "纯牛奶 250ml×12").finish();

        classifyPopup(main).findViewById(ViewIds.lin_browse_records).performClick();
        BrowseRecordsActivity records = open(BrowseRecordsActivity.class);
        RecyclerView list = records.findViewById(ViewIds.recyclerview);
        // Three rows: the two products opened today plus the one the seed data holds for an
        // earlier day.
        await(() -> items(list) == 3);
        // newest first: today's two products under one day's header, then the seed's day
        assertTrue(startsADay(list, "纯牛奶 250ml×12"));
        assertFalse(startsADay(list, "有机大米 5kg"));
        assertTrue(startsADay(list, "土鸡蛋 30枚"));

        records.findViewById(ViewIds.text_clean).performClick(); // 清空
        await(() -> "已清空".equals(toast()));
        assertEquals(View.VISIBLE, records.findViewById(ViewIds.noShopCart).getVisibility());
        // Clearing empties the server's stored history as well as the screen, which then shows its
        // empty view.
        assertEquals(0, server.data.getAsJsonArray("shopReadHistory").size());
    }

    /** Whether the row showing the product has the sticky day header above it (the decoration's room for it). */
    private static boolean startsADay(RecyclerView list, String product) throws InterruptedException {
        Rect room = new Rect();
        // getItemOffsets writes the space the decoration reserves around the row into room. A
        // fresh State is enough for this offset query.
        list.getItemDecorationAt(0).getItemOffsets(room, row(list, product), list, new RecyclerView.State());
        // Only a row that begins a day gets top space for the sticky header. The second product of
        // the same day gets 0, so it returns false.
        return room.top > 0;
    }
}
