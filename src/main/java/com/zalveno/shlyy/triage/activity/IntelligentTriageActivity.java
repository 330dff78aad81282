/*
 * Shows a gender choice and a list of body parts taken from the triage_bodyparts string array.
 * Tapping a part puts this class, the tapped part and a gender string into the inherited param
 * map. RedirectActivity.go then opens SymptionActivity with the Bundle that setBundle builds from
 * that map.
 */
package com.zalveno.shlyy.triage.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.SuperActionBarActivity;
import com.zalveno.shlyy.common.util.RedirectActivity;

/**
 * 智能分诊: pick gender and a body part; the symptoms of that part open in SymptionActivity
 * (key_1 the part, key_2 the gender).
 */
public class IntelligentTriageActivity extends SuperActionBarActivity implements AdapterView.OnItemClickListener {
	private RadioGroup gender;
	private ListView parts;
	private String[] bodyparts;

	@Override
	public int getLayoutId() {
		return R.layout.activity_intelligent_triage;
	}

	@Override
	protected void createView(int layoutId) {
		super.createView(layoutId);
		title.setText(R.string.triage);
		gender = (RadioGroup) findViewById(R.id.triage_gender);
		parts = (ListView) findViewById(R.id.triage_parts);
		// The same array backs the list adapter, so a tap's position indexes it directly in
		// onItemClick.
		bodyparts = getResources().getStringArray(R.array.triage_bodyparts);
		parts.setAdapter(new ArrayAdapter<String>(this, R.layout.drop_dowm_view, bodyparts));
		// The activity itself is the click listener, so every tap goes to onItemClick.
		parts.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		param.put("com.zalveno.shlyy.common.model.constant.classType", IntelligentTriageActivity.class);
		param.put("com.zalveno.shlyy.common.model.constant.key_1", bodyparts[position]);
		// Any state other than the female button being checked sends 男; this includes no button
		// checked at all (id -1).
		param.put("com.zalveno.shlyy.common.model.constant.key_2", gender.getCheckedRadioButtonId() == R.id.triage_female ? "女" : "男");
		RedirectActivity.go(this, setBundle(param, SymptionActivity.class));
	}
}
