/*
 * Drives the personal-centre screen: a header with the user's name and avatar, and a set of
 * entries that open other screens. onResume redraws the header from SessionManager every time the
 * fragment resumes, so coming back from LoginActivity shows the signed-in user. It also shows or
 * hides the examination entry by user type. onClick routes each bound id to an activity, and most
 * routes go through startActivityIfLoggedIn, which starts LoginActivity instead when no session is
 * active.
 */
package com.zalveno.shlyy.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.utils.UserPrefs;
import com.zalveno.shlyy.common.utils.UserViewUtils;
import com.zalveno.shlyy.communicate.activity.AskQuestionActivity;
import com.zalveno.shlyy.examination.activity.ExaminationClassActivity;
import com.zalveno.shlyy.home.activity.ReserveActivity;
import com.zalveno.shlyy.main.activity.LoginActivity;
import com.zalveno.shlyy.main.model.User;
import com.zalveno.shlyy.personal.activity.AboutOursActivity;
import com.zalveno.shlyy.personal.activity.DataActivity;
import com.zalveno.shlyy.personal.activity.MyAppointmentActivity;
import com.zalveno.shlyy.personal.activity.MyAskActivity;
import com.zalveno.shlyy.personal.activity.MyDoctorActivity;
import com.zalveno.shlyy.personal.activity.MyDrugActivity;
import com.soltebex.txutils.SessionManager;

/**
 * 描述：个人中心
 */
public class PersonalFragment extends Fragment {

    @BindView(R.id.personal_myexaminationline)
    View myexaminationline;
    @BindView(R.id.personal_myexamination)
    TextView myExamination;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    public void onResume() {
        super.onResume();
        // The logged-out branch resets the name to a login prompt and the default avatar,
        // overwriting anything shown from an earlier session.
        if (SessionManager.getInstance().isLoggedIn()) {
            User user = SessionManager.getInstance().getUser(User.class);
            // A logged-in session with no stored User shows an empty name rather than failing.
            tvName.setText(user == null ? "" : user.getUser_name());
            UserViewUtils.loadAvatar(getActivity(), ivPhoto);
        } else {
            tvName.setText("点此登录");
            ivPhoto.setImageResource(R.mipmap.avatar);
        }
        // Only user type "200" sees the examination entry and its divider line; any other value,
        // including null, hides both with GONE so they take no space.
        if ("200".equals(UserPrefs.getUserType(getActivity()))) {
            myExamination.setVisibility(View.VISIBLE);
            myexaminationline.setVisibility(View.VISIBLE);
        } else {
            myExamination.setVisibility(View.GONE);
            myexaminationline.setVisibility(View.GONE);
        }
    }

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.ll_data, R.id.personal_myquest, R.id.personal_examine, R.id.personal_ask, R.id.personal_myapponitment, R.id.personal_mydrug, R.id.personal_mydoctor, R.id.personal_aboutours, R.id.personal_myexamination})
    public void onClick(View view) {
        // personal_examine and personal_aboutours open directly; the other seven ids need an
        // active session.
        switch (view.getId()) {

            case R.id.ll_data:
                startActivityIfLoggedIn(DataActivity.class);
                break;
            case R.id.personal_myquest:
                startActivityIfLoggedIn(MyAskActivity.class);
                break;
            case R.id.personal_examine:
                // This entry opens ReserveActivity, with no login check.
                startActivity(new Intent(getActivity(), ReserveActivity.class));
                break;
            case R.id.personal_ask:
                startActivityIfLoggedIn(AskQuestionActivity.class);
                break;
            case R.id.personal_myapponitment:
                startActivityIfLoggedIn(MyAppointmentActivity.class);
                break;
            case R.id.personal_mydrug:
                startActivityIfLoggedIn(MyDrugActivity.class);
                break;
            case R.id.personal_mydoctor:
                startActivityIfLoggedIn(MyDoctorActivity.class);
                break;
            case R.id.personal_aboutours:
                startActivity(new Intent(getActivity(), AboutOursActivity.class));
                break;
            case R.id.personal_myexamination:
                startActivityIfLoggedIn(ExaminationClassActivity.class);
                break;
        }
    }

    /**
     * Starts clazz only with an active session; otherwise it starts LoginActivity, and the Intent
     * carries nothing about clazz.
     */
    private void startActivityIfLoggedIn(Class clazz) {
        if (SessionManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(getActivity(), clazz));
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }
}
