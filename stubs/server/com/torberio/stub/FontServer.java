// Stand-in for the font service's server (the fixed hosts in TtfOperateRequest, MeiwenSaveTask,
// SoftwareListDownloader, PushRequests, StatsReportTask, LogUtils). A JDK HttpServer on 127.0.0.1
// answers their paths from a data folder; the app reaches it through http.proxyHost/http.proxyPort.
// Data folder: fonts/<n>.zip (entries zh.ttf, en.ttf) with fonts/<n>.properties (id, name, zh, en, tw),
// previews/<n>.zip (one .ttf), files/* (app downloads), software.json, recommend.json, push.json,
// meiwen.txt. "${base}" in the text files is answered as http://127.0.0.1:<port>.
package com.torberio.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Each exchange runs the same path: handle records the request, then answers from the fixed routes
 * or from the data folder. Tests read the record through requests(), and they steer answers with
 * setFailing and hold while the server runs.
 */
public final class FontServer {

	/** One request as the server saw it. */
	public static final class Request {
		/**
		 * The body is never null, since an empty body reads as "". The query is kept raw and
		 * undecoded, and host and range are null when their header is absent.
		 */
		public final String method, path, query, host, range, body;

		Request(String method, String path, String query, String host, String range, String body) {
			this.method = method; this.path = path; this.query = query; this.host = host; this.range = range; this.body = body;
		}

		/** A field of the form-encoded body (e.g. "param"), or null. */
		public String form(String key) {
			// An empty body splits to one empty pair and gives null. A pair with no '=' or an
			// empty key is skipped, the first pair with a matching key wins, and its value is
			// URL-decoded, so "param=a+b%21" gives "a b!".
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(key))
					return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			}
			return null;
		}

		public String toString() { return method + " " + path + (range != null ? " [" + range + "]" : "") + " " + body; }
	}

	/**
	 * Captures the value of the first "type" string member in the param text, with spaces allowed
	 * around the colon.
	 */
	private static final Pattern TYPE = Pattern.compile("\"type\"\\s*:\\s*\"([^\"]*)\"");
	/**
	 * Only the start offset N is captured; sendFile always answers from N to the last byte.
	 */
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

	private final File data;
	/**
	 * Handler threads add to this list concurrently, so every access synchronizes on the list
	 * itself.
	 */
	private final List<Request> requests = new ArrayList<Request>();
	/**
	 * Both are volatile because a test thread sets them while pool threads read them.
	 */
	private volatile boolean failing;
	private volatile CountDownLatch hold;
	/**
	 * Both are null before start and after stop; stop uses a null server to return early.
	 */
	private HttpServer server;
	private ExecutorService pool;

	public FontServer(File data) {
		this.data = data;
	}

	public void start() throws IOException {
		// Port 0 lets the system choose a free port, which port() then reads back from the bound
		// address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// A cached pool gives each exchange its own thread, so a request waiting on the hold latch
		// does not keep other requests from being answered.
		pool = Executors.newCachedThreadPool();
		server.setExecutor(pool);
		// One context on "/" takes every path; handle does the routing.
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		if (server == null) return;
		// stop(0) does not wait for open exchanges, and shutdownNow interrupts handlers still
		// waiting on a latch, which then end in handle's catch.
		server.stop(0);
		pool.shutdownNow();
		// The proxy properties are cleared only while they still name this server's port, so a
		// setting for another server stays. This has to run before server is set to null, because
		// port() reads server.
		if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		server = null;
	}

	public int port() {
		// Works only between start and stop; with no server it throws NullPointerException.
		return server.getAddress().getPort();
	}

	/** http://127.0.0.1:<port>, the host the URLs it hands out name. */
	public String base() {
		return "http://127.0.0.1:" + port();
	}

	/** Makes this server the JVM's HTTP proxy, so the app's fixed hosts reach it (127.* still goes direct). */
	public void useAsProxy() {
		// Call after start, since the port comes from the bound server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	/** When true every request is answered 500. */
	public void setFailing(boolean failing) {
		this.failing = failing;
	}

	/** While a latch is set, each file answer waits for it (10 s at most). */
	public void hold(CountDownLatch latch) {
		this.hold = latch;
	}

	public List<Request> requests() {
		synchronized (requests) {
			// Returns a copy so callers can iterate while handlers keep adding.
			return new ArrayList<Request>(requests);
		}
	}

	/** The requests whose path starts with prefix. */
	public List<Request> requests(String prefix) {
		// Matches on the path only; the query plays no part.
		List<Request> out = new ArrayList<Request>();
		for (Request r : requests())
			if (r.path.startsWith(prefix)) out.add(r);
		return out;
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			// The body is read in full before any answer, including for GET requests, where it is
			// empty.
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String range = ex.getRequestHeaders().getFirst("Range");
			Request req = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
					ex.getRequestHeaders().getFirst("Host"), range, body);
			// The request is recorded before the failing check, so requests answered 500 still
			// show up in requests().
			synchronized (requests) {
				requests.add(req);
			}
			// Failing is checked first, so file paths answer 500 too.
			if (failing) {
				send(ex, 500, "failed");
			} else if (path.equals("/operate/TTF")) {
				// A param such as {"type":"recommend"} gets recommend.json; a missing param, a
				// param with no "type", or any other type gets the generated font list.
				String param = req.form("param");
				Matcher m = TYPE.matcher(param == null ? "" : param);
				send(ex, 200, m.find() && m.group(1).equals("recommend") ? text("recommend.json") : fontList());
			} else if (path.equals("/operate/ttf/software.txt")) {
				send(ex, 200, text("software.json"));
			} else if (path.equals("/operate/meiwen")) {
				send(ex, 200, text("meiwen.txt"));
			} else if (path.equals("/operate/push")) {
				send(ex, 200, text("push.json"));
			} else if (path.equals("/operate/pushDownloadState") || path.endsWith("/AlLlogReceive/logreceive")) {
				send(ex, 200, "success");
			} else {
				// "/fonts/font1.zip" splits to ["", "fonts", "font1.zip"], length 3; a deeper or
				// shallower path leaves file null and ends in 404.
				String[] parts = path.split("/");
				File file = null;
				if (parts.length == 3 && Arrays.asList("fonts", "backup", "previews", "files").contains(parts[1]))
					file = find(new File(data, parts[1].equals("backup") ? "fonts" : parts[1]), parts[2]);
				// The latch is read once into a local, so a concurrent hold(null) cannot be seen
				// halfway. The wait also applies to paths that end in 404, and after 10 s the
				// answer goes out whether or not the latch opened.
				CountDownLatch latch = hold;
				if (latch != null) latch.await(10, TimeUnit.SECONDS);
				if (file == null) send(ex, 404, "not found");
				else sendFile(ex, file, range);
			}
		} catch (IOException | InterruptedException e) {
			// the client closed early (a length probe that aborts), or the server stopped while holding
		} finally {
			// Closing in finally ends the exchange on every path, including after a swallowed
			// exception or a RuntimeException.
			ex.close();
		}
	}

	// name itself, or else the file named name plus an extension (/fonts/x asks for fonts/x.zip)
	private static File find(File dir, String name) {
		// Rejecting an empty name or one that begins with '.' keeps "." and ".." from resolving.
		// The name can hold no '/', since handle only passes the third path segment.
		if (name.isEmpty() || name.startsWith(".")) return null;
		File exact = new File(dir, name);
		if (exact.isFile()) return exact;
		File[] files = dir.listFiles();
		if (files != null) {
			// Sorting makes the choice among several extensions fixed. For "font1" the sidecar
			// font1.properties is skipped and font1.zip is chosen, and if font1.ttf also existed
			// it would win because it sorts first.
			Arrays.sort(files);
			for (File f : files)
				if (f.isFile() && f.getName().startsWith(name + ".") && !f.getName().endsWith(".properties")) return f;
		}
		return null;
	}

	private String text(String name) throws IOException {
		File f = new File(data, name);
		// A missing file gives "", which send answers with an empty body. Every "${base}" is
		// replaced with this server's live address.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("${base}", base()) : "";
	}

	/** The font list: one line of JSON array, an entry for each fonts/*.zip. */
	public String fontList() throws IOException {
		// listFiles gives null when the fonts folder is missing, and the list is then "[]".
		File[] zips = new File(data, "fonts").listFiles((d, n) -> n.endsWith(".zip"));
		StringBuilder sb = new StringBuilder("[");
		if (zips != null) {
			// Entries follow file-name order, and a default id is the entry's position. With font1
			// to font10 present, font10.zip sorts second and gets id 2 unless its sidecar sets
			// one.
			Arrays.sort(zips);
			for (int i = 0; i < zips.length; i++) {
				// Drops the 4 characters of ".zip" to get the stem, which names the sidecar and
				// the URLs.
				String n = zips[i].getName().substring(0, zips[i].getName().length() - 4);
				Properties p = new Properties();
				File side = new File(zips[i].getParentFile(), n + ".properties");
				// The sidecar is optional, and every missing key falls back to a default. It is
				// read through a UTF-8 reader, which keeps non-Latin names as written;
				// Properties.load on a raw stream would read ISO-8859-1.
				if (side.exists()) try (InputStreamReader r = new InputStreamReader(new FileInputStream(side), StandardCharsets.UTF_8)) {
					p.load(r);
				}
				if (i > 0) sb.append(',');
				// The defaults are id = position, name = stem, zh and en true, tw false. zipSize
				// is the zip's byte length. A non-numeric id makes parseInt throw
				// NumberFormatException.
				sb.append("{\"id\":").append(Integer.parseInt(p.getProperty("id", String.valueOf(i + 1))))
						.append(",\"name\":").append(quote(p.getProperty("name", n)))
						.append(",\"type\":\"zip\",\"zipUrl\":").append(quote(base() + "/fonts/" + n + ".zip"))
						.append(",\"zipSize\":").append(zips[i].length())
						.append(",\"zh\":").append(Boolean.parseBoolean(p.getProperty("zh", "true")))
						.append(",\"en\":").append(Boolean.parseBoolean(p.getProperty("en", "true")))
						.append(",\"tw\":").append(Boolean.parseBoolean(p.getProperty("tw", "false")))
						.append(",\"preview\":").append(quote(base() + "/previews/" + n + ".zip"))
						.append(",\"backupUrl\":").append(quote(base() + "/backup/" + n + ".zip")).append('}');
			}
		}
		return sb.append(']').toString();
	}

	private static String quote(String s) {
		// Backslashes are escaped before quotes; in the other order the backslashes added for
		// quotes would be doubled.
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void send(HttpExchange ex, int code, String text) throws IOException {
		// Content-Length counts UTF-8 bytes, not characters; a CJK character takes 3.
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		// HttpExchange reads -1 as no body and 0 as chunked, so an empty text is sent with -1.
		ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
		// The body stream is only opened when there is something to write; handle's close ends the
		// exchange in the other case.
		if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	// the whole file, or with "Range: bytes=N-" a 206 of the rest (416 when N is past the end)
	private static void sendFile(HttpExchange ex, File file, String range) throws IOException {
		long length = file.length(), from = 0;
		Matcher m = RANGE.matcher(range == null ? "" : range);
		boolean partial = m.find();
		if (partial) {
			from = Long.parseLong(m.group(1));
			if (from >= length) {
				ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
				ex.sendResponseHeaders(416, -1);
				return;
			}
			// For a 100-byte file, "bytes=40-" gives "bytes 40-99/100" and 60 bytes of body.
			ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
		}
		ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		// A zero-length file is sent with -1 (no body); otherwise the length is the bytes from the
		// offset to the end.
		ex.sendResponseHeaders(partial ? 206 : 200, length == 0 ? -1 : length - from);
		try (RandomAccessFile in = new RandomAccessFile(file, "r"); OutputStream out = ex.getResponseBody()) {
			// Without a Range header, from stays 0 and the whole file is copied.
			in.seek(from);
			byte[] buf = new byte[16384];
			int n;
			while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
		}
	}

	/**
	 * Builds a data folder in dir from real font files: one font per file (two or more; with one
	 * file both fonts come from it), each a font zip (zh.ttf, en.ttf), a preview zip and a sidecar;
	 * files/ with the apps the lists name; software.json, recommend.json, push.json, meiwen.txt.
	 */
	public static File makeData(File dir, File... ttfs) throws IOException {
		new File(dir, "fonts").mkdirs();
		new File(dir, "previews").mkdirs();
		new File(dir, "files").mkdirs();
		// At least two fonts are built, and files are reused in turn when fewer are given. With
		// only A.ttf, font1 and font2 both come from it. An empty ttfs makes i % 0 throw
		// ArithmeticException.
		for (int i = 0; i < Math.max(2, ttfs.length); i++) {
			File ttf = ttfs[i % ttfs.length];
			String n = "font" + (i + 1);
			byte[] font = Files.readAllBytes(ttf.toPath());
			// The same bytes serve as both zh.ttf and en.ttf.
			zip(new File(dir, "fonts/" + n + ".zip"), new String[] { "zh.ttf", "en.ttf" }, font, font);
			// The preview zip holds a single entry named after the font number, such as font2.ttf.
			zip(new File(dir, "previews/" + n + ".zip"), new String[] { n + ".ttf" }, font);
			// A reused file gets its number appended so names stay distinct; a lone A.ttf gives
			// "A" and "A 2".
			String name = ttf.getName().replaceAll("\\.ttf$", "") + (i >= ttfs.length ? " " + (i + 1) : "");
			// Only the first font sets tw=true. The sidecar is written as UTF-8, which matches how
			// fontList reads it.
			write(new File(dir, "fonts/" + n + ".properties"), "id=" + (i + 1) + "\nname=" + name
					+ "\nzh=true\nen=true\ntw=" + (i == 0) + "\n");
		}
		// Each placeholder apk is a zip whose one entry holds the app's name. These names match
		// the files/ URLs that software.json, recommend.json, push.json and meiwen.txt point to.
		String[] apps = { "tadu", "anyview", "qqreader", "moonreader", "go", "push", "meiwen", "recommend" };
		for (String app : apps)
			zip(new File(dir, "files/" + app + ".apk"), new String[] { "assets/app.txt" }, app.getBytes(StandardCharsets.UTF_8));
		write(new File(dir, "software.json"), "["
				+ software("com.tadu.android", "com.tadu.android.MainActivity", "Tadu", "tadu", "tadu", null) + ","
				+ software("com.anyview", "com.anyview.MainActivity", "Anyview", "anyview", "anyview", null) + ","
				+ software("com.qq.reader", "com.qq.reader.MainActivity", "QQ Reader", "qqReader", "qqReader", "/sdcard/QQReader/fonts/") + ","
				+ software("com.flyersoft.moonreader", "com.flyersoft.moonreader.MainActivity", "Moon+ Reader", "MoonReader",
						"moonreader", "/sdcard/fonts/") + ","
				+ software("com.gau.go.launcherex", "com.gau.go.launcherex.MainActivity", "GO Launcher", "goLauncher", "go", null)
				+ "]");
		write(new File(dir, "recommend.json"), "[{\"name\":\"\\u7701\\u7535\\u5b9d\",\"description\":\"Recommended app\","
				+ "\"downloadUrl\":\"${base}/files/recommend.apk\",\"package\":\"com.zhimahu\"},"
				+ "{\"name\":\"Tadu\",\"description\":\"Reader\",\"downloadUrl\":\"${base}/files/tadu.apk\",\"package\":\"com.tadu.android\"}]");
		// The query on pContent does not affect routing, because handle matches on the path alone,
		// so /files/push.apk is served.
		write(new File(dir, "push.json"), "{\"cIntervalTime\":3600,\"cIsAutoReq\":true,\"cDelayShowTime\":5,\"cIsShowPush\":true,"
				+ "\"pType\":\"download\",\"pTitle\":\"New app\",\"pDesc\":\"Tap to download\","
				+ "\"pContent\":\"${base}/files/push.apk?resId=7\",\"pResId\":7}");
		// Two comma-separated values: a flag and the apk URL.
		write(new File(dir, "meiwen.txt"), "true,${base}/files/meiwen.apk");
		return dir;
	}

	// FontDetail fields as MainActivity.buildBeanList and SoftWareDetailActivity read them; icon is
	// the app's key in SoftWareDetailActivity, name the stem of its resource names
	private static String software(String pkg, String launch, String author, String icon, String name, String type) {
		// The fifth argument gives both stems. For "qqReader", s is "string_qqReader" and res is
		// "qqreader", so md5 carries "${base}/files/qqreader.apk", the apk built at makeData. The
		// fourth argument only fills "icon".
		String s = "string_" + name, res = name.toLowerCase();
		return "{\"fontId\":" + quote(pkg) + ",\"fontName\":" + quote(launch) + ",\"author\":" + quote(author)
				+ ",\"version\":" + quote(s + "_title") + ",\"downloadUrl\":" + quote(s + "_point_1")
				+ ",\"previewUrl\":" + quote(s + "_point_2") + ",\"thumbnailUrl\":" + quote(s + "_point_3")
				+ ",\"size\":" + quote(s + "_desc") + ",\"createTime\":" + quote(s + "_btn_download")
				+ ",\"updateTime\":" + quote(s + "_btn_method") + ",\"md5\":" + quote("${base}/files/" + res + ".apk")
				+ ",\"description\":" + quote(res + "_icon_installed") + ",\"category\":" + quote(res + "_icon_none")
				+ ",\"icon\":" + quote(icon) + (type != null ? ",\"type\":" + quote(type) : "") + "}";
	}

	/**
	 * Names and contents pair by index, so contents must hold at least as many arrays as names.
	 */
	private static void zip(File out, String[] names, byte[]... contents) throws IOException {
		try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
			for (int i = 0; i < names.length; i++) {
				zos.putNextEntry(new ZipEntry(names[i]));
				zos.write(contents[i]);
				zos.closeEntry();
			}
		}
	}

	private static void write(File f, String text) throws IOException {
		// Creates the file or overwrites an existing one.
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
