/*
 * Shows a paged list of news items fetched from WltApi, with pull-down to reload the first page
 * and pull-up to load the next one. The activity is its own Retrofit callback, so every request,
 * whether first load, reload or next page, lands in success or failure. success tells them apart
 * by isPulltoDown and by whether the reply is empty. shixunResult holds the shown list and start
 * holds the offset of the last page merged; the adapter reads that list directly, and its refresh
 * redraws it and ends the pull animation. The adapter and the pull listener are set up only when
 * the first non-empty reply arrives.
 */
package cdv.pengshui.mobilestation.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.api.WltApi;
import cdv.pengshui.mobilestation.data.ShiXunResult;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShiXunActivity extends AbsActionUI implements Callback<ShiXunResult> {
    @ViewInject(R.id.shixun_list)
    private PullToRefreshListView mListView;
    private ListAdapter mListAdapter;
    /**
     * Offset of the newest page already merged into the list; pull-up asks for start + length.
     */
    private int start = 0;
    /**
     * Number of items asked for by the first load and by each pull-up.
     */
    private int length = 20;
    /**
     * Shared by success and ListAdapter; the adapter shows exactly this object's shixu list.
     */
    private ShiXunResult shixunResult = new ShiXunResult();
    /**
     * Set when a pull-down starts, so that success replaces the list instead of appending to it;
     * success and failure both clear it.
     */
    private boolean isPulltoDown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shixun);
        ViewUtils.inject(this);
        setTitle("最新时讯");
        // The first request covers items 0 to 19. start stays 0 after it, so the first pull-up
        // asks for offset 20.
        WltApi.getWltApi().GetCurrentEvent(start, length, this);
    }

    @Override
    public void success(ShiXunResult shixunResult, Response response) {
        // A reload resets the offset to 0 and swaps in the new first page, dropping any pages
        // loaded before. This branch is reached only after initListView, because the pull listener
        // is set there, so mListAdapter already exists.
        if (isPulltoDown) {
            isPulltoDown = false;
            start = 0;
            this.shixunResult.shixu.clear();
            this.shixunResult.shixu = shixunResult.shixu;
            mListAdapter.refresh();
        } else if (shixunResult.shixu.size() == 0) {
            Toast.makeText(this, "全部加载完毕", Toast.LENGTH_SHORT).show();
            mListView.onRefreshComplete();
        } else {
            // The first non-empty reply is taken as the data set and builds the list view; later
            // pages are appended to it, and only then does the offset move on to them.
            if (this.shixunResult.shixu == null) {
                this.shixunResult = shixunResult;
                initListView();
            } else {
                this.shixunResult.shixu.addAll(shixunResult.shixu);
                start += length;
                mListAdapter.refresh();
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        // Any network or parse failure shows a toast and ends the pull; `start` has not moved, so
        // the same page is asked for again next time.
        Toast.makeText(this, "暂无数据", Toast.LENGTH_SHORT).show();
        isPulltoDown = false;
        mListView.onRefreshComplete();
    }

    /**
     * Called from success when the first non-empty reply arrives, after this.shixunResult has been
     * set.
     */
    private void initListView() {
        // The first proxy carries the labels for the top edge (pull-down), and the second one
        // carries those for the bottom edge (pull-up).
        ILoadingLayout startLabels = mListView
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新...");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入...");// 刷新时
        startLabels.setReleaseLabel("放开刷新...");// 下来达到一定距离时，显弹出提示

        ILoadingLayout ILoadingLayout = mListView.getLoadingLayoutProxy(false, true);
        ILoadingLayout.setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        ILoadingLayout.setRefreshingLabel("正在载入...");// 刷新时
        ILoadingLayout.setReleaseLabel("放开加载...");// 上拉达到一定距离时，显弹出提示
        // BOTH enables pulling from either edge, which the listener below relies on.
        mListView.setMode(Mode.BOTH);
        if (shixunResult != null) {
            mListAdapter = new ListAdapter();
            mListView.setAdapter(mListAdapter);
        }
        mListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // The current date and time, abbreviated, become the header's last-updated label.
                String label = DateUtils.formatDateTime(
                        ShiXunActivity.this,
                        System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME
                                | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);

                // Update the LastUpdatedLabel
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                // Must be set before the request, so that success replaces the list rather than
                // appending to it.
                isPulltoDown = true;
                ShiXunActivity.this.onPullDownToRefresh();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {

                // Asks for the page after the offset, e.g. 20 from 0 with the default length;
                // success moves the offset there.
                onPullUPToRefresh(start + length);
            }
        });
    }

    /**
     * 获得最新的信息
     */
    public void onPullDownToRefresh() {
        // Always asks for offset 0 and 20 items, a literal rather than length; success then resets
        // start to 0, so the next pull-up asks for 20.
        WltApi.getWltApi().GetCurrentEvent(0, 20, this);
    }

    /**
     * 获得更多信息
     */
    public void onPullUPToRefresh(int offset) {
        // Uses the given offset with the current length; start itself moves only in success.
        WltApi.getWltApi().GetCurrentEvent(offset, length, this);
    }


    public class ListAdapter extends BaseAdapter {
        /**
         * 刷新界面
         */
        public void refresh() {
            // Redraws the rows from shixunResult.shixu and stops the pull spinner; success calls
            // this after every append or reload.
            ShiXunActivity.this.mListAdapter.notifyDataSetChanged();
            mListView.onRefreshComplete();
        }

        @Override
        public int getCount() {
            // The count and the row data are read from shixunResult.shixu at call time, so
            // assigning a new list there is enough before refresh.
            return shixunResult == null ? 0 : shixunResult.shixu.size();
        }

        @Override
        public Object getItem(int position) {
            return shixunResult.shixu.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new row is inflated only when no recycled one is passed in. Its ViewHolder travels
            // in the tag, so reused rows skip the id lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(ShiXunActivity.this).inflate(
                        R.layout.shixun_item, null);
                viewHolder = new ViewHolder();
                ViewUtils.inject(viewHolder, convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.textViewTitle
                    .setText(shixunResult.shixu.get(position).title);
            viewHolder.textViewContent
                    .setText(shixunResult.shixu.get(position).content);
            viewHolder.textViewTime.setText(shixunResult.shixu.get(position).time);
            return convertView;
        }
    }

    /**
     * ViewUtils fills these from the row layout by id: title, time and content come from
     * x_TextViewOne, x_TextViewTwo and x_TextViewThree, in that order.
     */
    class ViewHolder {
        @ViewInject(R.id.x_TextViewOne)
        TextView textViewTitle;
        @ViewInject(R.id.x_TextViewTwo)
        TextView textViewTime;
        @ViewInject(R.id.x_TextViewThree)
        TextView textViewContent;

    }
}
