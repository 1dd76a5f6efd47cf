/*
 * Shows a one-to-one JMessage chat with a single peer named by intent extras, and lets the user
 * send text through the bottom dialog. onCreate binds views and then calls initData, which logs in
 * to JMessage. The login callback registers the event receiver and runs initJMessage, which enters
 * the chat, subscribes to incoming messages and finds or creates the Conversation; load then
 * builds the list adapter. Sending goes through sendMsg, reached from the dialog that initData
 * hands this activity to; it adds the sent message to the adapter and posts a push request.
 * Long-pressing a message opens a copy, retract or delete menu, and finish and onDestroy leave the
 * conversation.
 */
package com.soldebex.app.user.activity.im;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.DeviceInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.im.bean.RequestIMPushToDriverBean;
import com.soldebex.app.user.core.utils.Report;
import com.soldebex.app.user.core.utils.UserInfoUtil;
import com.soldebex.app.user.http.ResponseBaseData;
import com.soldebex.app.user.jg.jmessage.bean.TipItem;
import com.soldebex.app.user.jg.jmessage.bean.TipView;
import com.soldebex.app.user.util.ILog;
import com.brisalor.common_app.utils.JMessageUtil;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements JGBottomDialog.Callback so that jgDialog, once given this activity in initData, can
 * call sendMsg and getType.
 */
public class JgIMActivity extends BaseActivity implements JGBottomDialog.Callback {

    //发起绘画的对方用户名
    public static final String EXTRA_FROM_USERNAME = "from_username";
    //发起绘画的对方用户appkey
    public static final String EXTRA_FROM_APPKEY = "from_appkey";
    //发起绘画的对方用户uid
    public static final String EXTRA_TARGET_UID = "uid";
    public static final String EXTRA_MESSAGE = "text";

    /**
     * Read by getType, and its value is attached as the "type" extra of every outgoing message.
     */
    public static final String EXTRA_TYPE = "type";
    /**
     * A boolean extra that defaults to true; when it is false, initData never initialises the
     * bottom dialog.
     */
    public static final String EXTRA_CAN_CHART = "can_chat";
    /**
     * This order ID goes both to the adapter in load and into the "orderId" extra of each sent
     * message.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    /**
     * Stays 0 until load copies the user ID of the conversation's target into it.
     */
    public long getTargetUid() {
        return targetUid;
    }

    /**
     * The incoming-message observer keeps only messages whose sender has this user ID.
     */
    private  long targetUid;


    @BindView(R.id.recycle_chart)
    RecyclerView recycle_chart;
    @BindView(R.id.common_btn)
    AppCompatTextView commonBtn;

    @BindView(R.id.jgDialog)
    JGBottomDialog jgDialog;


    @BindView(R.id.chat_view)
    ViewGroup mChatView;

    @BindView(R.id.emtpy)
    View emtpy;

    /**
     * The same view as commonBtn, looked up a second time by findViewById in initView.
     */
    View common_btn;


    /**
     * Null until initJMessage finds or creates it; load and the long-press menu dereference it.
     */
    private Conversation mConv;
    private MsgListAdapter mChatAdapter;




    /**
     * Overwritten by initData from EXTRA_CAN_CHART.
     */
    private boolean canChat = true;
    /**
     * Passed to every send in sendMsg; it only logs the result code and message.
     */
    private BasicCallback basicCallback = new BasicCallback() {
        @Override
        public void gotResult(int responseCode, String responseMessage) {
            Logger.w("gotResult code " + responseCode + " s " + responseMessage);
        }
    };


    @Override
    protected void HandleTitleBarEvent(TitleBar event, View view) {
        // Only the left title-bar button is handled, and it closes the screen; other events are
        // ignored.
        switch (event) {
            case LEFT:
                finish();
                break;
        }
    }

    /**
     * Taken from the intent and used together with toUserName to look up or create the
     * conversation.
     */
    String appkey;
    private String toUserName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jg_msg);
        // Must run before initView, because initView writes to the bound commonBtn.
        ButterKnife.bind(this);

        initView();


        // Starts the asynchronous login; the chat list is only built later, from the login
        // callback.
        initData();

        // Records one counter event each time the screen is created.
        Report.getInstance().bpForCounter("Waiting_for_pickup_page_View_IM_messages", "");
    }



    private void initData( ) {
        canChat = getIntent().getBooleanExtra(EXTRA_CAN_CHART, true);

        if (canChat) {
          // Passing this lets the dialog call sendMsg and getType back on this activity.
          jgDialog.initData(this);


        }
        toUserName = getIntent().getStringExtra(EXTRA_FROM_USERNAME);
        appkey = getIntent().getStringExtra(EXTRA_FROM_APPKEY);

        String userId = UserInfoUtil.getInstance().getUserId();
        String nickName = UserInfoUtil.getInstance().getNickName();


        // Login runs only when both the user ID and the nickname are non-empty; otherwise
        // initJMessage never runs and the list gets no adapter.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickName))
            JMessageUtil.getInstance().login(userId, "IM_PASSWORD_PLACEHOLDER", nickName, new RequestCallback<List<DeviceInfo>>() {
                @Override
                public void gotResult(int responseCode, String responseMessage, List<DeviceInfo> deviceInfos) {
                    Log.e("TAG", "JMessage code " + responseCode + " s " + responseMessage);
                    // Runs whatever responseCode is, so initJMessage is also reached after a
                    // failed login.
                    JMessageUtil.getInstance().registerEventReceiver();
                    initJMessage();
                }
            });

    }

    private void initView(){

        setBlue();

        setTitle("发消息");

        setNavBtn(R.mipmap.ic_back_black, "", 0, "");


       // Enabled or disabled according to canChat.
       common_btn =findViewById(R.id.common_btn);
       common_btn.setEnabled(canChat);
       commonBtn.setText("发消息");

    }
    private void initJMessage() {
        // 清除所有通知
        JPushInterface.clearAllNotifications(getApplicationContext());
        // 进入与对方的单聊会话
        JMessageUtil.getInstance().enterChart(toUserName, appkey);
        //设置JMessageModel监听
        JMessageModel.getInstance().getMsgData().observe(this, message -> {
            ILog.p("msgObserver receive " + message);
            // Messages from any other sender are dropped; a matching message is wrapped in a
            // one-element list because the adapter takes lists.
            if (message.getFromUser().getUserID() == targetUid) {
                List<Message> messageList = new ArrayList<>();
                messageList.add(message);
                mChatAdapter.addMsgListToList(messageList);
                scrollToBottom();
                // The unread count is reset only once a conversation exists.
                if (mConv != null) {
                    JMessageUtil.getInstance().resetUnReadMsg(mConv, toUserName);
                }
            }
        });


        // An existing single conversation is reused first, and one is created only when the lookup
        // returns null.
        mConv = JMessageClient.getSingleConversation(toUserName, appkey);
        if (mConv == null) {
            mConv = Conversation.createSingleConversation(toUserName, appkey);
        }

        // Reached only when both the lookup and the creation returned null; in that case the code
        // logs in again and retries.
        if( mConv == null) {
            //刷新jg信息
            String userId = UserInfoUtil.getInstance().getUserId();
            String nickName = UserInfoUtil.getInstance().getNickName();

            if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(nickName))
                JMessageUtil.getInstance().login(userId, "IM_PASSWORD_PLACEHOLDER", nickName, new RequestCallback<List<DeviceInfo>>() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, List<DeviceInfo> deviceInfos) {
                        Log.e("TAG", "JMessage code " + responseCode + " s " + responseMessage);
                        JMessageUtil.getInstance().registerEventReceiver();
                        // Look the conversation up again after this second login, and load only
                        // when one is now available.
                        mConv = JMessageClient.getSingleConversation(toUserName, appkey);
                        if (mConv == null) {
                            mConv = Conversation.createSingleConversation(toUserName, appkey);
                        }
                        if (mConv != null) {
                            load();
                        }

                    }
                });
        }else
        {
            load();
        }


    }

    /**
     * Requires a non-null mConv whose target info is a UserInfo, because of the cast on the next
     * line.
     */
    private void load() {
        UserInfo userInfo = (UserInfo) mConv.getTargetInfo();
        // An existing non-zero targetUid is kept, and only 0 is replaced by the target's user ID.
        if (0 == targetUid) {
            targetUid = userInfo.getUserID();
        }
        // The adapter receives the listener, so long presses and the hasMessage reports come back
        // to this activity.
        mChatAdapter = new MsgListAdapter(mConv, listener, this, getIntent().getStringExtra(EXTRA_ORDER_ID));
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recycle_chart.setLayoutManager(layoutManager);
        recycle_chart.setAdapter(mChatAdapter);
        scrollToBottom();
        //重置消息未读数
        JMessageUtil.getInstance().resetUnReadMsg(mConv, toUserName);
    }

    @OnClick({R.id.common_btn})
    public void clickView(View view) {
        // Only common_btn is bound to this handler, and a click opens the bottom dialog.
        switch (view.getId()) {
            case R.id.common_btn:
                showBottomDialog();
                break;

        }
    }
    private void showBottomDialog() {

        jgDialog.showView();
    }

    /**
     * Picks one of four menus: received text offers copy and delete, sent text offers copy,
     * retract and delete, other received messages offer delete, and other sent messages offer
     * retract and delete. The position numbers in each click handler follow the addItem order, so
     * reordering the items means changing the position checks as well.
     */
    private MsgListAdapter.ContentLongClickListener listener = new MsgListAdapter.ContentLongClickListener() {
        @Override
        public void onContentLongClick(int position, View view) {
            final Message msg = mChatAdapter.getMessage(position);
            if (msg == null) {
                return;
            }
            // Only text messages without a "businessCard" extra get the copy option; business
            // cards and other content types fall through to the else branch.
            if (msg.getContentType() == ContentType.text && ((TextContent) msg.getContent()).getStringExtra("businessCard") == null) {
                if (msg.getDirect() == MessageDirect.receive) {
                    int location[] = new int[2];
                    //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
                    view.getLocationOnScreen(location);
                    float mTargetY = location[1]; //Y轴坐标
                    float mTargetX = location[0]; //X轴坐标
                    // The menu is anchored at the horizontal centre of the bottom edge of the
                    // pressed view. For example, a view at screen position (100, 400) that is 200
                    // by 80 pixels gives an anchor of (200, 480).
                    new TipView.Builder(JgIMActivity.this, mChatView, (int) (mTargetX + view.getWidth() / 2), (int) (mTargetY + view.getHeight()))
                            .addItem(new TipItem("复制"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String itemString, int position) {
                                    // Position 0 is copy, and any other position is delete,
                                    // matching the two items added above.
                                    if (position == 0) {
                                        if (msg.getContentType() == ContentType.text) {
                                            String content = ((TextContent) msg.getContent()).getText();
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                clip.setPrimaryClip(ClipData.newPlainText("Simple text", content));
                                            } else {
                                                android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                if (clip.hasText()) {
                                                    clip.getText();
                                                }
                                            }
                                            Toast.makeText(JgIMActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(JgIMActivity.this, "只支持复制文字", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        // Deletes the message from the conversation's store first
                                        // and then removes it from the adapter, so the list and
                                        // the store stay in step.
                                        mConv.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .create();
                } else {
                    int location[] = new int[2];
                    //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
                    view.getLocationOnScreen(location);
                    float mTargetY = location[1]; //Y轴坐标
                    float mTargetX = location[0]; //X轴坐标
                    new TipView.Builder(JgIMActivity.this, mChatView, (int) (mTargetX + view.getWidth() / 2), (int) (mTargetY + view.getHeight()))
                            .addItem(new TipItem("复制"))
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String itemString, int position) {
                                    // In this menu, position 0 is copy, 1 is retract and 2 is
                                    // delete.
                                    if (position == 0) {
                                        if (msg.getContentType() == ContentType.text) {
                                            String content = ((TextContent) msg.getContent()).getText();
                                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                                                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                clip.setPrimaryClip(ClipData.newPlainText("Simple text", content));
                                            } else {
                                                android.text.ClipboardManager clip = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                                if (clip.hasText()) {
                                                    clip.getText();
                                                }
                                            }
                                            Toast.makeText(JgIMActivity.this, "已复制", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(JgIMActivity.this, "只支持复制文字", Toast.LENGTH_SHORT).show();
                                        }
                                    } else if (position == 1) {
                                        // The result arrives asynchronously. Code 855001 shows a
                                        // toast, code 0 lets the adapter replace the message
                                        // through delMsgRetract, and any other code is silently
                                        // ignored.
                                        mConv.retractMessage(msg, new BasicCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String responseMessage) {
                                                if (responseCode == 855001) {
                                                    Toast.makeText(JgIMActivity.this, "发送时间过长，不能撤回", Toast.LENGTH_SHORT).show();
                                                } else if (responseCode == 0) {
                                                    mChatAdapter.delMsgRetract(msg);
                                                }
                                            }
                                        });
                                    } else {
                                        mConv.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .create();
                }
            } else {
                // Non-text messages and business cards have no copy option, so this
                // received-message menu offers only delete.
                if (msg.getDirect() == MessageDirect.receive) {
                    int location[] = new int[2];
                    //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
                    view.getLocationOnScreen(location);
                    float mTargetY = location[1]; //Y轴坐标
                    float mTargetX = location[0]; //X轴坐标
                    new TipView.Builder(JgIMActivity.this, mChatView, (int) (mTargetX + view.getWidth() / 2), (int) (mTargetY + view.getHeight()))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String itemString, int position) {
                                    // Delete is the only item here, so only position 0 acts.
                                    if (position == 0) {
                                        mConv.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .create();
                } else {
                    int location[] = new int[2];
                    //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
                    view.getLocationOnScreen(location);
                    float mTargetY = location[1]; //Y轴坐标
                    float mTargetX = location[0]; //X轴坐标
                    new TipView.Builder(JgIMActivity.this, mChatView, (int) (mTargetX + view.getWidth() / 2), (int) (mTargetY + view.getHeight()))
                            .addItem(new TipItem("撤回"))
                            .addItem(new TipItem("删除"))
                            .setOnItemClickListener(new TipView.OnItemClickListener() {
                                @Override
                                public void onItemClick(String itemString, int position) {
                                    // Here position 0 is retract and any other position is delete.
                                    if (position == 0) {
                                        mConv.retractMessage(msg, new BasicCallback() {
                                            @Override
                                            public void gotResult(int responseCode, String responseMessage) {
                                                // This handles the same result codes as the
                                                // text-message retract above.
                                                if (responseCode == 855001) {
                                                    Toast.makeText(JgIMActivity.this, "发送时间过长，不能撤回", Toast.LENGTH_SHORT).show();
                                                } else if (responseCode == 0) {
                                                    mChatAdapter.delMsgRetract(msg);
                                                }
                                            }
                                        });
                                    } else {
                                        mConv.deleteMessage(msg.getId());
                                        mChatAdapter.removeMessage(msg);
                                    }
                                }

                                @Override
                                public void dismiss() {

                                }
                            })
                            .create();
                }
            }
        }

        @Override
        public void hasMessage(boolean ishasMessage) {
            changeMessageShowUI(ishasMessage);
        }
    };

    @Override
    public void finish() {
        // Leaves the JMessage conversation before the activity closes; this runs for the title-bar
        // back button and for every other finish() call.
        JMessageClient.exitConversation();
        super.finish();
    }

    @Override
    public void sendMsg(String text) {
        Report.getInstance().bpForCounter("IM_message_contact_driver", "");

        MessageSendingOptions options = new MessageSendingOptions();
        options.setCustomNotificationEnabled(true);
        options.setNeedReadReceipt(true);
        options.setShowNotification(false);
        options.setNotificationText(text);
        options.setNotificationTitle(text);

        String nickname = UserInfoUtil.getInstance().getNickName();
        if (nickname != null) {
            options.setNotificationTitle(nickname);
        }
        HashMap<String, String> extMap = new HashMap<>();
        extMap.put("message", text);
        extMap.put("type", getType());
        extMap.put("orderId", getIntent().getStringExtra(EXTRA_ORDER_ID));


        TextContent textContent = new TextContent(text);
        textContent.setExtras(extMap);
        // If the send throws, the exception is only printed, and neither the list update nor the
        // push request happens.
        try {
            Message message = JMessageUtil.getInstance().sendSingleCustomTextMessage2(toUserName, "YOUR_JPUSH_APPKEY", mConv, textContent, options, basicCallback);

            // The returned message is added to the list at once, without waiting for
            // basicCallback.
            mChatAdapter.addMsgFromReceiptToList(message);
            mChatAdapter.clearForDel();
            scrollToBottom();

            // The push request is posted only after the message has been added to the list
            // locally.
            requestPushToDriver(toUserName, text);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when the intent has no EXTRA_TYPE extra.
     */
    @Override
    public String getType() {
        return getIntent().getStringExtra(EXTRA_TYPE);
    }

    /**
     * 滑动到底部
     */
    private void scrollToBottom() {
        // Lays the list out again and waits 500 ms before scrolling, which gives newly added items
        // time to be bound.
        recycle_chart.requestLayout();
        recycle_chart.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The last index is one less than the count; for example, 12 items scroll to
                // position 11.
                recycle_chart.scrollToPosition(mChatAdapter.getItemCount() - 1);
            }
        }, 500);

    }

    /**
     * Touches the views only when the wanted state differs from what the empty view currently
     * shows; isShown also depends on the visibility of its ancestors.
     */
    void changeMessageShowUI(boolean ishasMessage) {
        if (ishasMessage) {
            if (emtpy.isShown()) {
                emtpy.setVisibility(View.GONE);
            }

            recycle_chart.setVisibility(View.VISIBLE);
        } else if (!emtpy.isShown()) {
            emtpy.setVisibility(View.VISIBLE);
            recycle_chart.setVisibility(View.GONE);
        }
    }



    /**
     * 通知司机有新的聊天消息
     */
    private void requestPushToDriver(String userName, String content) {
        // Posts the recipient's user name and the text to the server, and both the success result
        // and the failure are ignored.
        EasyHttp.post(this).api(new RequestIMPushToDriverBean(userName, content)).request(new OnHttpListener<ResponseBaseData>() {
            @Override
            public void onSucceed(ResponseBaseData result) {

            }

            @Override
            public void onFail(Exception e) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity's observers, leaves the chat and cancels pending HTTP requests
        // under the given tag.
        JMessageModel.getInstance().getMsgData().removeObservers(this);
        JMessageUtil.getInstance().exitChart();
        EasyHttp.cancel("RequestImMsgModelListBean");
    }
}
