// Stand-in for starting the app on a device: opens MyApplication and the launcher activity
// NavigationActivity under Robolectric against the stand-in backend, follows a first launch (guide,
// start button) and a later launch (advert, Wi-Fi, update check) to HomeActivity, and prints each
// screen it reaches. Run it with the README's start command.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;

import backend.StubServer;
import cdv.pengshui.mobilestation.R;
import cdv.pengshui.mobilestation.ui.HomeActivity;
import cdv.pengshui.mobilestation.ui.NavigationActivity;
import cdv.pengshui.mobilestation.ui.fragment.NewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		StubServer.start();
		Context app = RuntimeEnvironment.getApplication();

		System.out.println("== first launch");
		NavigationActivity guide = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		System.out.println(AppHost.screen(guide));
		AppHost.settle(() -> !NewsFragment.userChannelList.isEmpty());
		guide.findViewById(R.id.startBtn).performClick();
		HomeActivity home = AppHost.next(HomeActivity.class);
		showHome(home);

		System.out.println("== later launch");
		NavigationActivity advert = Robolectric.buildActivity(NavigationActivity.class).setup().get();
		AppHost.settle(() -> advert.findViewById(R.id.imgview_skip).getBackground() != null);
		System.out.println(AppHost.screen(advert) + " (advert shown)");
		// the network check is registered three seconds after the advert
		AppHost.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.anyMatch(r -> r.broadcastReceiver instanceof NavigationActivity.ThisConnectionChangeReceiver));
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		AppHost.settle(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		showHome(AppHost.next(HomeActivity.class));
	}

	private static void showHome(HomeActivity home) {
		ListView list = home.findViewById(R.id.news_list);
		AppHost.settle(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0 && list.getChildCount() > 0);
		System.out.println(AppHost.screen(home));
	}
}
