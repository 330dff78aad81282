/*
 * Offers two choices, and each one opens ExaminationTestActivity. Both forward the "dept_id" extra
 * this screen received and add a "type" extra: "1" for the radio choice and "2" for the multiple
 * choice. The title comes from a string resource, and initView and initData are empty.
 */
package com.zalveno.shlyy.examination.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;

public class ExaminationChooseActivity extends CancelNetWorkActivity {


    @Override
    protected String getTitleText() {
        return getString(R.string.expertchoose_title);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.ec_radio, R.id.ec_multiple})
    public void onClick(View view) {
        // Any view id other than the two bound ones matches no case and does nothing.
        switch (view.getId()) {
            case R.id.ec_radio:
                startActivity(new Intent(ExaminationChooseActivity.this, ExaminationTestActivity.class)
                        .putExtra("dept_id", getIntent().getStringExtra("dept_id"))
                        .putExtra("type", "1"));
                break;
            case R.id.ec_multiple:
                startActivity(new Intent(ExaminationChooseActivity.this, ExaminationTestActivity.class)
                        .putExtra("dept_id", getIntent().getStringExtra("dept_id"))
                        .putExtra("type", "2"));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examination_choose;
    }
}
