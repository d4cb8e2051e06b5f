// Stand-in for the shop server that the app's webservice classes call: a small HTTP server on this machine.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * 商城服务器的替身：首页数据、客户与订单取自 shop-data.json，验证码、令牌、位置与推送绑定只存在内存里。
 * 每个接口的回复都是 ResultData 的 JSON（Code、Success、Message、Data）；数据里登记的图片取自它旁边的 Images 文件夹。
 */
public class ShopServer {

	/** 令牌头，与 PersistenceKey.AUTHENTICATION_KEY 相同 */
	private static final String AUTH_HEADER = "X-Newegg-Authentication";
	private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
	private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,20}$");
	private static final int FAIL = 1;

	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final HttpServer server;
	private final JsonObject data;
	private final List<Customer> customers;
	/** 数据里登记的图片路径：首页横幅与热销商品的图 */
	private final Set<String> images = new HashSet<String>();
	/** 手机号 -> 尚未用掉的验证码 */
	private final Map<String, String> codes = new HashMap<String, String>();
	/** 手机号 -> 最后一条短信里的验证码 */
	private final Map<String, String> sentCodes = new HashMap<String, String>();
	private final Map<String, Customer> tokens = new HashMap<String, Customer>();
	/** 客户号（不带令牌时为 ""）-> "纬度,经度" */
	private final Map<String, String> locations = new HashMap<String, String>();
	/** 客户号 -> {chanelId, deviceType} */
	private final Map<String, String[]> channels = new HashMap<String, String[]>();

	static class Customer {
		int SysNo;
		String CustomerID;
		String Password;
		String WeChatID;
		List<Order> Orders = new ArrayList<Order>();
	}

	static class Order {
		int SOSysNo;
		double SoAmount;
		boolean Paid;
	}

	/** 一个业务回复 */
	private static class Reply {
		final int code;
		final String message;
		final JsonElement data;
		String token;

		Reply(int code, String message, JsonElement data) {
			this.code = code;
			this.message = message;
			this.data = data == null ? JsonNull.INSTANCE : data;
		}
	}

	/** 以 HTTP 状态回答的错误（401 未登录、404 找不到等） */
	private static class HttpError extends RuntimeException {
		final int status;

		HttpError(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private ShopServer(int port) throws IOException {
		try (Reader in = new InputStreamReader(ShopServer.class.getResourceAsStream("shop-data.json"), StandardCharsets.UTF_8)) {
			data = JsonParser.parseReader(in).getAsJsonObject();
		}
		customers = new ArrayList<Customer>(Arrays.asList(gson.fromJson(data.get("Customers"), Customer[].class)));
		for (JsonElement banner : data.getAsJsonArray("Banners")) {
			images.add(text(banner.getAsJsonObject(), "BannerResourceUrl"));
		}
		for (JsonElement product : data.getAsJsonArray("HotSaleProducts")) {
			images.add(text(product.getAsJsonObject(), "ImageUrl"));
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** 在本机启动服务器；port 为 0 时取一个空闲端口 */
	public static ShopServer start(int port) throws IOException {
		return new ShopServer(port);
	}

	public static void main(String[] args) throws IOException {
		ShopServer shop = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Shop server stand-in on http://localhost:" + shop.getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** 最后一条发往该手机的短信验证码，没有则为 null */
	public synchronized String lastCode(String phone) {
		return sentCodes.get(phone);
	}

	/** 该客户最后报来的位置 "纬度,经度"；customerId 为 null 时是不带令牌报来的位置 */
	public synchronized String lastLocation(String customerId) {
		return locations.get(customerId == null ? "" : customerId);
	}

	/** 绑定到该客户的推送通道 {chanelId, deviceType}，没有则为 null */
	public synchronized String[] channelBinding(String customerId) {
		String[] binding = channels.get(customerId);
		return binding == null ? null : binding.clone();
	}

	/** 令牌所属客户的 CustomerID，无效令牌为 null */
	public synchronized String customerOfToken(String token) {
		Customer customer = tokens.get(token);
		return customer == null ? null : customer.CustomerID;
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if ("GET".equals(exchange.getRequestMethod()) && images.contains(path)) {
			try (InputStream image = ShopServer.class.getResourceAsStream(path.substring(1))) {
				send(exchange, 200, URLConnection.guessContentTypeFromName(path), image.readAllBytes());
			}
			return;
		}
		int status = 200;
		Reply reply;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (this) {
				reply = route(exchange, body);
			}
		} catch (HttpError e) {
			status = e.status;
			reply = new Reply(e.status, e.getMessage(), null);
		} catch (JsonParseException | IllegalStateException e) {
			status = 400;
			reply = new Reply(400, "请求格式有误，请更新应用后重试", null);
		} catch (RuntimeException e) {
			e.printStackTrace();
			status = 500;
			reply = new Reply(500, "服务器繁忙，请稍后再试", null);
		}
		JsonObject out = new JsonObject();
		out.addProperty("Code", reply.code);
		out.addProperty("Success", reply.code == 0);
		out.addProperty("Message", reply.message);
		out.add("Data", reply.data);
		if (reply.token != null) {
			exchange.getResponseHeaders().set(AUTH_HEADER, reply.token);
		}
		send(exchange, status, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", contentType);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(bytes);
		}
	}

	private Reply route(HttpExchange exchange, String body) {
		String method = exchange.getRequestMethod();
		Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
		switch (exchange.getRequestURI().getPath()) {
		case "/Home/GetHomeInfo":
			return homeInfo(get(method, exchange));
		case "/Customer/SendCellphoneCode":
			return sendCode(json(post(method, body)));
		case "/LoginReg/Login":
			return login(form(post(method, body)));
		case "/LoginReg/VCodeLogin":
			return codeLogin(form(post(method, body)));
		case "/LoginReg/WXLogin":
			return wxLogin(form(post(method, body)));
		case "/LoginReg/Register":
			return register(json(post(method, body)));
		case "/Customer/FindResetPassword":
			return resetPassword(json(post(method, body)));
		case "/Common/AjaxGetLocation":
			return location(customer(exchange, false), JsonParser.parseString(post(method, body)).getAsJsonArray());
		case "/Common/AjaxBindChanelId":
			return bindChannel(json(post(method, body)), customer(exchange, true));
		case "/Order/OnlinePay":
			return onlinePay(order(customer(get(method, exchange), true), query.get("SOSysNo")));
		case "/Order/GetPayInfo":
			return payInfo(exchange, order(customer(get(method, exchange), true), query.get("soSysNo")));
		default:
			throw new HttpError(404, "找不到该接口");
		}
	}

	private Reply homeInfo(HttpExchange exchange) {
		JsonObject home = new JsonObject();
		home.add("Banners", absoluteUrls(exchange, data.getAsJsonArray("Banners"), "BannerResourceUrl"));
		home.add("HotSaleProducts", absoluteUrls(exchange, data.getAsJsonArray("HotSaleProducts"), "ImageUrl"));
		return new Reply(0, "", home);
	}

	private Reply sendCode(JsonObject request) {
		String phone = text(request, "Cellphone");
		if (phone == null || !PHONE.matcher(phone).matches()) {
			return new Reply(FAIL, "请输入正确的手机号码", null);
		}
		if ("true".equals(text(request, "NeedCheckCustomerExists")) && byPhone(phone) == null) {
			return new Reply(FAIL, "该手机号尚未注册，请先注册", null);
		}
		// Unlike a real SMS gateway, this stub only prints the code on the console and keeps it in
		// sentCodes, where lastCode reads it back.
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		sentCodes.put(phone, code);
		System.out.println("SMS to " + phone + ": " + code);
		return new Reply(0, "验证码已发送，请注意查收", null);
	}

	private Reply login(Map<String, String> request) {
		String phone = request.get("CustomerID");
		String password = request.get("Password");
		if (isEmpty(phone) || isEmpty(password)) {
			return new Reply(FAIL, "请输入手机号和密码", null);
		}
		Customer customer = byPhone(phone);
		if (customer == null || !password.equals(customer.Password)) {
			return new Reply(FAIL, "手机号或密码错误，请重新输入", null);
		}
		return loggedIn(customer, "登录成功");
	}

	private Reply codeLogin(Map<String, String> request) {
		String phone = request.get("CustomerID");
		if (!useCode(phone, request.get("ValidatedCode"))) {
			return new Reply(FAIL, "验证码错误或已失效，请重新获取", null);
		}
		Customer customer = byPhone(phone);
		if (customer == null) {
			return new Reply(FAIL, "该手机号尚未注册，请先注册", null);
		}
		return loggedIn(customer, "登录成功");
	}

	/** 没有微信服务器可问：微信的授权码是“用户.随机数”（见 stubs 的微信替身），点前的部分定出微信用户 */
	private Reply wxLogin(Map<String, String> request) {
		String code = request.get("CustomerID");
		if (isEmpty(code)) {
			return new Reply(FAIL, "微信授权失败，请重新授权", null);
		}
		String weChatId = "wx" + md5(code.split("\\.")[0]).substring(0, 16).toLowerCase();
		for (Customer customer : customers) {
			if (weChatId.equals(customer.WeChatID)) {
				return loggedIn(customer, "登录成功");
			}
		}
		Customer customer = newCustomer(weChatId, null);
		customer.WeChatID = weChatId;
		return loggedIn(customer, "登录成功");
	}

	private Reply register(JsonObject request) {
		String phone = text(request, "CustomerID");
		String password = text(request, "Password");
		if (phone == null || !PHONE.matcher(phone).matches()) {
			return new Reply(FAIL, "请输入正确的手机号码", null);
		}
		if (byPhone(phone) != null) {
			return new Reply(FAIL, "该手机号已注册，请直接登录", null);
		}
		Reply bad = checkPassword(password, text(request, "RePassword"));
		if (bad != null) {
			return bad;
		}
		if (!useCode(phone, text(request, "ValidatedCode"))) {
			return new Reply(FAIL, "验证码错误或已失效，请重新获取", null);
		}
		return loggedIn(newCustomer(phone, password), "注册成功");
	}

	private Reply resetPassword(JsonObject request) {
		String phone = text(request, "CustomerID");
		String password = text(request, "Password");
		Customer customer = phone == null ? null : byPhone(phone);
		if (customer == null) {
			return new Reply(FAIL, "该手机号尚未注册，请先注册", null);
		}
		Reply bad = checkPassword(password, text(request, "RePassword"));
		if (bad != null) {
			return bad;
		}
		if (!useCode(phone, text(request, "SMSCode"))) {
			return new Reply(FAIL, "验证码错误或已失效，请重新获取", null);
		}
		customer.Password = password;
		return new Reply(0, "密码已重置，请使用新密码登录", null);
	}

	private Reply location(Customer customer, JsonArray pairs) {
		String lag = null;
		String lng = null;
		for (JsonElement pair : pairs) {
			String name = text(pair.getAsJsonObject(), "Name");
			if ("Lag".equals(name)) {
				lag = text(pair.getAsJsonObject(), "Value");
			} else if ("Lng".equals(name)) {
				lng = text(pair.getAsJsonObject(), "Value");
			}
		}
		double lat;
		double lon;
		try {
			lat = Double.parseDouble(lag);
			lon = Double.parseDouble(lng);
		} catch (NumberFormatException | NullPointerException e) {
			return new Reply(FAIL, "位置信息不完整，请重新定位", null);
		}
		if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
			return new Reply(FAIL, "位置信息无效，请重新定位", null);
		}
		String kept = lat + "," + lon;
		locations.put(customer == null ? "" : customer.CustomerID, kept);
		return new Reply(0, "", new JsonPrimitive(kept));
	}

	private Reply bindChannel(JsonObject request, Customer customer) {
		String channelId = text(request, "chanelId");
		if (isEmpty(channelId)) {
			return new Reply(FAIL, "推送通道号为空，请重新绑定", null);
		}
		// 一个通道只属于最后绑定它的客户
		channels.values().removeIf(binding -> binding[0].equals(channelId));
		channels.put(customer.CustomerID, new String[] { channelId, text(request, "deviceType") });
		return new Reply(0, "", new JsonPrimitive(channelId));
	}

	/** 微信支付参数，按微信的规则签名（参数按名排序，末尾接商户密钥，MD5 大写） */
	private Reply onlinePay(Order order) {
		if (order.Paid) {
			return new Reply(FAIL, "该订单已支付，无需重复支付", null);
		}
		JsonObject merchant = data.getAsJsonObject("WeChatPay");
		String nonce = hex(16);
		Map<String, String> params = new TreeMap<String, String>();
		params.put("appid", merchant.get("AppId").getAsString());
		params.put("partnerid", merchant.get("PartnerId").getAsString());
		// A real prepay id comes from WeChat Pay's unified order API; this stub makes one locally
		// from an MD5 of the order number, amount and nonce.
		params.put("prepayid", "wx" + md5(order.SOSysNo + "|" + order.SoAmount + "|" + nonce).substring(0, 24).toLowerCase());
		params.put("package", "Sign=WXPay");
		params.put("noncestr", nonce);
		params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
		StringBuilder plain = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			plain.append(param.getKey()).append('=').append(param.getValue()).append('&');
		}
		plain.append("key=").append(merchant.get("Key").getAsString());
		params.put("sign", md5(plain.toString()));
		return new Reply(0, "", new JsonPrimitive(gson.toJson(params)));
	}

	private Reply payInfo(HttpExchange exchange, Order order) {
		if (order.Paid) {
			return new Reply(FAIL, "该订单已支付，无需重复支付", null);
		}
		JsonObject info = new JsonObject();
		info.addProperty("SOSysNo", order.SOSysNo);
		info.addProperty("SoAmount", order.SoAmount);
		info.addProperty("CallBackUrl", "http://" + host(exchange) + "/Order/AlipayNotify");
		return new Reply(0, "", info);
	}

	private Reply checkPassword(String password, String rePassword) {
		if (password == null || !PASSWORD.matcher(password).matches()) {
			return new Reply(FAIL, "密码须为6-20位字母或数字", null);
		}
		if (!password.equals(rePassword)) {
			return new Reply(FAIL, "两次输入的密码不一致", null);
		}
		return null;
	}

	/** 验证码对上就用掉它 */
	private boolean useCode(String phone, String code) {
		if (phone == null || code == null || !code.trim().equals(codes.get(phone))) {
			return false;
		}
		codes.remove(phone);
		return true;
	}

	private Reply loggedIn(Customer customer, String message) {
		String token = hex(16);
		tokens.put(token, customer);
		JsonObject info = new JsonObject();
		info.addProperty("SysNo", customer.SysNo);
		info.addProperty("CustomerID", customer.CustomerID);
		Reply reply = new Reply(0, message, info);
		reply.token = token;
		return reply;
	}

	private Customer newCustomer(String customerId, String password) {
		Customer customer = new Customer();
		for (Customer other : customers) {
			customer.SysNo = Math.max(customer.SysNo, other.SysNo);
		}
		customer.SysNo++;
		customer.CustomerID = customerId;
		customer.Password = password;
		customers.add(customer);
		return customer;
	}

	private Customer byPhone(String phone) {
		for (Customer customer : customers) {
			if (phone.equals(customer.CustomerID)) {
				return customer;
			}
		}
		return null;
	}

	private Customer customer(HttpExchange exchange, boolean required) {
		String token = exchange.getRequestHeaders().getFirst(AUTH_HEADER);
		Customer customer = token == null ? null : tokens.get(token);
		if (customer == null && required) {
			throw new HttpError(401, "请先登录");
		}
		return customer;
	}

	/** 只找令牌本人的订单，别人的或不存在的都是 404 */
	private Order order(Customer customer, String soSysNo) {
		for (Order order : customer.Orders) {
			if (String.valueOf(order.SOSysNo).equals(soSysNo)) {
				return order;
			}
		}
		throw new HttpError(404, "找不到该订单");
	}

	private JsonArray absoluteUrls(HttpExchange exchange, JsonArray items, String key) {
		JsonArray copy = items.deepCopy();
		for (JsonElement item : copy) {
			String url = text(item.getAsJsonObject(), key);
			if (url != null && url.startsWith("/")) {
				item.getAsJsonObject().addProperty(key, "http://" + host(exchange) + url);
			}
		}
		return copy;
	}

	private String host(HttpExchange exchange) {
		String host = exchange.getRequestHeaders().getFirst("Host");
		return host != null ? host : "localhost:" + getPort();
	}

	/** GET 的接口：方法不对时回 405 */
	private static HttpExchange get(String method, HttpExchange exchange) {
		if (!"GET".equals(method)) {
			throw new HttpError(405, "请求方式不对，应为 GET");
		}
		return exchange;
	}

	/** POST 的接口：方法不对时回 405，否则交出请求体 */
	private static String post(String method, String body) {
		if (!"POST".equals(method)) {
			throw new HttpError(405, "请求方式不对，应为 POST");
		}
		return body;
	}

	private static JsonObject json(String body) {
		return JsonParser.parseString(body).getAsJsonObject();
	}

	private static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? null : value.getAsString();
	}

	private static Map<String, String> form(String raw) {
		Map<String, String> fields = new HashMap<String, String>();
		if (raw == null) {
			return fields;
		}
		for (String field : raw.split("&")) {
			int eq = field.indexOf('=');
			if (eq > 0) {
				fields.put(URLDecoder.decode(field.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(field.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return fields;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.trim().isEmpty();
	}

	private String hex(int bytes) {
		byte[] b = new byte[bytes];
		random.nextBytes(b);
		return hex(b).toLowerCase();
	}

	private static String md5(String text) {
		try {
			return hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String hex(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		for (byte b : bytes) {
			s.append(String.format("%02X", b));
		}
		return s.toString();
	}
}
