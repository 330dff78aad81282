/*
 * Shows one expert's details in a ListView whose header holds the avatar, name, title and a
 * two-button RadioGroup, which swaps the list between an introduction adapter and a schedule
 * adapter. initView reads the Expert passed under "key_1", attaches the header and registers the
 * tab listener; initData then fetches the full details by that expert's id. Whatever the request's
 * outcome, showExpert fills the header, and it falls back to the intent's Expert when nothing was
 * loaded. Tapping a schedule opens ReserveNumberSourceActivity with that schedule, the incoming
 * "key_2" string and the hospital name.
 */
package com.zalveno.shlyy.home.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.home.adapter.ExpertDetailTextAdapter;
import com.zalveno.shlyy.home.adapter.ExpertScheduleAdapter;
import com.zalveno.shlyy.home.listener.ItemSelectListener;
import com.zalveno.shlyy.home.model.Expert;
import com.zalveno.shlyy.home.model.ExpertDetailsResult;
import com.zalveno.shlyy.home.model.Schedule;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：专家详情页面
 */
public class ExpertDetailActivity extends CancelNetWorkActivity implements RadioGroup.OnCheckedChangeListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_expert_detail;
    }

    /**
     * The title comes from the Expert that initData3 reads, so it depends on initView having run
     * first.
     */
    @Override
    protected String getTitleText() {
        return expert.getName();
    }

    private ExpertDetailTextAdapter introAdapter;

    private ExpertScheduleAdapter scheduleAdapter;

    private View headerView;

    private ListView listView;

    private RadioGroup radioGroup;

    private Expert expert;

    /**
     * Set only by a successful details response. It stays null otherwise, which makes showExpert
     * use the intent's Expert.
     */
    private Expert loadedExpert;

    /**
     * ScheduleClickListener indexes this list with the clicked position, so it must be the same
     * list handed to scheduleAdapter.
     */
    private List<Schedule> schedules;

    /**
     * Cached from the intent's Expert so that the reservation screen receives it under "key_3".
     */
    private String hospitalName = "";

    /**
     * 初始化View视图
     */
    @Override
    public void initView() {
        // Order matters: initHeaderView creates listView and radioGroup, and initData3 and
        // initEvent then use both.
        initHeaderView();
        initData3();
        initEvent();
    }

    /**
     * 获取专家详情数据
     */
    @Override
    public void initData() {
        ParamsBuilder builder = ParamsBuilder.create();
        builder.addParam("id", expert.getId());
        ApiCall<ExpertDetailsResult> call = ServiceFactory.getService(ApiService.class).getExpertDetails(builder.getParams());
        // Registers the call with the base activity before enqueueing it.
        setRequest(call);
        call.enqueue(new NetworkCallback<ExpertDetailsResult>() {
            @Override
            public void onSuccess(ExpertDetailsResult result) {
                loadedExpert = result.getExpert();
                schedules = result.getSchedules();
                // showExpert installs a fresh intro adapter, so the check below puts the schedule
                // adapter back if that tab is already selected.
                showExpert(loadedExpert);
                // 初始化排班专家适配器
                scheduleAdapter = new ExpertScheduleAdapter(ExpertDetailActivity.this, schedules, new ScheduleClickListener());
                // The schedule tab needs re-applying only when it is checked; with selector_a, the
                // intro adapter just set by showExpert is already correct.
                if (radioGroup.getCheckedRadioButtonId() == R.id.selector_b) {
                    switchTab(R.id.selector_b);
                }
            }

            @Override
            public void onResultError(HttpResult result) {
                // On a server error or a failure, loadedExpert is still null unless an earlier
                // request succeeded, so the header is filled from the intent's Expert and no
                // schedule adapter is built.
                showExpert(loadedExpert);
            }

            @Override
            public void onError(TxException e) {
                showExpert(loadedExpert);
            }
        }.setShowToast(false));
    }

    /**
     * Renders the header from the given Expert, or from the intent's Expert when it is null. It
     * builds a new intro adapter on each call and sets it on the list.
     */
    private void showExpert(Expert expert) {
        if (expert == null) {
            expert = this.expert;
        }
        ImageView avatarView = (ImageView) headerView.findViewById(R.id.iv_doctor);
        TextView nameView = (TextView) headerView.findViewById(R.id.tv_name);
        TextView positionView = (TextView) headerView.findViewById(R.id.tv_position);

        TxImageManager.getInstance().display(this, new ImageOptions.Builder()
                .setUrl(expert.getAvatar())
                .setView(avatarView)
                .setPlaceholder(R.mipmap.loading)
                .build());
        nameView.setText(expert.getName());
        positionView.setText(expert.getTitle());

        List<String> list = new ArrayList<>();
        String content = expert.getContent();
        // The intro list always holds exactly one entry: the content, or the string_empty resource
        // when the content is null or empty.
        list.add(TextUtils.isEmpty(content) ? getString(R.string.string_empty) : content);
        introAdapter = new ExpertDetailTextAdapter(this, R.layout.expert_intro_item, list);
        // 设置专家介绍的适配器
        listView.setAdapter(introAdapter);
    }

    /**
     * 监听事件
     */
    private void initEvent() {
        // 为RadioGroup添加监听器
        radioGroup.setOnCheckedChangeListener(this);
    }

    private void initHeaderView() {
        // Inflated with no parent, because initData3 adds it to the ListView as a header.
        headerView = getLayoutInflater().inflate(R.layout.expert_head, null);
        listView = (ListView) findViewById(R.id.customlistview);
        // 获取RadioGroup
        radioGroup = (RadioGroup) headerView.findViewById(R.id.selector);
        radioGroup.setVisibility(View.VISIBLE);
    }

    private void initData3() {
        // "key_1" must carry a Serializable Expert; ExpertListActivity puts the clicked expert
        // there. The name, id and hospital name are all read from it.
        expert = (Expert) getIntent().getSerializableExtra("key_1");
        hospitalName = expert.getHospital_name();
        // 为ListView添加头布局
        listView.addHeaderView(headerView);
    }

    /**
     * <h1>处理RadioGroup中RadioButton点击事件</h1>
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        switch (checkId) {
            case R.id.selector_a:
                // 根据所选按钮切换视图显示
                switchTab(R.id.selector_a);
                break;

            case R.id.selector_b:
                // 根据所选按钮切换视图显示
                switchTab(R.id.selector_b);
                break;
            default:
                break;
        }
    }

    /**
     * <h1>切换视图显示</h1>
     */
    public void switchTab(int hallIndex) {
        // Any id other than selector_a shows the schedules; until the details request succeeds,
        // that adapter is still null.
        if (hallIndex == R.id.selector_a) {
            // 为ListView设置专家介绍适配器
            listView.setAdapter(introAdapter);
        } else {
            // 为ListView设置排班专家适配器
            listView.setAdapter(scheduleAdapter);
        }
    }

    /**
     * <h1>处理排班项目的点击事件的监听器</h1>
     */
    public class ScheduleClickListener implements ItemSelectListener {

        /**
         * <h1>点击事件处理</h1>
         */
        @Override
        public void onItemSelected(int position) {
            // 跳转到预约号源界面
            Intent intent = new Intent(ExpertDetailActivity.this, ReserveNumberSourceActivity.class);
            // The position indexes schedules directly. "key_2" is forwarded unchanged from this
            // activity's own intent.
            intent.putExtra("key_1", (Serializable) schedules.get(position));
            intent.putExtra("key_2", getIntent().getStringExtra("key_2"));
            intent.putExtra("key_3", hospitalName);
            startActivity(intent);
        }

    }
}
