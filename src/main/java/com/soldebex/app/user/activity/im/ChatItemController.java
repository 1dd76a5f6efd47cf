package com.soldebex.app.user.activity.im;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.List;

/**
 * Fills one chat row of MsgListAdapter: the text of a text or custom message (custom messages
 * carry it as "message"), the sender's name on received rows, the long-press menu, and on sent
 * rows the resend button, which asks the adapter for the resend dialog.
 */
public class ChatItemController {

    private final MsgListAdapter adapter;
    private final MsgListAdapter.ContentLongClickListener longClickListener;
    /** Turns the sending mark while a message is sent again. */
    public final Animation mSendingAnim;

    public ChatItemController(MsgListAdapter adapter, Activity activity, Conversation conversation, List<Message> msgList,
                              float density, MsgListAdapter.ContentLongClickListener longClickListener) {
        this.adapter = adapter;
        this.longClickListener = longClickListener;
        // 359, not 360, so a repeat does not show the start angle twice. The pivot is the view's
        // centre.
        mSendingAnim = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One turn per second, repeating until clearAnimation(); the linear interpolator keeps the
        // speed even across each repeat.
        mSendingAnim.setDuration(1000);
        mSendingAnim.setRepeatCount(Animation.INFINITE);
        mSendingAnim.setInterpolator(new LinearInterpolator());
    }

    public void handleTextMsg(boolean isCustom, final Message msg, final MsgListAdapter.MessageHolder holder, int position) {
        // The cast follows isCustom; passing the wrong flag for the content type throws
        // ClassCastException.
        String text = isCustom ? ((CustomContent) msg.getContent()).getStringValue("message")
                : ((TextContent) msg.getContent()).getText();
        holder.txtContent.setText(text);
        // The shared long-click listener receives only the view, so the row's position rides along
        // as its tag.
        holder.txtContent.setTag(position);
        holder.txtContent.setOnLongClickListener(longClickListener);
        if (holder.displayName != null) {
            UserInfo from = msg.getFromUser();
            String nickname = from.getNickname();
            holder.displayName.setText(nickname != null && !nickname.isEmpty() ? nickname : from.getUserName());
        }
        if (holder.sendingIv != null) {
            // Rows are reused, so every state is set both ways. Otherwise a spinning mark or a
            // resend button left by an earlier message would stay.
            holder.sendingIv.clearAnimation();
            holder.sendingIv.setVisibility(View.GONE);
        }
        if (holder.resend != null) {
            holder.resend.setVisibility(msg.getStatus() == MessageStatus.send_fail ? View.VISIBLE : View.GONE);
            holder.resend.setOnClickListener(v -> adapter.showResendDialog(holder, msg));
        }
    }
}
