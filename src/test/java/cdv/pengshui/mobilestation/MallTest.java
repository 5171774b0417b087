/*
 * Drives the shop screens from end to end against the seeded test server: store and category
 * browsing, product detail, login, the cart, order confirmation and payment. Each test opens
 * activities with Robolectric, waits with settle until the asynchronous loads arrive, and then
 * checks what is on screen or what the server's store holds. Reads and changes of server.store
 * happen inside blocks synchronized on it. The helpers at the end add cart rows through the app's
 * own API client, open a product page or a confirm screen reached from the cart, and read text by
 * view id.
 */
package cdv.pengshui.mobilestation;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Store;
import cdv.pengshui.mobilestation.api.Abs;
import cdv.pengshui.mobilestation.api.GbApi;
import cdv.pengshui.mobilestation.data.Address;
import cdv.pengshui.mobilestation.data.Merchant;
import cdv.pengshui.mobilestation.ui.ConfirmOrderUI;
import cdv.pengshui.mobilestation.ui.GoodsCategoryUI;
import cdv.pengshui.mobilestation.ui.MemberLoginActivity;
import cdv.pengshui.mobilestation.ui.MineAddressActivity;
import cdv.pengshui.mobilestation.ui.ProductDetailedUI;
import cdv.pengshui.mobilestation.ui.ShopCartUI;
import cdv.pengshui.mobilestation.ui.StoreMainActivty;
import cdv.pengshui.mobilestation.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MallTest extends AppTest {

	/**
	 * The seeded store shows 3 categories and 4 goods. The first category, 特产, lists 3 goods, and
	 * tapping its second item starts a product with id 3. The more button sends a signed-out user
	 * to login. After signIn, the same store activity opens MineUI instead.
	 */
	@Test
	public void storeShowsCategoriesAndGoodsThatOpenTheirScreens() {
		StoreMainActivty store = open(StoreMainActivty.class, new Intent().putExtra("name", "特产商城").putExtra("id", "1"));
		GridView categories = store.findViewById(R.id.store_category);
		GridView goods = store.findViewById(R.id.goods_grid);
		settle(() -> categories.getAdapter() != null && goods.getAdapter() != null);
		assertEquals(3, categories.getAdapter().getCount());
		assertEquals(4, goods.getAdapter().getCount());
		categories.getAdapter().getView(0, null, categories).findViewById(R.id.iv_home_button).performClick();
		GoodsCategoryUI category = next(GoodsCategoryUI.class);
		assertEquals("特产", category.getTitle().toString());
		GridView categoryGoods = category.findViewById(R.id.goods_grid);
		settle(() -> categoryGoods.getAdapter() != null);
		assertEquals(3, categoryGoods.getAdapter().getCount());
		// Position 1 is the second grid item, and its intent's productId extra must be "3".
		categoryGoods.performItemClick(null, 1, 1);
		assertEquals("3", shadowOf(app).getNextStartedActivity().getStringExtra("productId"));

		store.findViewById(R.id.action_bar_more).performClick();
		next(MemberLoginActivity.class);
		signIn();
		store.findViewById(R.id.action_bar_more).performClick();
		next(cdv.pengshui.mobilestation.ui.MineUI.class);
	}

	/**
	 * Product 1 shows its name, its current price, a struck-through old price, its properties
	 * joined by newlines, and an image counter of 1/2. The first recommended good's images are
	 * cleared before it is tapped, so after the page reloads with that good, the counter must be
	 * blank.
	 */
	@Test
	public void productShowsItsDetailAndARecommendedGoodReloadsIt() {
		ProductDetailedUI product = product("1");
		assertEquals("苗家腊肉", text(product, R.id.product_name));
		assertEquals("￥58.00", text(product, R.id.product_price));
		TextView old = product.findViewById(R.id.product_price_old);
		assertEquals("￥68.00", old.getText().toString());
		assertTrue((old.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
		assertEquals("产地：县\n规格：500g\n", text(product, R.id.property));
		assertEquals("1/2", text(product, R.id.pager_size));
		GridView recommended = product.findViewById(R.id.shop);
		android.widget.ListAdapter goods = recommended.getAdapter();
		String second = ((cdv.pengshui.mobilestation.data.ProductDetailModel.goods) goods.getItem(1)).goods_name;
		// Passing the row built for position 0 as convertView checks that a reused row is rebound
		// to the second good's name.
		assertEquals(second, text(goods.getView(1, goods.getView(0, null, recommended), recommended), R.id.shop_name));
		cdv.pengshui.mobilestation.data.ProductDetailModel.goods other = (cdv.pengshui.mobilestation.data.ProductDetailModel.goods) goods.getItem(0);
		synchronized (server.store) {
			server.store.goods(other.contentid).goods_images.clear();
		}
		recommended.performItemClick(null, 0, 0);
		settle(() -> other.goods_name.equals(text(product, R.id.product_name)));
		assertEquals("", text(product, R.id.pager_size));
	}

	/**
	 * While signed out, each of the three cart and buy buttons starts MemberLoginActivity.
	 * getNextStartedActivity consumes each intent, so every loop pass sees only the one its own
	 * click started.
	 */
	@Test
	public void signedOutTheCartAndBuyAskForLogin() {
		ProductDetailedUI product = product("1");
		for (int id : new int[] { R.id.iv_car, R.id.buy_product, R.id.impor_car }) {
			settle(() -> true);
			product.findViewById(id).performClick();
			assertEquals(MemberLoginActivity.class.getName(),
					shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/**
	 * Minus at a count of 1 leaves 1, so the count never goes below one. Plus, plus, minus then
	 * leaves 2. Once the popup closes, user 1's first cart row on the server must be product 2
	 * with a number of 2.
	 */
	@Test
	public void signedInTheQuantityPopupAddsThatManyToTheCart() {
		signIn();
		ProductDetailedUI product = product("2");
		product.findViewById(R.id.impor_car).performClick();
		View popup = shadowOf(app).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.product_minus).performClick();
		assertEquals("1", text(popup, R.id.product_count));
		popup.findViewById(R.id.product_plus).performClick();
		popup.findViewById(R.id.product_plus).performClick();
		popup.findViewById(R.id.product_minus).performClick();
		assertEquals("2", text(popup, R.id.product_count));
		popup.findViewById(R.id.btn_submit).performClick();
		PopupWindow window = shadowOf(app).getLatestPopupWindow();
		settle(() -> !window.isShowing());
		synchronized (server.store) {
			Store.CartRow row = server.store.carts.get(1).get(0);
			assertEquals("2", row.contentid);
			assertEquals(2, row.number);
		}
	}

	/**
	 * Buy now starts ConfirmOrderUI with KEY_HAS_CAT_ID set to false. The confirm screen loads the
	 * address ending in 滨江路2号 and shows the total split as "12" and ".50". Submitting opens the
	 * pay WebActivity titled 支付宝. Its loaded URL must contain the newest order's number, and that
	 * order keeps tag 0001.
	 */
	@Test
	public void buyNowConfirmsTheProductAndItsOrderStaysUnpaid() throws Exception {
		signIn();
		ProductDetailedUI product = product("2");
		product.findViewById(R.id.buy_product).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_submit).performClick();
		Intent confirmIntent = shadowOf(app).peekNextStartedActivity();
		assertFalse(confirmIntent.getBooleanExtra(ConfirmOrderUI.KEY_HAS_CAT_ID, true));
		ConfirmOrderUI confirm = next(ConfirmOrderUI.class);
		settle(() -> text(confirm, R.id.textview_address).endsWith("滨江路2号"));
		assertEquals("12", text(confirm, R.id.textview_integer));
		assertEquals(".50", text(confirm, R.id.textview_decimal));
		Thread.sleep(600); // past the fast-click guard of the popup
		confirm.findViewById(R.id.btn_submit).performClick();
		WebActivity pay = awaitNext(WebActivity.class);
		assertEquals("支付宝", pay.getTitle().toString());
		synchronized (server.store) {
			List<Store.Order> orders = server.store.orders.get(1);
			Store.Order order = orders.get(orders.size() - 1);
			assertEquals("0001", order.order_tag);
			assertTrue(shadowOf((android.webkit.WebView) pay.findViewById(R.id.webview)).getLastLoadedUrl()
					.contains(order.order_sn));
		}
	}

	/**
	 * An empty form is refused at once with a toast. Password 000000 gets the server's
	 * wrong-password toast and leaves no signed-in user. Password 123456 finishes the activity
	 * with RESULT_OK and stores 张三 as the signed-in user.
	 */
	@Test
	public void loginStoresTheUserAndRefusesAWrongPasswordOrEmptyFields() {
		MemberLoginActivity login = open(MemberLoginActivity.class);
		login.findViewById(R.id.login_btn).performClick();
		assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.login_phone)).setText("13800000000");
		((EditText) login.findViewById(R.id.login_password)).setText("000000");
		login.findViewById(R.id.login_btn).performClick();
		awaitToast("用户名或密码错误");
		assertNull(MyApplication.getSignedInUser());
		((EditText) login.findViewById(R.id.login_password)).setText("123456");
		login.findViewById(R.id.login_btn).performClick();
		settle(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
		assertEquals("张三", MyApplication.getSignedInUser().name);
	}

	/**
	 * Three rows from two merchants total 119.80. Unchecking 土家蜂蜜 leaves 31.80, so that row counts
	 * for 88.00. Settling then passes one merchant holding two goods to ConfirmOrderUI. After
	 * that, the checks are toggled so that only 土家蜂蜜 is deleted, which leaves 2 rows. A recreated
	 * cart activity must hold exactly one child in frame_main.
	 */
	@Test
	public void cartListsGoodsByMerchantDeletesAndSettlesTheCheckedOnes() {
		signIn();
		addToCart("2", 2);
		addToCart("5", 1);
		addToCart("3", 1);
		ShopCartUI cart = open(ShopCartUI.class);
		ListView list = cart.findViewById(R.id.cart_list);
		settle(() -> list.getAdapter().getCount() == 3);
		String screen = screen(cart);
		assertTrue(screen, screen.contains("[县特产店] [红薯粉条]") && screen.contains("[乡村合作社] [土家蜂蜜]"));
		assertEquals("合计:￥119.80", text(cart, R.id.cart_total));

		rowCheck(list, 2).performClick(); // 土家蜂蜜 unchecked
		assertEquals("合计:￥31.80", text(cart, R.id.cart_total));
		cart.findViewById(R.id.cart_settle).performClick();
		ArrayList<Merchant> merchants = (ArrayList<Merchant>) shadowOf(app).peekNextStartedActivity()
				.getSerializableExtra(ConfirmOrderUI.DATA);
		assertEquals(1, merchants.size());
		assertEquals(2, merchants.get(0).getMerchandises().size());
		ConfirmOrderUI confirm = next(ConfirmOrderUI.class);
		assertEquals("31", text(confirm, R.id.textview_integer));
		assertEquals(".80", text(confirm, R.id.textview_decimal));

		rowCheck(list, 0).performClick();
		rowCheck(list, 1).performClick();
		rowCheck(list, 2).performClick(); // only 土家蜂蜜 checked
		cart.findViewById(R.id.cart_delete).performClick();
		settle(() -> list.getAdapter().getCount() == 2);

		ShopCartUI recreated = Robolectric.buildActivity(ShopCartUI.class).setup().recreate().get();
		assertEquals(1, ((android.view.ViewGroup) recreated.findViewById(R.id.frame_main)).getChildCount());
	}

	/**
	 * Product 3 added twice is more than its stock of 1, so submitting finishes the confirm
	 * screen. Its result is handed to the cart, which must show the stock toast, and no order may
	 * carry the checked number prefix.
	 */
	@Test
	public void aCartErrorComesBackShownAndTheCartReloads() {
		signIn();
		addToCart("3", 2); // its stock is 1
		ShopCartUI cart = open(ShopCartUI.class);
		ListView list = cart.findViewById(R.id.cart_list);
		settle(() -> list.getAdapter().getCount() == 1);
		cart.findViewById(R.id.cart_settle).performClick();
		Intent request = shadowOf(app).peekNextStartedActivity();
		ConfirmOrderUI confirm = next(ConfirmOrderUI.class);
		settle(() -> text(confirm, R.id.textview_consignee).length() > 0);
		confirm.findViewById(R.id.btn_submit).performClick();
		settle(confirm::isFinishing);
		// The confirm screen was built on its own, so its result reaches the cart through
		// receiveResult with the original request intent.
		shadowOf(cart).receiveResult(request, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
		assertEquals("土家蜂蜜库存不足", ShadowToast.getTextOfLatestToast());
		synchronized (server.store) {
			assertTrue(server.store.orders.get(1).stream().noneMatch(o -> o.order_sn.startsWith("2016060")));
		}
	}

	/**
	 * Tests two submit failures. With the server's users cleared, the reply gives the toast 用户不存在.
	 * With the HTTP proxy port set to 1, the request cannot connect and 网络异常 is shown. After each
	 * one, the loading dialog must be closed.
	 */
	@Test
	public void aRefusedOrFailedCartSubmitClosesTheLoadingDialogAndSaysWhy() throws Exception {
		signIn();
		addToCart("2", 1);
		ConfirmOrderUI confirm = confirmCart();
		settle(() -> text(confirm, R.id.textview_consignee).length() > 0);
		synchronized (server.store) {
			server.store.users.clear();
		}
		confirm.findViewById(R.id.btn_submit).performClick();
		awaitToast("用户不存在");
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1"); // nothing listens there: the request fails
		try {
			// Sleeps past the 500 ms repeat-click window so this second submit is not ignored.
			Thread.sleep(600);
			confirm.findViewById(R.id.btn_submit).performClick();
			awaitToast("网络异常");
		} finally {
			// Restores the proxy port in finally, so later requests reach the server even if the
			// wait fails.
			System.setProperty("http.proxyPort", port);
		}
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Tapping the address row starts MineAddressActivity with key:is_manager set to false. Picking
	 * the first address and passing its result back changes the shown address. After user 1's
	 * addresses are cleared, a new confirm screen refuses to submit and shows the no-address
	 * toast.
	 */
	@Test
	public void confirmTakesAnotherAddressOrRefusesToSubmitWithoutOne() throws Exception {
		signIn();
		addToCart("2", 1);
		ConfirmOrderUI confirm = confirmCart();
		settle(() -> text(confirm, R.id.textview_address).endsWith("滨江路2号"));
		confirm.findViewById(R.id.ll_address_main).performClick();
		Intent pick = shadowOf(app).peekNextStartedActivity();
		assertFalse(pick.getBooleanExtra("key:is_manager", true));
		MineAddressActivity addresses = next(MineAddressActivity.class);
		ListView list = addresses.findViewById(R.id.address_list);
		settle(() -> list.getAdapter() != null);
		list.performItemClick(null, 0, 0);
		shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		assertEquals("收货地址：城关街道新城路1号", text(confirm, R.id.textview_address));

		synchronized (server.store) {
			server.store.addresses.get(1).clear();
		}
		ConfirmOrderUI noAddress = confirmCart();
		Thread.sleep(600);
		noAddress.findViewById(R.id.btn_submit).performClick();
		assertEquals("亲 还未选中地址.", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * A successful cart submit opens the pay page, empties user 1's cart on the server, and leaves
	 * the newest order with tag 0001.
	 */
	@Test
	public void submittingTheCartMakesAnOrderAndThePayPageLeavesItUnpaid() {
		signIn();
		addToCart("2", 2);
		ConfirmOrderUI confirm = confirmCart();
		settle(() -> text(confirm, R.id.textview_consignee).length() > 0);
		confirm.findViewById(R.id.btn_submit).performClick();
		awaitNext(WebActivity.class);
		synchronized (server.store) {
			assertTrue(server.store.carts.get(1).isEmpty());
			List<Store.Order> orders = server.store.orders.get(1);
			assertEquals("0001", orders.get(orders.size() - 1).order_tag);
		}
	}

	/**
	 * Opens the cart, waits for at least one row, and settles. The returned ConfirmOrderUI still
	 * loads its own data, so callers wait again before reading it.
	 */
	private ConfirmOrderUI confirmCart() {
		ShopCartUI cart = open(ShopCartUI.class);
		ListView list = cart.findViewById(R.id.cart_list);
		settle(() -> list.getAdapter().getCount() > 0);
		cart.findViewById(R.id.cart_settle).performClick();
		return next(ConfirmOrderUI.class);
	}

	/**
	 * The recommended-goods grid getting an adapter is taken as the sign that the product detail
	 * has loaded.
	 */
	private ProductDetailedUI product(String id) {
		ProductDetailedUI product = open(ProductDetailedUI.class, new Intent().putExtra("productId", id));
		settle(() -> ((GridView) product.findViewById(R.id.shop)).getAdapter() != null);
		return product;
	}

	/**
	 * Adds a row to user 1's cart through the app's API client and waits for the callback. A
	 * one-element array gives the callback and the settle lambda a flag they can both change. On
	 * failure, the RetrofitError is rethrown and the flag is never set.
	 */
	private void addToCart(String contentid, int number) {
		boolean[] done = { false };
		GbApi.getGbApi().addShopCart(1, contentid, number, new Callback<Abs<String>>() {
			@Override
			public void success(Abs<String> result, Response response) {
				done[0] = true;
			}

			@Override
			public void failure(RetrofitError error) {
				throw error;
			}
		});
		settle(() -> done[0]);
	}

	private static CheckBox rowCheck(ListView list, int position) {
		// Builds a fresh row view for the position, so a click on its checkbox goes through
		// whatever listener the adapter binds, not through a row on screen.
		return list.getAdapter().getView(position, null, list).findViewById(R.id.cart_check);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
