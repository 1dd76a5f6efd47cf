/*
 * Wraps the JMessage IM client in a lazily created singleton so the app can register and log in
 * users, manage single-chat conversations, send text, custom and location messages, and react to
 * incoming events. The caller runs init first, then login. Login waits 2000 ms on the main looper
 * and either reuses an existing user or registers one and then logs in. Once registerEventReceiver
 * has run, the SDK delivers events to the onEvent and onEventMainThread methods. Incoming chat
 * messages go either to the open chat screen or to a background stream. The notification helpers
 * share the manager field and rely on it being set before a channel is created.
 */
package com.brisalor.common_app.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.callback.RequestCallback
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.content.MessageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.event.ChatRoomMessageEvent
import cn.jpush.im.android.api.event.MessageEvent
import cn.jpush.im.android.api.event.NotificationClickEvent
import cn.jpush.im.android.api.model.ChatRoomInfo
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.DeviceInfo
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.api.options.RegisterOptionalUserInfo
import cn.jpush.im.api.BasicCallback

import com.soldebex.app.user.R
import com.soldebex.app.user.activity.im.JMessageModel
import com.soldebex.app.user.activity.im.JgIMActivity
import com.soldebex.app.user.LocationApplication
import com.soldebex.app.user.travel.config.AppConstant
import com.soldebex.app.user.util.AppManager
import com.soldebex.app.user.util.ILog
import com.brisalor.user.util.ImNotificationReceiver
import com.soldebex.app.user.util.ToastHelper
import com.soldebex.app.user.util.speech.SpeechUtils

import java.io.File
import java.util.HashMap

class JMessageUtil {


    /**
     * Channel id and name both end with the package name. They are built when the singleton is
     * first created, so LocationApplication's context must already exist at that point.
     */
    private val MSG_CHANNEL_ID = "msg_channel_id_" + LocationApplication.getContext().packageName
    private val MSG_CHANNEL_NAME = "msg_channel_name_" + LocationApplication.getContext().packageName


    companion object {

        /**
         * SYNCHRONIZED lazy builds exactly one JMessageUtil even if several threads touch it
         * first. JvmStatic exposes it to Java as JMessageUtil.getInstance().
         */
        @JvmStatic
        val instance:JMessageUtil by lazy (LazyThreadSafetyMode.SYNCHRONIZED){
            JMessageUtil()
        }
    }

    /**
     * 初始化
     */
    fun init(debug: Boolean, msgRoaming: Boolean){
        ILog.p("JMessageUtil init "+LocationApplication.getInstance().applicationContext)
        JMessageClient.setDebugMode(false) //Debug 模式固定关闭，不使用 debug 参数

        // Always passes the application context from LocationApplication rather than a
        // caller-supplied one, so this can run before any activity exists. msgRoaming is forwarded
        // unchanged.
        JMessageClient.init(LocationApplication.getInstance().applicationContext, msgRoaming) //SDK 的初始化，在使用 SDK 各功能之前必须调用
    }

    /**
     * 注册用户
     */
    fun registerUser(username: String, password: String, nickName:String, callback: BasicCallback){
        // Only the nickname is filled in the optional profile; every other optional field is left
        // at its default.
        val info = RegisterOptionalUserInfo()
        info.nickname = nickName
        JMessageClient.register(username, password, info,callback) //要注册的用户名与密码
    }

    /**
     * 登录用户
     * 延迟2秒执行，当前没有用户信息时先注册再登录；已登录时直接回调成功
     */
    fun login(username: String, password: String, nickName:String, callback: RequestCallback<List<DeviceInfo>>){
        // The whole check runs 2000 ms later on the main thread, so callers must not expect the
        // callback synchronously. Two quick calls both run their own check.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            // getMyInfo returns null when there is no usable logged-in user, which takes the
            // register-then-login path.
            if (getMyInfo() == null) {
                ILog.p("JMessageUtil login username "+username+" nickName "+nickName)
                registerUser(username, password, nickName, object : BasicCallback() {
                        override fun gotResult(responseCode: Int, s: String) {
                            ILog.p("JMessageUtil registerUser code $responseCode s $s")
                            // Either code 0 or 898001 continues to JMessageClient.login, whose
                            // result reaches the caller's callback directly. Any other code, for
                            // example 1, ends the flow: callback.gotResult(1, s, empty list) and
                            // no login is attempted.
                            if (responseCode == 0 || responseCode == 898001) {
                                //登录
                                JMessageClient.login(username, password, callback)
                            } else {
                                callback.gotResult(responseCode, s, ArrayList())
                            }
                        }
                    })
            } else {
                // Only this branch calls registerEventReceiver. After the register-and-login path,
                // the caller must register the receiver itself for onEvent to fire. The toast
                // shows only when AppConstant.toastIm is on.
                toastMsg("im用户非空" + getMyInfo()!!.toJson())
                JMessageUtil.instance.registerEventReceiver()
                // Reports success with code 0 and an empty device list without contacting the
                // server.
                callback.gotResult(0, "Success", ArrayList())
            }
        }, 2000)
    }
    /**
     * Debug toasts are gated by AppConstant.toastIm, so in normal builds this does nothing.
     */
    fun toastMsg(msg:String){
        if (AppConstant.toastIm) {
            ToastHelper.showToast(msg)
        }
    }


    /**
     * 反注册
     * 退出
     */
    fun logout(){
        // The event listener is removed before the SDK session ends, so this object stops
        // receiving message and click events.
        unRegisterEventReceiver()
        JMessageClient.logout()
    }

    /**
     * 通过用户名和 appKey 来获取用户信息
     */
    fun getUserInfo(username:String,appKey:String,callback: GetUserInfoCallback){
        JMessageClient.getUserInfo(username, appKey, callback)
    }

    /**
     * 获取当前可用的登录用户信息，请避免在登录流程之前调用
     * 如果没有在可用用户或者处于登录流程时该接口会返回null
     */
    fun getMyInfo(): UserInfo?{
        return JMessageClient.getMyInfo()
    }

    /**
     * 更新登录用户信息，该函数只能在用户登录态下使用
     */
    fun updateMyInfo(updateField: UserInfo.Field, info: UserInfo, callback: BasicCallback){
        // updateField selects which attribute of info is sent; the other attributes of info are
        // not uploaded by this call.
        JMessageClient.updateMyInfo(updateField, info,callback)
    }

    /**
     * 更新用户密码，该函数只能在用户登录态下使用
     */
    fun updateUserPassword(oldPassword:String,newPassword:String,callback:BasicCallback){
        JMessageClient.updateUserPassword(oldPassword,newPassword,callback)
    }

    /**
     * 更新用户头像，该函数只能在用户登录态下使用
     */
    fun updateUserAvatar(avatar: File,callback:BasicCallback){
        JMessageClient.updateUserAvatar(avatar, callback)
    }

    /**
     * 设置通知标记
     */
    fun setNotificationFlag(flag:Int){
        JMessageClient.setNotificationFlag(flag)
    }

    /**
     * 获取通知标记
     */
    fun getNotificationFlag(): Int{
        return JMessageClient.getNotificationFlag()
    }

    /**
     * 进入单聊会话，可以用于初始化一个单聊的 Conversation。
     * 如果存在对应的 Conversation，SDK 会将该会话置顶（调整为会话列表第一项），
     * 并且将数据库中该会话的时间戳（getLastMessageDate）更新为进入会话的时间。
     */
    fun enterChart(username:String,appKey:String){
        JMessageClient.enterSingleConversation(username, appKey)
    }

    /**
     * 退出会话，该函数在退出会话时调用，在发送消息或者收到消息时会重新设置会话 ID
     */
    fun exitChart(){
        JMessageClient.exitConversation()
    }

    /**
     * 创建单聊会话；会话的类型为单聊或者群聊。
     * 此函数仅创建一个会话对象，不对数据库产生任何写操作，
     * 数据库仅在发送消息或接收到消息时才被更新
     */
    fun createSingleConversation(username: String, appKey: String){
        Conversation.createSingleConversation(username, appKey)
    }

    /**
     * 获取消息会话列表。
     * 该 Conversation 是会话列表中的一个会话
     */
    fun getConversationList(): List<Conversation>{
        return JMessageClient.getConversationList()
    }

    /**
     * 获取单聊会话
     */
    fun getSingleConversation(username:String,appKey: String):Conversation?{
        return JMessageClient.getSingleConversation(username, appKey)
    }

    /**
     * 删除单聊会话
     */
    fun deleteSingleConversation(username:String,appKey: String):Boolean{
        return JMessageClient.deleteSingleConversation(username, appKey)
    }

    /**
     * 获取单聊会话未读消息数。
     * 该 Conversation 是会话列表中的一个会话
     */
    fun gainSingleUnReadMsg(conversation: Conversation):Int{
        return conversation!!.getUnReadMsgCnt()
    }

    /**
     * 重置单聊会话未读消息数。
     * 该 Conversation 是会话列表中的一个会话
     */
    fun resetSingleUnReadMsg(conversation: Conversation):Boolean{
        return conversation!!.resetUnreadCount()
    }

    /**
     * 获取所有未读消息数。
     * 该函数会计算所有会话的未读消息之和，
     * 效率与会话个数以及每个会话中的消息个数有关，对 UI 线程有一定消耗
     */
    fun getAllUnReadMsgCount():Int{
        return JMessageClient.getAllUnReadMsgCount()
    }

    /**
     * 发送文本消息(自定义消息请自己拼接字段)
     */
    fun sendSingleTextMessage(username:String,appKey: String,text:String,options: MessageSendingOptions,callback:BasicCallback):Message{
        // The completion callback is attached before sendMessage so it is in place when the send
        // result arrives. The returned Message lets callers display, cancel or retract it.
        val message = JMessageClient.createSingleTextMessage(username, appKey, text)
        message.onSendCompleteCallback = callback
        JMessageClient.sendMessage(message,options)
        return message
    }
    /**
     * 发送custom自定义消息自己拼接字段
     */
    fun sendSingleCustomTextMessage(username:String,appKey: String,valuesMap:HashMap<String,String>,options: MessageSendingOptions,callback:BasicCallback):Message{
        // valuesMap becomes the custom content's key/value pairs; onEvent and showNotify read the
        // "message" key from such content on the receiving side.
        val message = JMessageClient.createSingleCustomMessage(username, appKey, valuesMap)
        message.onSendCompleteCallback = callback
        JMessageClient.sendMessage(message,options)
        return message
    }

    /**
     * 发送自定义消息自己拼接字段
     */
    fun sendSingleCustomTextMessage2(username:String,appKey: String,mConv:Conversation,
                                    messageContent:MessageContent,options: MessageSendingOptions,callback:BasicCallback):Message{
        // The message is built from the supplied conversation with username as the target. The
        // appKey parameter is not used.
        val message = mConv!!.createSendMessage(messageContent,username)
        message.onSendCompleteCallback = callback
        JMessageClient.sendMessage(message,options)
        return message
    }

    /**
     * 发送位置消息
     */
    fun sendSingleLocationMessage(username:String,appKey: String,latitude: Double,longitude: Double,scale:Int,address:String,callback:BasicCallback): Message {
        val message = JMessageClient.createSingleLocationMessage(username, appKey,latitude,longitude,scale,address)
        message.onSendCompleteCallback = callback
        // Unlike the text and custom senders, this send passes no MessageSendingOptions, so the
        // SDK's default options apply.
        JMessageClient.sendMessage(message)
        return message
    }

    /**
     * 撤回消息。
     * 消息撤回功能仅可撤回指定 session 中的单条消息，客户端不会对会话进行撤回消息，
     * 如果需要通知客户端此条消息被撤回，需要调用方自己处理，
     * SDK 仅在 Message 类中返回撤回的结果
     */
    fun retractMessage(conversation: Conversation,message: Message,basicCallback: BasicCallback){
        // Succeeds or fails only through basicCallback; the local conversation list is not changed
        // here.
        conversation.retractMessage(message,basicCallback)
    }

    /**
     * 获取发送的 Message 对象
     * 该函数默认获取按时间戳顺序正序排列的消息列表，即最新创建的消息显示在列表的末尾
     */
    fun getAllMessage(conversation: Conversation):List<Message>{
        return conversation.getAllMessage()
    }

    /**
     * 取消发送。
     * 发送前调用这个方法：取消消息发送，消息取消发送后，后续可执行删除或重新发送操作，消息的状态都会变成msgSendFail。
     * 无返回结果。
     * 发送中调用这个方法：取消消息发送，如果取消成功则回调发送失败，否则回调发送成功。
     * 无返回结果。
     */
    fun cancelSend(message:Message){
        message.cancelSend()
    }

    /**
     * 注册监听
     */
    fun registerEventReceiver(){
        ILog.p("MessageEvent register")
        // Registers this object with the SDK, which then calls its onEvent and onEventMainThread
        // methods according to the event parameter type.
        JMessageClient.registerEventReceiver(this) //注册消息事件监听
    }

    /**
     * 收到消息后的事件通知
     * 根据用户当前是否在对应的聊天界面分发消息
     */
    fun onEvent(event: MessageEvent){
        ILog.p("MessageEvent received ."+event.getMessage())

        //在App中
        //判断是否是在消息聊天界面，如果是则通知界面数据加载
        var needNotification = true
        // needNotification drops to false only when the app is in the foreground, the current
        // activity is a JgIMActivity, and its target uid equals the message target's user id.
        // Example: chat with uid 100 open and a message from uid 100 goes to msgData; a message
        // from uid 200 goes to msgDataBg.
        if (ImNotificationReceiver.isForegroundRunning()) {
            if (AppManager.getAppManager().currentActivity() is JgIMActivity) {
                val jgIMActivity:JgIMActivity = AppManager.getAppManager().currentActivity() as JgIMActivity
                val msg: cn.jpush.im.android.api.model.Message = event.getMessage()
                // The cast requires the message target to be a UserInfo, meaning single-chat
                // messages only.
                val  userInfo: UserInfo = msg.getTargetInfo() as UserInfo
                if (jgIMActivity.getTargetUid() != userInfo.getUserID()) {
                    needNotification = true
                    ILog.p("needNotification 过来的消息id和当前用户的不相同")
                } else {
                    ILog.p("dont needNotification current is JgIMActivity")
                    needNotification = false
                    // Delivered to the open chat screen's stream instead of the background stream,
                    // so the same message is not posted to both.
                    JMessageModel.instance.msgData.postValue(event.getMessage())
                }
            }else{
                ILog.p("needNotification current is not JgIMActivity")
            }
        }

        //通知bar
        //不在对应的聊天界面时交给后台消息数据处理
        if (needNotification){
            JMessageModel.instance.msgDataBg.postValue(event.getMessage())
        }


        val msg = event.getMessage()
        if (msg.getContentType() === ContentType.custom) {
            val content = msg.getContent() as CustomContent
            val msgStr = content.getStringValue("message")
        } else if (msg.getContentType() === ContentType.text) {
            val textContent: TextContent = msg.getContent() as TextContent
            val msgBody = textContent.getText()
        }
    }

    /**
     * 收到消息后的事件通知
     */
    fun onEventMainThread(event: ChatRoomMessageEvent){
        // Only the first message in the batch is logged because of the break. Each cast requires a
        // chat-room target.
        val messages: List<cn.jpush.im.android.api.model.Message> = event.getMessages()
        for (msg in messages) {
            val roomInfo = msg.getTargetInfo() as ChatRoomInfo
            ILog.p("ChatRoomMessageEvent received ."+msg)
            //只处理第一条消息
            break
        }
    }

    /**
     * 收到通知点击后的通知,event.getMessage() 为该通知的相关信息
     */
    fun onEvent(event: NotificationClickEvent){

        //发送广播交给KeepLiveReceiver处理
        val  intent = Intent();
        ILog.p("NotificationClickEvent KeepLiveReceiver")
        intent.action = "com.brisalor.user.util.KeepLiveReceiver"
        // The explicit ComponentName limits delivery to that receiver class in this app's package.
        intent.component = ComponentName(LocationApplication.getContext().packageName,"com.soldebex.app.user.util.KeepLiveReceiver")
        LocationApplication.getInstance().sendBroadcast(intent)
    }


    /**
     * Set by showNotify before initNotification runs. initNotification reads it to create the
     * channel, so if it is still null the channel is skipped on Android 8.0 and above.
     */
    var manager: NotificationManager? = null

    /**
     * Custom content shows its "message" value; any other content type must be TextContent, or the
     * cast fails.
     */
    private fun showNotify(msg: Message) {
        val userInfo = msg.getTargetInfo() as UserInfo
        var text = ""

        if (msg.getContentType() === ContentType.custom) {
            val content = msg.getContent() as CustomContent
            val msgStr = content.getStringValue("message")
            text = msgStr


        } else {
            val textContent: TextContent = msg.getContent() as TextContent
            text = textContent.getText()
        }

        val context = LocationApplication.getContext()
        // Assigned before initNotification because that method registers the channel through this
        // manager.
        manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var mBuilder: Notification.Builder? = initNotification(MSG_CHANNEL_ID,MSG_CHANNEL_NAME)

        ILog.p("msg "+msg.toJson())
        // The title prefixes the sender's nickname. setAutoCancel removes the notification once it
        // is tapped.
        mBuilder!!.setContentText(text)
            .setContentTitle("来自"+userInfo.nickname)
            .setSmallIcon(R.mipmap.ic_launcher2)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())


        //声音播报
        playMessage(text)

        mBuilder = mBuilder.setContentIntent(createIntent(LocationApplication.getContext(), msg))
        var notification: Notification? = null
        // build() is used from Jelly Bean on; the older notification property serves earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = mBuilder.build()
        } else {
            notification = mBuilder.notification
        }
        ILog.p("manager" + manager + " notify")
        // The sender's userID, narrowed to Int, is the notification id. A newer message from the
        // same sender therefore replaces that sender's earlier notification instead of stacking.
        manager?.notify(userInfo.userID.toInt(), notification)
    }

    /**
     * 创建通知点击后发给ImNotificationReceiver的广播
     */
    fun createIntent(mContext: Context?, msg: Message): PendingIntent? {
        // The receiver gets the whole message as JSON in the "msgJson" extra. mContext must be
        // non-null because of the !! assertion.
        val bundle = Bundle()
        var intent  = Intent()
        intent.putExtras(bundle)
        intent.setClass(mContext!!, ImNotificationReceiver::class.java)
        intent.putExtra("msgJson",msg.toJson())
        intent.action = "com.brisalor.user.util.ImMessageReceiver"
        // Every call uses request code 0 with the same class and action. FLAG_CANCEL_CURRENT
        // therefore cancels the PendingIntent from the previous call and returns a new one
        // carrying the latest msgJson.
        return PendingIntent.getBroadcast(mContext, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
    }

    /**
     * Notification前台提示初始化
     * O以上主动创建通道
     */
    private fun initNotification(channelId: String,updateChannelName: String):Notification.Builder? {
        var mBuilder: Notification.Builder? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //大于等于android8.0支持
            // High importance with vibration and sound disabled gives a silent channel;
            // showNotify's speech is the audible cue. Recreating an existing channel id does not
            // change its importance or sound settings.
            val channel = NotificationChannel(channelId, updateChannelName, NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(false)
            channel.setSound(null,null)
            manager?.createNotificationChannel(channel)
            mBuilder = Notification.Builder(LocationApplication.getContext(), channelId)
        } else {
            // Before Android 8.0 there is no channel, so channelId and the channel name are
            // ignored on this path.
            mBuilder = Notification.Builder(LocationApplication.getContext())
        }
        return mBuilder
    }

    /**
     * 收到消息拉起app执行操作
     */
    private fun jumpToActivity(msg: Message) {
        val fromUser = msg.getFromUser()

        var intent  = Intent(LocationApplication.getContext(),JgIMActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context, not from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // JgIMActivity receives the sender through the "from_username" and "from_appkey" extras.
        intent.putExtra("from_username", fromUser.getUserName())
        intent.putExtra("from_appkey", fromUser.getAppKey())
        LocationApplication.getContext().startActivity(intent)
    }

    /**
     * 取消注册
     */
    fun unRegisterEventReceiver(){
        ILog.p("MessageEvent unRegisterEventReceiver")
        JMessageClient.unRegisterEventReceiver(this) //取消消息事件监听
    }



    /**
     * 播报消息内容
     */
    fun playMessage(msg:String){
        SpeechUtils.speek(msg)
    }

    /**
     * 重置某一用户会话的未读数
     */
    fun resetUnReadMsg(conversation: Conversation,toUserName:String) {
        // toUserName is only logged; the count is reset on the conversation passed in.
        ILog.p("resetUnReadMsg "+toUserName)
        //重置未读信息
        conversation.resetUnreadCount()
    }

    /**
     * 获取某一用户的未读消息
     */
    fun getUnReadMsgCnt(toUserName: String):Int {
        var count = 0;
        // The conversation is looked up with a fixed app key string. If no conversation exists,
        // mConv is null and the method returns 0.
        val mConv = JMessageClient.getSingleConversation(toUserName,"YOUR_JMESSAGE_APP_KEY")
        mConv?.let {
            count = it.unReadMsgCnt
            ILog.p("getUnReadMsgCnt "+toUserName+" count is "+count)
        }
        return count;
    }

}
