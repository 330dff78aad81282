/*
 * Main tabbed screen with four tabs (home, answer, tool, personal), whose titles and selected and
 * unselected icons are passed in matching order to MainTabActivity. Selecting a tab sets the
 * header title, and only the second tab shows the right icon. That icon opens AskQuestionActivity
 * if the user is logged in, or LoginActivity otherwise. The screen also runs an update check gated
 * by the application's debug-mode flag, starts the update download once storage permission is
 * granted, and refreshes the communicate fragment when a screen returns result 12. A back press
 * only exits if it comes within two seconds of the one before.
 */
package com.zalveno.shlyy.main.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalveno.shlyy.CustomApplication;
import com.zalveno.shlyy.R;
import com.zalveno.shlyy.common.activity.MainTabActivity;
import com.zalveno.shlyy.common.utils.AppUpdater;
import com.zalveno.shlyy.communicate.activity.AskQuestionActivity;
import com.zalveno.shlyy.map.util.ToastHelper;
import com.soltebex.txutils.SessionManager;
import com.soltebex.txutils.util.ToastUtils;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主界面
 */
public class MainActivity extends MainTabActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks {
    private long lastBackPressTime;
    private AppUpdater updater;
    private TextView titleView;
    private ImageView rightIcon;
    /**
     * Static flag set true in initViews and false in onDestroy, so it tracks whether this screen
     * exists, not whether it is in the foreground.
     */
    public static boolean isVisible;

    @Override
    protected String[] getTabTitles() {
        // The title array and the two icon arrays are expected to line up by index; onTabSelected
        // indexes tabTitles with the selected tab.
        return new String[]{getString(R.string.main_tab_home),
                getString(R.string.main_tab_answer),
                getString(R.string.main_tab_tool),
                getString(R.string.main_tab_personal)};
    }

    @Override
    public void initViews() {
        isVisible = true;
        titleView = (TextView) findViewById(R.id.main_title);
        rightIcon = (ImageView) findViewById(R.id.main_right);
        rightIcon.setOnClickListener(this);
        titleView.setText(tabTitles[0]); //home 初始化为首页
    }

    @Override
    protected void initData() {
        //检查更新
        if (CustomApplication.getDebugMode()) {
            // The check runs only while the application's debug-mode flag is set, and the flag is
            // cleared right after, so it does not run again until something sets the flag.
            startUpdateCheck();
            CustomApplication.setDebugMode(false);
        }
    }

    private void startUpdateCheck() {
        updater = new AppUpdater();
        updater.checkUpdate(this);
    }


    @Override
    public void onTabSelected(int Index) {
        super.onTabSelected(Index);
        titleView.setText(tabTitles[Index]);
        // Index 1 is the answer tab in the order above, and the right icon is visible only there.
        if (Index == 1) {
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected int[] getTabSelectedIcons() {
        return new int[]{
                R.mipmap.main_index_up,
                R.mipmap.main_answer_up,
                R.mipmap.main_tool_up,
                R.mipmap.main_personal_up
        };
    }

    @Override
    protected int[] getTabUnselectedIcons() {
        return new int[]{
                R.mipmap.main_index_down,
                R.mipmap.main_answer_down,
                R.mipmap.main_tool_down,
                R.mipmap.main_personal_down
        };
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_right) {
            if (!SessionManager.getInstance().isLoggedIn()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent intent = new Intent(this, AskQuestionActivity.class);
                intent.putExtra("key_1", 1);//提问
                // Request code 0 is not read back; onActivityResult reacts to result code 12
                // instead.
                startActivityForResult(intent, 0);
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新提问界面
        if (resultCode == 12) {
            // The refresh is skipped when the fragment is null or not attached.
            if (communicateFragment != null && communicateFragment.isAdded()) {
                communicateFragment.onRefresh();
            }
        }
        // 452 is the request code of the settings dialog below; on return from system settings,
        // the download starts only if storage write permission is now granted and an updater
        // exists.
        if (requestCode == 452 && EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE") && updater != null) {
            updater.startDownload(this);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Request code 340 is handled here, while a return from the settings dialog uses 452, so
        // both paths can lead to startDownload.
        if (requestCode == 340) {
            updater.startDownload(this);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == 340) {
            // 权限被拒绝，则提示用户
            ToastUtils.showToastRes(this, R.string.cus_downloade_permission_no);
            // check Never Asked (权限被拒绝并且勾选了不再提示)
            if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                // The dialog uses request code 452, so its return lands in the check in
                // onActivityResult.
                new AppSettingsDialog.Builder(this)
                        .setTitle(getString(R.string.note))
                        .setRationale(getString(R.string.cus_downloade_permission_content))
                        .setPositiveButton("设置")
                        .setNegativeButton(getString(R.string.cancel))
                        .setRequestCode(452)
                        .build().show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is cleared after super.onDestroy, so it still reads true while the superclass
        // tears down.
        isVisible = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // lastBackPressTime starts at 0, so the first press always shows the toast; for
            // example, after a press at time t, a second press at t+1500 ms finishes, while one at
            // t+2500 ms only shows the toast again and restarts the window.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastHelper.showText(this, "再按一次退出程序");
                lastBackPressTime = System.currentTimeMillis();
            } else {
                if (!isFinishing()) {
                    finish();
                }
            }
            // Returning true consumes the back key so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
