/*
 * Builds the home tab: a four-page banner ViewPager kept in step with a RadioGroup of indicators,
 * plus a set of IndexButtons. Each button opens a feature activity through RedirectActivity, with
 * TabActivity recorded as the class type. After the first layout, the fragment reports the pager's
 * window rectangle to the TabActivity's horizontal scroll view. Buttons get setClick(true) just
 * before navigation and setClick(false) again in onResume. On destroy, the banner drawables are
 * evicted from ImageCache and each button's image is cleared.
 */
package com.zalveno.shlyy.main.fragment;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.fragment.SuperFragment;
import com.zalveno.shlyy.common.util.ImageCache;
import com.zalveno.shlyy.common.util.RedirectActivity;
import com.zalveno.shlyy.common.util.ToastTool;
import com.zalveno.shlyy.common.view.IndexButton;
import com.zalveno.shlyy.dept.activity.DepartmentActivity;
import com.zalveno.shlyy.expert.activity.ExpertActivity;
import com.zalveno.shlyy.guide.activity.GuideActivity;
import com.zalveno.shlyy.inspect.activity.InspectActivity;
import com.zalveno.shlyy.main.activity.TabActivity;
import com.zalveno.shlyy.main.adapter.IndexPagerAdapter;
import com.zalveno.shlyy.medical.activity.OutpatientMedical;
import com.zalveno.shlyy.news.activity.NewsActivity;
import com.zalveno.shlyy.pharmacists.PharmacistsActivity;
import com.zalveno.shlyy.register.activity.DepartmentChooseActivity;

public class IndexFragment extends SuperFragment implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		ViewPager.OnPageChangeListener {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a TabActivity, whose scroll view later receives the
		// pager bounds.
		fa = (TabActivity) activity;
	}

	@Override
	public void onResume() {
		super.onResume();
		forbiden(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.index;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Evicts the same four drawable ids that initImageView loaded through ImageCache.
		for (int i = 0; i < image_viewPager.length; i++) {
			ImageCache.removeCache(image_viewPager[i]);
		}
		register.clearImage();
		expert.clearImage();
		dept.clearImage();
		news.clearImage();
		inspect.clearImage();
		map.clearImage();
		pharmacists.clearImage();
		outpatient_medical.clearImage();
		pharmacists_1.clearImage();
	}

	@Override
	protected void initView(View view) {
		group = (RadioGroup) view.findViewById(R.id.radiogroup);
		group.setOnCheckedChangeListener(this);
		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		viewPager.setOnPageChangeListener(this);
		viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// The listener is removed first, so the bounds are computed only once, on
						// the first layout pass that gives the pager its size.
						viewPager.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						int[] location = new int[2];
						viewPager.getLocationInWindow(location);
						// range holds left, top, right and bottom in window coordinates; for
						// example, a pager at (0, 200) sized 720x300 gives {0, 200, 720, 500}.
						range[0] = location[0];
						range[1] = location[1];
						range[2] = location[0] + viewPager.getWidth();
						range[3] = location[1] + viewPager.getHeight();
						fa.getCutomHorizontalScrollView()
								.setPosition(range);
					}
				});
		register = ((IndexButton) view.findViewById(R.id.register));
		expert = ((IndexButton) view.findViewById(R.id.expert));
		dept = ((IndexButton) view.findViewById(R.id.dept));
		news = ((IndexButton) view.findViewById(R.id.news));
		inspect = ((IndexButton) view.findViewById(R.id.inspect));
		map = ((IndexButton) view.findViewById(R.id.map));
		pharmacists = ((IndexButton) view.findViewById(R.id.pharmacists));
		outpatient_medical = (IndexButton) view
				.findViewById(R.id.outpatient_medical);
		pharmacists_1 = (IndexButton) view.findViewById(R.id.pharmacists_2);
		register.setOnClickListener(this);
		expert.setOnClickListener(this);
		dept.setOnClickListener(this);
		news.setOnClickListener(this);
		inspect.setOnClickListener(this);
		map.setOnClickListener(this);
		pharmacists.setOnClickListener(this);
		outpatient_medical.setOnClickListener(this);
		pharmacists_1.setOnClickListener(this);
		initImageView();
		setAdapter();
	}

	private void initImageView() {
		// One ImageView is created per banner drawable, and the pager adapter is built from these
		// views; onPageSelected indexes ids by page position, so image_viewPager and ids must stay
		// the same length.
		imageView = new ImageView[image_viewPager.length];
		for (int i = 0; i < imageView.length; i++) {
			imageView[i] = new ImageView(fa);
			ImageCache.setImageBackgroundDrawable(fa, image_viewPager[i],
					imageView[i], true);
		}
	}

	private void setAdapter() {
		pagerAdapter = new IndexPagerAdapter(imageView);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		Class<?> classType = null;
		switch (v.getId()) {
		case R.id.register:
			classType = DepartmentChooseActivity.class;
			break;
		case R.id.expert:
			classType = ExpertActivity.class;
			break;
		case R.id.dept:
			classType = DepartmentActivity.class;
			break;
		case R.id.news:
			classType = NewsActivity.class;
			break;
		case R.id.inspect:
			classType = InspectActivity.class;
			break;
		case R.id.map:
			classType = GuideActivity.class;
			break;
		case R.id.pharmacists:
			classType = PharmacistsActivity.class;
			break;
		case R.id.outpatient_medical:
			classType = OutpatientMedical.class;
			break;
		case R.id.pharmacists_2:
			// Returns early, so this button neither changes click state nor navigates.
			ToastTool.show(fa, "正在建设");
			return;

		default:
			break;
		}
		// Click state is set on the buttons before leaving; onResume calls forbiden(false) to undo
		// it when the tab is shown again.
		forbiden(true);
		param.put("com.zalveno.shlyy.common.model.constant.classType",
				TabActivity.class);
		RedirectActivity.go(fa, setBundle(param, classType));
	}

	/**
	 * Applies the flag to every button except pharmacists_1, which returns before navigation in
	 * onClick.
	 */
	private void forbiden(boolean flag) {
		register.setClick(flag);
		expert.setClick(flag);
		dept.setClick(flag);
		news.setClick(flag);
		inspect.setClick(flag);
		map.setClick(flag);
		pharmacists.setClick(flag);
		outpatient_medical.setClick(flag);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		((RadioButton) group.findViewById(checkedId)).setChecked(true);
		// Maps the checked radio id to its index in ids and shows that page; for example,
		// R.id.three selects page 2.
		for (int i = 0; i < ids.length; i++) {
			if (checkedId == ids[i]) {
				viewPager.setCurrentItem(i);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	/**
	 * Mirrors onCheckedChanged: the page index picks the radio id to check, so the indicator
	 * follows swipes. Checking that radio fires onCheckedChanged, which selects the same page
	 * again.
	 */
	@Override
	public void onPageSelected(int arg0) {
		((RadioButton) group.findViewById(ids[arg0])).setChecked(true);
	}

	private ViewPager viewPager;
	private int[] image_viewPager = { R.drawable.newad6, R.drawable.newad8,
			R.drawable.newad9, R.drawable.newad10 };
	/**
	 * Filled once after the first layout and stays all zero until then.
	 */
	private float[] range = new float[4];
	private ImageView[] imageView;
	private IndexPagerAdapter pagerAdapter;
	/**
	 * Radio ids in page order, so index i here matches banner page i.
	 */
	private int[] ids = { R.id.one, R.id.two, R.id.three, R.id.four };
	private RadioGroup group;
	private IndexButton register, expert, dept, news, inspect, map, pharmacists,
			outpatient_medical, pharmacists_1;
	private TabActivity fa;
}
