/*
 * Lists the donor's donations newest first, loading them page by page as the user scrolls. A
 * swipe-to-refresh restarts from the first page. Pages come from database.getDonations on an IO
 * thread. They are appended to one shared list, re-sorted by received date, and shown through
 * GiftAdapter. While hasMore is true, the adapter adds a trailing progress row. When that row
 * becomes visible, the scroll listener requests the next page, starting from the last donation's
 * date. isLoading keeps more than one scroll-triggered request from running at a time.
 */
package com.norvevik.viewsparkdonor.ui.main;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.models.Donation;
import com.norvevik.viewsparkdonor.AppResources;
import com.norvevik.viewsparkdonor.ui.BaseActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;

public class GivingHistoryActivity extends BaseActivity {

    @BindView(AppResources.IdRes.toolbar) Toolbar toolbar;
    @BindView(AppResources.IdRes.swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(AppResources.IdRes.recyclerView) RecyclerView recyclerView;

    /**
     * Shared by the adapter and the loaders, and kept sorted newest first after each page.
     */
    ArrayList<Donation> donations = new ArrayList<>();
    GiftAdapter adapter;

    /**
     * Set by the scroll listener and cleared in doAfterTerminate.
     */
    boolean isLoading = false;
    /**
     * Cleared when a page comes back empty, which also removes the trailing progress row.
     */
    boolean hasMore = true;
    /**
     * Only the latest request is tracked, and refresh cancels it.
     */
    private rx.Subscription loadSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(AppResources.LayoutRes.activity_giving_history);
        setSupportActionBar(toolbar);
        setTitle("Giving History");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        Collections.sort(donations, new DonationDateComparator());
        adapter = new GiftAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        Log.i("give_history", "Will call donations");

        // Refresh cancels any in-flight page, empties the list, restores the progress row and
        // reloads from a null start date.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (loadSubscription != null) loadSubscription.unsubscribe();
            donations.clear();
            hasMore = true;
            adapter.notifyDataSetChanged();
            loadDonations((Long) null);
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 donations and hasMore true, the rows are items 0 to 19 plus the
                // progress row at 20. When position 20 shows, the next page is requested from
                // donations[19], the oldest loaded entry. The size > 0 check stops paging before
                // the first page arrives.
                final int lastVisible = layoutManager.findLastVisibleItemPosition();
                // Load the next page once the progress row at the end becomes visible
                if (!isLoading && lastVisible >= donations.size() && donations.size() > 0 && hasMore){
                    isLoading = true;
                    loadDonations(donations.get(donations.size() - 1).getReceivedOn());
                }
            }
        });
        loadDonations((Long) null);
    }

    /**
     * fromDate is the receivedOn of the oldest loaded donation, or null for the first page.
     * subscribeOn runs the query on an IO thread, and observeOn delivers results on the main
     * thread for the adapter. doAfterTerminate stops the refresh spinner and clears isLoading
     * after both success and error.
     */
    void loadDonations(Long fromDate) {
        loadSubscription = database.getDonations(fromDate)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> {
                    swipeRefreshLayout.setRefreshing(false);
                    isLoading = false;
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(list -> {
                    Log.w("give_history", "Got " + list.size() + " donations.");
                    if (list.size() == 0) {
                        hasMore = false;
                    }
                    donations.addAll(list);
                    Log.w("give_history", "total: " + donations.size() + " donations.");
                    // The whole list is re-sorted after each append, so new rows land in date
                    // order wherever the page placed them.
                    Collections.sort(donations, new DonationDateComparator());
                    adapter.notifyDataSetChanged();
                }, throwable -> Log.e("give_history", "Error fetching donations.", throwable)
        );
    }

    @Override
    protected void onDestroy() {
        // Null check needed in case no load was ever assigned.
        if (loadSubscription != null) loadSubscription.unsubscribe();
        super.onDestroy();
    }

    /**
     * Raw Comparator, so both arguments are cast to Donation. It orders by receivedOn descending
     * because it compares second to first. Example: first at 100 and second at 200 gives a
     * positive result, so second sorts ahead. Joda treats a null instant as the current time, so a
     * donation with no receivedOn sorts as the newest.
     */
    public class DonationDateComparator implements Comparator{

        @Override
        public int compare(Object a, Object b){
            return compareDates((Donation)a, (Donation)b);
        }

        public int compareDates(Donation first, Donation second){
            final org.joda.time.DateTime firstDT = new org.joda.time.DateTime(first.getReceivedOn());
            final org.joda.time.DateTime secondDT = new org.joda.time.DateTime(second.getReceivedOn());

            int result = secondDT.compareTo(firstDT);
            return result;
        }
    }

    class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Taken from the enclosing activity when the adapter is created in onCreate.
         */
        private LayoutInflater inflater = getLayoutInflater();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((GiftHolder) holder, position);
        }

        public GiftHolder createHolder(ViewGroup parent, int viewType) {
            final View view = inflater.inflate(AppResources.LayoutRes.item_giving_history, parent, false);
            return new GiftHolder(view);
        }

        public void bindHolder(GiftHolder holder, int position) {
            // Position donations.size() exists only while hasMore adds the extra row, and that row
            // shows just the progress bar.
            if(hasMore && (position == donations.size())) {
                holder.contentView.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
            } else {
                Donation donation = donations.get(position);
                holder.contentView.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                // All four texts are cleared first so a recycled row never keeps values from the
                // donation it showed before when a field here is null.
                holder.giftAmount.setText(null);
                holder.giftMethod.setText(null);
                holder.giftCard.setText(null);
                holder.giftDate.setText(null);

                if(donation.getAmount() != null) {
                    // The amount is divided by 100 before formatting as US dollars. Example: 2550
                    // gives 25.5, which prints as "$25.50". intValue drops any fractional part
                    // first.
                    final int amount = donation.getAmount().intValue();
                    final double dollarAmount = amount / 100f;
                    final NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.US);
                    numberFormat.setCurrency(Currency.getInstance("USD"));
                    holder.giftAmount.setText(numberFormat.format(dollarAmount));
                }

                if(donation.getPrettyPaymentMethod() != null) {
                    holder.giftMethod.setText(donation.getPrettyPaymentMethod());
                }

                if(donation.getPayMethodToken() != null) {
                    holder.giftCard.setText(donation.getPayMethodToken());
                }

                if(donation.getReceivedOn() != null) {
                    final org.joda.time.DateTime dateTime = new org.joda.time.DateTime(donation.getReceivedOn());
                    // mediumDate with the US locale prints month, day and year in the short US
                    // style, whatever the device locale is.
                    final String formattedDateTime = org.joda.time.format.DateTimeFormat.mediumDate().withLocale(Locale.US).print(dateTime);
                    holder.giftDate.setText(formattedDateTime);
                }
            }
        }

        // One extra row holds the progress indicator while more donations may follow
        @Override
        public int getItemCount() {
            return donations.size() + (hasMore ? 1 : 0);
        }
    }

    /**
     * Static, so it holds no reference to the activity. Its views are bound by
     * GivingHistoryActivity$GiftHolder_ViewBinding through ButterKnife.bind.
     */
    static class GiftHolder extends RecyclerView.ViewHolder {
        @BindView(AppResources.IdRes.gift_card) TextView giftCard;
        @BindView(AppResources.IdRes.gift_amount) TextView giftAmount;
        @BindView(AppResources.IdRes.gift_method) TextView giftMethod;
        @BindView(AppResources.IdRes.gift_date) TextView giftDate;
        @BindView(AppResources.IdRes.progress_bar) ProgressBar progressBar;
        @BindView(AppResources.IdRes.content) View contentView;

        public GiftHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
