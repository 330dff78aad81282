/*
 * Renders one appointment per myappointment_item row, filling department, expert, patient, serial
 * number and clinic time. It then picks a status label, plus the colour, background and enabled
 * state of the ma_isquit button, from getIs_quit and the clinic date. convert only forwards to
 * bindAppointment, so a subclass can override or reuse that binding.
 */
package com.zalveno.shlyy.personal.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.personal.model.Appointment;
import com.soltebex.txutils.util.DateUtils;

import java.util.List;

public class AppointmentAdapter2 extends BaseQuickAdapter<Appointment, BaseViewHolder> {
    public AppointmentAdapter2(List<Appointment> data) {
        super(R.layout.myappointment_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Appointment item) {
        bindAppointment(holder, item);
    }

    protected void bindAppointment(BaseViewHolder helper, Appointment item) {
        helper.setText(R.id.ma_deptname, item.getDept_name());
        helper.setText(R.id.ma_expertname, item.getExpert_name());
        helper.setText(R.id.ma_patientname, item.getPatient_name());
        helper.setText(R.id.ma_sn, item.getClinic_SN());
        helper.setText(R.id.ma_clinicdate, item.getClinic_date_time());
        // There are three outcomes. is_quit "0" with the date check false gives "预约成功" and an
        // enabled colorPrimary button. "0" with the date check true gives "已过期". Any other value,
        // including null, gives "已取消". The last two grey the button out.
        boolean cancellable = false;
        if ("0".equals(item.getIs_quit())) {
            cancellable = true;
            helper.setText(R.id.ma_type, "预约成功");
            helper.setTextColor(R.id.ma_isquit, ContextCompat.getColor(mContext, R.color.colorPrimary));
            helper.setBackgroundRes(R.id.ma_isquit, R.drawable.button_rectangegray);
            // Compares the current date-time with the text before the first space of
            // getClinic_date_time; a value with no space is used whole. Rows with is_quit "0" need
            // a non-null clinic time here.
            if (DateUtils.isDateInOrder(DateUtils.getCurrentDateTime(), item.getClinic_date_time().split(" ")[0], false)) {
                cancellable = false;
                helper.setText(R.id.ma_type, "已过期");
                helper.setTextColor(R.id.ma_isquit, ContextCompat.getColor(mContext, R.color.gray_more));
                helper.setBackgroundRes(R.id.ma_isquit, R.drawable.button_rectangegraymore);
            }
        } else {
            helper.setText(R.id.ma_type, "已取消");
            helper.setTextColor(R.id.ma_isquit, ContextCompat.getColor(mContext, R.color.gray_more));
            helper.setBackgroundRes(R.id.ma_isquit, R.drawable.button_rectangegraymore);
        }
        // The child click is attached in every state, but ma_isquit is disabled on cancelled and
        // expired rows so they deliver no clicks.
        helper.addOnClickListener(R.id.ma_isquit);
        // True only in the successful, unexpired state. setEnabled runs on every bind, so a
        // recycled row never keeps the previous row's state.
        helper.getView(R.id.ma_isquit).setEnabled(cancellable);
    }


}
