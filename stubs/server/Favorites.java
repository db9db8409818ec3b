// Stand-in for the app's backend: favourites (book flags, favourite score images, collections, hottest, recommended).
package server;

import server.HymnServer.Call;
import server.HymnServer.Refused;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * favorite/*. Each change gets a server stamp (books: Int seconds in timestamp; images: ms in uploadTimestamp);
 * a read with ts returns the user's records changed after ts, deletions included, so the app's merge by
 * MAX(ts)/MAX(ut) sees every change.
 */
class Favorites {
    private static final int TOP = 50;
    private final Routes routes;
    private final Store store;

    Favorites(Routes routes) {
        this.routes = routes;
        this.store = routes.store;
    }

    Object handle(Call c) {
        switch (c.method + " " + c.route) {
            case "GET favorite/books":
                return books(routes.user(c).loginName, c.longParam("ts"));
            case "POST favorite/books":
                return saveBook(c.json(Store.CustomBook.class));
            case "GET favorite/images":
                return images(routes.user(c).loginName, c.longParam("ts"));
            case "POST favorite/image":
                return saveImage(c.json(Store.FavoriteImage.class), false);
            case "POST favorite/image/delete":
                return saveImage(c.json(Store.FavoriteImage.class), true);
            case "GET favorite/collections":
                return collections(routes.user(c).loginName);
            case "POST favorite/collection":
                return saveCollection(c.json(Store.ImageCollection.class));
            case "POST favorite/collection/delete":
                return deleteCollection(routes.user(c).loginName, c.intHeader("id"));
            case "GET favorite/hottest":
                return hottest();
            case "GET favorite/recommended":
                return recommended();
            default:
                throw new Refused(404, "接口不存在：" + c.method + " " + c.route, 404);
        }
    }

    /** The account a body names; refused when there is none. */
    private Store.Account owner(String loginName) {
        Store.Account a = store.account(loginName);
        if (a == null) throw new Refused(403, "帐号不存在，请重新登录");
        return a;
    }

    private List<Store.CustomBook> books(String loginName, long ts) {
        List<Store.CustomBook> list = new ArrayList<>();
        for (Store.CustomBook b : store.customBooks) if (loginName.equals(b.loginName) && b.timestamp > ts) list.add(b);
        return list;
    }

    private Store.CustomBook saveBook(Store.CustomBook data) {
        String loginName = owner(data.loginName).loginName;
        if (store.book(data.bookId) == null && data.bookId < 10000) throw new Refused(404, "歌本不存在");
        Store.CustomBook book = null;
        for (Store.CustomBook b : store.customBooks) if (loginName.equals(b.loginName) && b.bookId == data.bookId) book = b;
        if (book == null) {
            book = new Store.CustomBook();
            book.bookId = data.bookId;
            book.loginName = loginName;
            store.customBooks.add(book);
        }
        book.isMarked = data.isMarked;
        book.customOrder = data.customOrder;
        book.timestamp = store.intTick();
        return book;
    }

    private List<Store.FavoriteImage> images(String loginName, long ts) {
        List<Store.FavoriteImage> list = new ArrayList<>();
        for (Store.FavoriteImage f : store.favorites) if (loginName.equals(f.loginName) && f.uploadTimestamp > ts) list.add(f);
        return list;
    }

    /** Keyed by user and imageId (imageCode for the user's own songs, imageId 0); an older change than the stored one is not applied. */
    private String saveImage(Store.FavoriteImage data, boolean delete) {
        String loginName = owner(data.loginName).loginName;
        boolean own = data.imageId == 0;
        if (own && (data.imageCode == null || data.imageCode.isEmpty())) throw Routes.fail("缺少歌谱编号");
        if (!own && store.song(data.imageId) == null) throw new Refused(404, "歌谱不存在");
        Store.FavoriteImage f = null;
        for (Store.FavoriteImage x : store.favorites) {
            if (loginName.equals(x.loginName) && (own ? x.imageId == 0 && data.imageCode.equals(x.imageCode) : x.imageId == data.imageId))
                f = x;
        }
        if (f == null) {
            if (delete) return "已删除";
            f = new Store.FavoriteImage();
            f.id = store.nextId("favorite", 1);
            f.loginName = loginName;
            f.imageId = data.imageId;
            store.favorites.add(f);
        } else if (data.localTimestamp < f.localTimestamp) {
            return "已有更新的记录";
        }
        f.imageCode = data.imageCode;
        if (!delete) f.collectionId = data.collectionId;
        f.isDeleted = delete;
        f.localTimestamp = data.localTimestamp;
        f.uploadTimestamp = store.tick();
        if (own && !delete) {
            f.name = data.name == null ? "" : data.name;
            f.bookName = data.bookName == null ? "" : data.bookName;
            f.no = data.no;
            f.multiTag = data.multiTag == null ? "" : data.multiTag;
            f.isAddendum = data.isAddendum;
        }
        return delete ? "已删除" : "已收藏";
    }

    private Store.ImageCollection collection(String loginName, int id) {
        for (Store.ImageCollection col : store.collections) if (col.id == id && loginName.equals(col.loginName)) return col;
        return null;
    }

    private List<Store.ImageCollection> collections(String loginName) {
        List<Store.ImageCollection> list = new ArrayList<>();
        for (Store.ImageCollection col : store.collections) if (loginName.equals(col.loginName)) list.add(col);
        return list;
    }

    /** id 0 makes a new collection; another id renames the user's collection. */
    private Store.ImageCollection saveCollection(Store.ImageCollection data) {
        String loginName = owner(data.loginName).loginName;
        String name = data.name == null ? "" : data.name.trim();
        if (name.isEmpty()) throw Routes.fail("请输入收藏夹名称");
        for (Store.ImageCollection col : store.collections)
            if (col.id != data.id && loginName.equals(col.loginName) && col.name.equals(name)) throw new Refused(409, "已有同名的收藏夹");
        Store.ImageCollection col;
        if (data.id == 0) {
            col = new Store.ImageCollection();
            col.id = store.nextId("collection", 1);
            col.loginName = loginName;
            store.collections.add(col);
        } else {
            col = collection(loginName, data.id);
            if (col == null) throw new Refused(404, "收藏夹不存在");
        }
        col.name = name;
        col.remark = data.remark == null ? "" : data.remark;
        return col;
    }

    /** Removes the collection; its favourites become deletions the devices fetch on their next sync. */
    private String deleteCollection(String loginName, int id) {
        Store.ImageCollection col = collection(loginName, id);
        if (col == null) throw new Refused(404, "收藏夹不存在");
        store.collections.remove(col);
        for (Store.FavoriteImage f : store.favorites) {
            if (loginName.equals(f.loginName) && f.collectionId == id && !f.isDeleted) {
                f.isDeleted = true;
                f.localTimestamp = System.currentTimeMillis();
                f.uploadTimestamp = store.tick();
            }
        }
        return "已删除";
    }

    /** Catalogue songs by how many users keep them as favourites. */
    private List<Map<String, Object>> hottest() {
        Map<Integer, Integer> counts = new HashMap<>();
        for (Store.FavoriteImage f : store.favorites)
            if (!f.isDeleted && f.imageId != 0) counts.merge(f.imageId, 1, Integer::sum);
        List<Map.Entry<Integer, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> b.getValue().equals(a.getValue()) ? a.getKey() - b.getKey() : b.getValue() - a.getValue());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : ranked) {
            Store.Song s = store.song(e.getKey());
            if (s == null || s.isDeleted || store.songOwners.containsKey(s.id)) continue;
            Map<String, Object> m = songFields(s, "id");
            m.put("markCount", e.getValue());
            list.add(m);
            if (list.size() == TOP) break;
        }
        return list;
    }

    /** The latest songs users added to their favourites, newest first. */
    private List<Map<String, Object>> recommended() {
        List<Store.FavoriteImage> added = new ArrayList<>();
        for (Store.FavoriteImage f : store.favorites) if (!f.isDeleted && f.imageId != 0) added.add(f);
        added.sort((a, b) -> Long.compare(b.uploadTimestamp, a.uploadTimestamp));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Store.FavoriteImage f : added) {
            Store.Song s = store.song(f.imageId);
            if (s == null || s.isDeleted || store.songOwners.containsKey(s.id)) continue;
            Map<String, Object> m = songFields(s, "imageId");
            m.put("loginName", f.loginName);
            m.put("referredBy", routes.displayName(f.loginName));
            m.put("referredTime", Routes.time(f.uploadTimestamp));
            list.add(m);
            if (list.size() == TOP) break;
        }
        return list;
    }

    private Map<String, Object> songFields(Store.Song s, String idName) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(idName, s.id);
        m.put("name", s.name);
        m.put("no", s.no);
        m.put("multiTag", s.multiTag);
        m.put("isAddendum", s.isAddendum);
        m.put("gId", s.gId);
        m.put("bId", s.bId);
        m.put("bookName", routes.bookName(s.bookId));
        return m;
    }
}
