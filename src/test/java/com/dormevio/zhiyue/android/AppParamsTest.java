/*
 * Robolectric tests of AppParams run against the backend rule. The first test covers three sources
 * in turn: the local config resources when local config is on, the defaults when neither source is
 * set, and the backend's build parameters once they are loaded into the model. It then runs the
 * static hnav and navi checks on a parsed BuildParam. The second test shows that a resource
 * reading "null" counts as unset.
 */
package com.dormevio.zhiyue.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;

import com.dormevio.zhiyue.android.api.model.meta.BuildParam;
import com.dormevio.zhiyue.android.testing.BackendRule;
import com.dormevio.zhiyue.android.utils.json.JsonMapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppParamsTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void valuesComeFromBuildParamsElseLocalConfig() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        // With no model there are no build parameters, so with local config on every value checked
        // here comes from the app's resources.
        AppParams local = new AppParams(app, null);
        local.setUseLocalConfig(true);
        assertEquals(2, local.getAppType());
        assertTrue(local.isNaviEnabled());
        assertEquals("", local.getQqKey());
        assertEquals("http://127.0.0.1:18765/", local.getHost());
        assertEquals("本地生活社区", local.loadIntro(app).trim());
        assertEquals(12, local.loadColumns(app).get(0).columnType);
        // A second instance with neither local config nor a model falls back to defaults: order is
        // off and the theme is the default name shown.
        AppParams none = new AppParams(app, null);
        assertFalse(none.isOrderEnabled());
        assertEquals("blue_shq", none.getTheme());

        app.getModel().loadBuildParam();
        // Built after loadBuildParam, this instance reads the parameters the backend served into
        // the model.
        AppParams remote = new AppParams(app, app.getModel());
        assertEquals("智阅", remote.getAppName());
        assertEquals("400-000-0000", remote.getKf());
        assertEquals(1, remote.getBlockType());
        assertTrue(remote.isPayEnabled());

        // With both hnav and navi set to 1 in the runtime block, hnav reads as enabled while navi
        // reads as unsupported.
        BuildParam hnav = JsonMapper.fromJson("{\"runtime\":{\"hnav\":\"1\",\"navi\":\"1\"}}", BuildParam.class);
        assertTrue(AppParams.isHnavEnabled(hnav));
        assertFalse(AppParams.isNaviSupported(hnav));
    }

    @Test
    public void localConfigLeftAsNullReadsAsOff() {
        ZhiyueApplication app = ZhiyueApplication.getInstance();
        final Resources res = app.getResources();
        // a build that left these values unset writes "null" into its resources
        Context unset = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return new Resources(res.getAssets(), res.getDisplayMetrics(), res.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return "null";
                    }
                };
            }
        };
        // Every string read through this context is "null", so each flag must come out off and
        // each number zero instead of failing to parse.
        AppParams local = new AppParams(unset, null);
        local.setUseLocalConfig(true);
        assertFalse(local.isNaviEnabled());
        assertEquals(0, local.getHnav());
        assertFalse(local.isOrderEnabled());
        assertFalse(local.isRegionEnabled());
        assertEquals(0, local.getBlockType());
    }
}
