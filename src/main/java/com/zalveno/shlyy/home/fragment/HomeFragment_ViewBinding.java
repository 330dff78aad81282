/*
 * Connects HomeFragment to its inflated layout: it assigns the banner field and attaches a click
 * listener to eleven tile views, all forwarding to the fragment's single onClick. Each tile view
 * is kept in its own field because unbind needs it again to detach the listener. unbind nulls the
 * fragment's field, every listener and every stored view, and may run only once.
 */
package com.zalveno.shlyy.home.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalveno.shlyy.R;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a second unbind call is detected.
     */
    private HomeFragment target;

    /**
     * One field per click target, used only by unbind to detach listeners.
     */
    private View viewMakeAnAppointment;
    private View viewExpertIntro;
    private View viewCallNumber;
    private View viewPhysicalExamine;
    private View viewExamine;
    private View viewCheck;
    private View viewHospitalGuide;
    private View viewNews;
    private View viewDeptIntro;
    private View viewNavigaIntro;
    private View viewAnnouncements;

    /**
     * target is final so the anonymous listeners below can call it.
     */
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout or the view is not a ConvenientBanner,
        // naming the field in the message.
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        // Throws when the id is missing, so each stored view is non-null when unbind uses it; the
        // message names the bound method.
        view = Utils.findRequiredView(source, R.id.ll_make_an_appointment, "method 'onClick'");
        viewMakeAnAppointment = view;
        // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks, so a quick
        // double tap does not open the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                // Passes the clicked view so onClick can switch on its id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_expert_intro, "method 'onClick'");
        viewExpertIntro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_number, "method 'onClick'");
        viewCallNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_physical_examine, "method 'onClick'");
        viewPhysicalExamine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_examine, "method 'onClick'");
        viewExamine = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The fragment sends this tile through its login check rather than opening the screen
        // directly.
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onClick'");
        viewCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_hospital_guide, "method 'onClick'");
        viewHospitalGuide = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_news, "method 'onClick'");
        viewNews = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dept_intro, "method 'onClick'");
        viewDeptIntro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_naviga_intro, "method 'onClick'");
        viewNavigaIntro = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The last of the eleven targets, matching the ids listed on the fragment's onClick.
        view = Utils.findRequiredView(source, R.id.rl_announcements, "method 'onClick'");
        viewAnnouncements = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // Guards against a second unbind after the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call fails at the guard.
        this.target = null;

        target.convenientBanner = null;

        // Each listener is detached before its view reference is dropped; every view was set in
        // the constructor, so none is null here.
        viewMakeAnAppointment.setOnClickListener(null);
        viewMakeAnAppointment = null;
        viewExpertIntro.setOnClickListener(null);
        viewExpertIntro = null;
        viewCallNumber.setOnClickListener(null);
        viewCallNumber = null;
        viewPhysicalExamine.setOnClickListener(null);
        viewPhysicalExamine = null;
        viewExamine.setOnClickListener(null);
        viewExamine = null;
        viewCheck.setOnClickListener(null);
        viewCheck = null;
        viewHospitalGuide.setOnClickListener(null);
        viewHospitalGuide = null;
        viewNews.setOnClickListener(null);
        viewNews = null;
        viewDeptIntro.setOnClickListener(null);
        viewDeptIntro = null;
        viewNavigaIntro.setOnClickListener(null);
        viewNavigaIntro = null;
        viewAnnouncements.setOnClickListener(null);
        viewAnnouncements = null;
    }
}
