// Stand-in for the app's backend servers (not the real servers): the news app server
// (host app-server.example, paths /home/...) and the current-events portal (news.portal.example).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.*;

import static backend.StubServer.*;

class NewsApi {
	static final String OK = "000001", FAIL = "000000";

	/** Answers a /home/... request, or null when the path is not an API route. */
	static JsonElement home(Store s, String path, Map<String, String> p) {
		switch (path) {
			case "/home/getMenu": return abs(OK, "成功", s.channels);
			case "/home/getChannels": {
				List<JsonElement> out = new ArrayList<>();
				for (Store.Item i : s.items) if (i.type.equals("live")) out.add(news(i));
				return abs(OK, "成功", out);
			}
			case "/home/getList": {
				List<Store.Item> all = new ArrayList<>();
				for (Store.Item i : s.items)
					if (i.catid.equals(str(p, "catid")) && !i.type.equals("live")) all.add(i);
				int size = num(p, "pagesize", all.size()), from = Math.max(num(p, "page", 1) - 1, 0) * size;
				List<JsonElement> out = new ArrayList<>();
				for (int k = from; k < Math.min(all.size(), from + size); k++) out.add(news(all.get(k)));
				JsonObject r = abs(OK, "成功", out);
				r.addProperty("total", String.valueOf(all.size()));
				return r;
			}
			case "/home/getRecommend": {
				List<JsonElement> out = new ArrayList<>();
				for (Store.Item i : s.items)
					if (i.recommend && i.catid.equals(str(p, "catid"))) out.add(news(i));
				return abs(OK, "成功", out);
			}
			case "/home/clickRecord": s.clicks.add(new LinkedHashMap<>(p)); return abs(OK, "记录成功", List.of());
			case "/home/video": return detail(s.item(str(p, "id")), "vod");
			case "/home/live": return detail(s.item(str(p, "id")), "live");
			case "/home/login": {
				for (Store.User u : s.users)
					if (u.phone.equals(str(p, "phone")) && u.password.equals(str(p, "password")) && !u.password.isEmpty())
						return obj(OK, "登录成功", json("uid", u.uid, "name", u.name, "sex", u.sex, "head_picture", u.head_picture));
				return obj("000002", "用户名或密码错误", null);
			}
			case "/home/downPv": s.downloads.add(new LinkedHashMap<>(p)); return abs(OK, "成功", List.of());
			case "/home/praise": {
				String id = str(p, "id");
				if (str(p, "operation").equals("1")) {
					s.praiseCounts.merge(id, 1, Integer::sum);
					int uid = num(p, "uid", 0);
					if (uid != 0) s.praisedBy.computeIfAbsent(uid, k -> new ArrayList<>()).add(id);
				}
				JsonObject r = abs(OK, "成功", List.of(praise(s, id)));
				r.addProperty("praise_num", s.praiseCount(id));
				return r;
			}
			case "/home/getPraise": return obj(OK, "成功", praise(s, str(p, "id")));
			case "/home/downVideo": {
				Store.Item i = s.item(str(p, "id"));
				if (i == null || !"vod".equals(i.type)) return obj(FAIL, "视频不存在", null);
				return obj(OK, "成功", json("stream", "/download/" + i.id + ".mp4", "title", i.title, "thumb", i.thumb));
			}
			case "/home/feedBack": {
				if (str(p, "content").isBlank()) return abs(FAIL, "内容不能为空", List.of());
				s.feedbacks.add(new LinkedHashMap<>(p));
				return abs(OK, "提交成功", List.of());
			}
			case "/home/getadvert": return obj("1", "成功", s.advert.deepCopy());
			case "/home/more": return abs(OK, "成功", s.buttons);
			case "/home/version": return s.version.deepCopy();
			default: return null;
		}
	}

	/** GET /cms/index.php?r=mobile/shixu&start&length on the current-events portal. */
	static JsonElement events(Store s, String path, Map<String, String> p) {
		if (!path.equals("/cms/index.php") || !str(p, "r").equals("mobile/shixu")) return null;
		int start = Math.max(num(p, "start", 0), 0), len = Math.max(num(p, "length", 20), 0);
		JsonArray a = new JsonArray();
		for (int k = start; k < Math.min(s.events.size(), start + len); k++) a.add(s.events.get(k).deepCopy());
		return json("total", String.valueOf(s.events.size()), "shixu", a);
	}

	static JsonObject news(Store.Item i) {
		return json("id", i.id, "catid", i.catid, "title", i.title, "thumb", i.thumb, "type", i.type, "url", i.url);
	}

	static JsonObject praise(Store s, String id) {
		return json("praiseCount", s.praiseCount(id));
	}

	static JsonObject detail(Store.Item i, String type) {
		if (i == null || !type.equals(i.type))
			return obj(FAIL, type.equals("live") ? "直播不存在" : "视频不存在", null);
		return obj(OK, "成功", json("id", i.id, "title", i.title, "stream", i.stream, "adstream", "", "apic", i.apic,
				"upic", i.upic, "thumb", i.pic, "description", i.description,
				"share", "http://app-server.example:8089/home/page?id=" + i.id));
	}
}
