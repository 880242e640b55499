/*
 * Stand-in for the app's server (http://203.0.113.10:9000 and :8000), for tests only: a small working
 * server on 127.0.0.1 (free port) with in-memory state seeded from seed.txt beside it. The app reaches it
 * as its HTTP proxy (http.proxyHost / http.proxyPort), so it routes by path whatever host a request names.
 * Start: java -cp <compiled stubs/server>:stubs/server:core-3.5.4.jar stubserver.StubServer  (prints the port)
 */
package stubserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer implements HttpHandler {

	static final String HOST = "http://203.0.113.10:9000";
	static final String[] DISTRICTS = { "xf", "ng", "dl", "dw", "pf", "sb", "hl", "ac", "qlx" };

	static class User {
		String id, phone, password, gender, birth, signed;
		boolean unicom, lockShown;
		int balance, earned, spent, invited, next;
		LinkedList<Integer> viewed = new LinkedList<Integer>();
		Set<Integer> favs = new HashSet<Integer>(), done = new HashSet<Integer>(), shared = new HashSet<Integer>(), reds = new HashSet<Integer>();
	}

	static class App {
		int id, price;
		String type, name, pkg, mem, des, task;
	}

	static class Sp {
		int id, price, stock, sold;
		String type, name, info, isShow;
	}

	private static StubServer shared;
	private final HttpServer server;
	private final Map<String, String> set = new HashMap<String, String>();
	private final Map<String, User> users = new LinkedHashMap<String, User>();
	private final List<App> apps = new ArrayList<App>();
	private final List<Sp> goods = new ArrayList<Sp>();
	private final List<String[]> events = new ArrayList<String[]>(), reds = new ArrayList<String[]>(), halls = new ArrayList<String[]>();
	/** Purchases {userId, spId, count, number, time}, bookings {userId, numId, hallId, date, from, to}, credits {userId, date, kind, fen}. */
	private final List<String[]> buys = new ArrayList<String[]>(), bookings = new ArrayList<String[]>(), ledger = new ArrayList<String[]>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();
	private int banners, numId = 1000, userId = 1000;

	public static synchronized StubServer shared() {
		if (shared == null) {
			try {
				shared = new StubServer();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return shared;
	}

	public static void main(String[] args) {
		System.out.println(shared().port());
	}

	private StubServer() throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(StubServer.class.getResourceAsStream("seed.txt"), StandardCharsets.UTF_8));
		for (String line; (line = r.readLine()) != null;) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			String last = line.substring(line.lastIndexOf('|') + 1);
			int n = last.matches("x\\d+") ? Integer.parseInt(last.substring(1)) : 1;
			for (int i = 1; i <= n; i++)
				seed(line.replace("{i}", String.valueOf(i)).split("\\|", -1));
		}
		r.close();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Changes one of seed.txt's set| settings, as a new update file would. */
	public synchronized void set(String key, String value) {
		set.put(key, value);
	}

	/** The code last sent to phone by captcha.action (what its user reads in the SMS), or null. */
	public synchronized String codeSentTo(String phone) {
		return codes.get(phone);
	}

	private void seed(String[] f) {
		if ("set".equals(f[0])) {
			set.put(f[1], f[2]);
		} else if ("user".equals(f[0])) {
			User u = new User();
			u.id = f[1];
			u.phone = f[2];
			u.password = f[3];
			u.gender = f[4];
			u.birth = f[5];
			u.balance = Integer.parseInt(f[6]);
			u.earned = Integer.parseInt(f[7]);
			u.spent = Integer.parseInt(f[8]);
			u.invited = Integer.parseInt(f[9]);
			u.unicom = unicom(u.phone);
			ids(f[10], u.viewed);
			ids(f[11], u.favs);
			ids(f[12], u.done);
			users.put(u.id, u);
			userId = Math.max(userId, Integer.parseInt(u.id));
		} else if ("app".equals(f[0])) {
			App a = new App();
			a.id = apps.size() + 1;
			a.type = f[1];
			a.name = f[2];
			a.pkg = f[3];
			a.price = Integer.parseInt(f[4]);
			a.mem = f[5];
			a.des = f[6];
			a.task = f[7];
			apps.add(a);
		} else if ("sp".equals(f[0])) {
			Sp s = new Sp();
			s.id = goods.size() + 1;
			s.type = f[1];
			s.name = f[2];
			s.info = f[3];
			s.price = Integer.parseInt(f[4]);
			s.stock = Integer.parseInt(f[5]);
			s.sold = Integer.parseInt(f[6]);
			s.isShow = f[7];
			goods.add(s);
		} else if ("ev".equals(f[0])) {
			events.add(new String[] { String.valueOf(events.size() + 1), f[1], f[2], f[3], f[4] });
		} else if ("banner".equals(f[0])) {
			banners++;
		} else if ("red".equals(f[0])) {
			reds.add(new String[] { f[1], f[2] });
		} else if ("hall".equals(f[0])) {
			halls.add(new String[] { String.valueOf(halls.size() + 1), f[1], f[2], f[3], f[4], f[5], f[6], f[7] });
		} else if ("buy".equals(f[0])) {
			buys.add(new String[] { f[1], f[2], f[3], f[4], f[5] });
		} else if ("bk".equals(f[0])) {
			bookings.add(new String[] { f[1], String.valueOf(++numId), f[2], f[3], f[4], f[5] });
		}
	}

	private static void ids(String list, Collection<Integer> to) {
		for (String s : list.split(","))
			if (!s.isEmpty())
				to.add(Integer.valueOf(s));
	}

	public synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
			Map<String, String> p = params(ex);
			String json = action(path, p);
			if (json != null)
				send(ex, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
			else if (path.startsWith("/img/") && path.endsWith(".png"))
				send(ex, 200, "image/png", png(64, 64, new int[] { path.hashCode() & 0xffffff }, null));
			else if (path.equals("/service/qr_code.action") && users.containsKey(p.get("userId")))
				send(ex, 200, "image/png", qr("http://www.invite.example/?invitationCode=" + p.get("userId")));
			else if (path.startsWith("/apk/") && path.endsWith(".apk"))
				send(ex, 200, "application/vnd.android.package-archive", ("PK stand-in apk " + path).getBytes(StandardCharsets.UTF_8));
			else if (path.startsWith("/page/") || path.equals("/activity/activity_page.action"))
				send(ex, 200, "text/html; charset=UTF-8", ("<html><head><meta charset=\"utf-8\"><title>沃划算</title></head><body><h3>沃划算</h3><p>"
						+ path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
			else if (path.equals("/updata/UpdataFIle.ini"))
				send(ex, 200, "text/plain; charset=UTF-8", ("[Database connection Info]\nIsMustUpData=" + set.get("mustUpdate") + "\nversionCode=" + set.get("version")
						+ "\nUrl=http://203.0.113.10:8000" + set.get("apk") + "\nInFo=" + set.get("versionInfo") + "\n").getBytes(StandardCharsets.UTF_8));
			else
				send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** The JSON reply of a form endpoint, or null for a path that is none. */
	private String action(String path, Map<String, String> p) {
		User u = users.get(p.get("userId"));
		if (u == null)
			u = byPhone(p.get("phone"));
		if (u == null && path.matches("/(webMember|rsApp|fertileFlower|screen|appment)/.*")
				&& !path.matches("/webMember/(captcha|register|login)\\.action"))
			return reply(0, "用户不存在", null);
		int appId = num(p.get("appId"));
		App a = appId >= 1 && appId <= apps.size() ? apps.get(appId - 1) : null;
		String today = LocalDate.now().toString();
		switch (path) {
		case "/version/checkupdata.action": {
			double have;
			try {
				have = Double.parseDouble(p.get("versioncode"));
			} catch (Exception e) {
				have = 0;
			}
			boolean newer = have < Double.parseDouble(set.get("version"));
			return reply(1, "成功", obj("isupdata", newer ? "1" : "0", "info", set.get("versionInfo"), "url", "http://203.0.113.10:8000" + set.get("apk")));
		}
		case "/webMember/captcha.action": {
			String phone = p.get("phone");
			if (phone == null || !phone.matches("\\d{11}"))
				return reply(0, "请输入正确的手机号", null);
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(phone, code); // sent by SMS only: register and password2 check it
			return reply(1, "验证码已发送", null);
		}
		case "/webMember/register.action": {
			String phone = p.get("phone"), inv = p.get("invitationCode");
			User inviter = users.get(inv);
			if (u != null)
				return reply(0, "该手机号已注册", null);
			if (phone == null || p.get("validate") == null || !p.get("validate").equals(codes.get(phone)))
				return reply(0, "验证码错误", null);
			if (p.get("password") == null || p.get("password").isEmpty())
				return reply(0, "请输入密码", null);
			if (inv != null && !inv.isEmpty() && inviter == null)
				return reply(0, "邀请码不存在", null);
			codes.remove(phone);
			User n = new User();
			n.id = String.valueOf(++userId);
			n.phone = phone;
			n.password = p.get("password");
			n.gender = "";
			n.birth = "";
			n.unicom = p.containsKey("phoneType") ? "1".equals(p.get("phoneType")) : unicom(phone);
			users.put(n.id, n);
			if (inviter != null)
				credit(inviter, "invite", fen("invite"));
			return reply(1, "注册成功", null);
		}
		case "/webMember/login.action":
			if (u == null)
				return reply(0, "该手机号未注册", null);
			if (!u.password.equals(p.get("password")))
				return reply(0, "密码错误", null);
			return reply(1, "登录成功", obj("gender", u.gender, "userId", u.id, "birth", u.birth));
		case "/webMember/password2.action":
			if (p.get("validate") == null || !p.get("validate").equals(codes.get(u.phone)))
				return reply(0, "验证码错误", null);
			if (p.get("password") == null || p.get("password").isEmpty())
				return reply(0, "请输入密码", null);
			codes.remove(u.phone);
			u.password = p.get("password");
			return reply(1, "密码重置成功", null);
		case "/webMember/password.action":
			if (!u.password.equals(p.get("password")))
				return reply(0, "原密码错误", null);
			if (p.get("passwordNew") == null || p.get("passwordNew").isEmpty())
				return reply(0, "请输入新密码", null);
			u.password = p.get("passwordNew");
			return reply(1, "密码修改成功", null);
		case "/webMember/modify.action":
			if (p.containsKey("gender"))
				u.gender = p.get("gender");
			if (p.containsKey("birth"))
				u.birth = p.get("birth");
			return reply(1, "修改成功", null);
		case "/webMember/exhibition.action":
			return reply(1, "成功", obj("balance", u.balance, "today", earned(u, today, null), "mytask", pending(u)));
		case "/webMember/earnings.action":
			return reply(1, "成功", obj("todayleft_profit", earned(u, today, "left read install share"), "todayright_profit", earned(u, today, "unlock"),
					"todayinvitation_profit", earned(u, today, "invite"), "todayred_profit", earned(u, today, "red")));
		case "/webMember/detail.action":
			return reply(1, "成功", obj("balance", u.balance, "soon_profit", pending(u), "cl_profit", u.earned, "cl_expenditure", u.spent, "cl_Invitation", u.invited));
		case "/webMember/sign.action":
			if (today.equals(u.signed))
				return reply(0, "今天已经签到过了", null);
			u.signed = today;
			credit(u, "sign", fen("sign"));
			return reply(1, "签到成功，获得" + yuan(fen("sign")), null);
		case "/webMember/banner.action": {
			List<String> rows = new ArrayList<String>();
			for (int i = 1; i <= banners; i++)
				rows.add(obj("adId", String.valueOf(i), "bannerclick_url", HOST + "/page/banner" + i + ".html", "index_pic", String.valueOf(i), "bannerpic_url", "/img/banner" + i + ".png"));
			return reply(1, "成功", obj("wdd_url", arr(rows)));
		}
		case "/webMember/task.action":
		case "/rsApp/recommend.action":
		case "/rsApp/browse.action":
		case "/rsApp/favorites.action": {
			List<String> rows = new ArrayList<String>();
			for (App b : apps)
				if (path.endsWith("recommend.action") || path.endsWith("task.action") && !u.done.contains(b.id) || path.endsWith("favorites.action") && u.favs.contains(b.id))
					rows.add(appRow(b, u));
			if (path.endsWith("browse.action"))
				for (int id : u.viewed)
					rows.add(appRow(apps.get(id - 1), u));
			return page(p, rows);
		}
		case "/rsApp/read.action":
			if (a == null)
				return reply(0, "应用不存在", null);
			u.viewed.remove((Integer) a.id);
			u.viewed.addFirst(a.id);
			if ("1".equals(a.type) && u.done.add(a.id)) {
				credit(u, "read", a.price);
				return reply(100, "浏览任务完成，获得" + yuan(a.price), null);
			}
			return reply(1, "已记录浏览", null);
		case "/rsApp/changeFavorites.action":
			if (a == null)
				return reply(0, "应用不存在", null);
			if ("1".equals(p.get("scState"))) {
				u.favs.add(a.id);
				return reply(1, "收藏成功", null);
			}
			u.favs.remove(a.id);
			return reply(1, "已取消收藏", null);
		case "/rsApp/changeState.action":
			if (a == null)
				return reply(0, "应用不存在", null);
			if ("2".equals(p.get("appState")))
				return reply(1, "应用已打开", null);
			if (!"1".equals(p.get("appState")))
				return reply(0, "状态错误", null);
			if (u.done.add(a.id)) {
				credit(u, "install", a.price);
				return reply(100, "安装成功，获得" + yuan(a.price), null);
			}
			return reply(1, "安装成功", null);
		case "/rsApp/shareInfo.action":
			if (a == null)
				return reply(0, "应用不存在", null);
			return reply(1, "成功", obj("appUrl", HOST + "/page/app" + a.id + ".html", "title", a.name, "description", a.des, "imgUrl", HOST + "/img/app" + a.id + "_icon.png"));
		case "/rsApp/share.action":
			if (a == null)
				return reply(0, "应用不存在", null);
			if (u.shared.add(a.id)) {
				credit(u, "share", fen("share"));
				return reply(1, "分享成功，获得" + yuan(fen("share")), null);
			}
			return reply(1, "分享成功", null);
		case "/fertileFlower/bill.action":
		case "/fertileFlower/flow.action":
		case "/fertileFlower/ticket.action": {
			String type = path.contains("bill") ? "1" : path.contains("flow") ? "2" : "3";
			List<String> rows = new ArrayList<String>();
			for (Sp s : goods)
				if (s.type.equals(type))
					rows.add(spRow(s, s.price));
			return page(p, rows);
		}
		case "/fertileFlower/buy_history.action": {
			List<String> rows = new ArrayList<String>();
			for (String[] b : buys)
				if (b[0].equals(u.id)) {
					Sp s = goods.get(Integer.parseInt(b[1]) - 1);
					String row = spRow(s, s.price * Integer.parseInt(b[2]));
					rows.add(0, row.substring(0, row.length() - 1) + "," + obj("buy_num", b[2], "createTime", b[4], "onePrice", s.price).substring(1));
				}
			return page(p, rows);
		}
		case "/fertileFlower/buy_bill.action":
		case "/fertileFlower/buy_flow.action":
		case "/fertileFlower/buy_ticket.action": {
			int id = num(p.get("spId")), count = num(p.get("spcount"));
			String type = path.contains("bill") ? "1" : path.contains("flow") ? "2" : "3";
			Sp s = id >= 1 && id <= goods.size() ? goods.get(id - 1) : null;
			if (s == null || !s.type.equals(type))
				return reply(0, "商品不存在", null);
			if (count < 1)
				return reply(0, "购买数量最少为1", null);
			if (count > s.stock)
				return reply(0, "库存不足", null);
			if (count * s.price > u.balance)
				return reply(0, "余额不足", null);
			s.stock -= count;
			s.sold += count;
			u.balance -= count * s.price;
			u.spent += count * s.price;
			buys.add(new String[] { u.id, String.valueOf(id), String.valueOf(count), p.get("phoneId"), LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) });
			return reply(1, "购买成功，共" + yuan(count * s.price), null);
		}
		case "/activity/fertile_activity.action": {
			List<String> rows = new ArrayList<String>();
			String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
			for (String[] e : events)
				rows.add(obj("hdId", e[0], "hdName", e[2], "spImgUrl", "/img/hd" + e[0] + ".png",
						"hdUrl", "2".equals(e[1]) ? "/activity/activity_page.action" : HOST + "/page/hd" + e[0] + ".html",
						"startDate", LocalDate.now().plusDays(Long.parseLong(e[3])) + " 00:00:00", "endDate", LocalDate.now().plusDays(Long.parseLong(e[4])) + " 23:59:59",
						"nowTime", now, "type", e[1]));
			return page(p, rows);
		}
		case "/service/businessHall.action": {
			double lat = dbl(p.get("latitude")), lng = dbl(p.get("longtitude"));
			List<String> near = new ArrayList<String>();
			Map<String, List<String>> by = new LinkedHashMap<String, List<String>>();
			for (String d : DISTRICTS)
				by.put(d, new ArrayList<String>());
			for (String[] h : halls) {
				near.add(obj("id", h[0], "name", h[1], "distance", String.valueOf(distance(lat, lng, dbl(h[3]), dbl(h[4])))));
				by.get(h[2]).add(obj("id", h[0], "name", h[1]));
			}
			Object[] kv = new Object[2 + 2 * DISTRICTS.length];
			kv[0] = "fj";
			kv[1] = arr(near);
			for (int i = 0; i < DISTRICTS.length; i++) {
				kv[2 + 2 * i] = DISTRICTS[i];
				kv[3 + 2 * i] = arr(by.get(DISTRICTS[i]));
			}
			return reply(1, "成功", obj(kv));
		}
		case "/service/obtain_hall.action": {
			String[] h = hall(p.containsKey("yytId") ? p.get("yytId") : p.get("id"));
			if (h == null)
				return reply(0, "营业厅不存在", null);
			return reply(1, "成功", obj("id", h[0], "name", h[1], "latitude", h[3], "longtitude", h[4], "address", h[5], "imgUrl", "/img/hall" + h[0] + ".png", "beginTime", h[6], "endTime", h[7]));
		}
		case "/appment/addMent.action": {
			String[] h = hall(p.get("yytId"));
			if (h == null)
				return reply(0, "营业厅不存在", null);
			String[] b = { u.id, String.valueOf(++numId), h[0], today, p.get("beginTime"), p.get("endTime") };
			bookings.add(b);
			return reply(1, "预约成功", obj("yyTime", b[3], "yytName", h[1], "numId", b[1], "beginTime", b[4], "endTime", b[5]));
		}
		case "/appment/historylist.action": {
			List<String> rows = new ArrayList<String>();
			for (String[] b : bookings)
				if (b[0].equals(u.id))
					rows.add(0, obj("callId", b[1], "yytName", hall(b[2])[1], "yyTime", b[3], "beginTime", b[4], "endTime", b[5]));
			return page(p, rows);
		}
		case "/screen/lock.action": {
			List<App> todo = new ArrayList<App>();
			for (App b : apps)
				if (!u.done.contains(b.id))
					todo.add(b);
			String right = String.valueOf(count(u, today, "unlock") < fen("unlockLimit") ? fen("unlock") : 0);
			if (todo.isEmpty())
				return reply(3, "暂无推荐应用", obj("rightMessage", right));
			App next = todo.get(u.next++ % todo.size());
			u.lockShown = true;
			int red = red(u);
			String top = red < 0 ? obj("isOpen", "2", "redInfo", "红包已领完", "redPrice", "0") : obj("isOpen", "1", "redInfo", reds.get(red)[0], "redPrice", reds.get(red)[1]);
			return reply(1, "成功", obj("rightMessage", right, "bgUrl", "/img/lockbg" + next.id + ".png", "topMessage", new StringBuilder(top), "leftmessage", arr(Collections.singletonList(appRow(next, u)))));
		}
		case "/screen/lockback.action": {
			boolean shown = u.lockShown;
			u.lockShown = false;
			if ("1".equals(p.get("stateLock")) && shown) {
				credit(u, "left", fen("left"));
				return reply(100, "左滑获得" + yuan(fen("left")), null);
			}
			if ("2".equals(p.get("stateLock")) && shown && count(u, today, "unlock") < fen("unlockLimit")) {
				credit(u, "unlock", fen("unlock"));
				return reply(100, "解锁获得" + yuan(fen("unlock")), null);
			}
			return reply(1, "3".equals(p.get("stateLock")) ? "打开红包" : "解锁成功", null);
		}
		case "/screen/redback.action": {
			int red = red(u);
			if (red < 0)
				return reply(0, "红包已领完", null);
			if (!u.unicom)
				return reply(0, "只有联通用户才可以领取联通专享红包", null);
			u.reds.add(red);
			credit(u, "red", Integer.parseInt(reds.get(red)[1]));
			return reply(100, "恭喜您获得红包" + yuan(Integer.parseInt(reds.get(red)[1])), null);
		}
		default:
			return null;
		}
	}

	private String appRow(App a, User u) {
		String img = "/img/app" + a.id;
		return obj("appId", String.valueOf(a.id), "appName", a.name, "appDownUrl", "2".equals(a.type) ? HOST + "/apk/app" + a.id + ".apk" : "/page/app" + a.id + ".html",
				"appThumbnailUrl", img + "_thumb.png", "appPrice", a.price, "appMem", a.mem, "apppkName", a.pkg, "appTaskDes", a.task,
				"appIconUrl", img + "_icon.png", "appDesStr", a.des, "state", "2".equals(a.type) && u.done.contains(a.id) ? "3" : "0", "type", a.type,
				"url", HOST + "/page/app" + a.id + ".html", "isRead", u.done.contains(a.id) ? "1" : "0", "scState", u.favs.contains(a.id) ? "1" : "2",
				"appScreenImgUrl", new StringBuilder("[\"" + img + "_s1.png\",\"" + img + "_s2.png\"]"));
	}

	private static String spRow(Sp s, int price) {
		return obj("spId", String.valueOf(s.id), "spName", s.name, "spInfo", s.info, "spPrice", price, "spkc", s.stock, "spys", s.sold, "spType", s.type,
				"isShow", s.isShow, "spIconUrl", "/img/sp" + s.id + ".png", "spPhotoUrl", "/img/sp" + s.id + "_photo.png");
	}

	/** A list page: page number in pageSize, rows per page in pageNum (as the app sends them). */
	private static String page(Map<String, String> p, List<String> rows) {
		int page = Math.max(1, num(p.get("pageSize"))), size = num(p.get("pageNum")) > 0 ? num(p.get("pageNum")) : 10;
		int total = Math.max(1, (rows.size() + size - 1) / size);
		List<String> part = rows.subList(Math.min(rows.size(), (page - 1) * size), Math.min(rows.size(), page * size));
		return reply(1, "成功", obj("currentPage", page, "totalPage", total, "rows", arr(part)));
	}

	private void credit(User u, String kind, int fen) {
		u.balance += fen;
		u.earned += fen;
		if ("invite".equals(kind))
			u.invited += fen;
		ledger.add(new String[] { u.id, LocalDate.now().toString(), kind, String.valueOf(fen) });
	}

	/** What u earned on day, of the kinds named (all when null). */
	private int earned(User u, String day, String kinds) {
		int sum = 0;
		for (String[] c : ledger)
			if (c[0].equals(u.id) && c[1].equals(day) && (kinds == null || (" " + kinds + " ").contains(" " + c[2] + " ")))
				sum += Integer.parseInt(c[3]);
		return sum;
	}

	private int count(User u, String day, String kind) {
		int n = 0;
		for (String[] c : ledger)
			if (c[0].equals(u.id) && c[1].equals(day) && c[2].equals(kind))
				n++;
		return n;
	}

	/** The rewards of the apps u has still to do. */
	private int pending(User u) {
		int sum = 0;
		for (App a : apps)
			if (!u.done.contains(a.id))
				sum += a.price;
		return sum;
	}

	/** The first red packet u has not claimed, or -1. */
	private int red(User u) {
		for (int i = 0; i < reds.size(); i++)
			if (!u.reds.contains(i))
				return i;
		return -1;
	}

	private User byPhone(String phone) {
		for (User u : users.values())
			if (u.phone.equals(phone))
				return u;
		return null;
	}

	private String[] hall(String id) {
		for (String[] h : halls)
			if (h[0].equals(id))
				return h;
		return null;
	}

	private int fen(String key) {
		return Integer.parseInt(set.get(key));
	}

	/** China Unicom numbers, the prefixes of FindPassActivity.checkPhone. */
	static boolean unicom(String phone) {
		return phone != null && phone.matches("^((13[0-2])|(15[5,6])|(18[5,6]))\\d{8}$");
	}

	static String yuan(int fen) {
		return String.format("%d.%02d元", fen / 100, fen % 100);
	}

	static int num(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	static double dbl(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Metres between two points on the earth. */
	static long distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
	}

	static String reply(int code, String message, String data) {
		return "{\"code\":" + code + ",\"message\":" + q(message) + (data == null ? "" : ",\"data\":" + data) + "}";
	}

	/** A JSON object of key, value pairs: a String value is quoted, a number written as is, a StringBuilder is JSON already. */
	static String obj(Object... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < kv.length; i += 2)
			sb.append(i > 0 ? "," : "").append(q((String) kv[i])).append(':').append(kv[i + 1] instanceof String ? q((String) kv[i + 1]) : String.valueOf(kv[i + 1]));
		return sb.append('}').toString();
	}

	static StringBuilder arr(List<String> items) {
		StringBuilder sb = new StringBuilder("[");
		for (String s : items)
			sb.append(sb.length() > 1 ? "," : "").append(s);
		return sb.append(']');
	}

	static String q(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : (s == null ? "" : s).toCharArray())
			sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return sb.append('"').toString();
	}

	static Map<String, String> params(HttpExchange ex) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		InputStream in = ex.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;)
			body.write(buf, 0, n);
		String query = ex.getRequestURI().getRawQuery();
		Map<String, String> m = new HashMap<String, String>();
		for (String kv : ((query == null ? "" : query) + "&" + new String(body.toByteArray(), StandardCharsets.UTF_8)).split("&"))
			if (!kv.isEmpty()) {
				int e = kv.indexOf('=');
				m.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), "UTF-8"), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), "UTF-8"));
			}
		return m;
	}

	static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	static byte[] qr(String text) throws Exception {
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		return png(m.getWidth(), m.getHeight(), null, m);
	}

	/** A PNG (8-bit RGB) of one colour, or black and white from a QR matrix. */
	static byte[] png(int w, int h, int[] colour, BitMatrix m) throws IOException {
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		DeflaterOutputStream z = new DeflaterOutputStream(pixels);
		for (int y = 0; y < h; y++) {
			z.write(0);
			for (int x = 0; x < w; x++) {
				int c = m == null ? colour[0] : m.get(x, y) ? 0 : 0xffffff;
				z.write(new byte[] { (byte) (c >> 16), (byte) (c >> 8), (byte) c });
			}
		}
		z.close();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		ByteArrayOutputStream head = new ByteArrayOutputStream();
		DataOutputStream d = new DataOutputStream(head);
		d.writeInt(w);
		d.writeInt(h);
		d.write(new byte[] { 8, 2, 0, 0, 0 });
		chunk(out, "IHDR", head.toByteArray());
		chunk(out, "IDAT", pixels.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		DataOutputStream d = new DataOutputStream(out);
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		d.writeInt(data.length);
		d.write(t);
		d.write(data);
		d.writeInt((int) crc.getValue());
	}
}
