/*
 * Moves focus along a row of single-character code boxes. Text in a box enables and focuses the
 * next box and disables the current one; emptying a box steps back to the previous one. list holds
 * the boxes in order, and list_listener holds one TextWatcher per box at the same index, built by
 * getWatcher. setListListener attaches each watcher, plus a key listener that repeats the same
 * moves on key presses.
 */
package com.brisalor.user.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * <pre>
 *    desc   : 验证码输入界面
 * </pre>
 */
public class VerifyCodeView {
    private LinearLayout linearLayout;
    private ArrayList<EditText> list;
    private ArrayList<TextWatcher> list_listener;

    public VerifyCodeView(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    /**
     * Expects list and list_listener to be filled and of equal length; the watcher at index i is
     * paired with box i.
     */
    private void setListListener() {
        if (list != null && list.size() > 0){
            for (int i = 0; i < list.size(); i++) {
                list.get(i).addTextChangedListener(list_listener.get(i));
                final int position = i;
                list.get(i).setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (!list.get(position).getText().toString().equals("")) {
                            // A number key in a non-empty box moves focus forward, the same move
                            // the watcher makes on new text.
                            if (keyCode == KeyEvent.KEYCODE_NUM) {
                                if (position + 1 < list.size()) {
                                    list.get(position + 1).setFocusable(true);
                                    list.get(position + 1).setEnabled(true);
                                    list.get(position + 1).setFocusableInTouchMode(true);
                                    list.get(position + 1).requestFocus();
                                }
                                // The last box stays enabled, so its character can still be
                                // changed or deleted.
                                if (position != list.size() - 1) {
                                    list.get(position).setFocusable(false);
                                    list.get(position).setEnabled(false);
                                    list.get(position).clearFocus();
                                }
                            }
                        } else {
                            // Delete in an already empty box hands focus to the previous box.
                            // Deleting there changes no text, so the watcher would not fire.
                            if (keyCode == KeyEvent.KEYCODE_DEL) {
                                if (position - 1 >= 0) {
                                    list.get(position - 1).setFocusable(true);
                                    list.get(position - 1).setEnabled(true);
                                    list.get(position - 1).setFocusableInTouchMode(true);
                                    list.get(position - 1).requestFocus();
                                }
                                // The first box is not disabled here, so stepping back from it
                                // still leaves it usable.
                                if (position > 0) {
                                    list.get(position).setFocusable(false);
                                    list.get(position).setEnabled(false);
                                    list.get(position).clearFocus();
                                }
                            }
                        }
                        // Returning false lets the EditText still handle the key, so the typed
                        // character or the delete is applied as usual.
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Builds one watcher per box and captures its index as position. It reads list, so list must
     * be set first.
     */
    private ArrayList<TextWatcher> getWatcher(){
        ArrayList<TextWatcher> list_watcher = new ArrayList<>();
        for (int i = 0;i < list.size();i++){
            //通过监听里边的text长度来移动焦点
            final int position = i;
            list_watcher.add(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty text moves focus forward; an empty result, such as after a
                    // delete, moves it back one box.
                    if (!s.toString().equals("")) {
                        if (position + 1 < list.size()) {
                            list.get(position + 1).setFocusable(true);
                            list.get(position + 1).setEnabled(true);
                            list.get(position + 1).setFocusableInTouchMode(true);
                            list.get(position + 1).requestFocus();
                        }
                        if (position != list.size() - 1) {
                            list.get(position).setFocusable(false);
                            list.get(position).setEnabled(false);
                            list.get(position).clearFocus();
                        }
                    }else {
                        if (position - 1 >= 0) {
                            list.get(position - 1).setFocusable(true);
                            list.get(position - 1).setEnabled(true);
                            list.get(position - 1).setFocusableInTouchMode(true);
                            list.get(position - 1).requestFocus();
                        }
                        if (position > 0) {
                            list.get(position).setFocusable(false);
                            list.get(position).setEnabled(false);
                            list.get(position).clearFocus();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // When the last box gets text, the texts of all boxes are joined in list order
                    // into m.
                    if (position == list.size() - 1) {
                        String message = s.toString();
                        if (!message.equals("")) {
                            String m = "";
                            for (EditText et : list) {
                                m = m + et.getText().toString();
                            }
                        }
                    }
                    // Keeps only the first character: pasting "47" leaves "4" with the cursor
                    // after it. The setText call runs this watcher again, but with a length of 1
                    // it stops there.
                    if (s.toString().length() > 1){
                        list.get(position).setText(s.subSequence(0,1));
                        list.get(position).setSelection(s.subSequence(0,1).length());
                    }
                }
            });
        }
        return list_watcher;
    }
}
