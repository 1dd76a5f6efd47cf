/*
 * Shows the chat messages of one JMessage conversation that belong to a single order, in a
 * RecyclerView, oldest at the top. The constructor fetches the newest messages, keeps text
 * messages whose "orderId" extra equals the given order id, reverses them into ascending order and
 * tells the listener through hasMessage whether any remain. Each row is bound by
 * MessageHolder.setData, which decides timestamp and avatar visibility and hands the body to a
 * ChatItemController that shares the same mMsgList. Most mutators refresh the list and then call
 * judgeMessage; addMsgFromReceiptToList waits for the send result instead.
 */
package com.soldebex.app.user.activity.im;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.soldebex.app.user.R;
import com.soldebex.app.user.jg.jmessage.ui.DialogCreator;
import com.soldebex.app.user.jg.jmessage.util.HandleResponseCode;
import com.soldebex.app.user.jg.jmessage.util.IdHelper;
import com.soldebex.app.user.jg.jmessage.util.TimeFormatUtil;
import com.soldebex.app.user.util.AppUtils;
import com.soldebex.app.user.util.DateUtils;
import com.soldebex.app.user.util.ILog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgListAdapter extends RecyclerView.Adapter {

    /**
     * View type values: 0 for incoming and 1 for outgoing; getItemViewType returns -1 for other
     * content, which onCreateViewHolder inflates with the incoming layout.
     */
    private final static int TYPE_RECEIVE_TXT = 0;
    private final static int TYPE_SEND_TXT = 1;
    /**
     * Collects matches in removeMessage so they are removed after the for-each ends; removing
     * inside the loop would throw ConcurrentModificationException.
     */
    List<Message> del = new ArrayList<Message>();
    private Context mContext;
    private List<Message> mMsgList;
    private LayoutInflater mInflater;
    private Dialog mDialog;
    private ContentLongClickListener contentLongClickListener;

    /**
     * Page size for the first load; setData shows timestamps only while this equals
     * PAGE_MESSAGE_COUNT, which is its starting value.
     */
    private int mOffset = 18;
    private int mWidth;  // screen width
    private ChatItemController mController;
    public static final int PAGE_MESSAGE_COUNT = 18;
    private ContentLongClickListener mLongClickListener;

    /**
     * The listener must be non-null, since hasMessage is called on it before the controller is
     * built.
     */
    MsgListAdapter(Conversation conversation, ContentLongClickListener longClickListener, Activity activity, String orderId) {


        mMsgList = new ArrayList<Message>();
        mContext = activity;
        mWidth = AppUtils.getScreenWidth(activity);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.mLongClickListener = longClickListener;
        mInflater = LayoutInflater.from(activity);

        mMsgList.clear();
        // With 25 unread messages all 25 newest are fetched; with 5 unread the 18 newest are
        // fetched. Filtering can leave fewer than were fetched.
        if (conversation.getUnReadMsgCnt() > PAGE_MESSAGE_COUNT) {
            filterMessage(orderId, conversation.getMessagesFromNewest(0, conversation.getUnReadMsgCnt()));

        } else {
            filterMessage(orderId, conversation.getMessagesFromNewest(0, mOffset));
        }

        // getMessagesFromNewest gives the newest first, so reversing puts the oldest at index 0
        // and makes getLastMsg return the newest.
        reverse(mMsgList);
        longClickListener.hasMessage(mMsgList.size() > 0);

        this.contentLongClickListener = longClickListener;
        // The controller receives the same list object, so every add or remove here is visible to
        // it without copying.
        mController = new ChatItemController(this, activity, conversation, mMsgList, displayMetrics.density, this.contentLongClickListener);
        if (this.mLongClickListener != null) {
            this.mLongClickListener = longClickListener;
        }


        // Only single chats have a UserInfo target; when its avatar loads with code 0 the whole
        // list is rebound.
        if (conversation.getType() == ConversationType.single) {
            UserInfo userInfo = (UserInfo) conversation.getTargetInfo();
            if (!TextUtils.isEmpty(userInfo.getAvatar())) {
                userInfo.getAvatarBitmap(new GetAvatarBitmapCallback() {
                    @Override
                    public void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap) {
                        if (responseCode == 0) {
                            notifyDataSetChanged();
                            judgeMessage();
                        }
                    }
                });
            }
        }
    }


    //按ordeId直接过滤出当前会话的信息
    private void filterMessage(String orderId, List<Message> list) {
        // Only text messages are examined, so custom messages are dropped at load even though
        // getItemViewType handles them. A missing or different orderId extra skips the message,
        // and a null orderId argument matches nothing.
        for (int i = 0; i < list.size(); i++) {
            Message message = list.get(i);
            switch (message.getContentType()) {
                case text:
                    TextContent textContent = (TextContent) message.getContent();
                    String orderIdHistory = textContent.getStringExtra("orderId");
                    ILog.p("orderIdHistory " + orderIdHistory + " orderId " + orderId + "  getDirect " + message.getDirect() + " message " + textContent.getText() + " messageTime " + DateUtils.formatTime(message.getCreateTime(),"yyyy-MM-dd HH:mm:ss"));
                    if (orderIdHistory != null && orderIdHistory.equals(orderId)) {
                        mMsgList.add(message);
                    }

                    break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View newView;
        // Type 1 gets the send layout; types 0 and -1 share the receive layout.
        switch (viewType) {
            case TYPE_SEND_TXT:
                newView = LayoutInflater.from(mContext).inflate(R.layout.jmui_chat_item_send_text, viewGroup, false);
                break;
            default:
                newView = LayoutInflater.from(mContext).inflate(R.layout.jmui_chat_item_receive_text, viewGroup, false);
                break;
        }
        // The view type is passed so the holder looks up only the views its layout has.
        return new MessageHolder(newView, viewType);
    }

    /**
     * Binds the message at this position together with its sender's UserInfo, which setData uses
     * for the avatar.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((MessageHolder) holder).setData(mMsgList.get(position), position, mMsgList.get(position).getFromUser());

    }

    /**
     * Appends after the current last row, with no reordering and no orderId filtering.
     */
    public void addMsgListToList(List<Message> messages) {
        mMsgList.addAll(messages);
        notifyDataSetChanged();
        judgeMessage();
    }

    @Override
    public int getItemViewType(int position) {
        Message msg = mMsgList.get(position);
        // Text and custom messages are split only by direction.
        switch (msg.getContentType()) {
            case text:
                if (msg.getDirect() == MessageDirect.send) {
                    return TYPE_SEND_TXT;
                } else {
                    return TYPE_RECEIVE_TXT;
                }
            case custom:
                if (msg.getDirect() == MessageDirect.send) {
                    return TYPE_SEND_TXT;
                } else {
                    return TYPE_RECEIVE_TXT;
                }
            default:
                // return invalid value for other content types
                return -1;
        }
    }


    private void reverse(List<Message> messages) {
        if (messages.size() > 0) {
            Collections.reverse(messages);
        }
    }

    /**
     * Reports to the listener whether the list is non-empty; mutators call it after
     * notifyDataSetChanged.
     */
    public void judgeMessage() {
        contentLongClickListener.hasMessage(mMsgList.size() > 0);
    }


    /**
     * A null message adds nothing but still refreshes the list and reports its state.
     */
    public void addMsgToList(Message msg) {
        if (msg != null) {
            mMsgList.add(msg);

        }

        notifyDataSetChanged();
        judgeMessage();
    }

    /**
     * The row is added without an immediate refresh; the list redraws once the send completes,
     * after HandleResponseCode reports any failure.
     */
    public void addMsgFromReceiptToList(final Message msg) {
        mMsgList.add(msg);
        msg.setOnSendCompleteCallback(new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
                if (responseCode == 0) {
                    notifyDataSetChanged();
                } else {
                    HandleResponseCode.onHandle(mContext, responseCode, false);
                    notifyDataSetChanged();
                }
                judgeMessage();
            }
        });
    }




    /**
     * Inflates the send or receive text layout through IdHelper's name lookup; non-text messages
     * give null.
     */
    private View createViewByType(Message msg, int position) {
        switch (msg.getContentType()) {
            case text:
                return getItemViewType(position) == TYPE_SEND_TXT ?
                        mInflater.inflate(IdHelper.getLayout(mContext,
                                "jmui_chat_item_send_text"), null) :
                        mInflater.inflate(IdHelper.getLayout(mContext,
                                "jmui_chat_item_receive_text"), null);
            

            default:
                return null;
        }
    }


    /**
     * 获取列表中消息数量
     */
    @Override
    public int getItemCount() {
        return mMsgList.size();
    }

    public void clearMsgList() {
        mMsgList.clear();
        notifyDataSetChanged();
        judgeMessage();
    }

    /**
     * 撤回消息时更新界面
     */
    List<Message> forDel;
    /**
     * Insertion slot computed by delMsgRetract; forDel keeps the removed matches until clearForDel
     * empties it.
     */
    int retractIndex;

    /**
     * The index is taken before removal, less the earlier matches, and ends as the slot of the last match. With one match
     * the replacement lands in the same slot; with none it is inserted at the top, at index 0.
     */
    public void delMsgRetract(Message msg) {
        forDel = new ArrayList<>();
        retractIndex = 0;
        for (Message message : mMsgList) {
            // The retracted message's server id is dereferenced, so it must not be null.
            if (msg.getServerMessageId().equals(message.getServerMessageId())) {
                // Matches at indexes 2 and 5 give 2-0=2, then 5-1=4, which is where the second
                // match sits once both are removed.
                retractIndex = mMsgList.indexOf(message) - forDel.size();
                forDel.add(message);
            }
        }
        mMsgList.removeAll(forDel);
        mMsgList.add(retractIndex, msg);
        notifyDataSetChanged();
        judgeMessage();
    }

    /**
     * The newest message, given the ascending order, or null when the list is empty.
     */
    public Message getLastMsg() {
        return this.mMsgList.size() > 0 ? this.mMsgList.get(this.mMsgList.size()-1) : null;
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0..getItemCount()-1.
     */
    public Message getMessage(int position) {

        return mMsgList.get(position);
    }

    /**
     * Matches by server message id, so every copy with that id is removed.
     */
    public void removeMessage(Message msg) {
        for (Message message : mMsgList) {
            if (message.getServerMessageId().equals(msg.getServerMessageId())) {
                del.add(message);
            }
        }
        mMsgList.removeAll(del);
        notifyDataSetChanged();
        judgeMessage();
    }


    /**
     * The cancel button only dismisses; any other button dismisses and resends text or voice
     * messages. mDialog is replaced on each call.
     */
    public void showResendDialog(final MessageHolder holder, final Message msg) {

        View.OnClickListener resendListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.jmui_cancel_btn) {
                    mDialog.dismiss();
                } else {
                    mDialog.dismiss();
                    switch (msg.getContentType()) {
                        case text:
                        case voice:
                            resendTextOrVoice(holder, msg);
                            break;
                        default:
                            //Do nothing
                            break;
                    }
                }
            }
        };
        mDialog = DialogCreator.createResendDialog(mContext, resendListener);
        Window window = mDialog.getWindow();
        // The dialog takes 80% of the screen width, e.g. 864 px on a 1080 px screen, with wrapped
        // height.
        window.setLayout((int) (0.8 * mWidth), WindowManager.LayoutParams.WRAP_CONTENT);
        mDialog.show();
    }

    /**
     * Needs a send-type holder, since only those look up resend and sendingIv.
     */
    private void resendTextOrVoice(final MessageHolder holder, final Message msg) {

        holder.resend.setVisibility(View.GONE);
        holder.sendingIv.setVisibility(View.VISIBLE);
        holder.sendingIv.startAnimation(mController.mSendingAnim);

        // A callback is attached only when none exists; it stops the spinner and shows the resend
        // button again on a nonzero code.
        if (!msg.isSendCompleteCallbackExists()) {
            msg.setOnSendCompleteCallback(new BasicCallback() {
                @Override
                public void gotResult(int responseCode, String responseMessage) {
                    holder.sendingIv.clearAnimation();
                    holder.sendingIv.setVisibility(View.GONE);
                    if (responseCode != 0) {
                        HandleResponseCode.onHandle(mContext, responseCode, false);
                        holder.resend.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        MessageSendingOptions options = new MessageSendingOptions();
        // The resent message asks for a read receipt.
        options.setNeedReadReceipt(true);
        JMessageClient.sendMessage(msg, options);
    }

    /**
     * forDel is null until the first retraction, hence the check.
     */
    public void clearForDel() {
        if (forDel != null) {
            forDel.clear();
        }
    }

    /**
     * The long-pressed view's tag must hold an Integer position, otherwise the cast throws;
     * returning true consumes the press.
     */
    public abstract static class ContentLongClickListener implements View.OnLongClickListener {

        @Override
        public boolean onLongClick(View v) {
            int position = (Integer) v.getTag();
            onContentLongClick(position, v);
            return true;
        }
        public abstract void onContentLongClick(int position, View view);
        /**
         * Receives true when the adapter holds at least one message.
         */
        public abstract void hasMessage(boolean has);
    }


    /**
     * 自定义ViewHolder
     */
    public class MessageHolder extends RecyclerView.ViewHolder {

        //目标用户的用户名
        public TextView displayName;
        public TextView location;
        //发送时间
        public TextView msgTime;
        //目标用户的头像
        public ImageView headIcon;

        public TextView txtContent;
        //消息发送状态的圆形忙碌条
        public ImageView sendingIv;
        //消息发送错误的重新发送按钮
        public ImageButton resend;

        /**
         * At positions 0, 18, 36 the time always shows; otherwise it shows when more than 300000
         * ms pass since the previous row. E.g. 10:00:00 then 10:06:00 gives 360000 and shows;
         * 10:04:00 hides it.
         */
        public void setData(Message entity, int position, UserInfo info) {
            long timestamp = entity.getCreateTime();
            if (mOffset == MsgListAdapter.PAGE_MESSAGE_COUNT) {
                if (position == 0 || position % (MsgListAdapter.PAGE_MESSAGE_COUNT) == 0) {
                    //首条消息时间直接显示
                    TimeFormatUtil timeFormatUtil = new TimeFormatUtil(mContext, timestamp);
                    msgTime.setText(timeFormatUtil.getDetailTime());
                    msgTime.setVisibility(View.VISIBLE);
                } else if (timestamp - mMsgList.get(position - 1).getCreateTime() > 300000) {
                    //与上一条消息间隔5分钟，显示时间
                    TimeFormatUtil timeFormatUtil = new TimeFormatUtil(mContext, timestamp);
                    msgTime.setText(timeFormatUtil.getDetailTime());
                    msgTime.setVisibility(View.VISIBLE);
                } else {
                    //与上一条消息间隔低于5分钟，不显示
                    msgTime.setVisibility(View.GONE);
                }
            }

            // Both branches set a fixed icon chosen by view type, outgoing or incoming; with an
            // avatar present the icon is set only after the fetch returns.
            if (headIcon != null) {
                if (null != info && !TextUtils.isEmpty(info.getAvatar())) {
                    info.getAvatarBitmap(new GetAvatarBitmapCallback() {
                        @Override
                        public void gotResult(int status, String desc, Bitmap bitmap) {
                            if (TYPE_SEND_TXT == getItemViewType()) {
                                headIcon.setImageResource(R.mipmap.jmui_head_icon_passenger);
                            } else {
                                headIcon.setImageResource(R.mipmap.jmui_head_icon_driver);
                            }
                        }
                    });
                } else {
                    if (TYPE_SEND_TXT == getItemViewType()) {
                        headIcon.setImageResource(R.mipmap.jmui_head_icon_passenger);
                    } else {
                        headIcon.setImageResource(R.mipmap.jmui_head_icon_driver);
                    }
                }
            }

            // Text and custom messages share the controller's text handler, told apart by the
            // boolean flag.
            switch (entity.getContentType()) {
                case text:
                    TextContent textContent = (TextContent) entity.getContent();
                    mController.handleTextMsg(false, entity, this, position);
                    break;
                case custom:
                    mController.handleTextMsg(true, entity, this, position);
                    break;

            }
        }

        
        /**
         * Send holders get sendingIv and resend, receive holders get displayName; the fields a
         * layout lacks stay null.
         */
        public MessageHolder(View rootView, int viewType) {
            super(rootView);

            this.msgTime = (TextView) rootView.findViewById(R.id.jmui_send_time_txt);
            this.headIcon = (ImageView) rootView.findViewById(R.id.jmui_avatar_iv);
            this.txtContent = (TextView) rootView.findViewById(R.id.jmui_msg_content);
            if (TYPE_SEND_TXT == viewType) {
                //发送的消息展示圈圈和发送失败重发控件
                sendingIv = (ImageView) rootView.findViewById(R.id.jmui_sending_iv);
                resend = (ImageButton) rootView.findViewById(R.id.jmui_fail_resend_ib);
            } else {
                //接收的消息展示用户名控件
                this.displayName = (TextView) rootView.findViewById(R.id.jmui_display_name_tv);
            }

        }
    }

}
