package com.garraria.bianque.utils.per;

import java.util.Map;

/**
 * 权限请求监听
 * Permission
 */
public abstract class PermissionRequestListener {
    /**
     * 取消权限请求
     * @param permission 当前回调的权限描述
     */
    public abstract void onCancel(String permission);

    /**
     * 权限请求结果回调
     * @param resultMap 请求权限结果
     */
    public abstract void onGrant(Map<String, GrantResult> resultMap);

}
