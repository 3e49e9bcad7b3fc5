/*
 * Builds the gift-list panel: a layout inflated into the static welfareRoot, a pull-to-refresh
 * ListView backed by the gifts list, and a close button. Construction inflates the layout, loads
 * the animations, shows the content with the in animation, wires up the list and then starts
 * loading page 1. Loading runs NetworkApi calls on AsyncTask background threads and applies their
 * results on the main thread. Refresh, scroll paging, claiming and the adapter all share gifts,
 * page and noMoreData. Tapping a row's action copies an existing code or claims the gift, and
 * closing plays the out animation and signals pageMessage one second later.
 */
package com.valnonor.sdk.gift;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.domain.GiftReceiveResult;
import com.valnonor.sdk.domain.GiftResult;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.NetworkApi;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *  礼包选界面
 */
class GiftPanel implements View.OnClickListener {


    private ImageView closeButton;//关闭

    private Context context;

    private LayoutInflater inflater;

    private HamePageMessage pageMessage;

    private Animation inAnimation;
    private Animation outAnimation;

    private Handler handler = new Handler();

    private ListView giftList;
   private GiftAdapter adapter;
    /**
     * Static, so only the most recently built panel's layout is kept; the constructor assigns it
     * and createView returns it.
     */
    private static LinearLayout welfareRoot;//总布局

    private LinearLayout sumLayout;//线性布局

    private List<GiftResult.DataBean> gifts = new ArrayList<>();


    private SwipeRefreshLayout refreshLayout;
    /**
     * Set once a loaded page reports current_page >= last_page. Scroll paging then shows a toast
     * instead of loading, and only a refresh clears it.
     */
    private boolean noMoreData = false;
    /**
     * The page number that the next loadGifts request sends. It starts at 1, scrolling increments
     * it before loading, and a failed load past page 1 moves it back.
     */
    private int page = 1;
    /**
     * Millisecond times from System.currentTimeMillis, used to allow at most one scroll-triggered
     * load or toast per 2000 ms.
     */
    private double lastLoadTime  = 0,nowTime = 0;

    GiftPanel(Context context, HamePageMessage pageMessage) {
        this.context = context;


        this.pageMessage = pageMessage;

        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        // Must run before the init calls below, since each of them looks up its views inside
        // welfareRoot.
        welfareRoot = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "fragment_welfare"), null);

        // Animations are loaded before initSumLayout, which applies inAnimation. initCloseButton
        // also calls initList, so the adapter exists before loadGifts delivers any result.
        initAnimations();

        initSumLayout();
        initCloseButton();

        loadGifts();
    }


    /**
     * Both branches build a new panel, and its constructor replaces welfareRoot. The panel object
     * itself is not returned; it stays reachable through the listeners it registers on the views.
     */
    public static LinearLayout createView(Context context, HamePageMessage pageMessage) {
        if (welfareRoot == null) {
            new GiftPanel(context, pageMessage);
        } else {
            welfareRoot = null;
            new GiftPanel(context, pageMessage);
        }
        return welfareRoot;
    }

  private void initAnimations() {
      // HomePage.useAltAnimations picks between two pairs of animation resources, and both
      // branches assign both fields.
      if(!HomePage.useAltAnimations){

            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim","homepage_in"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim","homepage_out"));
        }else {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim","homepage_in2"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim","homepage_out2"));
        }

            // Fill-after keeps each animation's end state once it finishes instead of snapping
            // back to the start.
            inAnimation.setFillEnabled(true);
            inAnimation.setFillAfter(true);

            outAnimation.setFillEnabled(true);
            outAnimation.setFillAfter(true);


    }


    private void initCloseButton() {
        closeButton = welfareRoot.findViewById(MResource.getIdByName(context, "id", "close"));
        closeButton.setOnClickListener(this);
        initList();

    }

    /**
     * Fetches the current value of page and appends the results to gifts. A null result (network
     * or parse failure) moves page back, so the user can retry by scrolling or refreshing. A
     * result that arrives after a refresh replaced the list is dropped.
     */
    public void loadGifts() {
        // Holds the list object that is current at call time. onPostExecute compares this
        // reference, not the contents, with gifts, which onRefresh replaces with a new list.
        final List<GiftResult.DataBean> list = gifts;
        new AsyncTask<Void, Void, GiftResult>() {
            @Override
            protected GiftResult doInBackground(Void... params) {
                GiftResult giftResult = null;
                try {
                    // page is read here on the background thread when the task runs, not when
                    // loadGifts was called.
                    giftResult = NetworkApi.getInstance(context).getGiftList(page+"");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return giftResult;
            }

            @Override
            protected void onPostExecute(GiftResult result) {
                if (list != gifts) {
                    return;
                }
                if (result != null) {
                    gifts.addAll(result.getData());
                    adapter.notifyDataSetChanged();
                    // For example, current_page 3 with last_page 3 sets noMoreData, while page 2
                    // of 3 leaves it false.
                    if (result.getCurrent_page() >= result.getLast_page()) {
                        noMoreData = true;
                    }
                } else if (page > 1) {
                    page--;
                }
            }
        }.execute();
    }

    public void receiveGift(final int position, final String giftId) {
        // Looked up before the request starts, so the position refers to gifts as it was at tap
        // time.
        final GiftResult.DataBean gift = gifts.get(position);
        new AsyncTask<Void, Void, GiftReceiveResult>() {
            @Override
            protected GiftReceiveResult doInBackground(Void... params) {
                GiftReceiveResult result = null;
                try {
                    result =  NetworkApi.getInstance(context).receiveGift(giftId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(GiftReceiveResult result) {
                super.onPostExecute(result);
                // A failed request is dropped without a message, and the row stays claimable.
                if (result == null) {
                    return;
                }
                // Only when getA() returns "1" is getC() stored as the row's code, so the row
                // redraws with the copy layout; any other value shows getB() in a toast.
                if (result.getA().equals("1")) {
                    // The gift is taken when the claim is tapped; if the list is refreshed before
                    // the reply arrives, the code goes to that old row and the new rows come from
                    // the backend.
                    gift.setCode(result.getC());
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(context, result.getB().toString(), Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    public void initList() {

        giftList = welfareRoot.findViewById(MResource.getIdByName(context, "id", "gift_list"));
        refreshLayout = welfareRoot.findViewById(MResource.getIdByName(context,"id","swipeRefreshLayout"));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,android.R.color.holo_green_light,android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Replaces the old rows and resets paging before reloading from page 1, so a refresh
                // does not keep stale rows, late results of older loads or a stale end-of-data flag.
                gifts = new ArrayList<>();
                noMoreData = false;
                page = 1;
                adapter.notifyDataSetChanged();
                loadGifts();
                // Turns the spinner off straight away; the reload continues in the background
                // without a visible indicator.
                refreshLayout.setRefreshing(false);
            }
        });
        adapter = new GiftAdapter();
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A non-empty code means the row already holds a code, so the tap copies it to the
                // clipboard. An empty code with surplus left starts a claim, and with a surplus of
                // 0 the tap does nothing.
                if (!gifts.get(position).getCode().equals("")) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setPrimaryClip(ClipData.newPlainText("simple text", gifts.get(position).getCode()));
                    Toast.makeText(context, "复制成功，请尽早使用", Toast.LENGTH_SHORT).show();
                } else {
                    if (gifts.get(position).getSurplus_num() != 0) {
                        receiveGift(position, gifts.get(position).getId()+"");
                    }
                }
            }
        });

        giftList.setAdapter(adapter);
        giftList.setOnScrollListener(new AbsListView.OnScrollListener() {
            // Remembers between scroll callbacks that the end was reached, since the idle-state
            // callback receives no position data.
            boolean slideToBottom = false;

            @Override
            public void onScroll(AbsListView view, int first, int visibleItemCount, int total) {
                // True when the last visible row is the last row: first 10, visible 5 and total 15
                // give 15 == 15. A total of 0 is excluded, so an empty list never triggers paging.
                if (first + visibleItemCount == total) {
                    if (total > 0) {
                        slideToBottom = true;
                    }
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                nowTime = System.currentTimeMillis();
                if (slideToBottom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Loads only when at least 2000 ms have passed since the previous attempt.
                    // Otherwise slideToBottom stays true, so the next idle state after that gap
                    // can load.
                    if (nowTime - lastLoadTime > 2000) {
                        if (!noMoreData) {
                            page ++;
                            loadGifts();
                        } else {
                            Toast.makeText(context, "沒有更多数据", Toast.LENGTH_SHORT).show();
                        }

                        // The load and the end-of-data toast both reset the flag and the timer, so
                        // the toast is throttled as well.
                        slideToBottom = false;
                        lastLoadTime = nowTime;
                    }

                }
            }
        });
    }


    public void initSumLayout() {
        sumLayout = welfareRoot.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        // The in animation is attached before the layout is made visible, so it plays when the
        // layout is next drawn.
        sumLayout.setAnimation(inAnimation);
        sumLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == closeButton.getId()) {
            // Disabled first so that repeated taps during the 1000 ms delay do not post more
            // messages.
            closeButton.setClickable(false);
            sumLayout.setAnimation(outAnimation);
            sumLayout.setVisibility(View.INVISIBLE);
			// Posted on the Handler created with the panel, so the message is sent on that thread
			// after the out animation has had time to play.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
				    pageMessage.sendMessage(false);
				}
			}, 1000);
        }
    }
    class GiftAdapter extends BaseAdapter {

        private ItemClickListener listener;

        public void setItemClickListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return gifts.size();
        }

        @Override
        public Object getItem(int i) {
            return gifts.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Each call inflates a new row, picking the layout by whether the row has a code. Rows
            // with a code show content, code and name; rows without one show the claim count, the
            // remaining percent and a progress bar.
            View v;
            if (!gifts.get(position).getCode().equals("")) {
                v = View.inflate(context, MResource.getIdByName(context, "layout", "valnonor_item_gift"), null);

                TextView title = v.findViewById(MResource.getIdByName(context, "id", "item_gift_title"));
                title.setText(gifts.get(position).getContent());
                TextView number = v.findViewById(MResource.getIdByName(context, "id", "item_gift_number"));
                number.setText(gifts.get(position).getCode());
                TextView name = v.findViewById(MResource.getIdByName(context, "id", "item_gift_name"));
                name.setText(gifts.get(position).getName());
            } else {
                v = View.inflate(context, MResource.getIdByName(context, "layout", "valnonor_item_gift1"), null);
                TextView title = v.findViewById(MResource.getIdByName(context, "id", "item_gift_title"));
                title.setText(gifts.get(position).getContent());
                TextView name = v.findViewById(MResource.getIdByName(context, "id", "item_gift_name"));
                name.setText(gifts.get(position).getName());

                TextView received = v.findViewById(MResource.getIdByName(context, "id", "item_gift_received"));
                received.setText("已有" + gifts.get(position).getUseNum() + "人领取");
                TextView surplus = v.findViewById(MResource.getIdByName(context, "id", "item_gift_surplus"));
                surplus.setText("剩余" + gifts.get(position).getPercent() + "%");
                // The remaining-percent text is shown only when type equals "common"; any other
                // type hides it.
                if(gifts.get(position).getType().equals("common")){
                    surplus.setVisibility(View.VISIBLE);
                }else{
                    surplus.setVisibility(View.GONE);
                }


                //初始进度条的长度
                ProgressBar progressBar = v.findViewById(MResource.getIdByName(context, "id", "item_gift_jindu"));
                int percent = gifts.get(position).getPercent();
                int max = 10000;
                    // Scales percent onto a 0 to 10000 range, multiplying first so integer
                    // division loses nothing: percent 37 gives 10000 * 37 / 100 = 3700.
                    progressBar.setProgress(max * percent/ 100);

                // With a surplus_num of 0 the action label is replaced and greyed, which matches
                // the click handler ignoring taps on such rows.
                if (gifts.get(position).getSurplus_num() == 0) {
                    TextView textView = v.findViewById(MResource.getIdByName(context, "id", "item_gift_fuzhi"));
                    textView.setText("已抢完");
                    textView.setTextColor(Color.parseColor("#9a9a9a"));
                    textView.setBackgroundResource(MResource.getIdByName(context, "drawable", "round_fuzhi_huise"));
                }
            }
            // Both row layouts must contain item_gift_fuzhi, since the action view is looked up
            // here for either one.
            TextView actionButton = v.findViewById(MResource.getIdByName(context, "id", "item_gift_fuzhi"));
              actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured for each row, so the listener gets the index into gifts
                    // at the time the row was drawn; a refresh that replaces gifts also triggers a
                    // redraw.
                    listener.onItemClick(position);
                }
            });
            return v;
        }
    }
    /**
     * Callback from a row's action view to the panel, taking the row's index into gifts; initList
     * supplies the implementation before the adapter is attached.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
