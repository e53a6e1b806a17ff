package com.garraria.bianque.utils.per;

/**
 * 权限请求前进行的操作类
 * Permission
 */
public interface RequestPermissionRationalListener {

    /**
     * @param permission 权限描述
     * @param isRational 是否需要请求权限的合理原因,显示后自动重新请求权限
     * @param nextAction 下一步操作
     */
    void onRequestPermissionRational(String permission, boolean isRational, NextAction nextAction);

}
