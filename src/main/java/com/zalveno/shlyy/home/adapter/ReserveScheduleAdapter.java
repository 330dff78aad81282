/*
 * Adapts a list of Schedule entries for the reservation details screen, using the same row and
 * placeholder layouts as the expert schedule list. A schedule row shows date, half-day period and
 * department, and tapping its reserve view passes the row position to the ItemSelectListener. An
 * empty or null list becomes one type-0 row with a fixed "no schedule" message, because getCount
 * and getItemViewType both switch on emptiness. Each inflated view carries its holder in its tag,
 * and getView fills that holder again on every reuse.
 */
package com.zalveno.shlyy.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.home.activity.ReserveDetailsActivity;
import com.zalveno.shlyy.home.listener.ItemSelectListener;
import com.zalveno.shlyy.home.model.Schedule;

import java.util.ArrayList;
import java.util.List;

public class ReserveScheduleAdapter extends BaseAdapter {

    private ReserveDetailsActivity activity;
    private ItemSelectListener listener;
    /**
     * A null argument is swapped for an empty list, so every method below can call size() without
     * a null check.
     */
    private List<Schedule> schedules;

    public ReserveScheduleAdapter(ReserveDetailsActivity activity, List<Schedule> schedules, ItemSelectListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.schedules = schedules == null ? new ArrayList<Schedule>() : schedules;
    }

    @Override
    public int getCount() {
        // Returns 1 for an empty list to make room for the placeholder row; otherwise it returns
        // one row per schedule.
        return schedules.size() == 0 ? 1 : schedules.size();
    }

    @Override
    public Object getItem(int position) {
        return schedules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Keeping the two layouts as separate view types stops a placeholder view from being recycled
     * into a schedule row, which would break the holder cast.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type: 0 when there are no schedules, 1 when there is at
        // least one.
        return schedules.size() == 0 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View container, ViewGroup parent) {

        int type = getItemViewType(position);

        if (type == 1) {
            ReserveScheduleHolder sHolder = null;
            if (container == null) {
                sHolder = new ReserveScheduleHolder();
                LayoutInflater inflater = LayoutInflater.from(activity);
                container = inflater.inflate(R.layout.expert_schedule_item, null);
                sHolder.dateText = (TextView) container.findViewById(R.id.work_date);
                sHolder.deptText = (TextView) container.findViewById(R.id.expert_section);
                sHolder.reserveText = (TextView) container.findViewById(R.id.tv_reserve);
                container.setTag(sHolder);
            } else {
                sHolder = (ReserveScheduleHolder) container.getTag();
            }
            String time = "";
            int node = schedules.get(position).getHalf();
            // Codes 1, 2 and 3 become morning, afternoon and whole day; other codes add nothing
            // after the date except the separating space.
            if (node == 1) {
                time = "上午";
            } else if (node == 2) {
                time = "下午";
            } else if (node == 3) {
                time = "全天";
            }
            sHolder.dateText.setText(schedules.get(position).getDate()+" "+time);
            sHolder.deptText.setText(schedules.get(position).getDept_name());
            // Setting the click listener on each bind keeps a recycled view tied to the position
            // it now shows, not to the one it held when inflated.
            sHolder.reserveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(position);
                }
            });

        } else {
            ReserveIntroHolder iHolder = null;
            if (container == null) {
                iHolder = new ReserveIntroHolder();
                LayoutInflater inflater = LayoutInflater.from(activity);
                container = inflater.inflate(R.layout.expert_intro_item, null);
                iHolder.introText = (TextView) container.findViewById(R.id.tv_content);
                container.setTag(iHolder);
            } else {
                iHolder = (ReserveIntroHolder) container.getTag();
            }
            iHolder.introText.setText("暂无排班信息");
        }


        return container;
    }

    public class ReserveIntroHolder {
        TextView introText;
    }

    public class ReserveScheduleHolder {
        TextView dateText;
        TextView deptText;
        TextView reserveText;
    }

}
