package cdv.pengshui.mobilestation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import backend.StubServer;
import cdv.pengshui.mobilestation.down.DownloadService;
import cdv.pengshui.mobilestation.manage.ChannelManage;
import cdv.pengshui.mobilestation.manage.PraiseManage;
import cdv.pengshui.mobilestation.ui.fragment.NewsFragment;
import cdv.pengshui.mobilestation.util.BitmapHelp;
import cdv.pengshui.mobilestation.util.Utils;

import host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Each test is a fresh start of the app against a freshly seeded stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected StubServer server;
	protected Application app;

	@Before
	public void startBackend() {
		// Reset before each test, so every test starts from the same seeded data.
		server = StubServer.start();
		server.reset();
		app = RuntimeEnvironment.getApplication();
	}

	/** The app's singletons live as long as its process; the next test is a new process. */
	@After
	public void endProcess() throws Exception {
		// Static fields of classes outside this list keep their values from test to test.
		for (Class<?> c : new Class<?>[] { MyApplication.class, PraiseManage.class, ChannelManage.class,
				DownloadService.class, BitmapHelp.class, CrashHandler.class, MyActivityManager.class }) {
			for (Field f : c.getDeclaredFields()) {
				// Only non-final object fields are cleared: primitives can't be null, and final
				// fields can't be set.
				if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && !f.getType().isPrimitive()
						&& !java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
			}
		}
		// Reset by hand, to an empty list rather than null.
		NewsFragment.userChannelList = new ArrayList<>();
		NewsFragment.newsFirstCatalog = null;
		Field click = Utils.class.getDeclaredField("lastClickTime");
		click.setAccessible(true);
		// Zero, so the first click of the next test is not taken as a fast repeat.
		click.setLong(null, 0);
		// ButterKnife takes clicks again once the looper runs; the next process starts with it on
		Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
		debounce.setAccessible(true);
		debounce.setBoolean(null, true);
	}

	/** Signed in as the stand-in's user, stored as the login screen stores it. */
	protected void signIn() {
		// The JSON must match what the login screen writes, because the app reads it back from
		// this key.
		MyApplication.getPreference().put(MyConfiguration.SIGN_USER,
				"{\"uid\":1,\"name\":\"张三\",\"sex\":1,\"head_picture\":\"/upload/head/1.png\"}");
	}

	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup runs create, start and resume, so the activity is on screen when it is returned.
		return Robolectric.buildActivity(type, intent.setClass(app, type)).setup().get();
	}

	protected <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent());
	}

	protected static void settle(BooleanSupplier until) {
		AppHost.settle(until);
	}

	protected static <T extends Activity> T next(Class<T> type) {
		return AppHost.next(type);
	}

	/** Waits for the app to start an activity, and opens it. */
	protected <T extends Activity> T awaitNext(Class<T> type) {
		// peek leaves the intent in place for next to take.
		settle(() -> shadowOf(app).peekNextStartedActivity() != null);
		return next(type);
	}

	protected void awaitToast(String text) {
		// Waits until the latest toast shows exactly this text.
		settle(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	protected static String screen(Activity activity) {
		return AppHost.screen(activity);
	}
}
