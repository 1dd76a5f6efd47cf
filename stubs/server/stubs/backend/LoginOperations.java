/*
 * Operations of the backend stand-in (Backend) for the app's start and login: the network probe, the
 * launch screens, the SMS login code, login by phone and code or by one-click token, the user info,
 * the push alias clean-up, the version check and the download of a new version.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.Base64;

final class LoginOperations {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Backend backend) {
        // NetReadService's reachability probe (https://www.pgyer.com/) only needs a 200.
        backend.on("/", req -> new Backend.Raw(200, "text/html;charset=utf-8", "<html><body>ok</body></html>"));

        // Launch screens as set up in settings.launchScreens ([{bannerTitle, pic, url}]); none by default.
        backend.on("/rest/api/user/getLaunchScreenList", req -> {
            JsonObject data = new JsonObject();
            data.add("list", req.store.setting("launchScreens", new JsonArray()));
            return data;
        });

        // A new 6-digit code for the phone; the last one issued is the one login accepts.
        backend.on("/rest/api/getLoginCode", req -> {
            String phone = req.str("username");
            if (phone == null || !phone.matches("\\d{11}")) {
                throw new Backend.Fail(1, "请输入正确的手机号");
            }
            req.store.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            req.message = "验证码已发送";
            return new JsonObject();
        });

        // Login with username + VCode, or with the one-click loginToken; creates the user on first login.
        // The tokens go back in the X-Authorization / X-RefAuthorization headers.
        backend.on("/rest/auth/login", req -> {
            String phone;
            String loginToken = req.str("loginToken");
            if (loginToken != null) {
                phone = req.store.oneClickPhones.remove(loginToken);
                if (phone == null) {
                    throw new Backend.Fail(1, "一键登录失败，请使用验证码登录");
                }
            } else {
                phone = req.str("username");
                String code = req.str("VCode");
                if (phone == null || code == null || !code.equals(req.store.smsCodes.get(phone))) {
                    // the message the app tells apart from a session failure
                    throw new Backend.Fail(901, "验证码不正确");
                }
                req.store.smsCodes.remove(phone);
            }
            JsonObject user = req.store.userByPhone(phone);
            if (user == null) {
                user = req.store.newUser(phone);
            }
            req.issueTokens(user.get("uid").getAsString());
            req.message = "登录成功";
            return profile(user);
        });

        // The user, with the counts of their usable coupons (table "coupons", state 0) by target: ride, rental, pooling.
        backend.on("/rest/api/user/getUserInfo", req -> {
            JsonObject data = req.user().deepCopy();
            String[][] sizes = {{"1", "tabCouponSize"}, {"2", "tshareCouponSize"}, {"3", "poolingCouponSize"}};
            for (String[] size : sizes) {
                int count = 0;
                synchronized (req.store.table("coupons")) {
                    for (JsonObject coupon : req.store.table("coupons").values()) {
                        if (text(data, "uid").equals(text(coupon, "uid")) && size[0].equals(text(coupon, "target"))
                                && "0".equals(text(coupon, "state"))) {
                            count++;
                        }
                    }
                }
                data.addProperty(size[1], count);
            }
            return data;
        });

        // The server drops the push aliases bound to the user (nothing is kept of them here).
        backend.on("/rest/api/user/handleAliasOverflow", req -> profile(req.user()));

        // The version in settings.version ({versionCode, versionName, url, note, md5, size, needPromotion,
        // channelMap}); by default the one the app sent. isNew 1: the app is up to date.
        backend.on("/rest/api/user/getVersion", req -> {
            int sent = Integer.parseInt(req.str("versionCode"));
            JsonElement current = req.store.settings.get("version");
            JsonObject data = current != null ? current.getAsJsonObject().deepCopy() : new JsonObject();
            defaults(data, "versionCode", sent);
            defaults(data, "versionName", req.str("version"));
            defaults(data, "url", "");
            defaults(data, "note", "");
            defaults(data, "md5", "");
            defaults(data, "size", 0);
            defaults(data, "needPromotion", 0);
            if (!data.has("channelMap")) {
                data.add("channelMap", new JsonObject());
            }
            data.addProperty("isNew", sent >= data.get("versionCode").getAsInt() ? 1 : 0);
            return data;
        });

        // An installation file the operator put in table "appFiles" (name -> {content: base64}), as
        // /app/download?name=<name>; settings.version's url names one.
        backend.on("/app/download", req -> {
            JsonObject file = req.store.table("appFiles").get(String.valueOf(req.str("name")));
            if (file == null) {
                return new Backend.Raw(404, "text/plain;charset=utf-8", "no such file");
            }
            return new Backend.Raw(200, "application/vnd.android.package-archive",
                    Base64.getDecoder().decode(file.get("content").getAsString()));
        });
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject data = new JsonObject();
        data.add("uid", user.get("uid"));
        data.add("nickName", user.get("nickName"));
        data.add("userHeader", user.get("userHeader"));
        return data;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void defaults(JsonObject data, String name, Object value) {
        if (!data.has(name)) {
            data.add(name, value instanceof Number ? new JsonPrimitive((Number) value) : new JsonPrimitive(String.valueOf(value)));
        }
    }
}
