package com.zalveno.shlyy.common.callback;

/**
 * @description 清除或删除历史记录接口回调
 */
public interface HistoryActionListener<T> {

    // 删除某条历史记录回调
    void onDelete(int index, Class<T> clazz);

    // 清除所有历史记录回调
    void onClear(Class<T> clazz);

}
