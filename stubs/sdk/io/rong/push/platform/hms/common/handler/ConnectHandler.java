package io.rong.push.platform.hms.common.handler;

/** Stand-in for the HMS agent's connect-result handler. */
public interface ConnectHandler {
    void onConnect(int rst);
}
