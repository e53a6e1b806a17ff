/*
 * Values passed to NextAction.next: skip and continue, continue, or stop.
 */
package com.garraria.bianque.utils.per;

public enum NextActionType {
    /**
     * 忽略并继续下一步
     */
    IGNORE,
    /**
     * 继续下一步
     */
    NEXT,
    /**
     * 停止
     */
    STOP;
}
