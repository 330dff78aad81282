package com.zalveno.shlyy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalveno.shlyy.common.model.BundleParam;
import com.zalveno.shlyy.common.model.Constant;
import com.zalveno.shlyy.common.model.ViewHolder;
import com.zalveno.shlyy.common.util.Encrpt;
import com.zalveno.shlyy.common.util.SharedPreferencesTool;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.Map;

import standin.StandInServer;

/** A user of the older API (the older login's reply with its token), registered with the stand-in server and kept as the older LoginActivity keeps it. */
public abstract class OlderScreens extends AppTest {

    protected JsonObject logIn() {
        JsonObject user = JsonParser.parseString("{code:'10000', desc:'登录成功', token:'older-token-zhangsan', expiresIn:'7200',"
                + " uid:'u1001', nickName:'张三', avatar:'', recJson:{userName:'zhangsan', password:'e10adc3949ba59abbe56e057f20f883e',"
                + " nickName:'张三', idCard:'320102198001011234', phone:'13800138000', yb:'1', work_id:'W1001'}}").getAsJsonObject();
        server.table("older_users").add(user);
        SharedPreferencesTool.getEditor(RuntimeEnvironment.getApplication())
                .putString(Constant.LOGININFO, Encrpt.encryptStr(user.toString()))
                .putBoolean(Constant.ISLOGIN, true)
                .putLong(Constant.OVERTIME, new Date().getTime() + 7200 * 1000L)
                .commit();
        return user;
    }

    /** The intent a SuperActionBarActivity caller makes with setBundle(params, screen). */
    protected static Intent withParams(Class<?> screen, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constant.SERIALIZABLE, new BundleParam().convert(params));
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(Constant.BUNDLE, bundle);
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

    /** Starts the screen that the given one asked for, with the caller's intent. */
    protected static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
