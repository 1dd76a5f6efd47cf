/*
 * Lets the user enter or pick a passenger's name and mobile number when hailing a ride for someone
 * else, then hands them back to the calling screen as the activity result. Input comes from three
 * places: typing, the system contact picker (opened once READ_CONTACTS is held), or a tap on a
 * previously saved pair in a RecyclerView that is refilled from NumberSetPreference on every
 * resume. Two text watchers call judgeAble after each edit, so the title bar's right button is
 * enabled only while both fields hold text. Confirming validates the number, saves the pair and
 * returns name, number and the "poision" list with RESULT_OK.
 */
package com.soldebex.app.user.activity.appointment;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.NormalDialog;
import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.home.MainActivity;
import com.soldebex.app.user.bean.Numbers;
import com.soldebex.app.user.util.ILog;
import com.soldebex.app.user.util.NumberSetPreference;
import com.soldebex.app.user.util.RequestPermissionHelper;
import com.soldebex.app.user.util.StringUtil;
import com.soldebex.app.user.util.ViewBindUtil;
import com.hjq.permissions.OnPermissionCallback;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 叫车（代人）
 */
public class CallAnotherActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the contact picker. onActivityResult handles only results that carry this
     * code together with RESULT_OK.
     */
    protected final int PICK_CONTACT = 9999;
    @BindView(R.id.text_call_another)
    protected AppCompatTextView text_call_another;
    @BindView(R.id.text_name)
    protected EditText text_name;
    @BindView(R.id.text_number)
    protected EditText text_number;
    @BindView(R.id.list_caller)
    protected RecyclerView list_caller;

    @BindView(R.id.tv_call_hint)
    AppCompatTextView tv_call_hint;

    /**
     * Store of saved pairs: written with putNumber(name, number) on confirm and after a contact is
     * picked, and read back as a key/value map by getHistoryNumbers. It is created in initView, so
     * it exists before the first onResume.
     */
    protected NumberSetPreference numberPreference;
    /**
     * Rebuilt from the preference map on every resume. ThisAdapter is given this same list
     * reference.
     */
    protected List<Numbers> numbers;
    protected ThisAdapter adapter;

    private NormalDialog mDialog;
    /**
     * Read from the "poision" extra in onCreate and put back unchanged into the result intent. It
     * is null when the extra is absent.
     */
    private ArrayList<Integer> poisions;
    private String title;

    /**
     * Request code that onRequestPermissionsResult reacts to: when it matches and READ_CONTACTS is
     * granted, the contact picker opens.
     */
    private static final int CALL_REQUEST = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_another);
        // Fills the @BindView fields through the generated binding. Every later line that touches
        // text_name, text_number, list_caller or tv_call_hint depends on this call.
        ButterKnife.bind(this);
        setBlue();
        if(getIntent().hasExtra("title")){
            title = getIntent().getStringExtra("title");
            setTitle(title);
        }else {
            setTitle("代人叫车");
        }
        setNavBtn(R.mipmap.ic_back_black, "", 0, "确定");
        // The confirm button starts disabled; judgeAble enables it once both fields have text.
        setRightAble(false);
        ViewBindUtil.bindViews(this, getWindow().getDecorView());
        // initView creates numberPreference, which onResume reads, so initView must run here
        // before the activity resumes.
        initView();
        // The name and number extras prefill the fields only when a non-empty "isBack" extra is
        // present. judgeAble is called directly because the text watchers are attached only after
        // this block, so setText here does not trigger them.
        if (getIntent().getStringExtra("isBack") == null || getIntent().getStringExtra("isBack").equals("")) {

        } else {
            String isBack = getIntent().getStringExtra("isBack");
            if (isBack == null || isBack.equals("")) {

            } else {
                text_name.setText(getIntent().getStringExtra("name"));
                text_number.setText(getIntent().getStringExtra("number"));
                judgeAble();
            }
        }
        // Any edit in either field re-evaluates whether confirm is allowed.
        text_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeAble();
            }
        });
        text_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                judgeAble();
            }
        });
        poisions = getIntent().getIntegerArrayListExtra("poision");
        setTipByType();
    }

    /**
     * CALL_TYPE_INTER 类型需要替换hint
     */
    private void setTipByType(){
        // The hints and caption change only when KEY_CALL_TYPE equals "CALL_TYPE_INTER". Any other
        // value keeps the layout's defaults.
        if(getIntent().hasExtra("KEY_CALL_TYPE")){
            if(getIntent().getStringExtra("KEY_CALL_TYPE").equals("CALL_TYPE_INTER")){
                text_name.setHint(getString(R.string.text_input_people_inter_name));
                text_number.setHint(getString(R.string.text_input_phone_inter_number));
                tv_call_hint.setText(getString(R.string.text_calling_inter_hint));
            }
        }
    }

    /**
     * Besides toggling the right button, this recolours its text so the disabled state is visible.
     */
    private void setRightAble(boolean able) {
        layout.rightBtn.setEnabled(able);
        int color = R.color.btn_next_unable;
        if (able) {
            color = R.color.btn_next_able;
        }
        setRightTextColor(ContextCompat.getColor(CallAnotherActivity.this, color));
    }

    /**
     * Returns true only when both trimmed fields are non-empty. For example, name "A" with number
     * "  " trims to an empty number and disables the button. The KEY_CALL_TYPE branch checks the
     * name again, so the outcome is the same with or without that extra.
     */
    private void judgeAble() {
        String number = text_number.getText().toString().trim();
        String name = text_name.getText().toString().trim();
        if (!TextUtils.isEmpty(number) && !TextUtils.isEmpty(name)) {
            if(getIntent().hasExtra("KEY_CALL_TYPE")){
                if(TextUtils.isEmpty(text_name.getText().toString().trim())){
                    setRightAble(false);
                }else {
                    setRightAble(true);
                }
            }else {
                setRightAble(true);
            }
        } else {
            setRightAble(false);
        }
    }

    @Override
    protected void HandleTitleBarEvent(TitleBar bar, View view) {
        // LEFT closes the screen without setting a result. RIGHT validates the input and returns
        // it.
        switch (bar) {
            case LEFT:
                finish();
                break;
            case RIGHT:
                String number = text_number.getText().toString().trim();
                // The name is checked first, so an empty name shows only the name toast even when
                // the number is also invalid.
                if(TextUtils.isEmpty(text_name.getText().toString().trim())){
                    ShowToast("请填写姓名");
                    return;
                }
                // The number must be non-empty and pass StringUtil.isMobile. Otherwise a toast is
                // shown and the screen stays open.
                if (TextUtils.isEmpty(number) || !StringUtil.isMobile(number)) {
                    ShowToast("请填写正确的手机号");
                } else {
                    // Saving here makes the pair appear in the history list the next time this
                    // screen resumes.
                    numberPreference.putNumber(text_name.getText().toString().trim(), text_number.getText().toString().trim());
                    // This intent is only the result data passed to setResult; MainActivity is not
                    // started from here.
                    Intent intent = new Intent(CallAnotherActivity.this, MainActivity.class);
                    intent.putExtra("name", text_name.getText().toString().trim());
                    intent.putExtra("number", text_number.getText().toString().trim());
                    intent.putIntegerArrayListExtra("poision", poisions);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a contact just picked and saved already
        // appears in this refreshed list.
        getHistoryNumbers();
    }

    private void initView() {
        // Underlined label. Its clicks reach onClick, which calls callAnother.
        text_call_another.setText(Html.fromHtml("<u>通讯录</u>"));
        text_call_another.setOnClickListener(this);
        numberPreference = new NumberSetPreference(this);
        list_caller.setLayoutManager(new LinearLayoutManager(CallAnotherActivity.this));
        list_caller.addItemDecoration(new MyRecyclerViewDirection(this));
    }

    /**
     * 获取联系人 的 intent
     */
    private void getNumberIntent() {
        // The phone_v2 MIME type makes the picker list phone data rows, so the returned URI points
        // at one phone row rather than at a whole contact.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setType("vnd.android.cursor.dir/phone_v2");
        startActivityForResult(intent, PICK_CONTACT);
    }

    /**
     * 通过页面返回获取联系人
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CONTACT && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String[] contact = getPhoneContacts(uri);
            // getPhoneContacts returns null when the query gives no cursor or reading fails, and
            // that case leaves the fields untouched.
            if (contact != null && contact.length == 2) {
                // Spaces are removed from the name; spaces and dashes are removed from the number.
                // For example, "138 0000-0000" becomes "13800000000". Setting the text fires the
                // watchers, which then update the confirm button.
                text_name.setText(contact[0].replace(" ", ""));
                String number = contact[1].replace("-", "");
                number = number.replace(" ", "");
                number = number.trim();
                text_number.setText(number);
                numberPreference.putNumber(contact[0].replace(" ", ""), number);
            }
        }
    }

    /**
     * 获取联系人信息
     *
     * @param contactUri contactUri
     * @return contact
     */
    private String[] getPhoneContacts(Uri contactUri) {
        // Slot 0 holds the display name and slot 1 the number. Each slot becomes "" when its
        // column value is null.
        String[] contact = new String[2];
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(contactUri, null, null, null, null);
        if (cursor == null)
            return null;
        // If the cursor is empty, the getString calls below throw and the outer catch returns
        // null.
        cursor.moveToFirst();
        try {
            int index = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = (cursor.getString(index) != null) ? cursor.getString(index) : "";
            // The _ID of the picked row is used as _ID in a second query on the phone
            // table, and only the first row found there is read.
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone._ID + "=?", new String[]{id}, null);
            // Without a phone cursor, the name is returned and slot 1 stays null.
            if (phone == null) {
                return contact;
            }
            phone.moveToFirst();
            try {
                if (phone.getColumnCount() > 0) {
                    int phone_index = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                    contact[1] = (phone.getString(phone_index) != null) ? phone.getString(phone_index) : "";
                }
            } catch (Exception e) {
                contact[1] = "";
            } finally {
                if (phone != null) {
                    phone.close();
                }
            }
            return contact;
        } catch (Exception e) {
            ILog.p("e " + e);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.text_call_another) {
            callAnother();
        }
    }

    /**
     * If READ_CONTACTS is already held, the picker opens at once. Otherwise the permission is
     * requested: the picker opens only when all requested permissions are granted. A partial grant
     * or a permanent denial shows the settings dialog, and a plain denial does nothing.
     */
    private void callAnother() {
        if (RequestPermissionHelper.getInstance().isHasPermission(this, Manifest.permission.READ_CONTACTS)) {
            Logger.w("权限通过");
            getNumberIntent();
        } else {
            Logger.w("权限未通过 开始申请权限 ");
            RequestPermissionHelper.getInstance().requestPermission(this, Manifest.permission.READ_CONTACTS, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    Logger.w("权限未通过： " + all);
                    if(all){
                        getNumberIntent();
                    }else {
                        showPermissionHintDialog();
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        showPermissionHintDialog();
                    }
                }
            });
        }

    }

    /**
     * 提示需要通讯录权限，可跳转到应用设置页面
     */
    private void showPermissionHintDialog() {
        // The dialog is built once and reused, so later calls only show it again.
        if (null == mDialog) {
            mDialog = new NormalDialog(this);
            mDialog.content("果粒出行需要通讯录权限用于选择联系人，未授权将影响您的使用体验")//要显示的内容
                    .titleTextSize(20)
                    .titleTextColor(ContextCompat.getColor(this, R.color.guoli_green))
                    .style(NormalDialog.STYLE_TWO)//两按钮
                    .contentTextSize(16)
                    .contentTextColor(ContextCompat.getColor(this, R.color.guoli_black))
                    .btnTextSize(14,15)
                    .btnTextColor(ContextCompat.getColor(this, R.color.guoli_dialog_cancel_color),ContextCompat.getColor(this, R.color.guoli_dialog_sure_color))
                    .btnText("取消","设置")
                    .showAnim(new BounceTopEnter().duration(300))
                    .dismissAnim(new SlideBottomExit().duration(200));
            // The first button only dismisses the dialog. The second opens this app's system
            // details settings page, where the permission can be granted, and then dismisses the
            // dialog.
            mDialog.setOnBtnClickL(
                    () -> mDialog.dismiss(),
                    () -> {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
                        intent.setData(uri);
                        this.startActivity(intent);
                        mDialog.dismiss();
                    }
            );
            mDialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is not shown while the activity is finishing, because its window is going
        // away.
        if (!CallAnotherActivity.this.isFinishing()) {
            mDialog.show();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_REQUEST) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                getNumberIntent();
            }
        }
    }

    /**
     * Rebuilds the list from the whole preference map. Each entry becomes a Numbers built from the
     * key and String.valueOf(value), and the map's iteration order decides the row order. A null
     * or empty map hides the list.
     */
    private void getHistoryNumbers() {
        Map<String, ?> datas = numberPreference.getNumbers();
        if (datas != null && datas.size() > 0) {
            list_caller.setVisibility(View.VISIBLE);
            numbers = new ArrayList<>();
            for (String key : datas.keySet()) {
                Object value = datas.get(key);
                numbers.add(new Numbers(key, String.valueOf(value)));
            }
            // The adapter is created once. Later resumes swap in the new list and notify, while
            // setAdapter and setItemClick run every time.
            if (adapter == null) {
                adapter = new ThisAdapter(this, numbers);
            } else {
                adapter.setNumbers(numbers);
            }
            // A row tap copies the tagged entry into the fields, removing spaces from the name.
            // The text watchers then re-check the confirm button.
            adapter.setItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() != null) {
                        Numbers numbers = (Numbers) v.getTag();
                        text_name.setText(numbers.getName().replace(" ", ""));
                        text_number.setText(numbers.getNumber());
                    }
                }
            });
            list_caller.setAdapter(adapter);
        } else {
            list_caller.setVisibility(View.GONE);
        }
    }

    /**
     * Binds Numbers entries to item_history_phone rows. The name view is hidden when the name is
     * null or empty, and the number is shown in parentheses, for example "(13800000000)".
     */
    private class ThisAdapter extends RecyclerView.Adapter {
        private Context context;
        private List<Numbers> numbers;
        private View.OnClickListener listener;

        private ThisAdapter(Context context, List<Numbers> numbers) {
            this.context = context;
            this.numbers = numbers;
        }

        private void setNumbers(List<Numbers> numbers) {
            this.numbers = numbers;
            notifyDataSetChanged();
        }

        private void setItemClick(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThisHolder(LayoutInflater.from(context).inflate(R.layout.item_history_phone, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (numbers.get(position).getName() == null || numbers.get(position).getName().equals("")) {
                ((ThisHolder) holder).text_name.setVisibility(View.GONE);
            } else {
                ((ThisHolder) holder).text_name.setVisibility(View.VISIBLE);
                ((ThisHolder) holder).text_name.setText(numbers.get(position).getName());
            }
            String number = "(" + numbers.get(position).getNumber() + ")";
            ((ThisHolder) holder).text_phone.setText(number);
            // A click handler is attached only if a listener was set before binding;
            // getHistoryNumbers sets the listener before calling setAdapter.
            if (listener != null) {
                ((ThisHolder) holder).lay_item_base.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry is looked up by getAdapterPosition at click time rather than
                        // by the bound position, so it still matches after the list changes. It
                        // reaches the shared listener as the view's tag.
                        v.setTag(numbers.get(holder.getAdapterPosition()));
                        listener.onClick(v);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return numbers.size();
        }

        private class ThisHolder extends RecyclerView.ViewHolder {
            private AppCompatTextView text_name, text_phone;
            private LinearLayout lay_item_base;

            private ThisHolder(View itemView) {
                super(itemView);
                text_name = itemView.findViewById(R.id.text_name);
                text_phone = itemView.findViewById(R.id.text_phone);
                lay_item_base = itemView.findViewById(R.id.lay_item_base);
            }
        }
    }
}
