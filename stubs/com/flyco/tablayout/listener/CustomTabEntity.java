// Stand-in for the FlycoTabLayout library's CustomTabEntity (com.flyco.tablayout), written for this project
// from its call sites: only the members the app calls.
package com.flyco.tablayout.listener;

/** One tab of a {@link com.flyco.tablayout.CommonTabLayout}: its title and its two icons. */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
