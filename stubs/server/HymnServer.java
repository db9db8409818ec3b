// Stand-in for the app's backend: an HTTP server (NanoHTTPD) on a loopback port answering every endpoint the app calls.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The app's backend on 127.0.0.1. Base URL {@link #baseUrl()} = http://127.0.0.1:PORT/api (the "/api" prefix is
 * optional; paths match without regard to case). Every answer but a file is the envelope
 * {"code":..,"msg":..,"result":..}, msg empty on success.
 * <p>
 * A request that carries a token header must carry a right one: token = MD5 hex of appid + appKey + timestamp
 * (headers appid and timestamp, the key known for that app id). Only ping and the cover images (GET
 * music/FrontCover/{id}) may come without one; every other request needs it.
 */
public class HymnServer {
    public static final String HOST = "127.0.0.1";

    private final File folder;
    private final Map<String, String> appKeys = new HashMap<>();
    private Store store;
    private Routes routes;
    private Http http;

    /** A server with its store in memory. */
    public HymnServer() {
        this(null);
    }

    /** A server keeping its store in the folder (made when absent), or in memory when null. */
    public HymnServer(File folder) {
        this.folder = folder;
        appKeys.put("YOUR_APP_ID", "YOUR_APP_KEY");
    }

    /** Starts on a free port; returns it. */
    public int start() throws IOException {
        return start(0);
    }

    /** Starts on the port (0 = a free one); returns the bound port. */
    public synchronized int start(int port) throws IOException {
        if (http != null) return http.getListeningPort();
        store = Store.open(folder);
        Http server = new Http(port);
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        http = server;
        routes = new Routes(store, baseUrl());
        routes.publishApiHost();
        store.save();
        return server.getListeningPort();
    }

    /** Back to the seed store, for tests that share one running server. */
    public synchronized void reset() throws IOException {
        if (http == null) return;
        synchronized (store) {
            store = Store.open(folder);
            routes = new Routes(store, baseUrl());
            routes.publishApiHost();
        }
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop();
            http = null;
        }
    }

    public int port() {
        return http == null ? -1 : http.getListeningPort();
    }

    /** The API base URL, also the one download host and the catalogue base. */
    public String baseUrl() {
        return "http://" + HOST + ":" + port() + "/api";
    }

    /** Usage: HymnServer [port] [store folder] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        HymnServer server = new HymnServer(args.length > 1 ? new File(args[1]) : null);
        server.start(port);
        System.out.println("backend stand-in listening on " + server.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A refusal: msg goes to the app in the envelope. */
    static final class Refused extends RuntimeException {
        final int code;
        final int httpStatus;

        Refused(int code, String msg) {
            this(code, msg, 200);
        }

        Refused(int code, String msg, int httpStatus) {
            super(msg);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    /** A file answer (not wrapped in the envelope). */
    static final class FileReply {
        final String mime;
        final byte[] bytes;

        FileReply(String mime, byte[] bytes) {
            this.mime = mime;
            this.bytes = bytes;
        }
    }

    /** One request as the routes read it. */
    static final class Call {
        static final Gson GSON = new GsonBuilder().create();
        final String method;
        /** lower case, without "/api/", numbers in the last segment replaced by {id} */
        final String route;
        final int pathId;
        final Map<String, String> headers;
        final Map<String, List<String>> query;
        byte[] body = new byte[0];
        /** multipart: part name -> temp file path */
        final Map<String, String> files = new HashMap<>();

        Call(String method, String path, Map<String, String> headers, Map<String, List<String>> query) {
            this.method = method;
            this.headers = headers;
            this.query = query;
            int slash = path.lastIndexOf('/');
            String last = path.substring(slash + 1);
            if (slash > 0 && last.matches("-?\\d{1,9}")) {
                route = path.substring(0, slash) + "/{id}";
                pathId = Integer.parseInt(last);
            } else {
                route = path;
                pathId = 0;
            }
        }

        String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        String need(String name) {
            String v = header(name);
            if (v == null) throw new Refused(400, "缺少参数：" + name);
            return v;
        }

        int intHeader(String name) {
            return toInt(need(name), name);
        }

        List<Integer> intsHeader(String name) {
            List<Integer> ids = new ArrayList<>();
            String v = header(name);
            if (v != null) for (String s : v.split(",")) if (!s.trim().isEmpty()) ids.add(toInt(s.trim(), name));
            return ids;
        }

        String param(String name) {
            List<String> v = query.get(name);
            if (v == null) {
                for (Map.Entry<String, List<String>> e : query.entrySet())
                    if (e.getKey().equalsIgnoreCase(name)) v = e.getValue();
            }
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        long longParam(String name) {
            String v = param(name);
            if (v == null) throw new Refused(400, "缺少参数：" + name);
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                throw new Refused(400, "参数错误：" + name);
            }
        }

        int intParam(String name) {
            return (int) longParam(name);
        }

        <T> T json(Class<T> type) {
            try {
                T value = GSON.fromJson(new String(body, StandardCharsets.UTF_8), type);
                if (value == null) throw new Refused(400, "请求内容为空");
                return value;
            } catch (JsonParseException e) {
                throw new Refused(400, "请求格式错误");
            }
        }

        private static int toInt(String v, String name) {
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new Refused(400, "参数错误：" + name);
            }
        }
    }

    private NanoHTTPD.Response serve(NanoHTTPD.IHTTPSession session) {
        String path = session.getUri() == null ? "" : session.getUri();
        while (path.startsWith("/")) path = path.substring(1);
        while (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        path = path.toLowerCase(Locale.ROOT);
        if (path.equals("api")) path = "";
        else if (path.startsWith("api/")) path = path.substring(4);
        Map<String, List<String>> query = session.getParameters() == null
                ? Collections.emptyMap() : session.getParameters();
        Call call = new Call(session.getMethod().name(), path, session.getHeaders(), query);
        boolean file = call.route.equals("download/image") || call.route.equals("download/music")
                || (call.method.equals("GET") && call.route.equals("music/frontcover/{id}"));
        try {
            readBody(session, call);
            checkToken(call);
            Object result;
            synchronized (store) {
                result = routes.handle(call);
                store.save();
            }
            if (result instanceof FileReply) {
                FileReply f = (FileReply) result;
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK, f.mime,
                        new ByteArrayInputStream(f.bytes), f.bytes.length);
            }
            return envelope(200, 200, "", result);
        } catch (Refused r) {
            if (file) return plain(r.httpStatus == 200 ? (r.code == 401 ? 403 : 404) : r.httpStatus, r.getMessage());
            return envelope(r.httpStatus, r.code, r.getMessage(), null);
        } catch (IOException | NanoHTTPD.ResponseException | RuntimeException e) {
            return envelope(500, 500, "服务器错误：" + e, null);
        }
    }

    private void checkToken(Call call) {
        String token = call.header("token");
        boolean open = call.route.equals("ping")
                || (call.method.equals("GET") && call.route.equals("music/frontcover/{id}"));
        if (token == null && open) return;
        String appId = call.header("appid"), timestamp = call.header("timestamp");
        String key = appId == null ? null : appKeys.get(appId);
        if (token == null || timestamp == null || key == null || !token.equalsIgnoreCase(md5(appId + key + timestamp)))
            throw new Refused(401, "签名错误，请求被拒绝");
    }

    private static void readBody(NanoHTTPD.IHTTPSession session, Call call) throws IOException, NanoHTTPD.ResponseException {
        if (session.getMethod() != NanoHTTPD.Method.POST && session.getMethod() != NanoHTTPD.Method.PUT) return;
        String type = call.header("content-type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            session.parseBody(call.files);
            return;
        }
        String length = call.header("content-length");
        long n = length == null ? 0 : Long.parseLong(length.trim());
        if (n > 16 * 1024 * 1024) throw new Refused(413, "请求内容过大");
        byte[] body = new byte[(int) n];
        InputStream in = session.getInputStream();
        int read = 0;
        while (read < n) {
            int r = in.read(body, read, (int) n - read);
            if (r < 0) break;
            read += r;
        }
        call.body = body;
    }

    private static NanoHTTPD.Response envelope(int status, int code, String msg, Object result) {
        Map<String, Object> env = new LinkedHashMap<>();
        env.put("code", code);
        env.put("msg", msg);
        env.put("result", result);
        byte[] json = new GsonBuilder().serializeNulls().create().toJson(env).getBytes(StandardCharsets.UTF_8);
        return NanoHTTPD.newFixedLengthResponse(status(status), "application/json; charset=utf-8",
                new ByteArrayInputStream(json), json.length);
    }

    private static NanoHTTPD.Response plain(int status, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return NanoHTTPD.newFixedLengthResponse(status(status), "text/plain; charset=utf-8",
                new ByteArrayInputStream(bytes), bytes.length);
    }

    private static NanoHTTPD.Response.IStatus status(int code) {
        for (NanoHTTPD.Response.Status s : NanoHTTPD.Response.Status.values())
            if (s.getRequestStatus() == code) return s;
        return NanoHTTPD.Response.Status.INTERNAL_ERROR;
    }

    private final class Http extends NanoHTTPD {
        Http(int port) {
            super(HOST, port);
        }

        @Override
        public Response serve(IHTTPSession session) {
            return HymnServer.this.serve(session);
        }

        @Override
        protected boolean useGzipWhenAccepted(Response r) {
            return false;
        }

        // NanoHTTPD keeps only the last of repeated headers; the app repeats musicIds once per id.
        @Override
        protected ClientHandler createClientHandler(Socket socket, InputStream in) {
            return new ClientHandler(new JoinedHeaders(in), socket);
        }
    }

    /** Passes the request bytes through, joining repeated header lines into one ("a: 1" + "a: 2" -> "a: 1,2"). */
    static final class JoinedHeaders extends InputStream {
        private final InputStream in;
        private byte[] head = new byte[0];
        private int headPos;
        private long bodyLeft;
        private boolean raw;

        JoinedHeaders(InputStream in) {
            this.in = in;
        }

        @Override
        public int read() throws IOException {
            byte[] one = new byte[1];
            int n = read(one, 0, 1);
            return n < 0 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) return 0;
            if (headPos < head.length) {
                int n = Math.min(len, head.length - headPos);
                System.arraycopy(head, headPos, b, off, n);
                headPos += n;
                return n;
            }
            if (raw) return in.read(b, off, len);
            if (bodyLeft > 0) {
                int n = in.read(b, off, (int) Math.min(len, bodyLeft));
                if (n > 0) bodyLeft -= n;
                return n;
            }
            if (!readHead()) return -1;
            return read(b, off, len);
        }

        @Override
        public int available() throws IOException {
            if (headPos < head.length) return head.length - headPos;
            if (raw) return in.available();
            return bodyLeft > 0 ? (int) Math.min(in.available(), bodyLeft) : 0;
        }

        @Override
        public void close() throws IOException {
            in.close();
        }

        private boolean readHead() throws IOException {
            List<String> lines = new ArrayList<>();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            boolean any = false;
            while ((c = in.read()) >= 0) {
                any = true;
                if (c != '\n') {
                    line.write(c);
                    continue;
                }
                String s = line.toString("ISO-8859-1");
                line.reset();
                if (s.endsWith("\r")) s = s.substring(0, s.length() - 1);
                if (s.isEmpty()) {
                    if (lines.isEmpty()) continue;
                    break;
                }
                lines.add(s);
            }
            if (!any) return false;
            if (line.size() > 0) lines.add(line.toString("ISO-8859-1"));
            Map<String, String[]> joined = new LinkedHashMap<>();
            for (int i = 1; i < lines.size(); i++) {
                String l = lines.get(i);
                int p = l.indexOf(':');
                if (p < 0) continue;
                String name = l.substring(0, p).trim(), value = l.substring(p + 1).trim();
                String[] seen = joined.get(name.toLowerCase(Locale.ROOT));
                if (seen == null) joined.put(name.toLowerCase(Locale.ROOT), new String[]{name, value});
                else seen[1] = seen[1] + "," + value;
            }
            StringBuilder out = new StringBuilder(lines.isEmpty() ? "" : lines.get(0)).append("\r\n");
            bodyLeft = 0;
            for (Map.Entry<String, String[]> h : joined.entrySet()) {
                out.append(h.getValue()[0]).append(": ").append(h.getValue()[1]).append("\r\n");
                if (h.getKey().equals("content-length")) {
                    try {
                        bodyLeft = Long.parseLong(h.getValue()[1].trim());
                    } catch (NumberFormatException e) {
                        raw = true;
                    }
                }
                if (h.getKey().equals("transfer-encoding")) raw = true;
            }
            out.append("\r\n");
            head = out.toString().getBytes(StandardCharsets.ISO_8859_1);
            headPos = 0;
            return true;
        }
    }
}
