package com.pritania.event;

/**
 * The login state changed.
 */
public class LoginStatusEvent {

    private final boolean login;

    public LoginStatusEvent(boolean login) {
        this.login = login;
    }
}
