/*
 * Builds a row of channel tabs and shows a NewsFragment for the selected channel in home_content.
 * An "id" extra produces a list of one program channel. Otherwise the list is the user channel
 * list held in the static NewsFragment.userChannelList, which is read from the database when it is
 * empty. Tab i maps to channels.get(i), so the tab views and the list must stay in the same order.
 */
package cdv.pengshui.mobilestation.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdv.pengshui.mobilestation.MyApplication;
import cdv.pengshui.mobilestation.MyConfiguration;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.data.ChannelItem;
import cdv.pengshui.mobilestation.manage.ChannelManage;
import cdv.pengshui.mobilestation.ui.fragment.NewsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页:频道标签,下面显示选中频道的新闻;从更多页面打开时只显示传入的节目
 */
public class HomeActivity extends AbsActionUI {
	private LinearLayout mTabs;
	private List<ChannelItem> channels;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		// 进入过首页,以后启动显示广告
		getPreference().put(MyConfiguration.PREFS_FIRST_START_KEY, MyConfiguration.VersionCode);
		mTabs = (LinearLayout) findViewById(R.id.home_tabs);
		String id = getIntent().getStringExtra("id");
		if (id != null) {
			ChannelItem program = new ChannelItem();
			// parseInt throws NumberFormatException if the extra is not a decimal integer, which
			// ends onCreate.
			program.id = Integer.parseInt(id);
			program.name = getIntent().getStringExtra("name");
			program.type = "program";
			// groups "0" keeps NewsFragment from requesting the recommendation gallery.
			program.groups = "0";
			channels = new ArrayList<ChannelItem>();
			channels.add(program);
			setTitle(program.name);
		} else {
			// The list is loaded once into the static field shared with NewsFragment; later visits
			// reuse it while it is non-empty.
			if (NewsFragment.userChannelList.isEmpty()) {
				NewsFragment.userChannelList = (ArrayList<ChannelItem>) ChannelManage.getManage(
						MyApplication.getApp().getSQLHelper()).getUserChannel();
			}
			// This is the static list itself, not a copy.
			channels = NewsFragment.userChannelList;
			setTitle(R.string.app_name);
			setMoreText("更多");
		}
		for (int i = 0; i < channels.size(); i++) {
			TextView tab = (TextView) LayoutInflater.from(this).inflate(R.layout.home_tab_item, mTabs, false);
			tab.setText(channels.get(i).name);
			// A final copy of the loop index for the listener, so each tab opens its own channel
			// rather than the last one.
			final int index = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showChannel(index);
				}
			});
			mTabs.addView(tab);
		}
		// With zero channels the tab row stays empty and no fragment is added.
		if (!channels.isEmpty()) {
			showChannel(0);
		}
	}

	@Override
	public void onMore() {
		startActivity(new Intent(this, MoreUI.class).putExtra("name", "更多"));
	}

	/**
	 * Every call builds a new fragment and replaces the old one, so switching tabs reloads that
	 * channel's data.
	 */
	private void showChannel(int index) {
		for (int i = 0; i < mTabs.getChildCount(); i++) {
			mTabs.getChildAt(i).setSelected(i == index);
		}
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.home_content, NewsFragment.newInstance(channels.get(index))).commit();
	}
}
