/*
 * Drives the order list, order detail and refund screens under Robolectric, then checks what each
 * screen shows and the order tag held in the server object's store. Each test signs in and opens
 * its screen through AppTest helpers, taps views directly and accepts any confirmation dialog. It
 * then waits with settle until the asynchronous result appears. The private helpers find an
 * order's list position by serial number and build its row from the adapter, so every check reads
 * current adapter data. Store reads are made while holding the store's monitor.
 */
package cdv.pengshui.mobilestation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Store;
import cdv.pengshui.mobilestation.data.MineOrderResult;
import cdv.pengshui.mobilestation.ui.MineOrderDetailUI;
import cdv.pengshui.mobilestation.ui.MineOrderUI;
import cdv.pengshui.mobilestation.ui.RefundUI;
import cdv.pengshui.mobilestation.ui.WebActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OrderTest extends AppTest {
	/**
	 * Every action button an order row can show; the first test checks each one's visibility on
	 * every move, so a new row button goes unchecked unless it is listed here.
	 */
	private static final int[] BUTTONS = { R.id.pay_now, R.id.cancel_order, R.id.del_order, R.id.remind_fahuo,
			R.id.cancel_product, R.id.confirm_receive, R.id.confirm_cancel_price, R.id.yituihuo, R.id.cancel_price };

	@Test
	public void eachOrderShowsTheButtonsOfItsTagAndEachOperationMovesItOn() {
		MineOrderUI orders = orders();
		// order, the one button its tag shows beside the first, and the tag the tap leads to
		Object[][] moves = { { "201603010007", R.id.pay_now, R.id.cancel_order, "0002" },
				{ "201603010007", 0, R.id.del_order, null },
				{ "201603010006", 0, R.id.remind_fahuo, "0003" },
				{ "201603010004", R.id.cancel_product, R.id.confirm_receive, "0005" },
				{ "201603010003", 0, R.id.confirm_cancel_price, "0009" },
				{ "201603010002", 0, R.id.yituihuo, "0012" } };
		// The moves depend on their order: the second row for 201603010007 expects the cancel from
		// the first row to have left only the delete button.
		for (Object[] move : moves) {
			String sn = (String) move[0];
			View row = row(orders, sn);
			for (int button : BUTTONS) {
				// A 0 in the second column never equals a resource id, so that row expects the
				// tapped button to be the only one visible.
				boolean shown = button == (int) move[1] || button == (int) move[2];
				assertEquals(sn + " " + button, shown, row.findViewById(button).getVisibility() == View.VISIBLE);
			}
			row.findViewById((int) move[2]).performClick();
			// The test confirms no dialog after confirm_cancel_price; every other tap is confirmed
			// with its dialog's positive button.
			if ((int) move[2] != R.id.confirm_cancel_price) {
				dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			}
			String tag = (String) move[3];
			// A null tag means the order was deleted and must leave the adapter; otherwise its
			// description must become the tag's name, with the reminder suffix for 0003.
			settle(() -> tag == null ? position(orders, sn) < 0
					: ((MineOrderResult) list(orders).getAdapter().getItem(position(orders, sn))).getOrder_des()
							.equals(Store.tagName(tag) + ("0003".equals(tag) ? "（已提醒发货）" : "")));
			// For a deleted order the ternary never calls order(sn) and just compares null with
			// null.
			synchronized (server.store) {
				assertEquals(tag, tag == null ? null : server.store.order(sn).order_tag);
			}
		}
	}

	@Test
	public void chosenOrdersKeepTheirCountOverAReloadAndADeleteClearsIt() {
		MineOrderUI orders = orders();
		TextView count = orders.findViewById(R.id.action_bar_more);
		// Tick 007 and 001, then tap 007 again to untick it; with 006 ticked next, exactly 001 and
		// 006 are chosen and the label reads 2.
		row(orders, "201603010007").findViewById(R.id.imgview_merchant_choose).performClick();
		row(orders, "201603010001").findViewById(R.id.imgview_merchant_choose).performClick();
		row(orders, "201603010007").findViewById(R.id.imgview_merchant_choose).performClick();
		View ticked = row(orders, "201603010006");
		ticked.findViewById(R.id.imgview_merchant_choose).performClick();
		assertEquals("已选2个订单", count.getText().toString());
		// a ticked row recycled for an unticked order, and a fresh row of a ticked one
		list(orders).getAdapter().getView(position(orders, "201603010007"), ticked, list(orders));
		assertEquals(R.drawable.cart_normal, choice(ticked));
		assertEquals(R.drawable.cart_select, choice(row(orders, "201603010006")));

		// Confirming receipt of 004 refreshes the adapter; the chosen count and 006's isChecked
		// must survive that.
		row(orders, "201603010004").findViewById(R.id.confirm_receive).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(() -> "0005".equals(((MineOrderResult) list(orders).getAdapter()
				.getItem(position(orders, "201603010004"))).getOrder_tag()));
		assertEquals(2, orders.selectedMerchantCount);
		assertTrue(((MineOrderResult) list(orders).getAdapter().getItem(position(orders, "201603010006"))).isChecked);

		// Deleting 001 must reset the count to 0 and empty CheckedStatus, clearing 006's choice as
		// well.
		row(orders, "201603010001").findViewById(R.id.del_order).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(() -> position(orders, "201603010001") < 0);
		assertEquals(0, orders.selectedMerchantCount);
		assertTrue(orders.CheckedStatus.isEmpty());
	}

	@Test
	public void aRowOpensItsDetailWhoseOperationsMoveItOnAndPayNowStaysUnpaid() {
		MineOrderUI orders = orders();
		list(orders).performItemClick(null, position(orders, "201603010004"), 0);
		// peekNextStartedActivity leaves the intent queued, so next can still take it and open the
		// detail screen.
		assertEquals("201603010004", shadowOf(app).peekNextStartedActivity().getStringExtra(MineOrderDetailUI.ORDER_Id));
		MineOrderDetailUI detail = next(MineOrderDetailUI.class);
		// The detail fills in only after its request answers; a non-empty order code marks that.
		settle(() -> text(detail, R.id.mine_order_detailed_order_code).length() > 0);
		assertEquals("已发货", text(detail, R.id.textview_order_status));
		assertEquals("SF1000000004", text(detail, R.id.mine_order_detailed_express_code));
		assertEquals("￥:20.40", text(detail, R.id.mine_order_detailed_pay_total_price));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.confirm_receive).getVisibility());
		detail.findViewById(R.id.confirm_receive).performClick();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(detail::isFinishing);
		synchronized (server.store) {
			assertEquals("0005", server.store.order("201603010004").order_tag);
		}

		MineOrderDetailUI unpaid = open(MineOrderDetailUI.class,
				new Intent().putExtra(MineOrderDetailUI.ORDER_Id, "201603010007"));
		settle(() -> unpaid.findViewById(R.id.pay_now).getVisibility() == View.VISIBLE);
		unpaid.findViewById(R.id.pay_now).performClick();
		// Paying only opens a page in WebActivity: its URL must name the order, and the store tag
		// must still be 0001 afterwards.
		WebActivity pay = awaitNext(WebActivity.class);
		String url = shadowOf((android.webkit.WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.contains("201603010007"));
		synchronized (server.store) {
			assertEquals("0001", server.store.order("201603010007").order_tag);
		}
	}

	@Test
	public void refundAndReturnRequestsNeedAReason() {
		signIn();
		// Each row holds the order, the msg extra the screen opens with, and the tag expected
		// after submitting.
		String[][] requests = { { "201603010005", "确认退款", "0006" }, { "201603010004", "确认退货", "0007" } };
		for (String[] request : requests) {
			RefundUI refund = open(RefundUI.class,
					new Intent().putExtra("orlder_id", request[0]).putExtra("msg", request[1]));
			// An empty reason must only raise the prompt toast; the second submit, with a reason,
			// must finish the screen and store both tag and reason.
			refund.findViewById(R.id.refund_submit).performClick();
			assertEquals("请填写原因", ShadowToast.getTextOfLatestToast());
			((EditText) refund.findViewById(R.id.refund_reason)).setText("不想要了");
			refund.findViewById(R.id.refund_submit).performClick();
			settle(refund::isFinishing);
			synchronized (server.store) {
				assertEquals(request[2], server.store.order(request[0]).order_tag);
				assertEquals("不想要了", server.store.order(request[0]).refund_reason);
			}
		}
	}

	private MineOrderUI orders() {
		signIn();
		MineOrderUI orders = open(MineOrderUI.class);
		// Waits for all seven orders the user starts with, so later position lookups cannot miss
		// one that has not loaded.
		settle(() -> list(orders).getAdapter() != null && list(orders).getAdapter().getCount() == 7);
		return orders;
	}

	private static ListView list(MineOrderUI orders) {
		return orders.findViewById(R.id.order_list);
	}

	private static int position(MineOrderUI orders, String sn) {
		ListView list = list(orders);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (sn.equals(((MineOrderResult) list.getAdapter().getItem(i)).getOrder_sn())) {
				return i;
			}
		}
		// A result of -1 means the order is absent; the tests use this to detect a deletion.
		return -1;
	}

	/** The row of an order as the list draws it. */
	private static View row(MineOrderUI orders, String sn) {
		// A null convertView makes getView build a new row on each call, so the row reflects the
		// adapter's data at that moment.
		ListView list = list(orders);
		return list.getAdapter().getView(position(orders, sn), null, list);
	}

	private static int choice(View row) {
		// Reads which drawable resource the tick background was created from, for comparison with
		// cart_normal and cart_select.
		return shadowOf(row.findViewById(R.id.imgview_merchant_choose).getBackground()).getCreatedFromResId();
	}

	private static String text(MineOrderDetailUI detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}
}
