// Plain stand-in for the JMessage IM SDK (called members only): sign-in always succeeds, sent single-chat messages are kept in memory, no network.
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JMessageClient {
    private static final List<Object> eventReceivers = new ArrayList<>();
    private static final Map<String, String> nicknames = new HashMap<>();
    private static volatile UserInfo myInfo;
    private static int notificationFlag;

    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context, boolean msgRoaming) {
    }

    public static void register(String username, String password, RegisterOptionalUserInfo info, BasicCallback callback) {
        synchronized (nicknames) {
            nicknames.put(username, info != null ? info.getNickname() : null);
        }
        if (callback != null) {
            callback.gotResult(0, "Success");
        }
    }

    /**
     * Any user name and password sign in with code 0 and an empty device list here, unlike the
     * JMessage SDK, which checks the credentials with its server and can fail.
     */
    public static void login(String username, String password, RequestCallback<List<DeviceInfo>> callback) {
        myInfo = user(username, null);
        if (callback != null) {
            callback.gotResult(0, "Success", new ArrayList<DeviceInfo>());
        }
    }

    public static void logout() {
        myInfo = null;
    }

    public static UserInfo getMyInfo() {
        return myInfo;
    }

    /**
     * Any user name yields a user with code 0 here, rebuilt from the kept nickname unless it is
     * the signed-in user, unlike the SDK, which asks its server and reports an error for a user
     * that does not exist.
     */
    public static void getUserInfo(String username, String appKey, GetUserInfoCallback callback) {
        UserInfo me = myInfo;
        UserInfo info = me != null && me.getUserName().equals(username) ? me : user(username, appKey);
        if (callback != null) {
            callback.gotResult(0, "Success", info);
        }
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        UserInfo me = myInfo;
        if (me != null && info != null) {
            me.setNickname(info.getNickname());
            synchronized (nicknames) {
                nicknames.put(me.getUserName(), info.getNickname());
            }
        }
        if (callback != null) {
            callback.gotResult(me != null ? 0 : -1, me != null ? "Success" : "not logged in");
        }
    }

    public static void updateUserPassword(String oldPassword, String newPassword, BasicCallback callback) {
        if (callback != null) {
            callback.gotResult(0, "Success");
        }
    }

    /** Avatars are not kept by this stand-in. */
    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (callback != null) {
            callback.gotResult(-1, "avatar upload not available");
        }
    }

    public static void setNotificationFlag(int flag) {
        notificationFlag = flag;
    }

    public static int getNotificationFlag() {
        return notificationFlag;
    }

    public static void enterSingleConversation(String username, String appKey) {
    }

    public static void exitConversation() {
    }

    public static List<Conversation> getConversationList() {
        return Conversation.all();
    }

    public static Conversation getSingleConversation(String username, String appKey) {
        return Conversation.find(username);
    }

    public static boolean deleteSingleConversation(String username, String appKey) {
        return Conversation.remove(username);
    }

    public static int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation c : Conversation.all()) {
            count += c.getUnReadMsgCnt();
        }
        return count;
    }

    public static Message createSingleTextMessage(String username, String appKey, String text) {
        return create(username, appKey, new TextContent(text));
    }

    public static Message createSingleCustomMessage(String username, String appKey, Map<String, String> valuesMap) {
        CustomContent content = new CustomContent();
        content.setAllValues(valuesMap);
        return create(username, appKey, content);
    }

    public static Message createSingleLocationMessage(String username, String appKey, double latitude, double longitude,
                                                      int scale, String address) {
        return create(username, appKey, new LocationContent(latitude, longitude, scale, address));
    }

    public static void sendMessage(Message message) {
        message.send();
    }

    /**
     * The options are ignored here, unlike the SDK, which applies them to the sent message's
     * notification and read receipt.
     */
    public static void sendMessage(Message message, MessageSendingOptions options) {
        message.send();
    }

    /** The receiver is kept; no events arrive without a server. */
    public static void registerEventReceiver(Object receiver) {
        synchronized (eventReceivers) {
            if (!eventReceivers.contains(receiver)) {
                eventReceivers.add(receiver);
            }
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        synchronized (eventReceivers) {
            eventReceivers.remove(receiver);
        }
    }

    private static Message create(String username, String appKey, MessageContent content) {
        return Conversation.createSingleConversation(username, appKey).createSendMessage(content, null);
    }

    private static UserInfo user(String username, String appKey) {
        UserInfo info = new UserInfo(username, appKey);
        synchronized (nicknames) {
            info.setNickname(nicknames.get(username));
        }
        return info;
    }
}
