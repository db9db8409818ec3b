// Stand-in for the app's backend: the small seed catalogue it starts with (books, songs, words, music, one account).
package server;

/** The data a new store starts with. */
final class Seed {
    private Seed() {
    }

    /** Book id of 个人上传, the users' own songs. */
    static final int PERSONAL_BOOK = 100;

    private static final Object[][] BOOKS = {
            // id, name, shortName, bookType, bookColor, remark, categorys, timestamp, orderIndex
            {1, "示例诗歌", "示例", 1, "#A0522D", "示例歌本", "敬拜|赞美,感恩;生活|祷告,平安", 1, 1},
            {2, "晨祷诗集", "晨祷", 1, "#2E8B57", "清晨灵修用诗", "晨祷|清晨,安静", 2, 2},
            {PERSONAL_BOOK, "个人上传", "个人", 2, "#708090", "用户自己上传的歌谱", "", 3, 99},
    };

    private static final Object[][] SONGS = {
            // id, bookId, no, multiTag, isAddendum, name, strokes, firstLetter, category, gId, bId, words
            {101, 1, 1, "", false, "赞美真神", 16, "Z", "赞美", 5001, 6001,
                    "赞美真神，万有的主，\n天地万物都归荣耀。\n清晨歌唱，晚上感谢，\n一生一世颂扬祢名。"},
            {102, 1, 2, "", false, "感恩的心", 13, "G", "感恩", 5002, 0,
                    "我有一颗感恩的心，\n数算恩典一件一件。\n风雨之中祢仍同在，\n感谢主恩直到永远。"},
            {103, 1, 3, "a", false, "主是我的牧者", 5, "Z", "平安", 5003, 6003,
                    "主是我的牧者，我必不致缺乏，\n祂使我躺卧在青草地上，\n领我在可安歇的水边，\n祂使我的灵魂苏醒。"},
            {104, 1, 3, "b", false, "主是我的牧者", 5, "Z", "平安", 0, 0,
                    "主是我的牧者，我必不致缺乏，\n祂使我躺卧在青草地上，\n领我在可安歇的水边，\n祂使我的灵魂苏醒。"},
            {105, 1, 1, "", true, "平安夜祷", 5, "P", "祷告", 0, 6005,
                    "夜深人静，我来祷告，\n把一天的重担交托。\n求主保守，赐我平安，\n安然睡下，醒来仍在祢手中。"},
            {201, 2, 1, "", false, "清晨的歌", 11, "Q", "清晨", 5011, 0,
                    "清晨起来，仰望天空，\n新的一天主恩更新。\n打开圣经，静听祢话，\n一天脚步由祢引领。"},
            {202, 2, 2, "", false, "安静等候", 6, "A", "安静", 0, 0,
                    "安静等候，在主面前，\n放下忙乱，单单仰望。\n祢的声音温柔细小，\n我心安息在祢怀里。"},
            {203, 2, 3, "", false, "主是我的牧者", 5, "Z", "安静", 5013, 6013,
                    "主是我的牧者，我必不致缺乏，\n一生一世必有恩惠慈爱随着我，\n我且要住在耶和华的殿中，\n直到永远。"},
            {1001, PERSONAL_BOOK, 1, "", false, "我的新歌", 7, "W", "", 0, 0,
                    "这是我写的一首新歌，\n愿它带给你平安喜乐。"},
    };

    static void fill(Store store) {
        for (Object[] r : BOOKS) {
            Store.Book b = new Store.Book();
            b.id = (Integer) r[0];
            b.name = (String) r[1];
            b.shortName = (String) r[2];
            b.bookType = (Integer) r[3];
            b.bookColor = (String) r[4];
            b.remark = (String) r[5];
            b.categorys = (String) r[6];
            b.timestamp = (Integer) r[7];
            b.orderIndex = (Integer) r[8];
            store.books.add(b);
        }
        long published = 1_767_225_600_000L; // 2026-01-01 00:00 UTC
        int ts = 10;
        for (Object[] r : SONGS) {
            Store.Song s = new Store.Song();
            s.id = (Integer) r[0];
            s.bookId = (Integer) r[1];
            s.no = (Integer) r[2];
            s.multiTag = (String) r[3];
            s.isAddendum = (Boolean) r[4];
            s.name = (String) r[5];
            s.key = s.name.replaceAll("\\p{P}", "").replace("祢", "你").replace("祂", "他");
            s.numberOfStrokes = (Integer) r[6];
            s.firstLetter = (String) r[7];
            s.category = (String) r[8];
            s.gId = (Integer) r[9];
            s.bId = (Integer) r[10];
            s.timestamp = ts++;
            s.fileSize = Media.scoreImage(s).length;
            store.songs.add(s);
            Store.SongWords w = new Store.SongWords();
            w.id = s.id;
            w.content = ((String) r[11]).replace("\n", "\r\n"); // the backend's line ends, which the app reads
            w.editor = "管理员";
            store.words.put(s.id, w);
            if (s.bookId == PERSONAL_BOOK) store.songOwners.put(s.id, "tester");
            if (s.gId > 0) addMusic(store, s, s.gId, 0, published += 3_600_000L);
            if (s.bId > 0) addMusic(store, s, s.bId, 1, published += 3_600_000L);
        }

        Store.Account a = new Store.Account();
        a.id = store.nextId("account", 1);
        a.loginName = "tester";
        a.password = "123456";
        a.name = "测试用户";
        a.phoneNumber = "13900000001";
        store.accounts.add(a);

        Store.SongList list = new Store.SongList();
        list.id = store.nextId("songList", 1);
        list.name = "晨间诗歌";
        list.singer = "诗班";
        list.description = "每天清晨听的诗歌";
        list.tag = "晨祷";
        list.loginName = a.loginName;
        store.songLists.add(list);
        for (int musicId : new int[]{5001, 5011}) {
            Store.ListItem item = new Store.ListItem();
            item.listId = list.id;
            item.musicId = musicId;
            item.time = published;
            store.listItems.add(item);
        }

        Store.Like like = new Store.Like();
        like.loginName = a.loginName;
        like.musicId = 5001;
        like.time = published;
        store.likes.add(like);
        MusicRoutes.addZan(store, like.musicId, 1);

        for (String[] sn : new String[][]{{"HYMN-2026-0001", "50"}, {"HYMN-2026-0002", "100"}}) {
            Store.Serial serial = new Store.Serial();
            serial.sn = sn[0];
            serial.amount = Float.parseFloat(sn[1]);
            store.serials.add(serial);
        }

        String[][] configs = {
                {"ApiHost", ""}, {"ShareText", "诗歌本：随时随地唱诗赞美"}, {"PhoneRegex", "^1[3-9]\\d{9}$"},
                {"Speed", "200"}, {"ZanDay", "9999"},
        };
        for (String[] kv : configs) {
            Store.AppConfig c = new Store.AppConfig();
            c.id = store.nextId("config", 1);
            c.appId = 5;
            c.key = kv[0];
            c.value = kv[1];
            c.timestamp = c.id;
            store.configs.add(c);
        }
        store.lastIntTick = ts;
    }

    private static void addMusic(Store store, Store.Song s, int musicId, int type, long time) {
        Store.Music m = new Store.Music();
        m.musicId = musicId;
        m.imageId = s.id;
        m.bookId = s.bookId;
        m.name = s.name;
        m.type = type;
        m.singer = type == 0 ? "诗班" : "钢琴";
        m.musicName = (s.isAddendum ? "f" : "") + s.no + s.multiTag + " " + s.name + (type == 0 ? "" : " 伴奏");
        m.isAddendum = s.isAddendum;
        m.no = s.no;
        store.music.add(m);
        store.musicTimes.put(musicId, time);
        int seconds = 2 + musicId % 3;
        store.musicSeconds.put(musicId, seconds);
        store.lrc.put(musicId, Media.lrc(s.name, store.words.get(s.id).content, seconds));
    }
}
