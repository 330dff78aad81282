/*
 * Shows one report table as an expandable list of its contents, with a title-bar button that opens
 * the same contents as a rendered image. initView reads the list and sets up the button, and
 * initData then builds the adapter over that list.
 */
package com.zalveno.shlyy.home.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.home.adapter.ExamineAdapter;
import com.zalveno.shlyy.home.model.ExamineContent;

import java.io.Serializable;
import java.util.List;

public class ExamineDetailsItemActivity extends CancelNetWorkActivity {
    @BindView(R.id.check_detail)
    ExpandableListView expandableListView;
    private ExamineAdapter adapter;
    private List<ExamineContent> contents;

    @Override
    protected String getTitleText() {
        String intentContent = getIntent().getStringExtra("key_1");
        return intentContent;
    }

    @Override
    public void initView() {
        // The cast is unchecked. If "key_2" is missing, contents is null, and that null reaches
        // both the adapter and the image screen.
        contents = (List<ExamineContent>) getIntent().getSerializableExtra("key_2");

        //图片格式
        setRightTextVisible(true);
        // The right title text becomes a white "图片模式" button. It forwards the same list under
        // "key_2", the key ExamineDetalsImageActivity reads.
        getRightTextView().setTextColor(android.support.v4.content.ContextCompat.getColor(this,R.color.white));
        getRightTextView().setText("图片模式");
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ExamineDetailsItemActivity.this, ExamineDetalsImageActivity.class).putExtra("key_2", (Serializable) contents));
            }
        });
    }

    @Override
    public void initData() {
        // A null indicator hides the default expand arrow on each group.
        expandableListView.setGroupIndicator(null);
        // The adapter is built over the list that initView stored in contents.
        adapter = new ExamineAdapter(this, contents);
        expandableListView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examine_details_item;
    }
}
