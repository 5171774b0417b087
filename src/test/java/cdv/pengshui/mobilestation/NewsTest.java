/*
 * Robolectric tests for the news screens. They cover home tabs built from the saved channels, how
 * a list item opens by its type, LiveListUI, the MoreUI grid, a single-program HomeActivity,
 * ShiXunActivity paging, and MediaPlayerActivity praise, seeking, live mode, downloads and
 * sharing, plus feedback and WebActivity. Clicks that start screens are read back as queued
 * intents or opened with next() and awaitNext(). Server-side effects are read from server.store
 * under its lock. program() and play() are shared setups: the recommend channel's list, and its
 * first vod opened in the player.
 */
package cdv.pengshui.mobilestation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import cdv.pengshui.mobilestation.api.AbsObject;
import cdv.pengshui.mobilestation.data.BehaviorRrcord;
import cdv.pengshui.mobilestation.data.VideoDetailResult;
import cdv.pengshui.mobilestation.down.DownloadManager;
import cdv.pengshui.mobilestation.down.DownloadService;
import cdv.pengshui.mobilestation.manage.PraiseManage;
import cdv.pengshui.mobilestation.ui.DownLoadActivity;
import cdv.pengshui.mobilestation.ui.FeedbackUI;
import cdv.pengshui.mobilestation.ui.HomeActivity;
import cdv.pengshui.mobilestation.ui.LiveListUI;
import cdv.pengshui.mobilestation.ui.MediaPlayerActivity;
import cdv.pengshui.mobilestation.ui.MoreUI;
import cdv.pengshui.mobilestation.ui.NavigationActivity;
import cdv.pengshui.mobilestation.ui.ShiXunActivity;
import cdv.pengshui.mobilestation.ui.StoreMainActivty;
import cdv.pengshui.mobilestation.ui.WebActivity;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

public class NewsTest extends AppTest {

	@Test
	public void homeShowsTheSavedChannelsAsTabsWithRecommendAndLists() {
		NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		settle(() -> !cdv.pengshui.mobilestation.ui.fragment.NewsFragment.userChannelList.isEmpty());
		guide.findViewById(R.id.startBtn).performClick();
		HomeActivity home = next(HomeActivity.class);
		ViewGroup tabs = home.findViewById(R.id.home_tabs);
		assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
		// The first tab is 推荐 and there are four tabs in all, one per saved channel.
		assertEquals(4, tabs.getChildCount());
		Gallery gallery = home.findViewById(R.id.news_gallery);
		ListView list = home.findViewById(R.id.news_list);
		settle(() -> gallery.getAdapter() != null && list.getAdapter().getCount() > 0);
		// The recommend channel shows 3 gallery items and 5 list rows.
		assertEquals(3, gallery.getAdapter().getCount());
		assertEquals(5, list.getAdapter().getCount());

		// The third tab loads its own two-row list, hides the gallery and marks itself selected.
		tabs.getChildAt(2).performClick();
		settle(() -> ((ListView) home.findViewById(R.id.news_list)).getAdapter().getCount() == 2);
		assertEquals(View.GONE, home.findViewById(R.id.news_gallery).getVisibility());
		assertTrue(tabs.getChildAt(2).isSelected());

		home.findViewById(R.id.action_bar_more).performClick();
		// The more button opens MoreUI titled 更多.
		assertEquals("更多", next(MoreUI.class).getTitle().toString());
	}

	@Test
	public void anItemOpensByItsType() {
		ListView list = program().findViewById(R.id.news_list);
		// 乌江画廊风光 (vod), 苗家山歌唱新春 (vod), 县城新建滨江公园开放 (article), 旅游指南 (link)
		list.performItemClick(null, 0, 0);
		// A vod row starts the player with type "vod", a behaviour record for content 5, and the
		// detail result whose stream is /vod/5.mp4.
		Intent play = awaitStarted();
		assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("vod", play.getStringExtra("type"));
		assertEquals("5", ((BehaviorRrcord) play.getSerializableExtra("behaviorRrcord")).Id);
		AbsObject<VideoDetailResult> detail = (AbsObject<VideoDetailResult>) play.getSerializableExtra("newsResult");
		assertEquals("/vod/5.mp4", detail.data.getStream());

		list.performItemClick(null, 2, 2);
		Intent article = awaitStarted();
		assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
		// An article row opens WebActivity on a page URL built from its id, 7.
		assertEquals("http://app-server.example:8089/home/page?id=7", article.getStringExtra("key:load_url"));
		list.performItemClick(null, 3, 3);
		// A link row opens a screen whose key:cntent_name is the row's title.
		assertEquals("旅游指南", awaitStarted().getStringExtra("key:cntent_name"));

		LiveListUI live = open(LiveListUI.class, new Intent().putExtra("type", "live").putExtra("name", "直播"));
		ListView lives = live.findViewById(R.id.news_list);
		settle(() -> lives.getAdapter().getCount() == 2);
		lives.performItemClick(null, 0, 0);
		Intent livePlay = awaitStarted();
		assertEquals("live", livePlay.getStringExtra("type"));
	}

	@Test
	public void liveListUiShowsTheLiveListOrALifeListByCatid() {
		LiveListUI life = open(LiveListUI.class,
				new Intent().putExtra("type", "life").putExtra("name", "生活").putExtra("catid", "95"));
		ListView list = life.findViewById(R.id.news_list);
		// catid 95 makes LiveListUI load a two-row life list titled by its name extra, in place of
		// the live list.
		settle(() -> list.getAdapter().getCount() == 2);
		assertEquals("生活", life.getTitle().toString());
		assertEquals("便民电话汇总", ((cdv.pengshui.mobilestation.data.News) list.getAdapter().getItem(0)).getTitle());
	}

	@Test
	public void moreUiListsTheButtonsAndEachOpensItsScreen() {
		MoreUI more = open(MoreUI.class, new Intent().putExtra("name", "更多"));
		android.widget.GridView grid = more.findViewById(R.id.more_girdview);
		settle(() -> grid.getAdapter() != null);
		assertEquals("版本号 ：1.0", ((TextView) more.findViewById(R.id.versionName)).getText().toString());
		// Each row gives, for grid position i, the expected activity class, an extra's key and
		// that extra's value.
		Object[][] expected = {
				{ HomeActivity.class, "id", "4" }, { LiveListUI.class, "type", "live" },
				{ ShiXunActivity.class, "name", "时讯" }, { LiveListUI.class, "catid", "95" },
				{ StoreMainActivty.class, "id", "1" }, { StoreMainActivty.class, "id", "2" },
				{ WebActivity.class, "key:load_url", "http://portal.example:8089/home/about" },
				{ DownLoadActivity.class, "name", "下载" }, { FeedbackUI.class, "name", "意见反馈" } };
		// The grid must hold exactly these buttons, in this order.
		assertEquals(expected.length, grid.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			grid.performItemClick(null, i, i);
			// getNextStartedActivity removes the intent it returns, so each click is checked
			// alone.
			Intent intent = shadowOf(app).getNextStartedActivity();
			assertEquals(((Class<?>) expected[i][0]).getName(), intent.getComponent().getClassName());
			assertEquals(expected[i][2], intent.getStringExtra((String) expected[i][1]));
		}
	}

	@Test
	public void aProgramFromMoreShowsThatOneProgram() {
		HomeActivity home = open(HomeActivity.class, new Intent().putExtra("name", "点播").putExtra("id", "4"));
		// Opened with a channel id, HomeActivity shows one tab and four rows and hides the more
		// button.
		assertEquals(1, ((ViewGroup) home.findViewById(R.id.home_tabs)).getChildCount());
		ListView list = home.findViewById(R.id.news_list);
		settle(() -> list.getAdapter().getCount() == 4);
		assertEquals("点播", home.getTitle().toString());
		assertEquals(View.GONE, home.findViewById(R.id.action_bar_more).getVisibility());
	}

	@Test
	public void shiXunPagesThroughTheEvents() throws Exception {
		ShiXunActivity events = open(ShiXunActivity.class, new Intent().putExtra("name", "时讯"));
		PullToRefreshListView pull = events.findViewById(R.id.shixun_list);
		settle(() -> pull.getRefreshableView().getAdapter() != null);
		// The first load shows 20 events. A pull-up appends the next 10. A second pull-up finds no
		// more, shows 全部加载完毕 and ends the refresh. A pull-down reloads the first 20.
		assertEquals(20, count(pull));
		// PullToRefreshBase keeps its listener in the private field mOnRefreshListener2; reading
		// it lets the test call the pull callbacks directly, without a drag gesture.
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		field.setAccessible(true);
		PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(pull);
		listener.onPullUpToRefresh(pull);
		settle(() -> count(pull) == 30);
		pull.setRefreshing(false); // as the user's pull leaves it until the reply
		listener.onPullUpToRefresh(pull);
		awaitToast("全部加载完毕");
		assertFalse(pull.isRefreshing());
		listener.onPullDownToRefresh(pull);
		settle(() -> count(pull) == 20);

		// a failed pull-down ends the pull, and the next pull-up still appends
		List<JsonObject> seeded;
		synchronized (server.store) {
			seeded = server.store.events;
			server.store.events = null; // the stand-in answers 500
		}
		pull.setRefreshing(false);
		listener.onPullDownToRefresh(pull);
		// A failed reload shows 暂无数据 and still ends the refresh.
		awaitToast("暂无数据");
		assertFalse(pull.isRefreshing());
		synchronized (server.store) {
			server.store.events = seeded;
		}
		// The failed pull-down left the 20 rows in place, so the next page brings the list to 30.
		listener.onPullUpToRefresh(pull);
		settle(() -> count(pull) == 30);
	}

	@Test
	public void vodPlaysWithThePraiseCountAndPraisesOnce() {
		MediaPlayerActivity player = play();
		assertEquals("乌江画廊风光", text(player, R.id.course_textView_time_coursename));
		// The praise count (12) loads after the screen opens. One tap raises it to 13 and records
		// content 5 in the local praise table, so a second tap is refused.
		settle(() -> "(12)".equals(text(player, R.id.txt_praisecount)));
		player.findViewById(R.id.play_controller_vodpraise).performClick();
		settle(() -> "(13)".equals(text(player, R.id.txt_praisecount)));
		assertTrue(PraiseManage.getPraiseManage(MyApplication.getApp().getSQLHelper()).isHasInfors("5"));
		player.findViewById(R.id.play_controller_vodpraise).performClick();
		assertEquals("不能重复点赞", ShadowToast.getTextOfLatestToast());
		synchronized (server.store) {
			// The server counted the single praise and logged a click for content 5.
			assertEquals(13, (int) server.store.praiseCounts.get("5"));
			assertEquals("5", server.store.clicks.get(0).get("contentid"));
		}
		// the praise table counts by content id and leaves no cursor open
		PraiseManage praise = PraiseManage.getPraiseManage(MyApplication.getApp().getSQLHelper());
		praise.update(1, true); // the one row, stored with 12
		assertEquals(13, praise.queryPraiseCount("5"));
		// ShadowCloseGuard collects the stacks of resources that were not closed; any stack
		// mentioning PraiseDao would point to an open cursor.
		assertFalse(ShadowCloseGuard.getErrors().stream()
				.anyMatch(t -> Arrays.toString(t.getStackTrace()).contains("PraiseDao")));
	}

	@Test
	public void aSidewaysDragSeeksFromThePlayingPosition() {
		MediaPlayerActivity player = play();
		android.widget.VideoView video = player.findViewById(R.id.course_custom_videoplay);
		// Starting at 30000 ms, a move from x 250 to 150 on the same y is a leftward drag that
		// seeks to 27000, 3000 ms back.
		video.seekTo(30000);
		long t = SystemClock.uptimeMillis(); // a drag to the left, as the screen's touch listener gets it
		player.onTouch(null, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
		player.onTouch(null, MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
		assertEquals(27000, video.getCurrentPosition()); // one step back
	}

	@Test
	public void liveHidesDownloadPraiseAndShare() {
		LiveListUI live = open(LiveListUI.class, new Intent().putExtra("type", "live").putExtra("name", "直播"));
		ListView lives = live.findViewById(R.id.news_list);
		settle(() -> lives.getAdapter().getCount() == 2);
		lives.performItemClick(null, 0, 0);
		MediaPlayerActivity player = awaitNext(MediaPlayerActivity.class);
		assertEquals("县综合频道直播", text(player, R.id.course_textView_time_coursename));
		// Live playback hides the download, praise and share controls.
		for (int id : new int[] { R.id.play_controller_down, R.id.play_controller_vodpraise, R.id.play_controller_share }) {
			assertEquals(View.GONE, player.findViewById(id).getVisibility());
		}
	}

	@Test
	public void downloadAddsTheVideoOnceAndItPlaysLocallyWhenDone() {
		MediaPlayerActivity player = play();
		player.findViewById(R.id.play_controller_down).performClick();
		DownloadManager downloads = DownloadService.getDownloadManager(app);
		// The download completes in the background, so the test waits for one finished entry; its
		// file is 64 KiB.
		settle(() -> downloads.getDownloadInfoList().size() == 1 && downloads.getDownloadInfoList().get(0).isFinished());
		DownloadManager.DownloadInfo info = downloads.getDownloadInfoList().get(0);
		assertEquals(64 * 1024, new File(info.target).length());
		// A second download tap for the same video is refused with a toast, and no entry is added.
		player.findViewById(R.id.play_controller_down).performClick();
		assertEquals("视频已添加到离线下载", ShadowToast.getTextOfLatestToast());

		DownLoadActivity list = open(DownLoadActivity.class, new Intent().putExtra("name", "下载"));
		ListView rows = list.findViewById(R.id.download_list);
		// The finished row shows its title and 已完成. Tapping it plays the file locally, with
		// play_title_right hidden.
		assertTrue(screen(list), screen(list).contains("[乌江画廊风光] [已完成]"));
		rows.performItemClick(null, 0, 0);
		MediaPlayerActivity local = next(MediaPlayerActivity.class);
		assertEquals("乌江画廊风光", text(local, R.id.course_textView_time_coursename));
		assertEquals(View.GONE, local.findViewById(R.id.play_title_right).getVisibility());
	}

	@Test
	public void shareSendsTheTitleAndAddressThroughTheChooser() throws Exception {
		MediaPlayerActivity player = play();
		// the stand-in holds the thumbnail for a second and a half; the tap does not wait for it
		CountDownLatch held = new CountDownLatch(1);
		// countDown runs inside the lock, so await returns only once the other thread holds
		// server.store for its 1.5 seconds.
		new Thread(() -> {
			synchronized (server.store) {
				held.countDown();
				LockSupport.parkNanos(1_500_000_000L);
			}
		}).start();
		held.await();
		long tapped = System.currentTimeMillis();
		player.findViewById(R.id.play_controller_share).performClick();
		// The tap must return within a second even while server.store is locked.
		assertTrue(System.currentTimeMillis() - tapped < 1000);
		Intent chooser = awaitStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the share intent in EXTRA_INTENT; that intent's text starts with the
		// title and holds an http address.
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text, text.startsWith("乌江画廊风光") && text.contains("http://"));
	}

	@Test
	public void feedbackSendsTheTextAndRefusesEmptyText() {
		FeedbackUI feedback = open(FeedbackUI.class, new Intent().putExtra("name", "意见反馈"));
		// Sending empty feedback is refused. Sent text reaches the server and the screen finishes.
		feedback.findViewById(R.id.feedback_send).performClick();
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加更多直播");
		feedback.findViewById(R.id.feedback_send).performClick();
		settle(feedback::isFinishing);
		synchronized (server.store) {
			assertEquals("希望增加更多直播", server.store.feedbacks.get(0).get("content"));
		}
	}

	@Test
	public void webActivityLoadsTheAboutPage() {
		WebActivity web = open(WebActivity.class, new Intent().putExtra("key:cntent_name", "关于我们")
				.putExtra("key:load_url", "http://portal.example:8089/home/about"));
		assertEquals("关于我们", web.getTitle().toString());
		// The shadow WebView records the last URL loaded, which must be the key:load_url extra.
		assertEquals("http://portal.example:8089/home/about",
				shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	/** HomeActivity showing the program of channel 1, its list loaded. */
	private HomeActivity program() {
		// Opens channel 1 as 推荐 and waits for its five rows.
		HomeActivity home = open(HomeActivity.class, new Intent().putExtra("name", "推荐").putExtra("id", "1"));
		ListView list = home.findViewById(R.id.news_list);
		settle(() -> list.getAdapter().getCount() == 5);
		return home;
	}

	/** The vod 乌江画廊风光 opened from its list. */
	private MediaPlayerActivity play() {
		((ListView) program().findViewById(R.id.news_list)).performItemClick(null, 0, 0);
		// Row 0 is the vod 乌江画廊风光, so the player opens on it.
		return awaitNext(MediaPlayerActivity.class);
	}

	private Intent awaitStarted() {
		// Waits until a start is queued, then takes it off the queue, so the next call sees only
		// later starts.
		settle(() -> shadowOf(app).peekNextStartedActivity() != null);
		return shadowOf(app).getNextStartedActivity();
	}

	private static int count(PullToRefreshListView pull) {
		// For example, an adapter count of 22 means 20 event rows.
		return pull.getRefreshableView().getAdapter().getCount() - 2; // less the header and footer
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
