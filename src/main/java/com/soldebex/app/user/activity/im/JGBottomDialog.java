package com.soldebex.app.user.activity.im;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.soldebex.app.user.R;

/**
 * The chat screen's input panel at the bottom: hidden until showView(); "发送" hands the typed text
 * to the callback, then empties the field and hides the panel. Empty text is not sent.
 */
public class JGBottomDialog extends LinearLayout {

    private EditText et_jg_msg;
    private Callback callback;

    public JGBottomDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // attachToRoot true puts the layout's views under this panel, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_jg_bottom_dialog, this, true);
        et_jg_msg = findViewById(R.id.et_jg_msg);
        findViewById(R.id.tv_jg_send).setOnClickListener(v -> send());
        // Cancel only hides; typed text stays for the next showView().
        findViewById(R.id.tv_jg_cancel).setOnClickListener(v -> setVisibility(GONE));
        setVisibility(GONE);
    }

    /** Sending goes to the callback; without it the panel sends nothing. */
    public void initData(Callback callback) {
        this.callback = callback;
    }

    public void showView() {
        setVisibility(VISIBLE);
        et_jg_msg.requestFocus();
    }

    private void send() {
        // Trimmed, so text of spaces only is not sent. When nothing is sent, the field and the
        // panel stay as they are.
        String text = et_jg_msg.getText().toString().trim();
        if (callback == null || TextUtils.isEmpty(text)) {
            return;
        }
        callback.sendMsg(text);
        et_jg_msg.setText("");
        setVisibility(GONE);
    }

    public interface Callback {
        void sendMsg(String text);

        String getType();
    }
}
