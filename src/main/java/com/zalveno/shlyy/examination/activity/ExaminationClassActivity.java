/*
 * Menu of exam categories with a header showing the user's real name and avatar from UserPrefs.
 * initData fills the header and loads the avatar with a loading placeholder and center crop.
 * onClick sends each of five buttons to its own screen. Start and specialized both open the
 * department picker, each with a different "type" extra. Synthesize opens the choice screen with
 * dept_id "0", and gynecology and history open their own screens.
 */
package com.zalveno.shlyy.examination.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.soltebex.txutils.TxImageManager;
import com.soltebex.txutils.image.ImageOptions;

public class ExaminationClassActivity extends CancelNetWorkActivity {

    @BindView(R.id.et_head)
    ImageView et_head;
    @BindView(R.id.et_username)
    TextView et_username;

    @Override
    protected String getTitleText() {
        return getString(R.string.examinationclass_title);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        et_username.setText(UserPrefs.getRealName(this));
        TxImageManager.getInstance().display(ExaminationClassActivity.this, new ImageOptions.Builder()
                .setUrl(UserPrefs.getAvatar(this))
                .setView(et_head)
                .setPlaceholder(R.mipmap.loading)
                .centerCrop()
                .build());
    }

    @OnClick({R.id.et_examstart, R.id.et_examsynthesize, R.id.et_examspecialized, R.id.et_examgynecology, R.id.et_examhistory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_examstart:
                Intent start = new Intent(ExaminationClassActivity.this, ExaminationChooseDeptActivity.class);
                // This "type" value travels on to the department picker, which copies it into the
                // arguments of each sub-department fragment.
                start.putExtra("type", "et_examstart");
                startActivity(start);
                break;
            case R.id.et_examsynthesize:
                startActivity(new Intent(ExaminationClassActivity.this, ExaminationChooseActivity.class)
                        .putExtra("dept_id", "0"));
                break;
            case R.id.et_examspecialized:
                startActivity(new Intent(ExaminationClassActivity.this, ExaminationChooseDeptActivity.class)
                        .putExtra("type", "et_examspecialized"));
                break;
            case R.id.et_examgynecology:
                startActivity(new Intent(ExaminationClassActivity.this, GynecologyMonthlyListActivity.class));
                break;
            case R.id.et_examhistory:
                // The "key_1" extra is put here as the int 1, not as a string.
                startActivity(new Intent(ExaminationClassActivity.this, ExaminationHistoryActivity.class).putExtra("key_1", 1));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_examination_class;
    }
}
