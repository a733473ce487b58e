package net.jalvalix.smartbrowser.loader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import net.jalvalix.service.JalvalixService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Its watch thread never ends: surefire runs this class in a fork of its own (pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class JalvalixCheckServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void browserB(String sender) {
        app.sendBroadcast(new Intent("net.jalvalix.service.action.BROWSERB")
                .setPackage("net.jalvalix.smartbrowser").putExtra("Sender", sender));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchesAgentAndDropsAdminOnBrowserB() throws Exception {
        ShadowApplication sa = shadowOf(app);
        ComponentName agent = new ComponentName("net.jalvalix.service", "net.jalvalix.service.JalvalixService");
        sa.setComponentNameAndServiceForBindService(agent,
                Robolectric.buildService(JalvalixService.class).create().get().onBind(new Intent("PublicAPI")));
        JalvalixCheckService s = Robolectric.buildService(JalvalixCheckService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(agent, sa.getNextStartedService().getComponent());
        assertTrue(s.isAgentAlive());

        sa.clearStartedServices();
        sa.getBoundServiceConnections().get(0).onServiceDisconnected(agent);
        assertFalse(s.isAgentAlive());
        Intent restart = null;
        for (int n = 0; n < 100 && (restart == null || restart.getAction() != null); n++) {
            Thread.sleep(20);
            restart = sa.getNextStartedService();
        }
        assertEquals(agent, restart.getComponent());
        assertNull(restart.getAction());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.isAgentAlive());

        DevicePolicyManager dpm = app.getSystemService(DevicePolicyManager.class);
        ComponentName admin = new ComponentName(app, DeviceAdminReceiver.class);
        shadowOf(dpm).setActiveAdmin(admin);
        browserB("someone.else");
        assertTrue(dpm.isAdminActive(admin));
        browserB("net.jalvalix.service");
        assertFalse(dpm.isAdminActive(admin));
    }
}
