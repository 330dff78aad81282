/*
 * Medicine price search screen with a western tab and a Chinese tab. A radio group and a ViewPager
 * are kept in step. Checking a button moves the pager and records currentTab, and swiping the
 * pager checks the matching button, which runs the same handler. When the keyboard's search action
 * fires, currentTab decides which list screen receives the typed name.
 */
package com.zalveno.shlyy.medicineprice.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.AssetLoader;
import com.zalveno.shlyy.home.adapter.TabViewPagerAdapter;
import com.zalveno.shlyy.medicineprice.fragment.ChineseMedicineFragment;
import com.zalveno.shlyy.medicineprice.fragment.WesternMedicineFragment;
import com.zalveno.shlyy.medicineprice.model.MedicalType;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.soltebex.txutils.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MedicalPriceActivity extends CancelNetWorkActivity implements RadioGroup.OnCheckedChangeListener, EditText.OnEditorActionListener {
    private RadioGroup typeGroup;
    private EditText nameInput;
    private ViewPager contentPager;
    /**
     * Grouped medicine types parsed from the westernmedicine.xml asset and handed to the western
     * tab.
     */
    private LinkedHashMap<String, List<MedicalType>> typeMap;
    private WesternMedicineFragment westernFragment;
    private ChineseMedicineFragment chineseFragment;

    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> titles = new ArrayList<>();

    private int currentTab = 0;

    @Override
    public void initView() {
        typeMap = AssetLoader.parseGroupedXml(this, MedicalType.class, "westernmedicine.xml");
        westernFragment = WesternMedicineFragment.newInstance(typeMap);
        // Order matters here. Western must be page 0 and Chinese page 1 to match the indices used
        // by onPageSelected and onCheckedChanged, and titles must be added in the same order as
        // fragments.
        fragments.add(westernFragment);
        titles.add(getString(R.string.medical_western));
        chineseFragment = new ChineseMedicineFragment();
        fragments.add(chineseFragment);
        titles.add(getString(R.string.medical_chinese));

        nameInput = (EditText) findViewById(R.id.medicine_name);
        nameInput.setOnEditorActionListener(this);

        typeGroup = (RadioGroup) findViewById(R.id.medicine_type);
        typeGroup.setOnCheckedChangeListener(this);

        contentPager = (ViewPager) findViewById(R.id.vp_medicalcontent);
        contentPager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        contentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the button triggers onCheckedChanged, whose setCurrentItem then targets
                // the page already shown.
                typeGroup.check(position == 1 ? R.id.chinese : R.id.western);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.medical_price;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // currentTab is set only here; pager swipes reach it by checking the matching radio button.
        switch (checkedId) {
            case R.id.chinese:
                contentPager.setCurrentItem(1);
                currentTab = 1;
                // The hint changes with the tab so the user sees which kind of medicine name to
                // type.
                nameInput.setHint(R.string.medical_edit_chinese);
                break;
            case R.id.western:
                contentPager.setCurrentItem(0);
                currentTab = 0;
                nameInput.setHint(R.string.medical_edit_western);
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            KeyboardUtils.hideKeyboard(this, v);
            // toString never returns null, so only the empty string is caught; input made only of
            // spaces still goes through.
            if (nameInput.getText().toString() == null || "".equals(nameInput.getText().toString())) {
                ToastUtils.showToastInContext(this, "请输入药品名称");
            } else {
                if (currentTab == 0) {
                    Intent intent_1 = new Intent(this, MedicialListActivity.class);
                    // Western searches send the trimmed name as "key_2".
                    intent_1.putExtra("key_2", nameInput.getText().toString().trim());
                    startActivity(intent_1);
                } else {
                    Intent intent_2 = new Intent(this, ChineseMedicineListActivity.class);
                    // Chinese searches send the name untrimmed as "key_1", which
                    // ChineseMedicineListActivity uses as its letter parameter.
                    intent_2.putExtra("key_1", nameInput.getText().toString());
                    startActivity(intent_2);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        }
        return false;
    }

    @Override
    protected String getTitleText() {
        return "药价公示";
    }
}
