// Stand-in for the app's backend servers (not the real servers): the in-memory state they work on.
// Seeded from stubs/data.json; every response of StubServer is computed from these fields.
// Lock on the Store object (synchronized (store) {...}) when reading it from another thread.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.*;

public class Store {
	public static class User {
		public int uid, sex;
		public String phone, password, name, head_picture;
	}

	/** A news, video, live, link or article item (live items have type "live"). */
	public static class Item {
		public String id, catid, title, thumb, type, url = "";
		public String stream, apic, upic, pic, description; // vod and live only
		public boolean recommend;
	}

	public static class Provider {
		public String id, name, thumb, tel;
	}

	public static class Goods {
		public String contentid, goods_name, goods_thumb, shop_price, market_price, goods_desc;
		public String area_id, category_id, provider_id;
		public int stock, goods_sale_number, is_show = 2;
		public List<String> goods_images = new ArrayList<>();
		public List<JsonObject> nature = new ArrayList<>(); // {name, desc}
	}

	public static class CartRow {
		public int id, number;
		public String contentid;
	}

	public static class Address {
		public int id, moren;
		public String user_name, tel, area, address_content;
	}

	public static class OrderGoods {
		public int goods_id, goods_amount;
		public String goods_name, shop_price, goods_thumb;
	}

	public static class Order {
		public String order_sn, order_tag, order_des, provider_id, add_time;
		public String buyer_name = "", buyer_tel = "", buyer_address = "";
		public String shipping_name = "", invoice_number = "", delivery_time = "", delay_time = "";
		public String refund_reason = "", pay_back_status = "0";
		public List<OrderGoods> goods = new ArrayList<>();
	}

	// news app server
	public List<User> users = new ArrayList<>();
	public List<JsonObject> channels = new ArrayList<>(); // menu: {id, name, type, groups}
	public List<Item> items = new ArrayList<>();          // news, vod, live, link, article
	public List<JsonObject> events = new ArrayList<>();   // current events: {time, title, content}
	public List<JsonObject> buttons = new ArrayList<>();  // "more" menu: {id, name, type, catid}
	public JsonObject advert = new JsonObject();          // start-up picture: {thumb}
	public JsonObject version = new JsonObject();         // {versionCode, versionName, url}
	public Map<String, Integer> praiseCounts = new LinkedHashMap<>(); // content id -> count
	public Map<Integer, List<String>> praisedBy = new LinkedHashMap<>(); // uid -> content ids praised
	public List<Map<String, String>> clicks = new ArrayList<>();    // behaviour records (form fields)
	public List<Map<String, String>> feedbacks = new ArrayList<>();
	public List<Map<String, String>> downloads = new ArrayList<>(); // download reports
	// mall
	public List<JsonObject> services = new ArrayList<>();   // {tag, name, desc}
	public List<JsonObject> categories = new ArrayList<>(); // {category_id, category_name, image_url}
	public List<Provider> providers = new ArrayList<>();
	public List<Goods> goods = new ArrayList<>();
	public Map<Integer, List<CartRow>> carts = new LinkedHashMap<>();    // user id -> rows
	public Map<Integer, List<Address>> addresses = new LinkedHashMap<>(); // user id -> addresses
	public Map<Integer, List<Order>> orders = new LinkedHashMap<>();      // user id -> orders, oldest first
	public int nextId = 100;              // next cart row / address id
	public long nextOrder = 201606010001L; // next order number

	/** Replaces every field with the one parsed from the seed text. */
	public synchronized void load(String json) {
		Store seed = new Gson().fromJson(json, Store.class);
		try {
			for (Field f : Store.class.getDeclaredFields())
				if (Modifier.isPublic(f.getModifiers()) && !Modifier.isStatic(f.getModifiers()))
					f.set(this, f.get(seed));
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		for (List<Order> l : orders.values())
			for (Order o : l)
				if (o.order_des == null) o.order_des = tagName(o.order_tag);
	}

	static final String[] TAGS = {"未知状态", "待付款", "已取消", "已付款", "已发货", "已完成", "退款中", "退货待商家处理",
			"断货退款", "断货退款成功", "退货成功", "退货失败", "退货已处理", "待商家处理", "申请退款"};

	/** The Chinese description of an order tag ("0001" .. "0014"). */
	public static String tagName(String tag) {
		int i = StubServer.toInt(tag, 0);
		return TAGS[i > 0 && i < TAGS.length ? i : 0];
	}

	/** Moves an order to a tag; order_des follows the tag. */
	public static void setTag(Order o, String tag) {
		o.order_tag = tag;
		o.order_des = tagName(tag);
	}

	public User user(int uid) {
		return users.stream().filter(x -> x.uid == uid).findFirst().orElse(null);
	}

	public Item item(String id) {
		return items.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
	}

	public Goods goods(String contentid) {
		return goods.stream().filter(x -> x.contentid.equals(contentid)).findFirst().orElse(null);
	}

	public Provider provider(String id) {
		return providers.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null);
	}

	public List<CartRow> cart(int uid) {
		return carts.computeIfAbsent(uid, k -> new ArrayList<>());
	}

	public List<Address> addresses(int uid) {
		return addresses.computeIfAbsent(uid, k -> new ArrayList<>());
	}

	public List<Order> orders(int uid) {
		return orders.computeIfAbsent(uid, k -> new ArrayList<>());
	}

	/** The order with that number, whoever owns it. */
	public Order order(String sn) {
		for (List<Order> l : orders.values())
			for (Order o : l) if (o.order_sn.equals(sn)) return o;
		return null;
	}

	public int praiseCount(String id) {
		return praiseCounts.getOrDefault(id, 0);
	}

	public static BigDecimal money(String s) {
		try {
			return new BigDecimal(s.trim());
		} catch (RuntimeException e) {
			return BigDecimal.ZERO;
		}
	}

	public static String money(BigDecimal d) {
		return d.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	/** Total paid for an order: sum of price x amount. */
	public static BigDecimal total(Order o) {
		BigDecimal t = BigDecimal.ZERO;
		for (OrderGoods g : o.goods) t = t.add(money(g.shop_price).multiply(BigDecimal.valueOf(g.goods_amount)));
		return t;
	}
}
