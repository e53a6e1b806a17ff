package com.garraria.bianque.event;

/**
 * EventBus message posted when a payment ends; type "paySuccess" = paid.
 */
public class PayEvent {
    private String type;

    public PayEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
