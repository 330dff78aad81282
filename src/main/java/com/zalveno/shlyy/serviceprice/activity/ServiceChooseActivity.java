/*
 * Search form for service prices. The user types a name and picks a type from a wheel picker.
 * initData loads the displayed type names from a string-array resource and the ServiceType objects
 * from the service.xml asset; both must be in place before any click arrives. On search, the
 * chosen name is looked up in serviceTypes, and the typed text and the matched ServiceType are
 * sent to ServiceResultActivity as key_1 and key_2.
 */
package com.zalveno.shlyy.serviceprice.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.pickview.OptionsPickerView;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.CancelNetWorkActivity;
import com.zalveno.shlyy.common.utils.AssetLoader;
import com.zalveno.shlyy.common.utils.KeyboardUtils;
import com.zalveno.shlyy.serviceprice.model.ServiceType;

import java.util.ArrayList;
import java.util.List;

public class ServiceChooseActivity extends CancelNetWorkActivity {

    @BindView(R.id.service_name)
    EditText service_name;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.title_note_content)
    TextView note_content;
    @BindView(R.id.title_note)
    RelativeLayout title_note;

    /**
     * Display names used by the picker; the search matches these names against serviceTypes, so
     * the two sources must use the same spelling.
     */
    private String[] serviceTypeNames;
    private List<ServiceType> serviceTypes;

    @Override
    public void initView() {
        note_content.setText(R.string.physicalq_titlenote);
    }

    // 服务价格查询 数据
    @Override
    public void initData() {
        serviceTypeNames = getResources().getStringArray(R.array.service_type);
        // Shows the first entry as the default choice. An empty array would throw
        // ArrayIndexOutOfBoundsException here.
        service_type.setText(serviceTypeNames[0]);
        serviceTypes = AssetLoader.parseXmlList(this, ServiceType.class, "service.xml");
    }

    @Override
    protected String getTitleText() {
        return "服务价格";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_choose;
    }

    @OnClick({R.id.service_type, R.id.service_search, R.id.title_note_clear})
    public void onClick(View view) {
        // Falls back to index 0, so if the shown text matches no ServiceType name, the search
        // silently uses the first type.
        int serviceType = 0;
        switch (view.getId()) {
            case R.id.service_type:
                // Closes the soft keyboard opened by the name field before the picker appears.
                KeyboardUtils.hideKeyboard(this, view);
                showServicePicker();
                break;
            case R.id.service_search: // 查询
                // 根据选择的名字
                String str = service_type.getText().toString().trim();
                // Stops at the first equal name, so if two types share a name, the earlier one in
                // service.xml wins.
                for (int i = 0; i < serviceTypes.size(); i++) {
                    if (str.equals(serviceTypes.get(i).getName())) {
                        serviceType = i;
                        break;
                    }
                }
                Intent intent = new Intent(this, ServiceResultActivity.class);
                intent.putExtra("key_1", service_name.getText().toString().trim())
                        .putExtra("key_2", serviceTypes.get(serviceType));
                startActivity(intent);
                break;
            case R.id.title_note_clear:
                // GONE also frees the note's space in the layout, unlike INVISIBLE.
                title_note.setVisibility(View.GONE);
                break;
        }
    }

    public void showServicePicker() {
        final OptionsPickerView<String> picker = new OptionsPickerView<>(this);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < serviceTypeNames.length; i++) {
            list.add(serviceTypeNames[i]);
        }
        picker.setPicker(list);
        picker.setCyclic(false);
        // The picker always opens on the first entry, not on the type currently shown.
        picker.setSelectOptions(0);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String tx = serviceTypeNames[options1];
                // options1 indexes serviceTypeNames directly because the list was built from that
                // array in the same order.
                service_type.setText(tx);
            }
        });
        picker.show();
    }
}
