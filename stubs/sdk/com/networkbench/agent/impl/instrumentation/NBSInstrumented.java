package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/** Stand-in for the monitoring agent's marker for instrumented classes. */
@Target(ElementType.TYPE)
public @interface NBSInstrumented {
}
