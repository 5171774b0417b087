/*
 * Hosts one NewsFragment in live_content for a channel built from intent extras. The type comes
 * from the "type" extra and the id from the optional "catid" extra; groups "0" keeps the
 * recommendation gallery out.
 */
package cdv.pengshui.mobilestation.ui;

import android.os.Bundle;

import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.data.ChannelItem;
import cdv.pengshui.mobilestation.ui.fragment.NewsFragment;

/**
 * 直播列表,或按栏目的生活列表
 */
public class LiveListUI extends AbsActionUI {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_list);
		setTitle(getIntent().getStringExtra("name"));
		ChannelItem channel = new ChannelItem();
		channel.type = getIntent().getStringExtra("type");
		String catid = getIntent().getStringExtra("catid");
		// Without catid the id keeps ChannelItem's default. For the live type, NewsFragment loads
		// the list without using the id.
		if (catid != null) {
			channel.id = Integer.parseInt(catid);
		}
		channel.groups = "0";
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.live_content, NewsFragment.newInstance(channel)).commit();
	}
}
