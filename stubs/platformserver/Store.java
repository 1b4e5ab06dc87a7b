// Stand-in for the platform's sign-in, billing and game server, used by tests and local runs.
package platformserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in's data, in memory: what was sent before, and the small catalog it holds. */
final class Store {

	/** The checksum callers read as "no picture". */
	static final String NO_PICTURE = "ffffffffffffffffffffffffffffffff";

	static final class User {
		String uin, name, password, sign, nick, phone;
		String bornYear = "", bornMonth = "", bornDay = "", sex = "0", province = "", city = "", trueName = "", emotion = "";
		String photo, photoSum = NO_PICTURE;
		String canAdd = "1", canPayPassword = "0", canPassword = "0";
		/** Friend uin -> the note sent when adding. */
		final Map<String, String> friends = new LinkedHashMap<String, String>();
		final Map<String, String> friendSince = new HashMap<String, String>();
		/** Bound account type -> account name. */
		final Map<String, String> bound = new LinkedHashMap<String, String>();

		boolean accepts(String pass) {
			return pass != null && (pass.equals(password) || pass.equals(sign));
		}
	}

	static final class Session {
		String id, key, uin, verifiedName;
	}

	static final class Msg {
		String id, from, to, content, time;
		boolean read;
		/** An activity's type (1 with user links, 2 a plain one); 0 for a message. */
		int type;
	}

	static final class Score {
		String uin, text, time;
		long high;
	}

	static final class Order {
		String serial, cooSerial, uin, productId, productName, count, price, desc, time;
		boolean paid;
	}

	static final class Product {
		final String id, name, cate, unit, desc;
		final double price;
		/** Fee flags: 1 plain (one at a time); 4 consumable, at most buyLimit (-1: no limit) at once. */
		int feeType = 1, buyLimit;

		Product(String id, String name, String cate, String unit, String desc, double price) {
			this.id = id;
			this.name = name;
			this.cate = cate;
			this.unit = unit;
			this.desc = desc;
			this.price = price;
		}
	}

	final Map<String, User> users = new LinkedHashMap<String, User>();
	final Map<String, Session> sessions = new HashMap<String, Session>();
	final List<Msg> messages = new ArrayList<Msg>();
	/** System messages (to, content, read) and the users' activities (from, type, content). */
	final List<Msg> notices = new ArrayList<Msg>();
	final List<Msg> activities = new ArrayList<Msg>();
	/** Board id -> uin -> best score. */
	final Map<String, Map<String, Score>> scores = new LinkedHashMap<String, Map<String, Score>>();
	final List<Order> orders = new ArrayList<Order>();
	/** Phone number -> the verification code last sent to it. */
	final Map<String, String> codes = new HashMap<String, String>();
	/** Device id -> names of the accounts signed in on it. */
	final Map<String, Set<String>> deviceAccounts = new HashMap<String, Set<String>>();
	final List<String> feedback = new ArrayList<String>();

	/** The catalog: leaderboards (the game's two board ids), products, achievements, one app. */
	final Map<String, String> boards = new LinkedHashMap<String, String>();
	final List<Product> products = new ArrayList<Product>();
	final String[][] achievements = { { "1", "First game", "Finish one game", "1" }, { "2", "Ten games", "Finish ten games", "10" } };
	final String[] app = { "1", "Stand-in app", "A small app served by the stand-in server.", "app.apk" };
	final String publicKey;
	final Map<String, byte[]> files = new HashMap<String, byte[]>();

	volatile boolean paid;
	String latestVersion;
	int mustUpdate;

	private final SecureRandom random = new SecureRandom();
	private int nextUin = 100001;
	private int nextId = 1;

	Store() {
		boards.put("210", "Leaderboard 210");
		boards.put("265", "Leaderboard 265");
		products.add(new Product("1001", "Coins x100", "1", "pack", "100 coins", 1.00));
		Product pack = new Product("1002", "Coins x600", "1", "pack", "600 coins", 5.00);
		pack.feeType = 4;
		pack.buyLimit = 10;
		products.add(pack);
		publicKey = token();
		for (String name : new String[] { "app.apk", "update.apk" }) {
			byte[] bytes = new byte[4096];
			byte[] label = ("stand-in download " + name + "\n").getBytes(StandardCharsets.UTF_8);
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = label[i % label.length];
			}
			files.put(name, bytes);
		}
	}

	String token() {
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	String code() {
		return String.format("%06d", random.nextInt(1000000));
	}

	String nextId() {
		return String.valueOf(nextId++);
	}

	static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static String md5(String s) {
		try {
			StringBuilder sb = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	Session newSession() {
		Session s = new Session();
		s.id = token();
		s.key = token();
		sessions.put(s.id, s);
		return s;
	}

	User addUser(String name, String password, String nick) {
		User u = new User();
		u.uin = String.valueOf(nextUin++);
		u.name = name;
		u.password = password;
		u.sign = token();
		u.nick = nick == null || nick.trim().length() == 0 ? name : nick;
		users.put(u.uin, u);
		return u;
	}

	User byName(String name) {
		if (name == null) {
			return null;
		}
		for (User u : users.values()) {
			if (u.name.equalsIgnoreCase(name.trim())) {
				return u;
			}
		}
		return null;
	}

	Product product(String idOrName) {
		for (Product p : products) {
			if (p.id.equals(idOrName) || p.name.equals(idOrName)) {
				return p;
			}
		}
		return null;
	}

	Order addOrder(User u, String cooSerial, String productId, String productName, String count, String price, String desc) {
		Order o = new Order();
		o.serial = "SO" + System.currentTimeMillis() + nextId();
		o.cooSerial = cooSerial == null ? o.serial : cooSerial;
		o.uin = u.uin;
		o.productId = productId;
		o.productName = productName;
		o.count = count;
		o.price = price;
		o.desc = desc;
		o.time = now();
		o.paid = paid;
		orders.add(o);
		return o;
	}
}
