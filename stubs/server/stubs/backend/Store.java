/*
 * In-memory state of the backend stand-in (Backend): users, tokens and SMS codes that all operations share,
 * admin-set data (settings), and one table per kind of record (orders, ...) kept by id.
 * Tests read and seed it through Backend.store().
 */
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Store {
    private final Map<String, Map<String, JsonObject>> tables = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(10000);

    /** uid -> the user, with the fields that getUserInfo answers. */
    public final Map<String, JsonObject> users = table("users");
    /** phone -> the last SMS code issued for it. */
    public final Map<String, String> smsCodes = Collections.synchronizedMap(new HashMap<>());
    /** one-click login token (given to the app by the one-click login SDK) -> the phone it stands for. */
    public final Map<String, String> oneClickPhones = Collections.synchronizedMap(new HashMap<>());
    /** access token -> uid, refresh token -> uid, and the access tokens that answer 902. */
    public final Map<String, String> tokens = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, String> refreshTokens = Collections.synchronizedMap(new HashMap<>());
    public final Set<String> expiredTokens = Collections.synchronizedSet(new HashSet<>());
    /** Data the operator sets up (launchScreens, version, ...), by name; absent means the operation's default. */
    public final JsonObject settings = new JsonObject();

    /** A copy of the named setting, or the fallback when it is not set up. */
    public JsonElement setting(String name, JsonElement fallback) {
        JsonElement set = settings.get(name);
        return set != null ? set.deepCopy() : fallback;
    }

    /** The records of one kind by id, in the order they were stored. */
    public synchronized Map<String, JsonObject> table(String name) {
        return tables.computeIfAbsent(name, n -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** A new id, unique over all tables. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    public synchronized JsonObject userByPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(user.get("username").getAsString())) {
                return user;
            }
        }
        return null;
    }

    /** A new passenger with the given phone and nothing else yet. */
    public synchronized JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        String uid = nextId();
        user.addProperty("uid", uid);
        user.addProperty("username", phone);
        user.addProperty("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("userHeader", "");
        user.addProperty("cash", 0.0);
        user.addProperty("hasNewMessage", 0);
        user.addProperty("soundRecordSwitch", 0);
        user.addProperty("voiceSwitchMobile", 0);
        users.put(uid, user);
        return user;
    }

    /** A new token and refresh token for the user: {token, refreshToken}. */
    public String[] issueTokens(String uid) {
        String token = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid);
        refreshTokens.put(refresh, uid);
        return new String[]{token, refresh};
    }

    /** Makes every access token of the user answer 902 (expired), so that the app refreshes it. */
    public void expireTokens(String uid) {
        synchronized (tokens) {
            tokens.forEach((token, owner) -> {
                if (owner.equals(uid)) {
                    expiredTokens.add(token);
                }
            });
        }
    }
}
