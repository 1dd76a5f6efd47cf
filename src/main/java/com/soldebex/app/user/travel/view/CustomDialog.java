/*
 * Builds a dialog in one of two layouts: a card 85% of the screen wide in the centre, or a
 * full-width panel at the bottom. builder inflates the chosen layout and must run before any
 * setter. The setters record text, listeners and flags. show then calls setLayout, which uses
 * those flags to decide which title and buttons become visible. Most steps catch and print
 * exceptions, so a misuse leaves the dialog partly set up rather than throwing.
 */
package com.soldebex.app.user.travel.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.soldebex.app.user.R;

public class CustomDialog {

    protected Context context;
    private Dialog dialog;
    private LinearLayout lLayout_bg;
    private AppCompatTextView txt_title;
    private AppCompatTextView txt_content;
    private AppCompatTextView btn_pos;
    /**
     * In the bottom layout this is a close view, not a text view, which is why it is kept as a
     * plain View.
     */
    private View btn_neg;//底部布局不是txt
    private ImageView img_line;
    private ViewGroup root;
    private ViewGroup custom_bottom_content;
    private Display display;
    /**
     * These flags are set by the setters and only acted on when show calls setLayout.
     */
    private boolean showTitle = false;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean isInBottom;//是否放在底部

    public CustomDialog(Context context) {
        // An exception here leaves display null, and builder's later failure is then caught and
        // printed.
        try {
            this.context = context;
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            display = windowManager.getDefaultDisplay();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read by builder only, so it must be set before builder to have any effect.
     */
    private ChildBottomApi childBottomApi;

    public interface ChildBottomApi {
        View gainContentView();
    }

    public void setChildBottomApi(ChildBottomApi childBottomApi) {
        this.childBottomApi = childBottomApi;
    }

    //替换掉content
    protected void replaceBottomContent(View v) {
        custom_bottom_content.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        custom_bottom_content.addView(v, params);
    }

    public CustomDialog hideAll() {
        hideTitle();
        btn_neg.setVisibility(View.GONE);
        btn_pos.setVisibility(View.GONE);
        // root is found only in the bottom layout, so the centre card keeps its background.
        if (root != null) root.setBackground(null);
        return this;
    }

    public CustomDialog builder(boolean... isInBottom) {
        // With no argument the centre layout is chosen, so builder() and builder(false) behave the
        // same.
        this.isInBottom = isInBottom != null && isInBottom.length > 0 ? isInBottom[0] : false;

        try {
            dialog = new Dialog(context, R.style.AlertDialogStyle);
            if (this.isInBottom) {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.dialog_custom_bottom, null);
                root = view.findViewById(R.id.root);
                custom_bottom_content = view.findViewById(R.id.custom_bottom_content);
                txt_title = view.findViewById(R.id.custom_bottom_title);
                txt_content = view.findViewById(R.id.tv_bottom_simple_tip);
                btn_neg = view.findViewById(R.id.custom_bottom_close);
                btn_pos = view.findViewById(R.id.custom_bottom_tv);
                lLayout_bg = view.findViewById(R.id.lLayout_bg);

                dialog.setContentView(view);
                Window dialogWindow = dialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);

                // The bottom panel spans the full display width, and its height follows its
                // content.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
                lLayout_bg.setLayoutParams(params);

                if (childBottomApi != null && childBottomApi.gainContentView() != null)
                    replaceBottomContent(childBottomApi.gainContentView());
                // The close view gets a listener that does nothing but dismiss. This also sets
                // showNegBtn, which setLayout ignores in bottom mode.
                setNegativeButton("", v -> {
                });
            } else {
                View view = LayoutInflater.from(context).inflate(
                        R.layout.dialog_custom, null);
                lLayout_bg = view.findViewById(R.id.lLayout_bg);
                txt_title = view.findViewById(R.id.txt_title);
                // In the centre layout the title, both buttons and the divider start hidden, and
                // setLayout shows them based on the flags.
                txt_title.setVisibility(View.GONE);
                btn_neg = view.findViewById(R.id.btn_neg);
                btn_neg.setVisibility(View.GONE);
                btn_pos = view.findViewById(R.id.btn_pos);
                btn_pos.setVisibility(View.GONE);
                img_line = view.findViewById(R.id.img_line);
                img_line.setVisibility(View.GONE);

                dialog.setContentView(view);

                // The card is 85% of the screen width, so a 1080-pixel display gives 918 pixels.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        (int) (0.85 * display.getWidth()),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lLayout_bg.setLayoutParams(params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    //是否可点击背景关闭dialog
    public CustomDialog setDialogCancelAble(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public CustomDialog hideTitle() {
        txt_title.setVisibility(View.GONE);
        return this;
    }

    //设置内容时的布局
    public CustomDialog setBottomContentGravity(int gravity) {
        // txt_content exists only in the bottom layout; in the centre layout this call does
        // nothing.
        if (null != txt_content) {
            txt_content.setGravity(gravity);
        }
        return this;
    }

    public CustomDialog setBottomContentTxt(String content) {
        if (null != txt_content) {
            txt_content.setText(content);
        }
        return this;
    }

    public CustomDialog setBottomTitle(String title, String content) {
        try {
            showTitle = true;
            // An empty title is replaced by the default "标题", so the title row never shows blank
            // for "".
            if ("".equals(title)) {
                txt_title.setText("标题");
            } else {
                txt_title.setText(title);
            }
            setBottomContentTxt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public CustomDialog setTitle(String title) {
        try {
            showTitle = true;
            if ("".equals(title)) {
                txt_title.setText("标题");
            } else {
                txt_title.setText(title);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public CustomDialog setCancelable(boolean cancel) {
        // In the bottom layout the close view is shown only while the dialog can be cancelled.
        if (isInBottom) btn_neg.setVisibility(cancel ? View.VISIBLE : View.GONE);
        dialog.setCancelable(cancel);
        return this;
    }

    public CustomDialog setPositiveButton(String text,
                                          final View.OnClickListener listener) {
        try {
            showPosBtn = true;
            if ("".equals(text)) {
                btn_pos.setText("确定");
            } else {
                btn_pos.setText(text);
            }
            btn_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The caller's listener runs first and the dialog closes afterwards, even if
                    // that listener opens another dialog.
                    listener.onClick(v);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public CustomDialog setNegativeButton(String text,
                                          final View.OnClickListener listener) {
        try {
            showNegBtn = true;
            // The bottom close view has no text, so text is applied only in the centre layout,
            // where "" becomes "取消".
            if (!isInBottom) {
                if ("".equals(text)) {
                    ((AppCompatTextView) btn_neg).setText("取消");
                } else {
                    ((AppCompatTextView) btn_neg).setText(text);
                }
            }
            btn_neg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Runs on each show. The title appears if a title was set. In the bottom layout nothing else
     * changes here, while in the centre layout the four flag combinations choose which buttons
     * show and their backgrounds.
     */
    private void setLayout() {
        try {
            if (showTitle) {
                txt_title.setVisibility(View.VISIBLE);
            }
            if (isInBottom) return;
            // With no buttons set, a single "确定" button is added that only closes the dialog.
            if (!showPosBtn && !showNegBtn) {
                btn_pos.setText("确定");
                btn_pos.setVisibility(View.VISIBLE);
                btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
                btn_pos.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            // With both buttons set, the negative takes the left background and the positive the
            // right, with the divider line shown between them.
            if (showPosBtn && showNegBtn) {
                btn_pos.setVisibility(View.VISIBLE);
                btn_pos.setBackgroundResource(R.drawable.alertdialog_right_selector);
                btn_neg.setVisibility(View.VISIBLE);
                btn_neg.setBackgroundResource(R.drawable.alertdialog_left_selector);
                img_line.setVisibility(View.VISIBLE);
            }

            if (showPosBtn && !showNegBtn) {
                btn_pos.setVisibility(View.VISIBLE);
                btn_pos.setBackgroundResource(R.drawable.alertdialog_single_selector);
            }

            if (!showPosBtn && showNegBtn) {
                btn_neg.setVisibility(View.VISIBLE);
                btn_neg.setBackgroundResource(R.drawable.alertdialog_single_selector);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        // Safe to call before builder or twice, because it checks that the dialog exists and is
        // showing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public Boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        try {
            setLayout();
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
