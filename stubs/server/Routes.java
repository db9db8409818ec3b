// Stand-in for the app's backend: the routes for system, config, catalogue, words, downloads, search and short links.
package server;

import server.HymnServer.Call;
import server.HymnServer.FileReply;
import server.HymnServer.Refused;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Sends each call to its handler; answers the calls that need no account. */
class Routes {
    final Store store;
    private final String baseUrl;
    private final Accounts accounts;
    private final Favorites favorites;
    private final MusicRoutes music;

    Routes(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        accounts = new Accounts(this);
        favorites = new Favorites(this);
        music = new MusicRoutes(this);
    }

    /** The result to wrap in the envelope, or a FileReply. */
    Object handle(Call c) {
        String r = c.route;
        if (r.equals("account") || r.startsWith("account/") || r.equals("payment/binding")) return accounts.handle(c);
        if (r.startsWith("favorite/")) return favorites.handle(c);
        if (r.equals("music") || r.startsWith("music/")) return music.handle(c);
        switch (c.method + " " + r) {
            case "GET ping":
                return (int) (System.currentTimeMillis() / 1000);
            case "GET hosts":
                return hosts();
            case "GET config":
                return configs(c.intParam("appId"), c.longParam("timestamp"));
            case "GET catalogue/book":
                return books(c.longParam("ts"));
            case "GET catalogue/image":
                return songs(c.header("loginName"), c.longParam("ts"));
            case "GET songwords":
                return words(c.intParam("id"));
            case "GET download/text":
                return words(c.intParam("id")).content;
            case "GET download/lrc":
                return lrc(c.intParam("id"));
            case "GET download/list":
                return downloadList();
            case "GET download/image":
                return new FileReply("image/png", Media.scoreImage(publishedSong(c.intParam("id"))));
            case "GET download/music":
                return new FileReply("audio/mpeg", Media.mp3(seconds(c.intParam("id"))));
            case "POST image/search":
                return search(c.header("loginName"), c.json(String[].class), c.intHeader("bookId"), c.intHeader("musicType"));
            case "POST shorten/music":
                return shorten(c.intHeader("musicId"), c.intHeader("imageId"));
            default:
                throw new Refused(404, "接口不存在：" + c.method + " " + r, 404);
        }
    }

    static Refused fail(String msg) {
        return new Refused(400, msg);
    }

    static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    /** The account named by the loginName header; refused when there is none. */
    Store.Account user(Call c) {
        Store.Account a = store.account(c.need("loginName"));
        if (a == null) throw new Refused(403, "帐号不存在，请重新登录");
        return a;
    }

    String displayName(String loginName) {
        Store.Account a = store.account(loginName);
        return a == null || a.name.isEmpty() ? loginName : a.name;
    }

    /** Songs of 个人上传 are seen by their owner only. */
    boolean visible(Store.Song s, String loginName) {
        String owner = store.songOwners.get(s.id);
        return owner == null || owner.equals(loginName);
    }

    String bookName(int bookId) {
        Store.Book b = store.book(bookId);
        return b == null ? "" : b.name;
    }

    /** Sets the ApiHost config to this server's URL (a newer stamp when it changed). */
    void publishApiHost() {
        int max = 0;
        Store.AppConfig host = null;
        for (Store.AppConfig cfg : store.configs) {
            max = Math.max(max, cfg.timestamp);
            if (cfg.key.equals("ApiHost") && cfg.appId == 5) host = cfg;
        }
        if (host != null && !host.value.equals(baseUrl)) {
            host.value = baseUrl;
            host.timestamp = max + 1;
        }
    }

    private Map<String, Object> hosts() {
        Map<String, Object> host = new LinkedHashMap<>();
        host.put("url", baseUrl);
        host.put("group", 1);
        host.put("type", 3);
        Map<String, Object> hosts = new LinkedHashMap<>();
        hosts.put("uploadHost", baseUrl);
        hosts.put("groupNames", "本机线路");
        hosts.put("downloadHosts", List.of(host));
        return hosts;
    }

    private List<Store.AppConfig> configs(int appId, long timestamp) {
        List<Store.AppConfig> list = new ArrayList<>();
        for (Store.AppConfig cfg : store.configs) if (cfg.appId == appId && cfg.timestamp > timestamp) list.add(cfg);
        return list;
    }

    private List<Store.Book> books(long ts) {
        List<Store.Book> list = new ArrayList<>();
        for (Store.Book b : store.books) if (b.timestamp > ts) list.add(b);
        return list;
    }

    private List<Store.Song> songs(String loginName, long ts) {
        List<Store.Song> list = new ArrayList<>();
        for (Store.Song s : store.songs) if (s.timestamp > ts && visible(s, loginName)) list.add(s);
        return list;
    }

    private Store.SongWords words(int imageId) {
        Store.SongWords w = store.words.get(imageId);
        if (w == null || w.content.isEmpty()) throw new Refused(404, "暂无歌词");
        return w;
    }

    private String lrc(int musicId) {
        String lrc = store.lrc.get(musicId);
        if (lrc == null) throw new Refused(404, "暂无歌词");
        return lrc;
    }

    Store.Song publishedSong(int id) {
        Store.Song s = store.song(id);
        if (s == null || s.isDeleted) throw new Refused(404, "歌谱不存在");
        return s;
    }

    int seconds(int musicId) {
        Integer seconds = store.musicSeconds.get(musicId);
        if (store.music(musicId) == null || seconds == null) throw new Refused(404, "音乐不存在");
        return seconds;
    }

    private List<Map<String, String>> downloadList() {
        List<Map<String, String>> list = new ArrayList<>();
        for (Store.Book b : store.books) {
            if (b.id == Seed.PERSONAL_BOOK) continue;
            long p = 0, g = 0, bz = 0;
            for (Store.Song s : store.songs) {
                if (s.bookId != b.id || s.isDeleted) continue;
                p += s.fileSize;
                if (s.gId > 0 && store.music(s.gId) != null) g += Media.mp3(seconds(s.gId)).length;
                if (s.bId > 0 && store.music(s.bId) != null) bz += Media.mp3(seconds(s.bId)).length;
            }
            if (p == 0) continue;
            Map<String, String> d = new LinkedHashMap<>();
            d.put("bookName", b.name);
            d.put("bSize", size(bz));
            d.put("gSize", size(g));
            d.put("pSize", size(p));
            list.add(d);
        }
        return list;
    }

    private static String size(long bytes) {
        if (bytes == 0) return "";
        if (bytes >= 1024 * 1024) return String.format("%.1fM", bytes / 1048576.0);
        return ((bytes + 1023) / 1024) + "K";
    }

    /** Songs whose words (or name) hold every key; bookId 0 = all books; musicType 1 = with song, 2 = with accompaniment. */
    private List<Map<String, Object>> search(String loginName, String[] keys, int bookId, int musicType) {
        List<String> words = new ArrayList<>();
        for (String k : keys) if (k != null && !k.trim().isEmpty()) words.add(k.trim());
        if (words.isEmpty()) throw fail("请输入要搜索的歌词");
        List<Store.Song> hits = new ArrayList<>();
        for (Store.Song s : store.songs) {
            if (s.isDeleted || !visible(s, loginName) || (bookId != 0 && s.bookId != bookId)) continue;
            if ((musicType == 1 && s.gId <= 0) || (musicType == 2 && s.bId <= 0)) continue;
            Store.SongWords w = store.words.get(s.id);
            String text = s.name + "\n" + (w == null ? "" : w.content);
            boolean all = true;
            for (String k : words) all &= text.contains(k);
            if (all) hits.add(s);
        }
        hits.sort(Comparator.comparingInt((Store.Song s) -> s.bookId).thenComparing(s -> s.isAddendum)
                .thenComparingInt(s -> s.no).thenComparing(s -> s.multiTag));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.Song s : hits) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", s.id);
            m.put("name", s.name);
            m.put("bookName", bookName(s.bookId));
            m.put("no", s.no);
            m.put("multiTag", s.multiTag);
            m.put("isAddendum", s.isAddendum);
            m.put("gId", s.gId);
            m.put("bId", s.bId);
            list.add(m);
        }
        return list;
    }

    /** A short id for a song (and its music); the same pair keeps its id. */
    private String shorten(int musicId, int imageId) {
        publishedSong(imageId);
        if (musicId != 0 && store.music(musicId) == null) throw new Refused(404, "音乐不存在");
        String target = musicId + ":" + imageId;
        for (Map.Entry<String, String> e : store.shortLinks.entrySet())
            if (e.getValue().equals(target)) return e.getKey();
        String id = Integer.toString(store.nextId("short", 46656), 36);
        store.shortLinks.put(id, target);
        return id;
    }
}
