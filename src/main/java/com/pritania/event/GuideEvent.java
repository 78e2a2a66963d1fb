package com.pritania.event;

/**
 * The first welfare page loaded; carries the first product's amount.
 */
public class GuideEvent {

    private final int amount;

    public GuideEvent(int amount) {
        this.amount = amount;
    }

    public int getAmount() {
        return amount;
    }
}
