/*
 * Drives the gift panel end to end under Robolectric. Each test opens the panel through HomePage
 * on a fresh activity, then reads the ListView's adapter, clicks row buttons and checks toasts,
 * the clipboard and animations. Loading is asynchronous, so await alternates idling the main
 * looper with short sleeps until a row count or state appears. The server class is started once
 * before all tests, and claims made against it last for the whole run.
 */
package com.valnonor.sdk.gift;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Matrix;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnonor.sdk.domain.GiftResult;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.NetworkApi;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the gift panel, run as a game runs them: an activity calls
 * new HomePage(activity).showGifts() against the stand-in backend of stubs/ (page size 6, gifts 1..15,
 * gift 3 of type vip, gift 5 sold out). Each test claims only gifts that no other test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {

    private Activity activity;
    private ListView list;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server is loaded by name through reflection, so this test has no compile-time link
        // to it. Port 8080 has to be the one the valnonor_base_url resource names, since
        // NetworkApi builds every request from that.
        ClassLoader.getSystemClassLoader().loadClass("GiftBackend").getMethod("start", int.class).invoke(null, 8080);
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The flag is static, so leaving it set would change the animations of every later test.
        HomePage.useAltAnimations = false;
    }

    @Test
    public void openListsPageOneWithBothRowLayouts() throws Exception {
        // Gift 2 is claimed before opening, so row 1 (position 1 holds id 2) arrives already
        // claimed. The row shows the code and the copy label, while unclaimed row 3 shows the
        // claim count, the percentage and the claim label.
        String code = NetworkApi.getInstance(activity).receiveGift("2").getC();
        open();

        assertEquals(6, list.getAdapter().getCount());
        View claimed = row(1);
        assertEquals("金币x200", text(claimed, "item_gift_title"));
        assertEquals("每日礼包", text(claimed, "item_gift_name"));
        assertEquals(code, text(claimed, "item_gift_number"));
        assertEquals("复制", text(claimed, "item_gift_fuzhi"));

        View unclaimed = row(3);
        assertEquals("经验卡x2", text(unclaimed, "item_gift_title"));
        assertEquals("周末礼包", text(unclaimed, "item_gift_name"));
        assertEquals("已有0人领取", text(unclaimed, "item_gift_received"));
        assertEquals("剩余100%", text(unclaimed, "item_gift_surplus"));
        // A percentage of 100 appears as progress 10000, so the bar is set to percent times 100.
        assertEquals(10000, ((ProgressBar) find(unclaimed, "item_gift_jindu")).getProgress());
        assertEquals("领取", text(unclaimed, "item_gift_fuzhi"));

        // At its start the default entry animation is offset along X, so the panel slides in
        // sideways.
        assertTrue(slidesAlongX(find(activity, "sum_lin").getAnimation(), false));
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(text(row(i), "item_gift_name")).append(' ');
        }
        System.out.println("The gift panel lists: " + rows);
    }

    @Test
    public void scrollingToTheBottomAppendsTheNextPageUntilTheLast() throws Exception {
        open();
        scrollToBottom();
        // Rows are appended after the existing ones: position 6 holds id 7, the first gift of page
        // two.
        await(() -> list.getAdapter().getCount() == 12);
        assertEquals(7, gift(6).getId());

        Thread.sleep(2100);
        scrollToBottom();
        // Fifteen gifts make three pages of at most 6, so the count goes 6, 12, 15, and a further
        // scroll adds nothing and shows the end-of-data toast.
        await(() -> list.getAdapter().getCount() == 15);

        Thread.sleep(2100);
        scrollToBottom();
        assertEquals("沒有更多数据", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pullToRefreshClearsTheRowsAndLoadsPageOneAgain() {
        open();
        scrollToBottom();
        await(() -> list.getAdapter().getCount() == 12);

        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) find(activity, "swipeRefreshLayout");
        // No swipe gesture is simulated, so the refresh listener is taken from
        // SwipeRefreshLayout's private mListener field and called directly.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refreshLayout, "mListener").onRefresh();
        // Rows are cleared synchronously before the reload, so the count is 0 at once.
        assertEquals(0, list.getAdapter().getCount());
        await(() -> list.getAdapter().getCount() == 6);
        assertEquals(1, gift(0).getId());
    }

    @Test
    public void claimShowsTheCodeAndPagingGoesOn() throws Exception {
        open();
        scrollToBottom();
        await(() -> list.getAdapter().getCount() == 12);

        // Row 7 holds gift 8, from page two. The claim writes its code into the adapter's own
        // item, and the row then shows that code with the copy label.
        find(row(7), "item_gift_fuzhi").performClick();
        await(() -> !gift(7).getCode().isEmpty());
        assertEquals(gift(7).getCode(), text(row(7), "item_gift_number"));
        assertEquals("复制", text(row(7), "item_gift_fuzhi"));

        Thread.sleep(2100);
        scrollToBottom();
        await(() -> list.getAdapter().getCount() >= 15);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every id must be new and there must be 15 of them, so claiming neither duplicates
            // nor drops rows across later pages.
            assertTrue(ids.add(gift(i).getId()));
        }
        assertEquals(15, ids.size());

        find(row(8), "item_gift_fuzhi").performClick();
        // A claim is followed straight away by a refresh, and the list must still settle at page
        // one's 6 rows.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(find(activity, "swipeRefreshLayout"), "mListener").onRefresh();
        await(() -> list.getAdapter().getCount() == 6);
    }

    @Test
    public void tappingAClaimedGiftCopiesItsCode() throws Exception {
        String code = NetworkApi.getInstance(activity).receiveGift("1").getC();
        open();

        // Row 0 is gift 1, claimed above, so its button copies rather than claims.
        find(row(0), "item_gift_fuzhi").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，请尽早使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closePlaysTheExitAnimationThenTakesThePanelOff() {
        open();
        View panel = find(activity, "sum_lin");

        find(activity, "close").performClick();
        assertTrue(slidesAlongX(panel.getAnimation(), true));
        // The panel is still attached at 999 ms and gone at 1000 ms, so removal waits for the exit
        // animation to finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNotNull(find(activity, "sum_lin"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
        assertNull(find(activity, "sum_lin"));
    }

    @Test
    public void refusedClaimShowsTheBackendsMessage() throws Exception {
        open();
        // Gift 6 is claimed outside the panel, so row 5 still offers a claim. The click gets the
        // backend's refusal message, and the row's code stays the empty string.
        NetworkApi.getInstance(activity).receiveGift("6");

        find(row(5), "item_gift_fuzhi").performClick();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您已领取过该礼包", ShadowToast.getTextOfLatestToast());
        assertEquals("", gift(5).getCode());
    }

    @Test
    public void soldOutGiftIsGreyAndSendsNoClaim() throws Exception {
        open();
        // Row 4 is gift 5, which is sold out; its button uses the grey text colour 0xff9a9a9a and
        // the round_fuzhi_huise background.
        TextView button = (TextView) find(row(4), "item_gift_fuzhi");
        assertEquals("已抢完", button.getText().toString());
        assertEquals(0xff9a9a9a, button.getCurrentTextColor());
        assertEquals(MResource.getIdByName(activity, "drawable", "round_fuzhi_huise"),
                shadowOf(button.getBackground()).getCreatedFromResId());

        button.performClick();
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        // No toast after the click and a wait shows that no claim request was answered.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void remainingPercentShowsOnlyForCommonGifts() {
        open();
        assertEquals(View.VISIBLE, find(row(3), "item_gift_surplus").getVisibility());
        // Row 2 is gift 3, of type vip, so its percentage is hidden as GONE rather than shown.
        assertEquals(View.GONE, find(row(2), "item_gift_surplus").getVisibility());
    }

    @Test
    public void altAnimationsSlideUpAndDown() {
        HomePage.useAltAnimations = true;
        open();
        View panel = find(activity, "sum_lin");
        // With the flag set, the entry and exit animations move along Y only.
        assertFalse(slidesAlongX(panel.getAnimation(), false));

        find(activity, "close").performClick();
        assertFalse(slidesAlongX(panel.getAnimation(), true));
    }

    private void open() {
        new HomePage(activity).showGifts();
        list = (ListView) find(activity, "gift_list");
        await(() -> list.getAdapter().getCount() > 0);
    }

    private void scrollToBottom() {
        AbsListView.OnScrollListener listener = shadowOf(list).getOnScrollListener();
        int count = list.getAdapter().getCount();
        // This fakes a scroll where every row is visible: first visible 0 and visible count equal
        // to total count. It is followed by the idle state that a finished scroll reports.
        listener.onScroll(list, 0, count, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    private static void await(BooleanSupplier condition) {
        // There are at most 100 rounds of idle plus 50 ms, about five seconds. The final assert
        // then fails if the condition never came true.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Whether the animation moves the panel sideways (true) or up and down, at its end or its start. */
    private static boolean slidesAlongX(Animation animation, boolean atEnd) {
        // Sizes of 100 for both view and parent give relative translations a nonzero pixel value.
        // A start time of 0 makes time 0 the first frame and the duration the last.
        animation.initialize(100, 100, 100, 100);
        animation.setStartTime(0);
        Transformation transformation = new Transformation();
        animation.getTransformation(atEnd ? animation.getDuration() : 0, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        // The panel must move one way or the other, so false means movement along Y only.
        assertTrue(values[Matrix.MTRANS_X] != 0 || values[Matrix.MTRANS_Y] != 0);
        return values[Matrix.MTRANS_X] != 0;
    }

    private GiftResult.DataBean gift(int position) {
        return (GiftResult.DataBean) list.getAdapter().getItem(position);
    }

    private View row(int position) {
        // Passing no convertView builds a fresh row bound from the current item.
        return list.getAdapter().getView(position, null, list);
    }

    private View find(Activity activity, String id) {
        // Ids are looked up by name through MResource, as the SDK does, because there is no R
        // class to reference.
        return activity.findViewById(MResource.getIdByName(activity, "id", id));
    }

    private View find(View view, String id) {
        return view.findViewById(MResource.getIdByName(activity, "id", id));
    }

    private String text(View view, String id) {
        return ((TextView) find(view, id)).getText().toString();
    }
}
