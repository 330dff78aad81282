/*
 * Callback that tells a screen to reload its avatar image; DataActivity implements it.
 */
package com.zalveno.shlyy.personal.callback;

public interface AvatarListener {

    /**
     * 刷新头像
     */
    void refreshAvatar();

}
