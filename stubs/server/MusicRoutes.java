// Stand-in for the app's backend: cloud music (likes, song lists and their covers, music by score, hottest, recent).
package server;

import server.HymnServer.Call;
import server.HymnServer.FileReply;
import server.HymnServer.Refused;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** music/*. Likes (赞) are kept per user; "Personal" is the music a user liked; a song list belongs to its loginName. */
class MusicRoutes {
    private static final int TOP = 50, PAGE = 20;
    private final Routes routes;
    private final Store store;

    MusicRoutes(Routes routes) {
        this.routes = routes;
        this.store = routes.store;
    }

    Object handle(Call c) {
        switch (c.method + " " + c.route) {
            case "GET music":
                return byImage(c.intHeader("imageId"));
            case "GET music/info":
                return copy(music(c.intHeader("musicId")));
            case "GET music/recent":
                return recent();
            case "GET music/hottest":
                return hottest();
            case "GET music/recommended":
                return recommended();
            case "GET music/zan":
                return like(routes.user(c).loginName, c.intParam("id"));
            case "POST music/delete":
                return unlike(routes.user(c).loginName, c.intHeader("id"));
            case "GET music/personal":
                return personal(routes.user(c).loginName);
            case "GET music/my":
                return inMyLists(routes.user(c).loginName);
            case "GET music/personalsonglist":
                return myLists(routes.user(c).loginName);
            case "GET music/songlist":
                return listPage(c.intParam("pos"), Boolean.parseBoolean(c.param("shared")));
            case "GET music/list":
                return listMusic(list(c.intParam("id")), true);
            case "POST music/list/add":
                return addList(c.json(Store.SongList.class));
            case "POST music/list/update":
                return updateList(c.json(Store.SongList.class));
            case "POST music/list/delete/{id}":
                return deleteList(routes.user(c).loginName, c.pathId);
            case "POST music/list/addmusic":
                return changeList(routes.user(c).loginName, c.intHeader("listId"), c.intsHeader("musicIds"), true);
            case "POST music/list/deletemusic":
                return changeList(routes.user(c).loginName, c.intHeader("listId"), c.intsHeader("musicIds"), false);
            case "POST music/frontcover/{id}":
                return uploadCover(routes.user(c).loginName, c.pathId, c.files.get("file"));
            case "GET music/frontcover/{id}":
                return cover(c.pathId);
            default:
                throw new Refused(404, "接口不存在：" + c.method + " " + c.route, 404);
        }
    }

    private Store.Music music(int id) {
        Store.Music m = store.music(id);
        if (m == null) throw new Refused(404, "音乐不存在");
        return m;
    }

    /** A copy to fill per answer (songListId, referredBy, referredTime). */
    private static Store.Music copy(Store.Music m) {
        Store.Music c = new Store.Music();
        c.musicId = m.musicId;
        c.imageId = m.imageId;
        c.bookId = m.bookId;
        c.name = m.name;
        c.type = m.type;
        c.singer = m.singer;
        c.zan = m.zan;
        c.musicName = m.musicName;
        c.referredBy = m.referredBy;
        c.referredTime = m.referredTime;
        c.isAddendum = m.isAddendum;
        c.no = m.no;
        c.songListId = m.songListId;
        return c;
    }

    static void addZan(Store store, int musicId, int delta) {
        Store.Music m = store.music(musicId);
        if (m != null) m.zan = String.valueOf(Math.max(0, Integer.parseInt(m.zan) + delta));
    }

    private List<Store.Music> byImage(int imageId) {
        List<Store.Music> list = new ArrayList<>();
        for (Store.Music m : store.music) if (m.imageId == imageId) list.add(copy(m));
        list.sort(Comparator.comparingInt(m -> m.type));
        return list;
    }

    private List<Store.Music> recent() {
        List<Store.Music> list = new ArrayList<>();
        for (Store.Music m : store.music) list.add(copy(m));
        list.sort(Comparator.comparingLong((Store.Music m) -> store.musicTimes.getOrDefault(m.musicId, 0L)).reversed());
        return list.size() > TOP ? list.subList(0, TOP) : list;
    }

    private List<Store.Music> hottest() {
        List<Store.Music> list = new ArrayList<>();
        for (Store.Music m : store.music) if (Integer.parseInt(m.zan) > 0) list.add(copy(m));
        list.sort(Comparator.comparingInt((Store.Music m) -> Integer.parseInt(m.zan)).reversed().thenComparingInt(m -> m.musicId));
        return list.size() > TOP ? list.subList(0, TOP) : list;
    }

    /** The latest likes, newest first, each with who liked it and when. */
    private List<Store.Music> recommended() {
        List<Store.Like> likes = new ArrayList<>(store.likes);
        likes.sort((a, b) -> Long.compare(b.time, a.time));
        List<Store.Music> list = new ArrayList<>();
        for (Store.Like like : likes) {
            Store.Music m = store.music(like.musicId);
            if (m == null) continue;
            Store.Music c = copy(m);
            c.referredBy = routes.displayName(like.loginName);
            c.referredTime = Routes.time(like.time);
            list.add(c);
            if (list.size() == TOP) break;
        }
        return list;
    }

    private String like(String loginName, int musicId) {
        Store.Music m = music(musicId);
        for (Store.Like like : store.likes)
            if (like.musicId == musicId && like.loginName.equals(loginName)) throw new Refused(409, "您已经赞过了");
        Store.Like like = new Store.Like();
        like.loginName = loginName;
        like.musicId = musicId;
        like.time = store.tick();
        store.likes.add(like);
        addZan(store, musicId, 1);
        return m.zan;
    }

    private String unlike(String loginName, int musicId) {
        music(musicId);
        if (!store.likes.removeIf(like -> like.musicId == musicId && like.loginName.equals(loginName)))
            throw Routes.fail("您没有赞过这首音乐");
        addZan(store, musicId, -1);
        return "已取消";
    }

    private List<Store.Music> personal(String loginName) {
        List<Store.Music> list = new ArrayList<>();
        for (Store.Like like : store.likes) {
            Store.Music m = store.music(like.musicId);
            if (m == null || !like.loginName.equals(loginName)) continue;
            Store.Music c = copy(m);
            c.referredTime = Routes.time(like.time);
            list.add(c);
        }
        return list;
    }

    private Store.SongList list(int id) {
        Store.SongList l = store.songList(id);
        if (l == null) throw new Refused(404, "歌单不存在");
        return l;
    }

    private Store.SongList ownList(String loginName, int id) {
        Store.SongList l = list(id);
        if (!l.loginName.equals(loginName)) throw new Refused(403, "这不是您的歌单");
        return l;
    }

    /** The music of a list in the order added, each with songListId; a read from the app counts a hit. */
    private List<Store.Music> listMusic(Store.SongList l, boolean hit) {
        if (hit) l.hitCount++;
        List<Store.Music> list = new ArrayList<>();
        for (Store.ListItem item : store.listItems) {
            Store.Music m = item.listId == l.id ? store.music(item.musicId) : null;
            if (m == null) continue;
            Store.Music c = copy(m);
            c.songListId = l.id;
            list.add(c);
        }
        return list;
    }

    private List<Store.Music> inMyLists(String loginName) {
        List<Store.Music> list = new ArrayList<>();
        for (Store.SongList l : store.songLists) if (l.loginName.equals(loginName)) list.addAll(listMusic(l, false));
        return list;
    }

    private List<Store.SongList> myLists(String loginName) {
        List<Store.SongList> list = new ArrayList<>();
        for (Store.SongList l : store.songLists) if (l.loginName.equals(loginName)) list.add(l);
        return list;
    }

    /** pos = lists already loaded; shared = public lists only (most heard first), else every list, newest first. */
    private List<Store.SongList> listPage(int pos, boolean shared) {
        List<Store.SongList> all = new ArrayList<>();
        for (Store.SongList l : store.songLists) if (!shared || !l.isPrivate) all.add(l);
        if (shared) all.sort(Comparator.comparingInt((Store.SongList l) -> l.hitCount).reversed().thenComparingInt(l -> l.id));
        else all.sort(Comparator.comparingInt((Store.SongList l) -> l.id).reversed());
        if (pos < 0 || pos >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(pos, Math.min(all.size(), pos + PAGE)));
    }

    private void checkName(Store.SongList data, String loginName) {
        for (Store.SongList l : store.songLists)
            if (l.id != data.id && l.loginName.equals(loginName) && l.name.equals(data.name.trim()))
                throw new Refused(409, "已有同名的歌单");
    }

    private Store.SongList addList(Store.SongList data) {
        Store.Account a = store.account(data.loginName);
        if (a == null) throw new Refused(403, "帐号不存在，请重新登录");
        if (data.name == null || data.name.trim().isEmpty()) throw Routes.fail("请输入歌单名称");
        checkName(data, a.loginName);
        Store.SongList l = new Store.SongList();
        l.id = store.nextId("songList", 1);
        l.loginName = a.loginName;
        l.name = data.name.trim();
        l.singer = data.singer == null ? "" : data.singer;
        l.tag = data.tag == null ? "" : data.tag;
        l.description = data.description == null ? "" : data.description;
        l.isPrivate = data.isPrivate;
        store.songLists.add(l);
        return l;
    }

    private Store.SongList updateList(Store.SongList data) {
        Store.SongList l = ownList(data.loginName == null ? "" : data.loginName, data.id);
        if (data.name == null || data.name.trim().isEmpty()) throw Routes.fail("请输入歌单名称");
        checkName(data, l.loginName);
        l.name = data.name.trim();
        l.singer = data.singer == null ? "" : data.singer;
        l.tag = data.tag == null ? "" : data.tag;
        l.description = data.description == null ? "" : data.description;
        l.isPrivate = data.isPrivate;
        return l;
    }

    private String deleteList(String loginName, int id) {
        Store.SongList l = ownList(loginName, id);
        store.songLists.remove(l);
        store.listItems.removeIf(item -> item.listId == id);
        return "已删除";
    }

    /** Adds (skipping ones already in) or removes music; answers the list's music afterwards. */
    private List<Store.Music> changeList(String loginName, int listId, List<Integer> musicIds, boolean add) {
        Store.SongList l = ownList(loginName, listId);
        if (musicIds.isEmpty()) throw Routes.fail("请选择音乐");
        if (add) for (int id : musicIds) music(id);
        for (int id : musicIds) {
            if (add) {
                boolean in = false;
                for (Store.ListItem item : store.listItems) in |= item.listId == listId && item.musicId == id;
                if (in) continue;
                Store.ListItem item = new Store.ListItem();
                item.listId = listId;
                item.musicId = id;
                item.time = store.tick();
                store.listItems.add(item);
            } else {
                store.listItems.removeIf(item -> item.listId == listId && item.musicId == id);
            }
        }
        return listMusic(l, false);
    }

    /** Keeps the uploaded picture (multipart part "file") under a new image id and makes it the list's cover. */
    private int uploadCover(String loginName, int listId, String tempFile) {
        Store.SongList l = ownList(loginName, listId);
        if (tempFile == null) throw Routes.fail("请选择图片");
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(tempFile));
            if (bytes.length == 0) throw Routes.fail("图片为空");
            int id = store.nextId("cover", 1);
            store.putCover(id, bytes);
            l.imageId = id;
            return id;
        } catch (IOException e) {
            throw new Refused(500, "图片保存失败：" + e.getMessage());
        }
    }

    private FileReply cover(int id) {
        try {
            byte[] bytes = store.getCover(id);
            if (bytes == null) throw new Refused(404, "图片不存在");
            String mime = bytes.length > 1 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8 ? "image/jpeg"
                    : bytes.length > 1 && (bytes[0] & 0xff) == 0x89 && bytes[1] == 'P' ? "image/png" : "application/octet-stream";
            return new FileReply(mime, bytes);
        } catch (IOException e) {
            throw new Refused(500, "图片读取失败：" + e.getMessage());
        }
    }
}
