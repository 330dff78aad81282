package com.zalveno.shlyy;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.zalveno.shlyy.common.OlderAppTest;
import com.zalveno.shlyy.common.model.ViewHolder;

/** Screens of the older version, with a user of the older API (zhangsan, an account of the stand-in server) to log in. */
public abstract class OlderScreens extends OlderAppTest {

    /** Adds the account zhangsan to the stand-in server and logs it in as the older LoginActivity does. */
    protected void logIn() throws Exception {
        server.table("older_users").add(JsonParser.parseString("{uid:'u1001', userName:'zhangsan',"
                + " password:'e10adc3949ba59abbe56e057f20f883e', nickName:'张三', idCard:'320102198001011234',"
                + " phone:'13800138000', yb:'1', gender:'0', role:'100', work_id:'W1001', avatar:''}").getAsJsonObject());
        signIn("zhangsan", "e10adc3949ba59abbe56e057f20f883e");
    }

    /** The ViewHolder of a row of the app's SuperAdapter lists (views bound in layout order). */
    protected static ViewHolder row(ListView list, int position) {
        return (ViewHolder) list.getAdapter().getView(position, null, list).getTag();
    }

    /** The list of page i of a screen's area pager (ExpertViewPagerAdapter: one fragment per area). */
    protected static ListView areaList(Activity screen, int i) {
        ViewPager pager = screen.findViewById(R.id.exper_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.exp_listview);
    }

    /** The list of a screen once it shows the given number of rows. */
    protected static ListView loaded(Activity screen, int id, int rows) {
        ListView list = screen.findViewById(id);
        waitUntil(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }
}
