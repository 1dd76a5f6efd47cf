/*
 * Connects the message screen's two text-view fields to their layout views, and clears them again.
 * The one-argument constructor searches the activity's decor view. unbind nulls both fields once
 * and throws on any later call.
 */
package com.brisalor.user.activity.message;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisalor.user.R;

public class MessageActivity_ViewBinding implements Unbinder {
    private MessageActivity target;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not an
        // AppCompatTextView, and the quoted field name is used in that error.
        target.tv_title = Utils.findRequiredViewAsType(view, R.id.message_title, "field 'tv_title'", AppCompatTextView.class);
        target.tv_content = Utils.findRequiredViewAsType(view, R.id.message_content, "field 'tv_content'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_content = null;
    }
}
