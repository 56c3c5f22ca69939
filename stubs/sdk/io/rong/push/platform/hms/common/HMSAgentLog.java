package io.rong.push.platform.hms.common;

/** Stand-in for the HMS agent's log hook; the stand-in agent logs nothing, so the callback is only accepted. */
public final class HMSAgentLog {
    private HMSAgentLog() {
    }

    public static void setHMSAgentLogCallback(IHMSAgentLogCallback logCallback) {
    }

    public interface IHMSAgentLogCallback {
        void logD(String tag, String msg);

        void logV(String tag, String msg);

        void logI(String tag, String msg);

        void logW(String tag, String msg);

        void logE(String tag, String msg);
    }
}
