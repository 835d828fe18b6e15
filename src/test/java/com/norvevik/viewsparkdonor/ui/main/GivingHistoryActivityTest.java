/*
 * Tests GivingHistoryActivity's list of the signed-in donor's gifts: order, formatting, paging on
 * scroll and pull to refresh. The first test seeds 17 gifts for d1, one day apart, plus one gift
 * by another donor. It follows the size of donations and the adapter's row count as pages load and
 * reload. The second test binds one row first to a full gift and then to one without amount or
 * payment details.
 */
package com.norvevik.viewsparkdonor.ui.main;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.SwipeRefreshLayout;

import com.norvevik.viewspark.database.DatabaseTestHelper;
import com.norvevik.viewsparkdonor.ui.ScreenTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

public class GivingHistoryActivityTest extends ScreenTestBase {
    /**
     * Date of g0; each later gift adds 86400000 ms (one day), so g16 falls on Mar 21, 2017.
     */
    private static final long MAR_5_2017_NOON_UTC = 1488715200000L;

    @Test
    public void listsGiftsNewestFirstPagesOnScrollAndRefreshes() throws Exception {
        DatabaseTestHelper.signIn("d1", "ann@example.com", "password");
        DatabaseTestHelper.seed("viewspark/config", "{'paymentProviderNames': {'card': 'Credit card'}}");
        // Belongs to d2, so it must never appear in d1's list.
        StringBuilder donations = new StringBuilder("{'other': {'donorId': 'd2', 'amount': 100, 'receivedOn': 1}");
        for (int i = 0; i < 17; i++) {
            donations.append(", 'g").append(i).append("': {'donorId': 'd1', 'payMethod': 'card', 'payMethodToken':")
                    .append(" '**** 4242', 'amount': ").append(i == 16 ? 1234 : 2500)
                    .append(", 'receivedOn': ").append(MAR_5_2017_NOON_UTC + i * 86400000L).append('}');
        }
        DatabaseTestHelper.seed("viewspark/donations", donations.append('}').toString());

        GivingHistoryActivity activity = Robolectric.buildActivity(GivingHistoryActivity.class).setup().get();
        // 16 rows are the first page of 15 gifts plus the progress row, the same split the refresh
        // check below shows.
        awaitTrue(() -> activity.adapter.getItemCount() == 16);
        assertEquals(16, activity.adapter.getItemCount());
        GivingHistoryActivity.GiftHolder newest = (GivingHistoryActivity.GiftHolder)
                activity.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("$12.34", newest.giftAmount.getText().toString());
        assertEquals("Credit card", newest.giftMethod.getText().toString());
        assertEquals("**** 4242", newest.giftCard.getText().toString());
        assertEquals("Mar 21, 2017", newest.giftDate.getText().toString());

        // the progress row at the end loads the next page, then the end of the list
        activity.recyclerView.scrollBy(0, 100000);
        // The second page brings the 17th gift.
        awaitTrue(() -> activity.donations.size() == 17);
        activity.recyclerView.scrollBy(0, 100000);
        // A further scroll finds nothing more, so the progress row goes and 17 rows remain.
        awaitTrue(() -> !activity.hasMore);
        assertEquals(17, activity.adapter.getItemCount());
        // Position 16 holds g0, the oldest gift, dated Mar 5.
        assertEquals("Mar 5, 2017", ((GivingHistoryActivity.GiftHolder) activity.recyclerView
                .findViewHolderForAdapterPosition(16)).giftDate.getText().toString());

        // The refresh listener is private, so it is read by reflection to trigger a refresh
        // without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.swipeRefreshLayout)).onRefresh();
        // A refresh reloads only the first page: 15 gifts and 16 rows with the progress row.
        awaitTrue(() -> activity.donations.size() == 15);
        assertEquals(16, activity.adapter.getItemCount());
    }

    @Test
    public void rowBoundToADonationWithoutDetailsKeepsNoTextOfTheLastOne() {
        DatabaseTestHelper.signIn("d1", "ann@example.com", "password");
        // Gift 'b' is older and has no amount, method or card.
        DatabaseTestHelper.seed("viewspark/donations", "{'a': {'donorId': 'd1', 'payMethod': 'card', 'payMethodToken':"
                + " '**** 4242', 'amount': 2500, 'receivedOn': 2}, 'b': {'donorId': 'd1', 'receivedOn': 1}}");
        GivingHistoryActivity activity = Robolectric.buildActivity(GivingHistoryActivity.class).setup().get();
        awaitTrue(() -> activity.donations.size() == 2);
        GivingHistoryActivity.GiftHolder row = (GivingHistoryActivity.GiftHolder)
                activity.recyclerView.findViewHolderForAdapterPosition(0);
        // Rebinds position 0's holder, which shows gift 'a', to position 1 (gift 'b').
        activity.adapter.bindHolder(row, 1);
        // The joined text is empty only if all three fields were cleared.
        assertEquals("", "" + row.giftAmount.getText() + row.giftMethod.getText() + row.giftCard.getText());
    }
}
