// Stand-in for the app's backend: accounts (register, login, QQ and phone binding, passwords, delete) and payment/binding.
package server;

import server.HymnServer.Call;
import server.HymnServer.Refused;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/** account/* and payment/binding. The user is named by loginName; the password travels in a header. */
class Accounts {
    private final Routes routes;
    private final Store store;
    private final SecureRandom random = new SecureRandom();

    Accounts(Routes routes) {
        this.routes = routes;
        this.store = routes.store;
    }

    Object handle(Call c) {
        switch (c.method + " " + c.route) {
            case "POST account":
                return save(c.json(Store.Account.class));
            case "GET account/login":
                return login(c.need("loginName"), c.need("phoneNumber"), c.need("password"));
            case "GET account/authorized/login":
                return authorizedLogin(need(c.param("platformType"), "platformType"), need(c.param("openId"), "openId"));
            case "POST account/authorized/create":
                return authorizedCreate(c.json(Authorized.class));
            case "POST account/authorized/binding":
                return bind(routes.user(c), c.need("platformType"), c.need("openId"));
            case "POST account/authorized/unbinding":
                return unbind(routes.user(c), c.need("platformType"), c.need("openId"));
            case "POST account/phone/binding":
                return bindPhone(routes.user(c), c.need("phoneNumber").trim());
            case "POST account/phone/unbinding":
                return unbindPhone(routes.user(c), c.need("phoneNumber").trim());
            case "GET account/phone/check":
                return byPhone(c.need("phoneNumber").trim()) != null;
            case "POST account/modifypassword":
                return modifyPassword(routes.user(c), c.need("password"), c.need("newPassword"));
            case "POST account/resetpassword":
                return resetPassword(c.need("phoneNumber").trim());
            case "POST account/delete":
                return delete(routes.user(c), c.intHeader("id"));
            case "POST payment/binding":
                return bindSerial(routes.user(c), c.need("phoneNumber").trim());
            default:
                throw new Refused(404, "接口不存在：" + c.method + " " + c.route, 404);
        }
    }

    static final class Authorized {
        String name, platformType, openId;
    }

    private static String need(String value, String name) {
        if (value == null || value.isEmpty()) throw new Refused(400, "缺少参数：" + name);
        return value;
    }

    /** What the app reads as LoginResult; the password is never sent back. */
    static Map<String, Object> result(Store.Account a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("loginName", a.loginName);
        m.put("password", null);
        m.put("name", a.name);
        m.put("qq", a.qq);
        m.put("qqId", a.qqId);
        m.put("phoneNumber", a.phoneNumber);
        m.put("email", a.email);
        m.put("money", a.money);
        return m;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    /** id 0: register loginName with password; otherwise update name, qq and email of that account. */
    private Map<String, Object> save(Store.Account data) {
        String loginName = orEmpty(data.loginName);
        if (data.id != 0) {
            Store.Account a = store.account(loginName);
            if (a == null || a.id != data.id) throw new Refused(404, "帐号不存在");
            a.name = orEmpty(data.name);
            a.qq = orEmpty(data.qq);
            a.email = orEmpty(data.email);
            return result(a);
        }
        if (loginName.isEmpty()) throw Routes.fail("请输入帐号");
        // the app sends the login name as an HTTP header afterwards, which takes ASCII only
        if (!loginName.matches("[A-Za-z0-9_.@-]{2,32}")) throw Routes.fail("帐号只能由2到32个字母、数字或 _ . @ - 组成");
        if (data.password == null || data.password.isEmpty()) throw Routes.fail("请输入要设定的密码");
        if (store.account(loginName) != null) throw new Refused(409, "该帐号已被注册");
        Store.Account a = new Store.Account();
        a.id = store.nextId("account", 1);
        a.loginName = loginName;
        a.password = data.password;
        a.name = orEmpty(data.name);
        a.qq = orEmpty(data.qq);
        a.email = orEmpty(data.email);
        store.accounts.add(a);
        return result(a);
    }

    private Store.Account byPhone(String phone) {
        if (phone.isEmpty()) return null;
        for (Store.Account a : store.accounts) if (a.phoneNumber.equals(phone)) return a;
        return null;
    }

    /** By login name, or by phone number when the name is empty. */
    private Map<String, Object> login(String loginName, String phone, String password) {
        Store.Account a = loginName.trim().isEmpty() ? byPhone(phone.trim()) : store.account(loginName.trim());
        if (a == null) throw new Refused(404, "帐号不存在");
        if (a.password.isEmpty()) throw new Refused(401, "该帐号未设置密码，请用QQ登录");
        if (!a.password.equals(password)) throw new Refused(401, "密码错误");
        return result(a);
    }

    private Map<String, Object> authorizedLogin(String platformType, String openId) {
        Store.Account a = store.account(store.authorized.get(platformType + ":" + openId));
        if (a == null) throw new Refused(404, "未绑定");
        return result(a);
    }

    /** A new account for a third-party sign-in (login name made here, no password). */
    private Map<String, Object> authorizedCreate(Authorized data) {
        String platformType = need(orEmpty(data.platformType), "platformType");
        String openId = need(orEmpty(data.openId), "openId");
        if (store.authorized.containsKey(platformType + ":" + openId)) throw new Refused(409, "该帐号已绑定，请直接登录");
        Store.Account a = new Store.Account();
        a.id = store.nextId("account", 1);
        a.loginName = platformType + a.id;
        while (store.account(a.loginName) != null) a.loginName = platformType + a.id + "_" + random.nextInt(1000);
        a.name = orEmpty(data.name);
        store.accounts.add(a);
        link(a, platformType, openId);
        return result(a);
    }

    private void link(Store.Account a, String platformType, String openId) {
        store.authorized.put(platformType + ":" + openId, a.loginName);
        if (platformType.equals("qq")) a.qqId = openId;
    }

    private String bind(Store.Account a, String platformType, String openId) {
        if (openId.isEmpty()) throw Routes.fail("授权出现错误");
        String owner = store.authorized.get(platformType + ":" + openId);
        if (owner != null && !owner.equals(a.loginName)) throw new Refused(409, "该QQ已绑定其他帐号");
        store.authorized.entrySet().removeIf(e -> e.getValue().equals(a.loginName) && e.getKey().startsWith(platformType + ":"));
        link(a, platformType, openId);
        return "绑定成功";
    }

    private String unbind(Store.Account a, String platformType, String openId) {
        String key = platformType + ":" + openId;
        if (!a.loginName.equals(store.authorized.get(key))) throw Routes.fail("该帐号未绑定此QQ");
        store.authorized.remove(key);
        if (platformType.equals("qq")) a.qqId = "";
        return "解绑成功";
    }

    private String bindPhone(Store.Account a, String phone) {
        if (phone.isEmpty()) throw Routes.fail("请输入手机号码");
        Store.Account owner = byPhone(phone);
        if (owner != null && owner != a) throw new Refused(409, "您输入的手机号码已被绑定过");
        a.phoneNumber = phone;
        return "绑定成功";
    }

    private String unbindPhone(Store.Account a, String phone) {
        if (a.phoneNumber.isEmpty() || !a.phoneNumber.equals(phone)) throw Routes.fail("该帐号未绑定此手机号码");
        a.phoneNumber = "";
        return "解绑成功";
    }

    private int modifyPassword(Store.Account a, String password, String newPassword) {
        if (a.password.isEmpty()) throw new Refused(401, "该帐号未设置密码，请绑定手机后重置密码");
        if (!a.password.equals(password)) throw new Refused(401, "原密码错误");
        if (newPassword.isEmpty()) throw Routes.fail("请输入新密码");
        a.password = newPassword;
        return 1;
    }

    /** The phone was verified by SMS on the device; a new password is made and told. */
    private String resetPassword(String phone) {
        Store.Account a = byPhone(phone);
        if (a == null) throw new Refused(404, "您输入的手机号码尚未绑定过");
        a.password = String.format("%06d", random.nextInt(1_000_000));
        return "您的帐号为：" + a.loginName + "，密码已重置为：" + a.password;
    }

    /** Removes the account and everything kept for it. */
    private int delete(Store.Account a, int id) {
        if (a.id != id) throw new Refused(403, "帐号信息不符");
        String name = a.loginName;
        store.accounts.remove(a);
        store.authorized.values().removeIf(name::equals);
        store.customBooks.removeIf(b -> name.equals(b.loginName));
        store.favorites.removeIf(f -> name.equals(f.loginName));
        store.collections.removeIf(col -> name.equals(col.loginName));
        for (Store.Like like : store.likes) if (name.equals(like.loginName)) MusicRoutes.addZan(store, like.musicId, -1);
        store.likes.removeIf(like -> name.equals(like.loginName));
        for (Store.SongList l : store.songLists) if (name.equals(l.loginName)) store.listItems.removeIf(i -> i.listId == l.id);
        store.songLists.removeIf(l -> name.equals(l.loginName));
        for (Store.Song s : store.songs) {
            if (name.equals(store.songOwners.get(s.id)) && !s.isDeleted) {
                s.isDeleted = true;
                s.timestamp = store.intTick();
            }
        }
        return id;
    }

    /** Binds a serial code to the account; its amount is added to the account's money (捐助额). */
    private String bindSerial(Store.Account a, String sn) {
        for (Store.Serial s : store.serials) {
            if (!s.sn.equalsIgnoreCase(sn)) continue;
            if (s.boundTo != null) {
                if (s.boundTo.equals(a.loginName)) throw new Refused(409, "此序列号已绑定到您的帐号");
                throw new Refused(409, "此序列号已被使用");
            }
            s.boundTo = a.loginName;
            a.money += s.amount;
            return "绑定成功，捐助额：" + a.money;
        }
        throw new Refused(404, "序列号无效");
    }
}
