package com.pritania.event;

/**
 * A welfare item's status changed; lists rebind their items.
 */
public class WelfareStatusEvent {
}
