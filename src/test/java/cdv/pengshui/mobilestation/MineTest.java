/*
 * Robolectric tests for the user centre. They cover the MineUI counts and profile, logout, name
 * and gender edits, the avatar pick-crop-upload chain, the service contacts, consignee addresses,
 * and the kinds of MineProfileEditUI editor. Robolectric does not carry results between
 * activities. So where one screen opens another, the test peeks the started Intent, opens the
 * queued screen with next(), drives it, and hands its result back with receiveResult. Each test
 * checks the views, and where a change should reach the server it also checks server.store,
 * reading it only inside synchronized (server.store). It also checks the signed-in user that
 * MyApplication keeps.
 */
package cdv.pengshui.mobilestation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;
import cdv.pengshui.mobilestation.data.Address;
import cdv.pengshui.mobilestation.ui.AddConsigneeAddressUI;
import cdv.pengshui.mobilestation.ui.MineAddressActivity;
import cdv.pengshui.mobilestation.ui.MineOrderUI;
import cdv.pengshui.mobilestation.ui.MineProfileEditUI;
import cdv.pengshui.mobilestation.ui.MineUI;
import cdv.pengshui.mobilestation.ui.Service_MessageUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;

public class MineTest extends AppTest {

	@Test
	public void userCentreShowsTheCountsAndProfileAndItsRowsOpenTheirScreens() {
		MineUI mine = mine();
		// Both counts are shown wrapped in parentheses, so the assertions compare the whole "(n)"
		// text.
		assertEquals("(7)", text(mine, R.id.oder_number));
		assertEquals("(0)", text(mine, R.id.add_number));
		assertEquals("男", text(mine, R.id.profile_gender));
		// The gender 男 goes with the boy drawable; getCreatedFromResId tells which resource built
		// the image view's drawable.
		assertEquals(R.drawable.boy, shadowOf(((android.widget.ImageView) mine.findViewById(R.id.iv_sex)).getDrawable())
				.getCreatedFromResId());
		// rows and screens are parallel arrays, so clicking rows[i] must start screens[i].
		int[] rows = { R.id.mine_order, R.id.mine_address, R.id.service };
		Class<?>[] screens = { MineOrderUI.class, MineAddressActivity.class, Service_MessageUI.class };
		for (int i = 0; i < rows.length; i++) {
			mine.findViewById(rows[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each loop step sees only
			// the activity its own click started.
			assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void logoutClearsTheStoredUser() {
		MineUI mine = mine();
		mine.findViewById(R.id.action_bar_more).performClick();
		// The positive button of the confirm dialog logs out. The test waits until MineUI is
		// finishing before it checks that no user is left signed in.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(mine::isFinishing);
		assertNull(MyApplication.getSignedInUser());
	}

	@Test
	public void nameAndGenderEditsReachTheServerAndShow() {
		MineUI mine = mine();
		mine.findViewById(R.id.profile_name_frame).performClick();
		// peek rather than get, so the intent stays queued for next() to open; the same intent is
		// kept as the request key for receiveResult.
		Intent nameRequest = shadowOf(app).peekNextStartedActivity();
		MineProfileEditUI name = next(MineProfileEditUI.class);
		EditText edit = name.findViewById(R.id.edit);
		assertEquals("张三", edit.getText().toString());
		// An empty nickname is refused with a toast on the spot, and the screen stays open for the
		// retry below.
		edit.setText("");
		name.findViewById(R.id.done).performClick();
		assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
		edit.setText("李四");
		settle(() -> true);
		name.findViewById(R.id.done).performClick();
		settle(name::isFinishing);
		// The editor's result intent is handed to MineUI by hand; profile_name changes only after
		// this delivery.
		shadowOf(mine).receiveResult(nameRequest, Activity.RESULT_OK, shadowOf(name).getResultIntent());
		assertEquals("李四", text(mine, R.id.profile_name));

		mine.findViewById(R.id.profile_gender_frame).performClick();
		Intent genderRequest = shadowOf(app).peekNextStartedActivity();
		MineProfileEditUI gender = next(MineProfileEditUI.class);
		// The gender editor opens with its selection mark visible, for the current male choice.
		assertEquals(View.VISIBLE, gender.findViewById(R.id.item_selected).getVisibility());
		gender.findViewById(R.id.ll_girl).performClick();
		settle(() -> true);
		gender.findViewById(R.id.done).performClick();
		settle(gender::isFinishing);
		shadowOf(mine).receiveResult(genderRequest, Activity.RESULT_OK, shadowOf(gender).getResultIntent());
		assertEquals("女", text(mine, R.id.profile_gender));
		// Both edits reached the server: the first stored user has the new name, and sex 2 goes
		// with the 女 now shown.
		synchronized (server.store) {
			assertEquals("李四", server.store.users.get(0).name);
			assertEquals(2, server.store.users.get(0).sex);
		}
		// The locally kept signed-in user was updated too, not only the view and the server.
		assertEquals("李四", MyApplication.getSignedInUser().name);
	}

	@Test
	public void aCroppedAvatarUploadsByFtpAndIsSaved() throws Exception {
		MineUI mine = mine();
		mine.findViewById(R.id.profile_head).performClick();
		// The avatar tap starts an ACTION_PICK. Its result, a content URI, leads to a crop
		// request, and the crop result carries an 8x8 bitmap under "data".
		Intent pick = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(mine).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
		Intent crop = shadowOf(app).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		shadowOf(mine).receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		// The success toast marks the end of the upload, so the store and file checks follow it.
		awaitToast("修改成功");
		synchronized (server.store) {
			assertEquals("/upload/image/1.png", server.store.users.get(0).head_picture);
		}
		// The server path /upload/image/1.png maps to upload/image/1.png under ftpHome; a non-zero
		// size shows that image bytes were written there, not only the path recorded.
		assertTrue(Files.size(server.ftpHome.resolve("upload/image/1.png")) > 0);
		assertEquals("/upload/image/1.png", MyApplication.getSignedInUser().head_picture);
	}

	@Test
	public void serviceShowsTheContactsByTagAndTheQqRowNeedsQq() {
		Service_MessageUI service = open(Service_MessageUI.class);
		// The contact fields fill in later, so the checks wait until tv_qq has text.
		settle(() -> text(service, R.id.tv_qq).length() > 0);
		assertEquals("800012345", text(service, R.id.tv_qqnum));
		assertEquals("客服电话", text(service, R.id.tv_tell));
		assertEquals("每天 9:00-18:00", text(service, R.id.tv_timevalue));
		// With no QQ app on the test device, tapping the QQ row gives the not-installed toast
		// instead of starting anything.
		service.findViewById(R.id.profile_name_frame).performClick();
		assertEquals("不好意思，您还没有安装腾讯QQ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addingAnAddressChecksNamePhoneAreaAndStreetInThatOrder() throws Exception {
		signIn();
		MineAddressActivity addresses = open(MineAddressActivity.class);
		ListView list = addresses.findViewById(R.id.address_list);
		// The list must show its two existing addresses before one is added, so the count of 3
		// below means exactly one new row.
		settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		addresses.findViewById(R.id.action_bar_more).performClick();
		Intent request = shadowOf(app).peekNextStartedActivity();
		AddConsigneeAddressUI add = next(AddConsigneeAddressUI.class);
		// refusals[i] and fixes[i] are paired. Each confirm is refused by the first check that
		// fails, then fix i fills that field, so the next confirm fails at the next check. For
		// example, at i = 0 the empty name is refused, then 王五 is typed.
		String[] refusals = { "姓名不能为空哦！", "请输入有效的电话号码！", "地区不能为空哦！", "街道不能为空哦！" };
		Runnable[] fixes = { () -> set(add, R.id.edit_name, "王五"), () -> set(add, R.id.edit_phone, "13912345678"),
				() -> pickArea(add), () -> set(add, R.id.edit_street, "城关街道3号") };
		for (int i = 0; i < refusals.length; i++) {
			// At i = 1 a four-digit phone is typed first, so the phone refusal is shown for an
			// invalid number rather than an empty one.
			if (i == 1) {
				set(add, R.id.edit_phone, "1234");
			}
			settle(() -> true);
			add.findViewById(R.id.confirm_add_consignee).performClick();
			assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
			fixes[i].run();
		}
		Thread.sleep(1100); // the screen takes no confirm within its first second
		settle(() -> true);
		add.findViewById(R.id.confirm_add_consignee).performClick();
		settle(add::isFinishing);
		// Only the result code is passed on; the list reloads on its own to three rows.
		shadowOf(addresses).receiveResult(request, shadowOf(add).getResultCode(), null);
		settle(() -> list.getAdapter().getCount() == 3);
		// Row 2 is the new address. Its area is the 渝北区 picked by pickArea, and appending the
		// street rebuilds the full text compared here.
		assertEquals("渝北区城关街道3号", ((Address) list.getAdapter().getItem(2)).getArea() + "城关街道3号");
	}

	@Test
	public void editingRefusesAnUnchangedAddressAndDeleteRemovesOne() throws Exception {
		signIn();
		MineAddressActivity addresses = open(MineAddressActivity.class);
		ListView list = addresses.findViewById(R.id.address_list);
		settle(() -> list.getAdapter() != null);
		// Clicking row 0 opens the editor in update mode, where the update button, not the add
		// button, is visible.
		list.performItemClick(null, 0, 0);
		AddConsigneeAddressUI edit = next(AddConsigneeAddressUI.class);
		assertEquals(View.VISIBLE, edit.findViewById(R.id.confirm_update_consignee).getVisibility());
		// The same one-second wait as when adding, so the confirm tap counts.
		Thread.sleep(1100);
		edit.findViewById(R.id.confirm_update_consignee).performClick();
		// An update with every field as loaded is refused and nothing is sent.
		assertEquals("信息没有任何修改", ShadowToast.getTextOfLatestToast());
		set(edit, R.id.edit_street, "城关街道9号");
		settle(() -> true);
		edit.findViewById(R.id.confirm_update_consignee).performClick();
		awaitToast("收货地址修改成功");
		synchronized (server.store) {
			// The new street lands in the first address held under key 1 of
			// server.store.addresses.
			assertEquals("城关街道9号", server.store.addresses.get(1).get(0).address_content);
		}

		// getView builds row 0 afresh so its delete button can be clicked without relying on the
		// list's own child views.
		list.getAdapter().getView(0, null, list).findViewById(R.id.address_delete).performClick();
		settle(() -> list.getAdapter().getCount() == 1);
	}

	@Test
	public void theAreaEditorRefusesAnEmptyTypedAddress() {
		// key:type 3 opens the area variant: a 38-row list plus a free-text field confirmed with
		// address_done.
		MineProfileEditUI area = open(MineProfileEditUI.class,
				new Intent().putExtra("key:type", 3).putExtra("key:title", "所在地区"));
		assertEquals(38, ((ListView) area.findViewById(R.id.list)).getAdapter().getCount());
		// Confirming with the text field empty is refused with a toast.
		area.findViewById(R.id.address_done).performClick();
		assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
		set(area, R.id.address_edit, "某某镇");
		area.findViewById(R.id.address_done).performClick();
		// The typed text comes back as key:value in the result intent.
		assertEquals("某某镇", shadowOf(area).getResultIntent().getStringExtra("key:value"));
	}

	@Test
	public void textAndDateEditsComeBackUnsavedAndTheListTypeShowsItsRows() {
		signIn();
		MineProfileEditUI list = open(MineProfileEditUI.class, new Intent().putExtra("key:type", 5));
		// key:type 5 shows a list with two rows; 4 is a text field and 2 a date picker.
		assertEquals(2, ((ListView) list.findViewById(R.id.list)).getAdapter().getCount());
		MineProfileEditUI text = open(MineProfileEditUI.class, new Intent().putExtra("key:type", 4));
		set(text, R.id.edit, "乙");
		text.findViewById(R.id.done).performClick();
		MineProfileEditUI date = open(MineProfileEditUI.class, new Intent().putExtra("key:type", 2));
		((DatePicker) date.findViewById(R.id.date)).updateDate(2000, 0, 2);
		settle(() -> true);
		date.findViewById(R.id.done).performClick();
		settle(() -> text.isFinishing() && date.isFinishing());
		assertEquals("乙", shadowOf(text).getResultIntent().getStringExtra("key:value"));
		assertEquals("2000-1-2", shadowOf(date).getResultIntent().getStringExtra("key:value"));
		// sex is still 1 after these edits: the text and date types only return their value and
		// save nothing to the server.
		synchronized (server.store) {
			assertEquals(1, server.store.users.get(0).sex);
		}
	}

	/** Picks 渝北区 from the district list, as the area row does. */
	private void pickArea(AddConsigneeAddressUI add) {
		// Opens the district list from the area row and feeds the chosen row's result back into
		// the address screen.
		settle(() -> true);
		add.findViewById(R.id.edit_area).performClick();
		Intent request = shadowOf(app).peekNextStartedActivity();
		MineProfileEditUI districts = next(MineProfileEditUI.class);
		((ListView) districts.findViewById(R.id.list)).performItemClick(null, 1, 1);
		shadowOf(add).receiveResult(request, shadowOf(districts).getResultCode(), shadowOf(districts).getResultIntent());
	}

	/**
	 * Signs in, opens MineUI and waits until user_name has text, so callers start with the profile
	 * shown.
	 */
	private MineUI mine() {
		signIn();
		MineUI mine = open(MineUI.class);
		settle(() -> text(mine, R.id.user_name).length() > 0);
		return mine;
	}

	private static void set(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
