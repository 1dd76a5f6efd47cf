/*
 * Shows one level of a rule tree as a list and lets the user drill down through it. onCreate reads
 * the title, parent RuleBean and position from the Intent, then resolves the node to show through
 * RuleBeanPresenter. Opening from the root uses the summary bean; any other entry uses the parent
 * and the child index. The node's children fill a RecyclerView through RuleAdapter. A tapped child
 * either reopens this activity one level deeper, passing the current node as its parent, or opens
 * its URL in a web page.
 */
package com.soldebex.app.user.rulecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldebex.app.user.R;
import com.soldebex.app.user.activity.base.BaseActivity;
import com.soldebex.app.user.activity.base.baseadapter.BaseHolder;
import com.soldebex.app.user.activity.base.baseadapter.BaseRecyclerAdapter;
import com.soldebex.app.user.rulecenter.bean.RuleBean;
import com.soldebex.app.user.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class RuleBeanActivity extends BaseActivity {

    @BindView(R.id.rule_recycle)
    RecyclerView rule_recycle;

    /**
     * Intent keys: EXTRA_NAME is the screen title, EXTRA_PARENT the serialized parent RuleBean,
     * and EXTRA_POS the child index inside that parent, with -1 meaning the root.
     */
    public static String EXTRA_NAME = "EXTRA_NAME";
    public static String EXTRA_POS = "EXTRA_POS";
    public static String EXTRA_PARENT = "EXTRA_PARENT";

    @Override
    protected void HandleTitleBarEvent(TitleBar titleBarEnum, View v) {
        switch (titleBarEnum) {
            case LEFT:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule_bean);
        ButterKnife.bind(this);
        setNavBtn(R.mipmap.ic_back_black, "");
        AppUtils appUtils = new AppUtils();
        setTitle(getIntent().getStringExtra(EXTRA_NAME));
        setBlue();
        RuleBean parent = (RuleBean) getIntent().getSerializableExtra(EXTRA_PARENT);
        // A missing EXTRA_POS defaults to 0, so it selects the parent's first child rather than
        // the root.
        int pos = getIntent().getIntExtra(EXTRA_POS, 0);
        RuleBean ruleBean;
        // The root case needs both pos -1 and a parent named "规则中心". parent.getName() is called
        // before gainBean, so the EXTRA_PARENT extra must be present.
        if (pos == -1 && parent.getName().equals("规则中心")){
            ruleBean = RuleBeanPresenter.getInstance().getSumBean();
        }else{
            ruleBean = RuleBeanPresenter.getInstance().gainBean(pos, parent);
        }
        RuleAdapter ruleAdapter = new RuleAdapter(ruleBean.getChildren(), this);
        appUtils.setRecycler(ruleAdapter, rule_recycle, 1, -1, -1);
        // The node shown here becomes EXTRA_PARENT for the next screen, so the child screen
        // resolves its own node with gainBean(pos1, finalRuleBean).
        RuleBean finalRuleBean = ruleBean;
        ruleAdapter.setOnItemClickListener((view, position, data1, pos1) -> {
            // An empty or null URL marks an inner node, which opens another level of this
            // activity. A non-empty URL is a leaf and goes to appUtils.toWebPage instead.
            if (TextUtils.isEmpty(data1.getUrl())){
                Intent intent = new Intent(this, RuleBeanActivity.class);
                intent.putExtra(EXTRA_NAME, data1.getName());
                intent.putExtra(EXTRA_PARENT, finalRuleBean);
                intent.putExtra(EXTRA_POS, pos1);
                startActivity(intent);
            }else{
                appUtils.toWebPage(data1.getUrl(), data1.getName(), new WeakReference<>(this));
            }
        });
    }

    class RuleAdapter extends BaseRecyclerAdapter<RuleBean> {
        public RuleAdapter(List<RuleBean> infos, Context context) {
            super(infos, context);
        }
        @Override
        public BaseHolder<RuleBean> getHolder(View v, int viewType) {
            return new RuleHolder(v, v.getContext());
        }
        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_rule;
        }
        /**
         * Each row shows the child's name above a divider line.
         */
        class RuleHolder extends BaseHolder<RuleBean> {
            @BindView(R.id.rule_tv)
            TextView rule_tv;
            @BindView(R.id.rule_line)
            View rule_line;
            public RuleHolder(View itemView, Context mContext) {
                super(itemView, mContext);
                ButterKnife.bind(this, itemView);
            }
            @Override
            public void setData(RuleBean data, int position) {
                rule_tv.setText(data.getName());
                // The divider is hidden under the last row only. For example, with 3 items the row
                // at position 2 gets GONE and rows 0 and 1 stay VISIBLE.
                rule_line.setVisibility(position == mInfos.size()-1 ? View.GONE : View.VISIBLE);
            }
        }
    }
}
