/*
 * Shows the tools screen as a grid of tool entries and opens a different activity for each tapped
 * cell. onCreateView inflates the layout, binds hospitalGrid and only then builds the grid, so the
 * field is set before initGrid uses it. Titles come from the tool_array string resource and icons
 * from the fixed icons array, paired by index.
 */
package com.zalveno.shlyy.tool.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.diagnose.activity.DiagnoseActivity;
import com.zalveno.shlyy.medicineprice.activity.MedicalPriceActivity;
import com.zalveno.shlyy.navigate.activity.HospitalNavigationActivity;
import com.zalveno.shlyy.serviceprice.activity.ServiceChooseActivity;
import com.zalveno.shlyy.tool.adapter.GridViewAdapter;
import com.zalveno.shlyy.tool.model.GridViewItem;

import java.util.ArrayList;

public class ToolFragment extends Fragment implements AdapterView.OnItemClickListener{

    /**
     * Icons are paired with tool_array titles by index, so the string array may hold at most four
     * entries or initGrid throws; the order must also match the positions in onItemClick.
     */
    int[] icons = new int[] { R.mipmap.tool_service_price,
            R.mipmap.tool_drug_price, R.mipmap.tool_hospital_navigate, R.mipmap.tool_intelligent_diagnose };

    @BindView(R.id.gv_tool)
    GridView hospitalGrid;

    private String[] titles;
    private ArrayList<GridViewItem> items;


    public static ToolFragment newInstance() {
        return new ToolFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool, container, false);
        ButterKnife.bind(this, view);
        initGrid();
        return view;
    }


    private void initGrid() {
        titles = getResources().getStringArray(R.array.tool_array);
        items = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            GridViewItem item = new GridViewItem();
            item.setImageId(icons[i]);
            item.setTitle(titles[i]);
            items.add(item);
        }

        // getActivity supplies the context the adapter uses to inflate its cells.
        GridViewAdapter adapter = new GridViewAdapter(getActivity(), items);
        hospitalGrid.setAdapter(adapter);
        hospitalGrid.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions map by index: 0 ServiceChooseActivity, 1 MedicalPriceActivity, 2
        // HospitalNavigationActivity, 3 DiagnoseActivity; any other position does nothing.
        switch (position) {
            case 0:
                startActivity(new Intent(getActivity(), ServiceChooseActivity.class));
                break;
            case 1:
                startActivity(new Intent(getActivity(), MedicalPriceActivity.class));
                break;
            case 2:
                startActivity(new Intent(getActivity(), HospitalNavigationActivity.class));
                break;
            case 3:
                startActivity(new Intent(getActivity(), DiagnoseActivity.class));
                break;
            default:
                break;
        }
    }

}
