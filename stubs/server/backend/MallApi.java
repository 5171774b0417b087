// Stand-in for the app's backend servers (not the real servers): the mall server
// (host api.mall.example, paths /qxgoods/... and /quxian/...). Success status is "1" unless noted.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

import static backend.StubServer.*;

class MallApi {
	static final String PAY_PAGE = "http://api.mall.example:8090/qxgoods/pay/page?";
	static final String BAD_STATE = "当前订单状态不能进行此操作";

	/** Answers a mall request, or null when the path is not an API route. */
	static JsonElement handle(Store s, String path, Map<String, String> p) {
		int uid = num(p, "user_id", 0);
		switch (path) {
			case "/qxgoods/front/customer/service": return abs("1", "成功", s.services);
			case "/qxgoods/front/index/category": return abs("1", "成功", s.categories);
			case "/qxgoods/front/mall/list": {
				List<JsonElement> all = new ArrayList<>();
				for (Store.Goods g : s.goods)
					if ((str(p, "area_id").isEmpty() || g.area_id.equals(str(p, "area_id")))
							&& (str(p, "category_id").isEmpty() || g.category_id.equals(str(p, "category_id"))))
						all.add(brief(g, false));
				int size = num(p, "PageNum", all.size()), from = Math.max(num(p, "Pages", 1) - 1, 0) * size;
				JsonObject r = abs("1", "成功", all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size)));
				r.addProperty("total", String.valueOf(all.size()));
				return r;
			}
			case "/qxgoods/front/mall/goods/detail": return detail(s, s.goods(str(p, "contentid")));
			case "/qxgoods/goodscart/add": {
				Store.Goods g = s.goods(str(p, "contentid"));
				int n = num(p, "goods_number", 1);
				if (g == null) return abs("0", "商品不存在", List.of());
				if (s.user(uid) == null || n < 1) return abs("0", "参数错误", List.of());
				Store.CartRow row = null;
				for (Store.CartRow c : s.cart(uid)) if (c.contentid.equals(g.contentid)) row = c;
				if (row == null) {
					row = new Store.CartRow();
					row.id = s.nextId++;
					row.contentid = g.contentid;
					s.cart(uid).add(row);
				}
				row.number += n;
				return abs("1", "加入购物车成功", List.of());
			}
			case "/qxgoods/goodscart/list": return abs("1", "成功", cart(s, uid));
			case "/qxgoods/goodscart/del": {
				List<String> ids = List.of(str(p, "id").split(","));
				boolean gone = s.cart(uid).removeIf(c -> ids.contains(String.valueOf(c.id)));
				return abs(gone ? "1" : "0", gone ? "删除成功" : "购物车中没有该商品", List.of());
			}
			case "/qxgoods/uc/ship/address": {
				List<JsonElement> out = new ArrayList<>();
				for (Store.Address a : s.addresses(uid)) out.add(GSON.toJsonTree(a));
				return abs("1", "成功", out);
			}
			case "/qxgoods/uc/ship/address/add":
			case "/qxgoods/uc/ship/address/edit": {
				Store.Address a = null;
				if (path.endsWith("add")) {
					if (s.user(uid) == null) return abs("0", "用户不存在", List.of());
					a = new Store.Address();
					a.id = s.nextId++;
					s.addresses(uid).add(a);
				} else for (Store.Address x : s.addresses(uid)) if (x.id == num(p, "id", -1)) a = x;
				if (a == null) return abs("0", "地址不存在", List.of());
				a.user_name = str(p, "user_name");
				a.tel = str(p, "tel");
				a.area = str(p, "area");
				a.address_content = str(p, "address_content");
				if (str(p, "default").equals("1")) for (Store.Address x : s.addresses(uid)) x.moren = x == a ? 1 : 0;
				else a.moren = 0;
				return abs("1", "保存成功", List.of());
			}
			case "/qxgoods/uc/ship/address/del": {
				int id = num(p, "id", -1);
				boolean gone = false;
				for (List<Store.Address> l : s.addresses.values()) gone |= l.removeIf(a -> a.id == id);
				return abs(gone ? "1" : "0", gone ? "删除成功" : "地址不存在", List.of());
			}
			case "/quxian/user/improve": {
				Store.User u = s.user(uid);
				if (u == null) return obj("false", "用户不存在", null);
				if (p.containsKey("name")) u.name = str(p, "name");
				if (p.containsKey("sex")) u.sex = num(p, "sex", u.sex);
				if (p.containsKey("head_picture")) u.head_picture = str(p, "head_picture");
				return obj("true", "修改成功", null);
			}
			case "/quxian/user/center": {
				Store.User u = s.user(uid);
				if (u == null) return json("status", 0, "totle", 0);
				return json("status", 1, "totle", 1, "data", json("name", u.name, "sex", u.sex,
						"adcount", s.praisedBy.getOrDefault(uid, List.of()).size(), "ordercount", s.orders(uid).size(),
						"head_picture", u.head_picture));
			}
			case "/qxgoods/front/order/cart/submit": return cartSubmit(s, uid, p);
			case "/qxgoods/front/order/submit": {
				Store.Goods g = s.goods(str(p, "goods_id"));
				int n = num(p, "goods_amount", 1);
				if (g == null || s.user(uid) == null || n < 1) return abs("0", "商品不存在", List.of());
				if (n > g.stock) return abs("0", g.goods_name + "库存不足", List.of());
				Store.Order o = newOrder(s, uid, g.provider_id, num(p, "address_id", -1));
				o.goods.add(take(g, n));
				JsonObject r = abs("1", "下单成功", List.of());
				r.addProperty("order_sn", o.order_sn);
				return r;
			}
			case "/qxgoods/front/order/alipay/request": {
				String sns = str(p, "order_sn");
				for (String sn : sns.split(",")) {
					Store.Order o = own(s, uid, sn);
					if (o == null) return obj("0", "订单不存在", null);
					if (!o.order_tag.equals("0001")) return obj("0", "订单不是待付款状态", null);
				}
				return obj("1", "成功", json("url", PAY_PAGE, "param", "order_sn=" + sns + "&user_id=" + uid));
			}
			case "/qxgoods/uc/order/list": {
				List<JsonElement> all = new ArrayList<>();
				List<Store.Order> l = s.orders(uid);
				for (int k = l.size() - 1; k >= 0; k--) all.add(order(s, l.get(k)));
				int size = num(p, "PageSize", all.size()), from = Math.max(num(p, "Page", 1) - 1, 0) * size;
				JsonObject r = abs("1", "成功", all.subList(Math.min(from, all.size()), Math.min(all.size(), from + size)));
				r.addProperty("total", String.valueOf(all.size()));
				return r;
			}
			case "/qxgoods/uc/order/detail": {
				Store.Order o = own(s, uid, str(p, "order_sn"));
				return o == null ? obj("0", "订单不存在", null) : obj("1", "成功", orderDetail(s, o));
			}
			case "/qxgoods/front/order/after/deal": return afterDeal(s, uid, p);
			default: return null;
		}
	}

	/** Submits cart rows: all rows must exist and be in stock, else nothing changes. One order per provider. */
	static JsonObject cartSubmit(Store s, int uid, Map<String, String> p) {
		if (s.user(uid) == null) return abs("0", "用户不存在", List.of());
		List<Store.CartRow> rows = new ArrayList<>();
		JsonArray errs = new JsonArray();
		for (String id : str(p, "cart_id").split(",")) {
			if (id.isBlank()) continue;
			Store.CartRow row = null;
			for (Store.CartRow c : s.cart(uid)) if (String.valueOf(c.id).equals(id.trim())) row = c;
			Store.Goods g = row == null ? null : s.goods(row.contentid);
			String msg = row == null || g == null ? "购物车中没有该商品" : row.number > g.stock ? g.goods_name + "库存不足" : null;
			if (msg != null) errs.add(json("cart_id", toInt(id, 0), "msg", msg));
			else if (!rows.contains(row)) rows.add(row);
		}
		if (errs.size() > 0) {
			JsonObject r = abs("0002", "部分商品库存不足", List.of());
			r.add("cart_err", errs);
			return r;
		}
		if (rows.isEmpty()) return abs("0", "请选择商品", List.of());
		Map<String, Store.Order> byProvider = new LinkedHashMap<>();
		for (Store.CartRow row : rows) {
			Store.Goods g = s.goods(row.contentid);
			byProvider.computeIfAbsent(g.provider_id, k -> newOrder(s, uid, k, num(p, "address_id", -1)))
					.goods.add(take(g, row.number));
			s.cart(uid).remove(row);
		}
		List<String> sns = new ArrayList<>();
		for (Store.Order o : byProvider.values()) sns.add(o.order_sn);
		JsonObject r = abs("0001", "下单成功", List.of());
		r.addProperty("order_sn_nums", String.join(",", sns));
		return r;
	}

	/** Buyer-side order moves (see the tag table in Store.tagName). */
	static JsonObject afterDeal(Store s, int uid, Map<String, String> p) {
		Store.Order o = own(s, uid, str(p, "order_sn"));
		if (o == null) return abs("0", "订单不存在", List.of());
		String method = str(p, "method"), tag = o.order_tag, reason = str(p, "reason_content").trim();
		if ((method.equals("refund") || method.equals("returngoods")) && reason.isEmpty()
				&& tag.matches(method.equals("refund") ? "0013|0014" : "0004"))
			return abs("0", "请填写原因", List.of());
		switch (method + ":" + tag) {
			case "cancel:0001" -> {
				Store.setTag(o, "0002");
				for (Store.OrderGoods g : o.goods) {
					Store.Goods x = s.goods(String.valueOf(g.goods_id));
					if (x != null) x.stock += g.goods_amount;
				}
			}
			case "del:0002", "del:0005", "del:0009" -> s.orders(uid).remove(o);
			case "remind:0003" -> o.order_des = Store.tagName("0003") + "（已提醒发货）";
			case "confirm:0004" -> Store.setTag(o, "0005");
			case "delay:0004" -> {
				LocalDate d = o.delay_time.isEmpty() ? LocalDate.now() : LocalDate.parse(o.delay_time.substring(0, 10));
				o.delay_time = d.plusDays(3).toString();
				o.order_des = Store.tagName("0004") + "（已延长收货）";
			}
			case "refund:0013", "refund:0014" -> {
				Store.setTag(o, "0006");
				o.refund_reason = reason;
			}
			case "returngoods:0004" -> {
				Store.setTag(o, "0007");
				o.refund_reason = reason;
			}
			case "refundok:0008" -> Store.setTag(o, "0009");
			case "return:0010" -> Store.setTag(o, "0012");
			default -> {
				return abs("0", BAD_STATE, List.of());
			}
		}
		return abs("1", "操作成功", List.of());
	}

	static Store.Order own(Store s, int uid, String sn) {
		for (Store.Order o : s.orders(uid)) if (o.order_sn.equals(sn)) return o;
		return null;
	}

	static Store.Order newOrder(Store s, int uid, String provider, int addressId) {
		Store.Order o = new Store.Order();
		o.order_sn = String.valueOf(s.nextOrder++);
		o.provider_id = provider;
		o.add_time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
		Store.Address a = null;
		for (Store.Address x : s.addresses(uid)) if (x.id == addressId || a == null && x.moren == 1) a = x;
		if (a != null) {
			o.buyer_name = a.user_name;
			o.buyer_tel = a.tel;
			o.buyer_address = a.area + " " + a.address_content;
		}
		Store.setTag(o, "0001");
		s.orders(uid).add(o);
		return o;
	}

	/** Takes n of a goods out of stock into an order line. */
	static Store.OrderGoods take(Store.Goods g, int n) {
		g.stock -= n;
		g.goods_sale_number += n;
		Store.OrderGoods l = new Store.OrderGoods();
		l.goods_id = Integer.parseInt(g.contentid);
		l.goods_name = g.goods_name;
		l.shop_price = g.shop_price;
		l.goods_thumb = g.goods_thumb;
		l.goods_amount = n;
		return l;
	}

	static JsonObject brief(Store.Goods g, boolean recommend) {
		JsonObject o = json("contentid", g.contentid, "goods_name", g.goods_name, "goods_thumb", g.goods_thumb,
				"shop_price", g.shop_price, "market_price", g.market_price);
		if (recommend) o.addProperty("goods_sale_number", String.valueOf(g.goods_sale_number));
		return o;
	}

	static JsonObject detail(Store s, Store.Goods g) {
		if (g == null) return obj("0", "商品不存在", null);
		Store.Provider pr = s.provider(g.provider_id);
		JsonArray nature = new JsonArray(), images = new JsonArray(), rec = new JsonArray();
		g.nature.forEach(nature::add);
		g.goods_images.forEach(images::add);
		for (Store.Goods x : s.goods) if (x != g && x.category_id.equals(g.category_id)) rec.add(brief(x, true));
		JsonObject d = brief(g, true);
		d.asMap().putAll(json("goods_desc", g.goods_desc, "provider_id", g.provider_id,
				"provider_name", pr == null ? "" : pr.name, "provider_thumb", pr == null ? "" : pr.thumb, "is_show", g.is_show,
				"nature", json("status", "1", "total", String.valueOf(nature.size()), "data", nature),
				"goods_images", json("status", "1", "total", String.valueOf(images.size()), "data", images),
				"recommend", json("total", String.valueOf(rec.size()), "data", rec)).asMap());
		return obj("1", "成功", d);
	}

	static List<JsonElement> cart(Store s, int uid) {
		Map<String, JsonObject> merchants = new LinkedHashMap<>();
		for (Store.CartRow c : s.cart(uid)) {
			Store.Goods g = s.goods(c.contentid);
			if (g == null) continue;
			Store.Provider pr = s.provider(g.provider_id);
			JsonObject m = merchants.computeIfAbsent(g.provider_id, k -> json("id", k, "name", pr == null ? "" : pr.name,
					"merchandises", new JsonArray()));
			m.getAsJsonArray("merchandises").add(json("id", c.id, "imgUrl", g.goods_thumb, "name", g.goods_name,
					"number", String.valueOf(c.number), "shopPrice", g.shop_price,
					"paidPrice", Store.money(Store.money(g.shop_price).multiply(BigDecimal.valueOf(c.number)))));
		}
		return new ArrayList<>(merchants.values());
	}

	static JsonArray goodsLines(Store.Order o) {
		JsonArray a = new JsonArray();
		for (Store.OrderGoods g : o.goods) {
			JsonObject e = GSON.toJsonTree(g).getAsJsonObject();
			e.addProperty("money_paid", Store.money(Store.money(g.shop_price).multiply(BigDecimal.valueOf(g.goods_amount))));
			a.add(e);
		}
		return a;
	}

	static int amount(Store.Order o) {
		int n = 0;
		for (Store.OrderGoods g : o.goods) n += g.goods_amount;
		return n;
	}

	static JsonObject order(Store s, Store.Order o) {
		Store.Provider pr = s.provider(o.provider_id);
		return json("order_sn", o.order_sn, "order_tag", o.order_tag, "order_des", o.order_des,
				"pay_back_status", o.pay_back_status, "business_name", pr == null ? "" : pr.name,
				"goods_amount", String.valueOf(amount(o)), "money_paid", Store.money(Store.total(o)), "goods", goodsLines(o));
	}

	static JsonObject orderDetail(Store s, Store.Order o) {
		Store.Provider pr = s.provider(o.provider_id);
		Store.OrderGoods first = o.goods.isEmpty() ? new Store.OrderGoods() : o.goods.get(0);
		JsonObject m = json("order_tag", o.order_tag, "order_des", o.order_des, "order_sn", o.order_sn,
				"goods_id", String.valueOf(first.goods_id), "add_time", o.add_time, "buyer_name", o.buyer_name,
				"buyer_tel", o.buyer_tel, "buyer_address", o.buyer_address,
				"business_name", pr == null ? "" : pr.name, "business_tel", pr == null ? "" : pr.tel,
				"money_paid", Store.money(Store.total(o)), "goods_amount", String.valueOf(amount(o)),
				"shipping_name", o.shipping_name, "invoice_number", o.invoice_number,
				"des_name", o.order_des, "des_content", o.refund_reason,
				"delivery_str", o.invoice_number.isEmpty() ? "未发货" : o.shipping_name + " " + o.invoice_number,
				"delivery_time", o.delivery_time, "refund_reason", o.refund_reason, "delay_time", o.delay_time,
				"pay_back_status", o.pay_back_status, "goods_name", Objects.toString(first.goods_name, ""),
				"goods_thumb", Objects.toString(first.goods_thumb, ""));
		return json("goods_msg", goodsLines(o), "main_msg", m);
	}
}
