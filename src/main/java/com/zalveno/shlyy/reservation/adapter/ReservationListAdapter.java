/*
 * Adapts Reservation records for the booking list, building each row on the layout and ViewHolder
 * that SuperAdapter supplies. displayView fills the doctor, department, order number, visit time,
 * visit number and avatar, and decides the status text and whether the row's button is shown. A
 * booking that is not cancelled is marked expired when checkIsOutTiem finds the end of its time
 * slot has passed. Tapping the button passes the row position to the listener given at
 * construction.
 */
package com.zalveno.shlyy.reservation.adapter;

import android.content.Context;
import android.view.View;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.adapter.SuperAdapter;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.FormatDate;
import com.zalveno.shlyy.common.util.ImageLoaderTool;
import com.zalveno.shlyy.reservation.model.Reservation;
import com.zalveno.shlyy.reservation.model.ReservationOnclickListener;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Date;
import java.util.List;

public class ReservationListAdapter extends SuperAdapter<Reservation> {

    private final ReservationOnclickListener listener;
    private Context context;

    public ReservationListAdapter(Context context, List<Reservation> objects, ReservationOnclickListener listener) {
        super(context, objects);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so the list never hands one row's recycled view to
        // another row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Type count matches the number of rows so each per-position type from getItemViewType
        // stays in range.
        return list.size();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_orderlist;
    }

    @Override
    protected void displayView(ViewHolder viewHolder, final int position) {
        int type = getItemViewType(position);
        if (type == position) {
            viewHolder.mTextView_1.setText(list.get(position).getDoctorName());
            viewHolder.mTextView_2.setText(list.get(position).getDepartName());
            // position is final so the click handler reports the row it was created for.
            viewHolder.mButton_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.reflash(position);
                }
            });
            // isQuit "0" is the only not-cancelled state; any other value, including null, shows
            // the cancelled status with the button hidden.
            if ("0".equals(list.get(position).getIsQuit())) {
                viewHolder.mTextView_3.setText("状态：已预约");
                viewHolder.mButton_1.setVisibility(View.VISIBLE);
                // An expired booking overrides the booked status text set just above and hides the
                // button.
                if (checkIsOutTiem(list.get(position).getClinicDateTime())) {
                    viewHolder.mTextView_3.setText("状态：已过期");
                    viewHolder.mButton_1.setVisibility(View.GONE);
                }
            } else {
                viewHolder.mTextView_3.setText("状态：已取消");
                viewHolder.mButton_1.setVisibility(View.GONE);
            }
            viewHolder.mTextView_4.setText("预约订单：" + list.get(position).getSN());
            viewHolder.mTextView_5.setText("就诊时间：" + list.get(position).getClinicDateTime());
            viewHolder.mTextView_6.setText("就诊序号：" + list.get(position).getClinicSN());
            // The avatar is loaded only for a non-null, non-empty address; otherwise the image
            // view is left untouched.
            if (list.get(position).getAvatar() != null && !"".equals(list.get(position).getAvatar())) {
                ImageLoader.getInstance().displayImage(list.get(position).getAvatar(), viewHolder.mImageView_1, ImageLoaderTool.getDisplayImageOptions(), ImageLoaderTool.getAnimateFirstDisplayListener());
            }
        }
    }

    // 就诊时间段的结束时间已过则视为过期，解析失败时视为未过期
    public boolean checkIsOutTiem(String clinicTime) {
        try {
            // now and go are both milliseconds since the epoch, so they compare directly.
            long now = new Date().getTime();
            // Expects "<date> <start>-<end>" and keeps the date and end time. For example, "D
            // 08:00-11:30" becomes "D 11:30" for parseDateTime.
            long go = FormatDate.parseDateTime(clinicTime.split(" ")[0] + " " + clinicTime.split(" ")[1].split("-")[1]).getTime();
            // The test is strict: at exactly the slot's end time the booking still counts as not
            // expired.
            if (now > go)
                return true;
        } catch (Exception e) {
            // Catching Exception also covers a missing space or dash, where the split index is out
            // of range, and a null clinicTime.
            return false;
        }
        return false;
    }
}
