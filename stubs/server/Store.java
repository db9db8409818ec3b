// Stand-in for the app's backend: the server's own store (catalogue, accounts, favourites, music, song lists, uploads).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Everything the server knows, as plain records. Field names are the JSON names the app reads.
 * Kept in memory; with a folder it is loaded from and saved to folder/store.json, and uploaded
 * covers go to folder/covers/.
 */
public class Store {
    public static class Book {
        public int id;
        public String name = "", shortName = "";
        public int bookType;
        public String bookColor = "", remark = "", categorys = "";
        public int timestamp, orderIndex = 99;
    }

    public static class Song {
        public int id, bookId;
        public String name = "", key = "";
        public int no;
        public String multiTag = "";
        public boolean isAddendum;
        public int gId, bId;
        public String remark = "";
        public int numberOfStrokes;
        public String firstLetter = "", category = "";
        public int timestamp, fileSize;
        public boolean isDeleted;
    }

    public static class SongWords {
        public int id;
        public String content = "", editor = "";
    }

    public static class Account {
        public int id;
        public String loginName = "", password = "", name = "", qq = "", qqId = "", phoneNumber = "", email = "";
        public float money;
    }

    public static class CustomBook {
        public int bookId;
        public boolean isMarked;
        public int customOrder, timestamp;
        public String loginName;
    }

    public static class FavoriteImage {
        public int id, imageId;
        public String imageCode;
        public int collectionId;
        public boolean isDeleted;
        public long localTimestamp, uploadTimestamp;
        public String loginName;
        // display fields the app also sends; kept for songs of the user's own (imageId 0)
        public int bid, gid;
        public boolean isAddendum;
        public int no;
        public String name = "", multiTag = "", bookName = "";
    }

    public static class ImageCollection {
        public int id;
        public String name = "", remark = "", loginName;
    }

    public static class Music {
        public int musicId, imageId, bookId;
        public String name = "";
        public int type;
        public String singer = "", zan = "0", musicName = "";
        public String referredBy, referredTime;
        public boolean isAddendum;
        public int no, songListId;
    }

    public static class SongList {
        public int id;
        public String name = "", singer = "";
        public int imageId;
        public String tag = "", description = "";
        public int hitCount, loveCount;
        public boolean isPrivate;
        public String loginName = "";
    }

    /** One like (赞) of a music by a user. */
    public static class Like {
        public String loginName;
        public int musicId;
        public long time;
    }

    /** One music in a song list. */
    public static class ListItem {
        public int listId, musicId;
        public long time;
    }

    public static class AppConfig {
        public int id, appId;
        public String key = "", value = "";
        public int timestamp;
    }

    /** A serial code for payment/binding: what it is worth and to whom it was bound. */
    public static class Serial {
        public String sn;
        public float amount;
        public String boundTo;
    }

    public List<Book> books = new ArrayList<>();
    public List<Song> songs = new ArrayList<>();
    /** songs of the book 个人上传: song id -> owner's login name */
    public Map<Integer, String> songOwners = new HashMap<>();
    public Map<Integer, SongWords> words = new HashMap<>();
    /** timed lyrics by music id */
    public Map<Integer, String> lrc = new HashMap<>();
    public List<Music> music = new ArrayList<>();
    /** when each music was published: music id -> ms */
    public Map<Integer, Long> musicTimes = new HashMap<>();
    /** length in seconds of each music file */
    public Map<Integer, Integer> musicSeconds = new HashMap<>();
    public List<Account> accounts = new ArrayList<>();
    /** "platformType:openId" -> login name */
    public Map<String, String> authorized = new HashMap<>();
    public List<CustomBook> customBooks = new ArrayList<>();
    public List<FavoriteImage> favorites = new ArrayList<>();
    public List<ImageCollection> collections = new ArrayList<>();
    public List<Like> likes = new ArrayList<>();
    public List<SongList> songLists = new ArrayList<>();
    public List<ListItem> listItems = new ArrayList<>();
    /** short id -> "musicId:imageId" */
    public Map<String, String> shortLinks = new LinkedHashMap<>();
    public List<Serial> serials = new ArrayList<>();
    public List<AppConfig> configs = new ArrayList<>();
    /** id counters by kind */
    public Map<String, Integer> ids = new HashMap<>();
    public long lastTick;
    public int lastIntTick;

    private transient File folder;
    private transient Map<Integer, byte[]> covers = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().create();

    /** A store in memory only, or (folder not null) the one kept in that folder, made anew when absent. */
    public static Store open(File folder) throws IOException {
        Store store = null;
        if (folder != null) {
            File file = new File(folder, "store.json");
            if (file.isFile()) {
                store = GSON.fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Store.class);
            }
        }
        if (store == null) {
            store = new Store();
            Seed.fill(store);
        }
        store.folder = folder;
        store.covers = new HashMap<>();
        if (folder != null) store.save();
        return store;
    }

    public synchronized void save() {
        if (folder == null) return;
        try {
            Files.createDirectories(folder.toPath());
            File tmp = new File(folder, "store.json.tmp");
            Files.write(tmp.toPath(), GSON.toJson(this).getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), new File(folder, "store.json").toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("store not saved: " + e.getMessage(), e);
        }
    }

    public int nextId(String kind, int first) {
        Integer last = ids.get(kind);
        int id = last == null ? first : last + 1;
        ids.put(kind, id);
        return id;
    }

    /** A time stamp in ms that only grows, so "changed after ts" never misses a change. */
    public long tick() {
        lastTick = Math.max(lastTick + 1, System.currentTimeMillis());
        return lastTick;
    }

    /** The same for the Int stamps of the app (seconds). */
    public int intTick() {
        lastIntTick = Math.max(lastIntTick + 1, (int) (System.currentTimeMillis() / 1000));
        return lastIntTick;
    }

    public void putCover(int id, byte[] bytes) throws IOException {
        if (folder != null) {
            File dir = new File(folder, "covers");
            Files.createDirectories(dir.toPath());
            Files.write(new File(dir, String.valueOf(id)).toPath(), bytes);
        } else {
            covers.put(id, bytes);
        }
    }

    public byte[] getCover(int id) throws IOException {
        if (folder != null) {
            File file = new File(new File(folder, "covers"), String.valueOf(id));
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        return covers.get(id);
    }

    public Book book(int id) {
        for (Book b : books) if (b.id == id) return b;
        return null;
    }

    public Song song(int id) {
        for (Song s : songs) if (s.id == id) return s;
        return null;
    }

    public Music music(int id) {
        for (Music m : music) if (m.musicId == id) return m;
        return null;
    }

    public Account account(String loginName) {
        if (loginName == null || loginName.isEmpty()) return null;
        for (Account a : accounts) if (a.loginName.equals(loginName)) return a;
        return null;
    }

    public SongList songList(int id) {
        for (SongList l : songLists) if (l.id == id) return l;
        return null;
    }
}
