package com.garraria.bianque.utils.per;

/**
 * 权限请求结果
 * Permission
 */
public enum GrantResult {
    /**
     * 已授权
     */
    GRANT,
    /**
     * 被拒绝 (also for a permission skipped with NextActionType.IGNORE)
     */
    DENIED;
}
