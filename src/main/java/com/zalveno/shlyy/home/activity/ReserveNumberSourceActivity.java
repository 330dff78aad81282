/*
 * Shows the time slots for one schedule, passed as "key_1", with total and remaining counts, and
 * lets a logged-in user reserve an open slot. initData2 reads the schedule. loadData then requests
 * slots by department, expert, date, half-day and a hospital name chosen from the branch id
 * "key_2". Reserving opens ReserveResultActivity for a result, and a result code of 2 clears and
 * reloads the slots. A user who is not logged in is sent to LoginActivity instead.
 */
package com.zalveno.shlyy.home.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.api.ApiService;
import com.zalveno.shlyy.common.activity.RecyclerViewActivity;
import com.zalveno.shlyy.common.utils.NetworkCallback;
import com.zalveno.shlyy.common.utils.ParamsBuilder;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.home.model.NumberSource;
import com.zalveno.shlyy.home.model.NumberSourceResult;
import com.zalveno.shlyy.home.model.Schedule;
import com.zalveno.shlyy.main.activity.LoginActivity;
import com.soltebex.txutils.ServiceFactory;
import com.soltebex.txutils.SessionManager;
import com.soltebex.txutils.network.ApiCall;
import com.soltebex.txutils.network.exception.TxException;
import com.soltebex.txutils.network.model.HttpResult;

import java.util.List;

public class ReserveNumberSourceActivity extends RecyclerViewActivity<NumberSource> {

  private String branchId;

  private Schedule schedule;

  @Override
  protected String getTitleText() {
    return schedule.getDate();
  }

  @Override
  protected void convertItem(BaseViewHolder helper, NumberSource item) {
    helper.setText(R.id.tv_time, "时间：" + item.getStart_time() + " - " + item.getEnd_time());
    helper.setText(R.id.tv_total, "总号：" + item.getTotal_num());
    helper.setText(R.id.tv_rest, "余号：" + item.getLeft_num());

    // Only the exact string "0" disables the button. Any other value, including null or empty,
    // leaves it enabled. For example, "0" shows the unavailable text, while "3" shows the reserve
    // text.
    if ("0".equals(item.getLeft_num())) {
      helper.setText(R.id.tv_reserve, "不可预约");
      // Enabled is set in both branches because row views are reused, and a recycled disabled row
      // must be re-enabled.
      helper.getView(R.id.tv_reserve).setEnabled(false);
    } else {
      helper.getView(R.id.tv_reserve).setEnabled(true);
      // The child click is registered only for open slots, so onItemChildClick fires only for
      // those rows.
      helper.setText(R.id.tv_reserve, "预约本时段").addOnClickListener(R.id.tv_reserve);
    }
  }

  @Override
  protected int getItemLayoutRes() {
    return R.layout.number_source_item;
  }

  @Override
  protected void initData2() {
    schedule = (Schedule) getIntent().getSerializableExtra("key_1");
    loadData(this.schedule);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    switch (view.getId()) {
      case R.id.tv_reserve:
        reserve(position);
        break;
    }
  }

  private void loadData(Schedule schedule) {
    // branchId is read before the null check, so reserve still forwards it even when no schedule
    // was passed.
    branchId = getIntent().getStringExtra("key_2");
    if (schedule == null) return;
    ParamsBuilder builder = ParamsBuilder.create();
    builder.addParam("dept_name", schedule.getDept_name());
    builder.addParam("expert_name", schedule.getExpert_name());
    builder.addParam("date", schedule.getDate());
    builder.addParam("half", String.valueOf(schedule.getHalf()));

    // Branch ids "1", "2" and "3" map to fixed hospital names. Any other value, including null,
    // sends the "key_3" extra as the hospital name.
    if ("1".equals(branchId)) {
      builder.addParam("hospital_name", "示例诊所本部");
    } else if ("2".equals(branchId)) {
      builder.addParam("hospital_name", "示例诊所东区");
    } else if ("3".equals(branchId)) {
      builder.addParam("hospital_name", "示例诊所北区");
    } else {
      builder.addParam("hospital_name", getIntent().getStringExtra("key_3"));
    }

    ApiCall<NumberSourceResult> call = ServiceFactory.getService(ApiService.class)
      .getRegisterSchedule(builder.getParams());
    setRequest(call);
    call.enqueue(new NetworkCallback<NumberSourceResult>(ReserveNumberSourceActivity.this) {
      @Override
      public void onSuccess(NumberSourceResult result) {
        List<NumberSource> list = result.getSchedule();
        if (list == null || list.size() <= 0) {
          UserViewUtils.bindEmptyView(ReserveNumberSourceActivity.this, recyclerView, adapter);
        } else {
          // Results are appended. onActivityResult clears dataList before reloading so rows are
          // not duplicated.
          dataList.addAll(list);
          adapter.notifyDataSetChanged();
        }
      }

      @Override
      public void onResultError(HttpResult result) {
        UserViewUtils.bindEmptyView(ReserveNumberSourceActivity.this, recyclerView, adapter);
      }

      @Override
      public void onError(TxException txException) {
        UserViewUtils.bindEmptyView(ReserveNumberSourceActivity.this, recyclerView, adapter);
      }
    });
  }

  public void reserve(int position) {
    if (SessionManager.getInstance().isLoggedIn()) {
      Intent intent = new Intent(this, ReserveResultActivity.class);
      intent.putExtra("key_1", schedule);                //向ReserveResultActivity传schedule
      // position comes from the child click, which only open rows register, and indexes dataList
      // directly.
      intent.putExtra("key_2", dataList.get(position));  //向ReserveResultActivity传号源
      intent.putExtra("key_3", branchId);  //向ReserveResultActivity传branchId
      // The "key_3" extra received here is forwarded as "key_4".
      intent.putExtra("key_4", getIntent().getStringExtra("key_3"));
      startActivityForResult(intent, 2);
    } else {
      startActivity(new Intent(this, LoginActivity.class));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 2 reloads the slots, whatever request started the child screen. The reload
    // replaces dataList.
    if (resultCode == 2) {
      dataList.clear();
      loadData(schedule);
    }
  }
}
