package com.dormevio.zhiyue.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.backend.Backend;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in, freshly seeded, on the port of R.string.host for each test and
 * stops it after: {@code @Rule public BackendRule backend = new BackendRule();}
 */
public class BackendRule extends ExternalResource {
    public Backend server;

    @Override
    protected void before() throws Throwable {
        // The app's start-up load of the build params ends before the server starts, so it never
        // races a test's own load.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("env-init-")) t.join();
        }
        String host = RuntimeEnvironment.getApplication().getString(R.string.host);
        // Another test JVM on this machine may hold the port: wait for it (at most 5 minutes).
        long end = System.currentTimeMillis() + 300000;
        while (server == null) {
            try {
                server = new Backend(Uri.parse(host).getPort());
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper (and lets background threads work) until the condition holds; 10 s at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
