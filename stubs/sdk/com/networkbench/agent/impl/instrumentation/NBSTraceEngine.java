package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the monitoring agent's trace engine; no-op. */
public final class NBSTraceEngine {
    private NBSTraceEngine() {
    }

    public static void startTracing(String name) {
    }
}
