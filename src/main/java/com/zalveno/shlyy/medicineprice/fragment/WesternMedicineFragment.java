/*
 * Shows Western medicine categories in an ExpandableListView built by MedicalTypeAdapter. The
 * category map arrives through newInstance as a Serializable argument under "key_1" and is read
 * back when the view is created. Each group expansion is passed to
 * ExpandableListUtils.collapseOthers with its position, and the start of a touch scroll hides the
 * keyboard.
 */
package com.zalveno.shlyy.medicineprice.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.ExpandableListUtils;
import com.zalveno.shlyy.medicineprice.adapter.MedicalTypeAdapter;
import com.zalveno.shlyy.medicineprice.model.MedicalType;
import com.zalveno.shlyy.common.utils.KeyboardUtils;

import java.util.LinkedHashMap;
import java.util.List;

public class WesternMedicineFragment extends Fragment implements AbsListView.OnScrollListener, ExpandableListView.OnGroupExpandListener {
    private ExpandableListView listView;
    private LinkedHashMap<String, List<MedicalType>> typeMap;
    private MedicalTypeAdapter medicalAdapter;

    /**
     * The map is kept in the fragment's arguments, so it is restored with the fragment, and as a
     * LinkedHashMap it keeps the group order the adapter shows.
     */
    public static WesternMedicineFragment newInstance(LinkedHashMap<String, List<MedicalType>> typeMap) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("key_1", typeMap);

        WesternMedicineFragment fragment = new WesternMedicineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_western_medicine, container, false);
        // intView must run first, because setupAdapter sets the adapter on listView.
        intView(view);
        setupAdapter();
        return view;
    }

    private void intView(View view) {
        listView = (ExpandableListView) view.findViewById(R.id.medicine_content);
        listView.setOnGroupExpandListener(this);
        // Removes the default expand arrow, since MedicalTypeAdapter draws its own icon in each
        // group row.
        listView.setGroupIndicator(null);
        listView.setOnScrollListener(this);
    }

    private void setupAdapter() {
        // Relies on the arguments set by newInstance.
        typeMap = (LinkedHashMap<String, List<MedicalType>>) getArguments().getSerializable("key_1");
        medicalAdapter = new MedicalTypeAdapter(getActivity(), typeMap);
        listView.setAdapter(medicalAdapter);
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        ExpandableListUtils.collapseOthers(listView, groupPosition);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Hides the keyboard only when a touch scroll starts, not when a fling starts.
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL ) {
            KeyboardUtils.hideKeyboard(getActivity(), listView);
        }
    }
}
