/*
 * Shows one channel: a recommendation Gallery when the groups argument is "1", and a list holding
 * either the live list or the channel's news list. The channel's fields travel in the arguments
 * Bundle built by newInstance, which onCreateView reads every time it builds the view. The list
 * and the gallery share one click handler. Items of type vod or live first fetch their detail and
 * then open MediaPlayerActivity; every other type opens WebActivity with the item's url. The
 * static userChannelList is shared with other screens, and HomeActivity fills it.
 */
package cdv.pengshui.mobilestation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.adapter.adGallery_Adapt;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.AbsObject;
import cdv.pengshui.mobilestation.api.Api;
import cdv.pengshui.mobilestation.data.BehaviorRrcord;
import cdv.pengshui.mobilestation.data.ChannelItem;
import cdv.pengshui.mobilestation.data.News;
import cdv.pengshui.mobilestation.data.NewsFirstCatalog;
import cdv.pengshui.mobilestation.data.RecommendResult;
import cdv.pengshui.mobilestation.data.VideoDetailResult;
import cdv.pengshui.mobilestation.ui.MediaPlayerActivity;
import cdv.pengshui.mobilestation.ui.WebActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 一个频道:groups为1时上方显示推荐,下方是直播或新闻列表
 */
public class NewsFragment extends Fragment implements AdapterView.OnItemClickListener {
	/** 用户频道 */
	public static ArrayList<ChannelItem> userChannelList = new ArrayList<ChannelItem>();
	/** 频道目录 */
	public static List<NewsFirstCatalog> newsFirstCatalog;

	private Gallery mGallery;
	private ListView mListView;
	private List<News> newsList = new ArrayList<News>();
	private NewsAdapter mAdapter = new NewsAdapter();

	public static NewsFragment newInstance(ChannelItem channel) {
		Bundle args = new Bundle();
		// Only id, type and groups are copied into the arguments, so the fragment never sees the
		// channel name.
		args.putInt("id", channel.id);
		args.putString("type", channel.type);
		args.putString("groups", channel.groups);
		NewsFragment fragment = new NewsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news, container, false);
		mGallery = (Gallery) view.findViewById(R.id.news_gallery);
		mListView = (ListView) view.findViewById(R.id.news_list);
		// The adapter is set before any data arrives and reports 0 rows until the list callback
		// replaces newsList.
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
		// The gallery shares the list's handler, which casts every item to News, so gallery items
		// must be News objects too.
		mGallery.setOnItemClickListener(this);
		int id = getArguments().getInt("id");
		// Only exactly "1" requests recommendations; any other value leaves the gallery at its
		// layout visibility.
		if ("1".equals(getArguments().getString("groups"))) {
			mGallery.setVisibility(View.VISIBLE);
			Api.get().GetRecommendInfo(id, new Callback<Abs<RecommendResult>>() {
				@Override
				public void success(Abs<RecommendResult> result, Response response) {
					// The reply can arrive after the fragment is detached; in that case
					// getActivity() is null and the gallery is left alone.
					if (result.isSuccess() && getActivity() != null) {
						mGallery.setAdapter(new adGallery_Adapt(getActivity(), result.data));
					}
				}

				@Override
				public void failure(RetrofitError error) {
					showToast("推荐加载失败");
				}
			});
		}
		Callback<Abs<News>> listCallback = new Callback<Abs<News>>() {
			@Override
			public void success(Abs<News> result, Response response) {
				if (result.isSuccess()) {
					// The adapter reads the newsList field on each call, so replacing the
					// reference and notifying is enough. Null data gives a count of 0.
					newsList = result.data;
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				showToast("列表加载失败");
			}
		};
		if ("live".equals(getArguments().getString("type"))) {
			// The live list call takes no channel id.
			Api.get().GetLiveList(listCallback);
		} else {
			// The channel id is sent with the fixed arguments 0 and 15.
			Api.get().GetNewsList(id, 0, 15, listCallback);
		}
		return view;
	}

	private void showToast(String msg) {
		// Toasts are skipped once the fragment is detached, because there is no context to show
		// them in.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 按类型打开:点播、直播进入播放页面,链接和图文进入网页
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item comes from whichever view was tapped, the list or the gallery.
		final News news = (News) parent.getItemAtPosition(position);
		Callback<AbsObject<VideoDetailResult>> detailCallback = new Callback<AbsObject<VideoDetailResult>>() {
			@Override
			public void success(AbsObject<VideoDetailResult> result, Response response) {
				if (result.isSuccess() && getActivity() != null) {
					// The record carries the item's id and title to the player, along with the
					// fetched detail and the item type.
					BehaviorRrcord record = new BehaviorRrcord();
					record.Id = news.getId();
					record.title = news.getTitle();
					Intent intent = new Intent(getActivity(), MediaPlayerActivity.class);
					intent.putExtra("newsResult", result);
					intent.putExtra("behaviorRrcord", record);
					intent.putExtra("type", news.getType());
					startActivity(intent);
				} else {
					showToast(result.msg);
				}
			}

			@Override
			public void failure(RetrofitError error) {
				showToast("网络异常");
			}
		};
		// The type checks are null-safe: a null type falls through to the web page branch.
		if ("vod".equals(news.getType())) {
			Api.get().GetVodDetail(news.getCatid(), news.getId(), detailCallback);
		} else if ("live".equals(news.getType())) {
			Api.get().GetLiveDetail(news.getId(), detailCallback);
		} else {
			Intent intent = new Intent(getActivity(), WebActivity.class);
			intent.putExtra("key:cntent_name", news.getTitle());
			intent.putExtra("key:load_url", news.getUrl());
			startActivity(intent);
		}
	}

	private class NewsAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// This guards against a null data list from the server.
			return newsList == null ? 0 : newsList.size();
		}

		@Override
		public Object getItem(int position) {
			return newsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are reused through convertView. Each bind sets the image and the title
				// again, so a reused row shows the new item.
				convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_news, parent, false);
			}
			News news = newsList.get(position);
			// The thumb path is joined to a fixed server base address.
			MyApplication.mbitmapUtils.display((ImageView) convertView.findViewById(R.id.news_thumb),
					"http://app-server.example:8089" + news.getThumb());
			((TextView) convertView.findViewById(R.id.news_title)).setText(news.getTitle());
			return convertView;
		}
	}
}
