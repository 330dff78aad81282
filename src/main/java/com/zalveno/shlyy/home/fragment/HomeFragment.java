/*
 * Home screen: a rotating banner of four bundled images above a set of entry tiles, each opening
 * another screen. ButterKnife binds the banner and sends the taps on eleven tiles to onClick,
 * which chooses the target activity and its extras by view id. The banner turns only between
 * onResume and onPause, and the Unbinder from onCreateView is released in onDestroyView. Only the
 * tv_check tile checks login first, through navigateTo.
 */
package com.zalveno.shlyy.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.home.activity.CallNumberQueryActivity;
import com.zalveno.shlyy.home.activity.DeptActivity;
import com.zalveno.shlyy.home.activity.ExamineQueryActivity;
import com.zalveno.shlyy.home.activity.HospitalGuideActivity;
import com.zalveno.shlyy.home.activity.PhysicalQueryActivity;
import com.zalveno.shlyy.home.activity.ReserveActivity;
import com.zalveno.shlyy.main.activity.LoginActivity;
import com.zalveno.shlyy.navigate.activity.HospitalNavigationActivity;
import com.zalveno.shlyy.news.activity.NewsActivity;
import com.zalveno.shlyy.tool.activity.PharmacistsServiceActivity;
import com.soltebex.txutils.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;

    /**
     * Returned by bind in onCreateView and released in onDestroyView, which clears the bound
     * fields and click listeners.
     */
    private Unbinder unbinder;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        initBanner();
        return view;
    }

    private void initBanner() {
        // Drawable resource ids in display order; each becomes one banner page.
        List<Integer> homePics = new ArrayList<>();
        homePics.add(R.mipmap.newad6);
        homePics.add(R.mipmap.newad8);
        homePics.add(R.mipmap.newad9);
        homePics.add(R.mipmap.newad10);

        // The factory makes one HomeBannerHolder per page, and each page receives its Integer
        // resource id in UpdateUI; the two indicator images are for unselected and selected pages.
        convenientBanner.setPages(new CBViewHolderCreator<HomeBannerHolder>() {

            @Override
            public HomeBannerHolder createHolder() {
                return new HomeBannerHolder();
            }
        }, homePics).setPageIndicator(new int[]{R.mipmap.point_normal, R.mipmap.point_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    /**
     * createView must run before UpdateUI because it sets imageView; each holder owns one
     * ImageView, stretched with FIT_XY to fill the banner whatever its aspect ratio.
     */
    public class HomeBannerHolder implements Holder<Integer> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            imageView.setImageResource(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Advances one page every 3000 ms; stopTurning in onPause stops this while the fragment is
        // not resumed.
        convenientBanner.startTurning(3000L);
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }

    @OnClick({R.id.ll_make_an_appointment, R.id.ll_expert_intro, R.id.tv_call_number,
            R.id.tv_physical_examine, R.id.tv_examine, R.id.tv_check,
            R.id.ll_hospital_guide, R.id.rl_news, R.id.rl_dept_intro, R.id.rl_naviga_intro, R.id.rl_announcements})
    public void onClick(View view) {
        // Ids not listed below fall through and do nothing.
        switch (view.getId()) {
            // News and announcements open the same activity and differ only in the title passed as
            // "key_1" and the category "1" or "2".
            case R.id.rl_news:
                startActivity(new Intent(getActivity(), NewsActivity.class)
                        .putExtra("key_1", getString(R.string.news_title))
                        .putExtra("category", "1"));
                break;
            case R.id.rl_announcements:
                startActivity(new Intent(getActivity(), NewsActivity.class)
                        .putExtra("key_1", getString(R.string.home_announcements))
                        .putExtra("category", "2"));
                break;
            case R.id.ll_make_an_appointment:
                startActivity(new Intent(getActivity(), ReserveActivity.class));
                break;
            // DeptActivity gets "key_1" as 1 from the expert tile and 2 from the department tile.
            case R.id.ll_expert_intro:
                startActivity(new Intent(getActivity(), DeptActivity.class).putExtra("key_1", 1));
                break;
            case R.id.tv_call_number://叫号查询
                startActivity(new Intent(getActivity(), CallNumberQueryActivity.class));
                break;
            case R.id.tv_physical_examine://体检查询
                startActivity(new Intent(getActivity(), PhysicalQueryActivity.class));
                break;
            case R.id.tv_examine:
                startActivity(new Intent(getActivity(), ExamineQueryActivity.class));
                break;
            // The only tile that goes through the login check.
            case R.id.tv_check:
                navigateTo(PharmacistsServiceActivity.class);
                break;
            case R.id.rl_dept_intro:
                startActivity(new Intent(getActivity(), DeptActivity.class).putExtra("key_1", 2));
                break;
            case R.id.rl_naviga_intro:
                startActivity(new Intent(getActivity(), HospitalNavigationActivity.class));
                break;
            case R.id.ll_hospital_guide:
                startActivity(new Intent(getActivity(), HospitalGuideActivity.class));
                break;
        }
    }

    /**
     * 跳转到指定activty，未登录时跳转到登录页
     */
    private void navigateTo(Class clazz) {
        if (SessionManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(getActivity(), clazz));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }


    @Override
    public void onDestroyView() {
        // Unbinding again would throw, since the binding nulls its target on the first call.
        super.onDestroyView();
        unbinder.unbind();
    }

}
