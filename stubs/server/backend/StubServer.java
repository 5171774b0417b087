// Stand-in for the app's backend servers (not the real servers): one HTTP server that answers
// every host the app talks to (it is the app's HTTP proxy), plus an FTP server for uploads.
// State lives in Store, seeded from stubs/data.json.
package backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

public class StubServer {
	static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	static final String JSON = "application/json; charset=utf-8", HTML = "text/html; charset=utf-8";
	private static StubServer instance;

	/** The in-memory state; lock it (synchronized (store)) while reading from a test. */
	public final Store store = new Store();
	/** FTP home; holds upload/image/. */
	public final Path ftpHome;
	private HttpServer http;
	private FtpServer ftp;

	record Reply(int code, String type, byte[] body) {}

	private StubServer() throws IOException {
		ftpHome = Files.createTempDirectory("stub-ftp");
	}

	/** Starts HTTP (port stub.http.port, 18089) and FTP (stub.ftp.port, 21) once; returns the singleton. */
	public static synchronized StubServer start() {
		if (instance != null) return instance;
		try {
			StubServer s = new StubServer();
			s.reset();
			s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
					Integer.getInteger("stub.http.port", 18089)), 64);
			s.http.createContext("/", s::handle);
			s.http.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "stub-http");
				t.setDaemon(true);
				return t;
			}));
			s.http.start();
			s.ftp = ftpServer(s.ftpHome);
			s.ftp.start();
			instance = s;
			return s;
		} catch (Exception e) {
			throw new IllegalStateException("stand-in server failed to start", e);
		}
	}

	/** Reseeds all state from stubs/data.json (or -Dstub.data) and empties the upload folder. */
	public synchronized void reset() {
		try {
			store.load(Files.readString(Paths.get(System.getProperty("stub.data", "stubs/data.json"))));
			try (Stream<Path> all = Files.walk(ftpHome)) {
				for (Path f : all.sorted(Comparator.reverseOrder()).toList())
					if (!f.equals(ftpHome)) Files.delete(f);
			}
			Files.createDirectories(ftpHome.resolve("upload/image"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static FtpServer ftpServer(Path home) throws Exception {
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		lf.setPort(Integer.getInteger("stub.ftp.port", 21));
		sf.addListener("default", lf.createListener());
		ConnectionConfigFactory cc = new ConnectionConfigFactory();
		cc.setAnonymousLoginEnabled(true);
		cc.setMaxAnonymousLogins(100);
		cc.setMaxLogins(100);
		sf.setConnectionConfig(cc.createConnectionConfig());
		UserManager um = new PropertiesUserManagerFactory().createUserManager();
		BaseUser u = new BaseUser();
		u.setName("anonymous");
		u.setHomeDirectory(home.toString());
		u.setAuthorities(List.of(new WritePermission()));
		um.save(u);
		sf.setUserManager(um);
		return sf.createServer();
	}

	// ---- HTTP ----

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			if (host == null) host = Objects.toString(ex.getRequestHeaders().getFirst("Host"), "").replaceAll(":\\d+$", "");
			host = host.toLowerCase();
			String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
			Map<String, String> p = form(uri.getRawQuery());
			byte[] body = ex.getRequestBody().readAllBytes();
			if (body.length > 0) p.putAll(form(new String(body, StandardCharsets.UTF_8)));
			Reply r;
			synchronized (store) {
				JsonElement j = api(host, path, p);
				r = j != null ? new Reply(200, JSON, GSON.toJson(j).getBytes(StandardCharsets.UTF_8)) : page(path, p);
			}
			if (r == null) r = file(path);
			send(ex, r);
		} catch (Exception e) {
			send(ex, new Reply(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
		} finally {
			ex.close();
		}
	}

	private JsonElement api(String host, String path, Map<String, String> p) {
		boolean any = host.isEmpty() || host.equals("localhost") || host.equals("127.0.0.1");
		if ((any || host.equals("app-server.example")) && path.startsWith("/home/"))
			return NewsApi.home(store, path, p);
		if ((any || host.equals("news.portal.example")) && path.startsWith("/cms/"))
			return NewsApi.events(store, path, p);
		if ((any || host.equals("api.mall.example")) && (path.startsWith("/qxgoods/") || path.startsWith("/quxian/")))
			return MallApi.handle(store, path, p);
		return null;
	}

	/** HTML pages: item pages, the about page and the pay page (which never pays). */
	private Reply page(String path, Map<String, String> p) {
		switch (path) {
			case "/home/page": {
				Store.Item i = store.item(str(p, "id"));
				return i == null ? null : html(i.title, "<h1>" + esc(i.title) + "</h1><p>" + esc(i.title) + "</p>");
			}
			case "/home/about": return html("关于我们", "<h1>关于我们</h1><p>本县广播电视台移动客户端。</p>");
			case "/qxgoods/pay/page": {
				StringBuilder b = new StringBuilder("<h1>订单支付</h1><p>支付状态：未支付</p><ul>");
				for (String sn : str(p, "order_sn").split(",")) {
					Store.Order o = store.order(sn);
					b.append("<li>").append(esc(sn)).append("：")
							.append(o == null ? "订单不存在" : esc(o.order_des) + "，" + Store.money(Store.total(o)) + "元")
							.append("</li>");
				}
				return html("未支付", b + "</ul>");
			}
			default: return null;
		}
	}

	/** Uploaded files, generated pictures and stream bytes, on any host. */
	private Reply file(String path) throws IOException {
		Path f = ftpHome.resolve(path.substring(1)).normalize();
		String lower = path.toLowerCase();
		if (f.startsWith(ftpHome) && Files.isRegularFile(f))
			return new Reply(200, lower.endsWith(".png") ? "image/png" : lower.endsWith(".jpg") || lower.endsWith(".jpeg")
					? "image/jpeg" : "application/octet-stream", Files.readAllBytes(f));
		// Any .png, .jpg or .jpeg path with no uploaded file behind it still gets a 200 reply with
		// a made-up one-colour PNG, never a not-found reply. A .jpg request gets PNG bytes too.
		if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg"))
			return new Reply(200, "image/png", png(path));
		if (path.matches("/(vod|live|download)/[^/]+")) {
			// Stream paths under /vod, /live and /download get 64 KiB of bytes from a Random
			// seeded with the path's hash, so the same path always gives the same bytes. These
			// bytes are not a playable video, a playlist or an installable package, even though
			// the content type names one.
			byte[] b = new byte[64 * 1024];
			new Random(path.hashCode()).nextBytes(b);
			String type = lower.endsWith(".mp4") ? "video/mp4" : lower.endsWith(".m3u8")
					? "application/vnd.apple.mpegurl" : lower.endsWith(".apk") ? "application/vnd.android.package-archive"
					: "application/octet-stream";
			return new Reply(200, type, b);
		}
		return new Reply(404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
	}

	/** A 64x64 PNG of one colour picked from the path. */
	static byte[] png(String path) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = path.hashCode() & 0xFFFFFF;
		for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, Reply r) throws IOException {
		ex.getResponseHeaders().set("Content-Type", r.type());
		if (ex.getRequestMethod().equals("HEAD")) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(r.body().length));
			ex.sendResponseHeaders(r.code(), -1);
			return;
		}
		ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(r.body());
		}
	}

	static Reply html(String title, String body) {
		String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>"
				+ body + "</body></html>";
		return new Reply(200, HTML, s.getBytes(StandardCharsets.UTF_8));
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	// ---- helpers shared by the API classes ----

	static Map<String, String> form(String raw) {
		Map<String, String> m = new LinkedHashMap<>();
		if (raw == null) return m;
		for (String kv : raw.split("&")) {
			if (kv.isEmpty()) continue;
			int eq = kv.indexOf('=');
			String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
			m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
		return m;
	}

	static String str(Map<String, String> p, String k) {
		return p.getOrDefault(k, "");
	}

	static int toInt(String s, int def) {
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return def;
		}
	}

	/** An int parameter; absent, empty or not a number gives def. */
	static int num(Map<String, String> p, String k, int def) {
		return toInt(str(p, k), def);
	}

	/** A JSON object from key, value pairs (values: String, Number, JsonElement or null). */
	static JsonObject json(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2)
			o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
		return o;
	}

	/** Abs envelope: {status, msg, total, data:[...]}. */
	static JsonObject abs(String status, String msg, List<? extends JsonElement> data) {
		JsonArray a = new JsonArray();
		data.forEach(a::add);
		return json("status", status, "msg", msg, "total", String.valueOf(data.size()), "data", a);
	}

	/** AbsObject envelope: {status, msg, data:{...} or null}. */
	static JsonObject obj(String status, String msg, JsonElement data) {
		return json("status", status, "msg", msg, "data", data);
	}
}
