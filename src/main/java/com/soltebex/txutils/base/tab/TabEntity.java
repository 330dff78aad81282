/*
 * Holds one tab's title and its two icon resource ids, fixed at construction, and hands them to
 * the tab layout through the CustomTabEntity getters.
 */
package com.soltebex.txutils.base.tab;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * CommonTabLayout 的一个 Tab：标题与选中/未选中图标
 */
public class TabEntity implements CustomTabEntity {

    private final String title;
    private final int unselectedIcon;
    private final int selectedIcon;

    /**
     * The unselected icon comes before the selected one here, which is the reverse of the getter
     * order below.
     */
    public TabEntity(String title, int unselectedIcon, int selectedIcon) {
        this.title = title;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
