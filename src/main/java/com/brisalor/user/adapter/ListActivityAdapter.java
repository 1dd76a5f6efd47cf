/*
 * Fills each message-centre row from a PlatFormMessage through the BaseRecyclerAdapter hooks:
 * getLayoutId picks the row layout, getHolder wraps the inflated row in a MessageHolder, and that
 * holder writes the message's fields into its text views when setData is called.
 */
package com.brisalor.user.adapter;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.bean.PlatFormMessage;

import java.util.List;

/**
 * The message centre's list: one row a platform message with its title, time and text. A tap on
 * a row goes to the listener the screen sets.
 */
public class ListActivityAdapter extends BaseRecyclerAdapter<PlatFormMessage> {

    public ListActivityAdapter(List<PlatFormMessage> infos, Context context) {
        super(infos, context);
    }

    /**
     * viewType is ignored, so every row, whatever its type, uses item_list_activity.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_list_activity;
    }

    @Override
    public BaseHolder<PlatFormMessage> getHolder(View v, int viewType) {
        return new MessageHolder(v, v.getContext());
    }

    class MessageHolder extends BaseHolder<PlatFormMessage> {
        private final AppCompatTextView message_title;
        private final AppCompatTextView message_time;
        private final AppCompatTextView message_content;

        /**
         * The three lookups run once per holder, so setData only sets text; a missing id leaves a
         * null field and setData then throws.
         */
        MessageHolder(View itemView, Context context) {
            super(itemView, context);
            message_title = itemView.findViewById(R.id.message_title);
            message_time = itemView.findViewById(R.id.message_time);
            message_content = itemView.findViewById(R.id.message_content);
        }

        @Override
        public void setData(PlatFormMessage data, int position) {
            message_title.setText(data.getTitle());
            // The time is shown as the message's own timestamp text, with no formatting here.
            message_time.setText(data.getTimestampStr());
            message_content.setText(data.getContent());
        }
    }
}
