package com.dralabex.account.login.event;

public class LogoutSuccessEvent {
}
