/*
 * Binds a list of Schedule entries to list rows. Each row shows the entry's date, its half-day
 * period and its department name, plus a reserve control that reports the row position to an
 * ItemSelectListener. When the list is empty, getCount reports one row and getItemViewType marks
 * it as type 0, so getView draws a single "no schedule" placeholder instead of an empty list.
 * Inflated rows keep their TextViews in a holder stored in the view's tag, so recycled rows are
 * filled without new lookups.
 */
package com.zalveno.shlyy.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalveno.shlyy.R;
import com.zalveno.shlyy.home.activity.ExpertDetailActivity;
import com.zalveno.shlyy.home.listener.ItemSelectListener;
import com.zalveno.shlyy.home.model.Schedule;

import java.util.ArrayList;
import java.util.List;

public class ExpertScheduleAdapter extends BaseAdapter {

    private ExpertDetailActivity activity;
    private ItemSelectListener listener;
    /**
     * Never null after construction, because a null argument is replaced by an empty list, which
     * then selects the placeholder row.
     */
    private List<Schedule> schedules;

    public ExpertScheduleAdapter(ExpertDetailActivity activity, List<Schedule> schedules, ItemSelectListener listener) {
        super();
        this.activity = activity;
        this.listener = listener;
        this.schedules = schedules == null ? new ArrayList<Schedule>() : schedules;
    }

    @Override
    public int getCount() {
        // An empty list still reports one row so the placeholder has a slot: 0 schedules give 1
        // row, and 3 schedules give 3.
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
     * Two view types make the list recycle a view only into a row of the same kind, so the tag
     * casts in getView always meet the holder class they expect.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on whether the list is empty, not on position: 0 for the
        // placeholder and 1 for every schedule row.
        return schedules.size() == 0 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View container, ViewGroup parent) {

        int type = getItemViewType(position);

        if (type == 1) {
            ExpertScheduleHolder sHolder = null;
            if (container == null) {
                sHolder = new ExpertScheduleHolder();
                LayoutInflater inflater = LayoutInflater.from(activity);
                container = inflater.inflate(R.layout.expert_schedule_item, null);
                sHolder.dateText = (TextView) container.findViewById(R.id.work_date);
                sHolder.deptText = (TextView) container.findViewById(R.id.expert_section);
                sHolder.reserveText = (TextView) container.findViewById(R.id.tv_reserve);
                container.setTag(sHolder);
            } else {
                sHolder = (ExpertScheduleHolder) container.getTag();
            }
            String time = "";
            int node = schedules.get(position).getHalf();
            // Half code 1 shows morning, 2 afternoon and 3 whole day; any other value leaves the
            // suffix empty, so only the date and a trailing space appear.
            if (node == 1) {
                time = "上午";
            } else if (node == 2) {
                time = "下午";
            } else if (node == 3) {
                time = "全天";
            }
            sHolder.dateText.setText(schedules.get(position).getDate()+" "+time);
            sHolder.deptText.setText(schedules.get(position).getDept_name());
            // The listener is reattached on every bind, not just at inflation, so a recycled row
            // reports its current position rather than the one it was first built for.
            sHolder.reserveText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemSelected(position);
                }
            });

        } else {
            ExpertIntroHolder iHolder = null;
            if (container == null) {
                iHolder = new ExpertIntroHolder();
                LayoutInflater inflater = LayoutInflater.from(activity);
                container = inflater.inflate(R.layout.expert_intro_item, null);
                iHolder.introText = (TextView) container.findViewById(R.id.tv_content);
                container.setTag(iHolder);
            } else {
                iHolder = (ExpertIntroHolder) container.getTag();
            }
            iHolder.introText.setText("暂无排班信息");
        }


        return container;
    }

    public class ExpertIntroHolder {
        TextView introText;
    }

    public class ExpertScheduleHolder {
        TextView dateText;
        TextView deptText;
        TextView reserveText;
    }

}
