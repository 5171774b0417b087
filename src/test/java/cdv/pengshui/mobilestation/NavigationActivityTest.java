/*
 * Robolectric tests for NavigationActivity's two launch paths. With no First_Start_App_Key in the
 * settings prefs it shows a paged guide whose dots follow swipes, and its start button stores the
 * key and the fetched channels, then opens HomeActivity. With the key present it shows an advert
 * and registers a ThisConnectionChangeReceiver. The tests fake a connection through the shadow
 * ConnectivityManager and a CONNECTIVITY_ACTION broadcast. On Wi-Fi the version is checked at
 * once; on mobile data the user confirms first. A newer version brings a dialog, and declining it
 * still leads home.
 */
package cdv.pengshui.mobilestation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cdv.pengshui.mobilestation.manage.ChannelManage;
import cdv.pengshui.mobilestation.ui.HomeActivity;
import cdv.pengshui.mobilestation.ui.NavigationActivity;
import cdv.pengshui.mobilestation.ui.fragment.NewsFragment;

import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NavigationActivityTest extends AppTest {

	@Test
	public void firstLaunchShowsTheGuideAndItsStartButtonOpensHome() {
		NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		View pages = guide.findViewById(R.id.ScrollLayout);
		LinearLayout dots = guide.findViewById(R.id.llayout);
		// One dot per guide page.
		assertEquals(((LinearLayout) dots).getChildCount(), ((android.view.ViewGroup) pages).getChildCount());
		// The current page's dot is the disabled one. A right-to-left swipe moves to page 1, so
		// dot 0 becomes enabled and dot 1 disabled; the swipe back reverses it.
		assertFalse(dots.getChildAt(0).isEnabled());

		swipe(pages, 0.9f, 0.1f);
		assertTrue(dots.getChildAt(0).isEnabled());
		assertFalse(dots.getChildAt(1).isEnabled());
		swipe(pages, 0.1f, 0.9f);
		assertFalse(dots.getChildAt(0).isEnabled());

		// The channel catalogue arrives later into userChannelList, so the start button is pressed
		// only after it has filled.
		settle(() -> !NewsFragment.userChannelList.isEmpty());
		NewsFragment.newsFirstCatalog = null; // as on a later launch, which reads the stored channels alone
		guide.getCacheFromUser();
		guide.findViewById(R.id.startBtn).performClick();
		next(HomeActivity.class);
		// The start button stores a non-empty First_Start_App_Key, which later launches read to
		// take the advert path.
		assertFalse(prefs().getString("First_Start_App_Key", "").isEmpty());
		// the fetched catalogue was saved as the user channels for the next launch
		assertEquals(4, ChannelManage.getManage(MyApplication.getApp().getSQLHelper()).getUserChannel().size());
	}

	@Test
	public void anEmptyCatalogueLeavesNothingToCache() {
		synchronized (server.store) {
			// With no channels on the server, the fetched catalogue is set but leaves
			// userChannelList empty.
			server.store.channels.clear();
		}
		Robolectric.buildActivity(NavigationActivity.class).setup();
		settle(() -> NewsFragment.newsFirstCatalog != null);
		assertTrue(NewsFragment.userChannelList.isEmpty());
	}

	@Test
	public void leavingTheAdvertEarlyRegistersNoNetworkCheck() throws Exception {
		// A stored First_Start_App_Key sends this launch down the advert path.
		prefs().edit().putString("First_Start_App_Key", "1.0").commit();
		ActivityController<NavigationActivity> advert = Robolectric.buildActivity(NavigationActivity.class).setup();
		// A background on the skip button shows that the advert is up.
		settle(() -> advert.get().findViewById(R.id.imgview_skip).getBackground() != null);
		// Leaving before the advert's delay ends must leave no connection receiver registered once
		// that delay has passed.
		advert.pause().stop();
		Thread.sleep(3500); // past the advert's three seconds
		assertFalse(checking());
	}

	@Test
	public void laterLaunchShowsTheAdvertThenWifiChecksTheVersionAndOpensHome() {
		prefs().edit().putString("First_Start_App_Key", "1.0").commit();
		NavigationActivity advert = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		ImageView picture = advert.findViewById(R.id.imgview_startUp);
		// The advert image is ready once it is a bitmap 64 pixels wide.
		settle(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
		assertNotNull(((ImageView) advert.findViewById(R.id.imgview_skip)).getBackground());

		// A Wi-Fi connection runs the version check with no prompt; with no newer version it goes
		// straight to HomeActivity.
		connectivityChange(ConnectivityManager.TYPE_WIFI);
		HomeActivity home = awaitNext(HomeActivity.class);
		// screen(home) is also the failure message, so a mismatch shows the actual screen text.
		assertTrue(screen(home), screen(home).contains("[推荐] [本地] [直播] [视频]"));
	}

	@Test
	public void aNewerVersionIsOfferedAndDecliningItStillOpensHome() {
		synchronized (server.store) {
			// A versionCode of 2 in the version reply makes the check offer an update dialog.
			server.store.version.add("versionCode", new JsonPrimitive(2));
		}
		prefs().edit().putString("First_Start_App_Key", "1.0").commit();
		Robolectric.buildActivity(NavigationActivity.class).setup();
		connectivityChange(ConnectivityManager.TYPE_WIFI);
		settle(() -> dialog() != null && dialog().isShowing());
		dialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		awaitNext(HomeActivity.class);
	}

	@Test
	public void onMobileDataTheUserConfirmsBeforeTheCheck() {
		prefs().edit().putString("First_Start_App_Key", "1.0").commit();
		Robolectric.buildActivity(NavigationActivity.class).setup();
		connectivityChange(ConnectivityManager.TYPE_MOBILE);
		settle(() -> dialog() != null && dialog().isShowing());
		// On mobile data nothing is started until the user confirms the dialog.
		assertNull(shadowOf(app).peekNextStartedActivity());
		dialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		awaitNext(HomeActivity.class);
	}

	private android.content.SharedPreferences prefs() {
		return app.getSharedPreferences(MyConfiguration.PREFS_SETTING, Context.MODE_PRIVATE);
	}

	/** Waits for the network check that the advert registers, then reports a connection. */
	private void connectivityChange(int type) {
		// The broadcast is useless until the advert has registered its receiver, so this waits for
		// checking() first.
		settle(this::checking);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Arguments are detailed state, network type, subtype, availability and state: a
		// connected, available network of the given type.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				type, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	private boolean checking() {
		// Looks through the receivers registered with the application for NavigationActivity's
		// connection receiver.
		return shadowOf(app).getRegisteredReceivers().stream()
				.anyMatch(r -> r.broadcastReceiver instanceof NavigationActivity.ThisConnectionChangeReceiver);
	}

	private static void swipe(View view, float from, float to) {
		// One gesture with a shared down time: down at t, move halfway at t+10, up at t+20, all on
		// the vertical centre. from and to are fractions of the width, so on a 480-pixel view, 0.9
		// to 0.1 runs 432, 240, 48.
		long t = SystemClock.uptimeMillis();
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth() * (from + to) / 2, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
	}
}
