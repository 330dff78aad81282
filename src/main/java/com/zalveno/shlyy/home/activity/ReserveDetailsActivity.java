/*
 * Shows one expert, passed as "key_1", in a list header (avatar, name, title) with a radio group.
 * The group switches the ListView between a one-item introduction adapter and a schedule adapter.
 * readIntent must run before initData, which sends the expert's id to fetch details. On success,
 * the fetched expert fills the header and its schedules are appended. On either failure callback,
 * the header falls back to the expert from the intent. Picking a schedule opens
 * ReserveNumberSourceActivity with that schedule and this screen's own "key_2".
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
import com.zalveno.shlyy.home.adapter.ReserveDetailTextAdapter;
import com.zalveno.shlyy.home.adapter.ReserveScheduleAdapter;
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

import java.util.ArrayList;
import java.util.List;

public class ReserveDetailsActivity extends CancelNetWorkActivity
  implements RadioGroup.OnCheckedChangeListener {

  /**
   * Shared by scheduleAdapter and ScheduleClickListener, which uses the clicked position as an
   * index into this list.
   */
  public List<Schedule> schedules = new ArrayList<>();
  private RadioGroup radioGroup;
  private ListView listView;
  private ReserveScheduleAdapter scheduleAdapter;
  private ReserveDetailTextAdapter introAdapter;
  private View headerView;
  private Expert expert;
  /**
   * Stays null until a successful response. Failure callbacks pass it to fillExpert, which then
   * falls back to expert.
   */
  private Expert remoteExpert;

  @Override
  public int getLayoutId() {
    return R.layout.activity_reserve_schedule;
  }

  @Override
  protected String getTitleText() {
    return expert.getName();
  }

  @Override
  public void initView() {
    initHeader();
    readIntent();
    initEvent();
  }

  @Override
  public void initData() {
    scheduleAdapter = new ReserveScheduleAdapter(this, schedules, new ScheduleClickListener());
    // The schedule adapter is set first. fillExpert may later swap in the intro adapter if the
    // first radio option is checked.
    listView.setAdapter(scheduleAdapter);

    ParamsBuilder builder = ParamsBuilder.create();
    builder.addParam("id", expert.getId());

    ApiCall<ExpertDetailsResult> call = ServiceFactory.getService(ApiService.class)
      .getRegisterExpert(builder.getParams());
    setRequest(call);

    call.enqueue(new NetworkCallback<ExpertDetailsResult>(this) {
      @Override
      public void onSuccess(ExpertDetailsResult result) {
        remoteExpert = result.getExpert();
        List<Schedule> schedules1 = result.getSchedules();
        fillExpert(remoteExpert);
        // A null schedule list from the server is treated as empty. Entries are appended, not
        // replaced.
        schedules.addAll(schedules1 == null ? new ArrayList<Schedule>() : schedules1);
        scheduleAdapter.notifyDataSetChanged();
      }

      @Override
      public void onResultError(HttpResult result) {
        fillExpert(remoteExpert);
      }

      @Override
      public void onError(TxException txException) {
        fillExpert(remoteExpert);
      }
    }.setShowToast(false));
  }

  /**
   * A null argument falls back to the intent's expert. The intro list always has exactly one
   * entry: the content, or a placeholder string when the content is empty or null. The new intro
   * adapter is shown only when selector_a is checked. If selector_b is checked, the schedule view
   * stays until the user switches.
   */
  private void fillExpert(Expert expert) {
    if (expert == null) expert = this.expert;
    ImageView iv_doctor = (ImageView) headerView.findViewById(R.id.iv_doctor);
    TextView tv_name = (TextView) headerView.findViewById(R.id.tv_name);
    TextView tv_position = (TextView) headerView.findViewById(R.id.tv_position);
    TxImageManager.getInstance().display(this, new ImageOptions.Builder().setUrl(expert.getAvatar())
      .setView(iv_doctor)
      .setPlaceholder(R.mipmap.loading)
      .build());
    tv_name.setText(expert.getName());
    tv_position.setText(expert.getTitle());

    List<String> data = new ArrayList<>();
    String content = expert.getContent();
    data.add(TextUtils.isEmpty(content) ? getString(R.string.string_empty) : content);
    introAdapter = new ReserveDetailTextAdapter(this, R.layout.expert_intro_item, data);
    if (radioGroup.getCheckedRadioButtonId() == R.id.selector_a) {
      listView.setAdapter(introAdapter);
    }
  }

  private void initEvent() {
    radioGroup.setOnCheckedChangeListener(this);
  }

  private void initHeader() {
    // The header is inflated without a parent and added before any setAdapter call, the order
    // older ListView versions require for header views.
    headerView = getLayoutInflater().inflate(R.layout.reserve_head, null);
    listView = (ListView) findViewById(R.id.customlistview);
    radioGroup = (RadioGroup) headerView.findViewById(R.id.selector);
    radioGroup.setVisibility(View.VISIBLE);
    listView.addHeaderView(headerView);
  }

  private void readIntent() {
    expert = (Expert) getIntent().getSerializableExtra("key_1");
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    switch (checkedId) {
      case R.id.selector_a:
        switchAdapter(R.id.selector_a);
        break;
      case R.id.selector_b:
        switchAdapter(R.id.selector_b);
        break;
    }
  }

  /**
   * Only swaps the adapter. The header stays because it belongs to the ListView, not the adapter.
   */
  public void switchAdapter(int id) {
    if (id == R.id.selector_a) {
      listView.setAdapter(introAdapter);
    } else {
      listView.setAdapter(scheduleAdapter);
    }
  }

  public class ScheduleClickListener implements ItemSelectListener {
    @Override
    public void onItemSelected(int position) {
      Intent intent = new Intent(ReserveDetailsActivity.this, ReserveNumberSourceActivity.class);
      intent.putExtra("key_1", schedules.get(position));
      // Forwards the branch id unchanged under the same key.
      intent.putExtra("key_2", getIntent().getStringExtra("key_2"));
      startActivity(intent);
    }
  }
}
