package com.garraria.bianque.utils.per;

/**
 * 下一步处理方法
 * Permission
 */
public interface NextAction {

    /**
     * 下一步操作
     * @param actionType 下一步操作类型
     */
    void next(NextActionType actionType);
}
