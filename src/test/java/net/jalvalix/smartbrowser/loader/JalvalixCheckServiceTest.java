/*
 * Robolectric test of JalvalixCheckService. It checks that the service starts and binds the
 * agent's PublicAPI and restarts the agent after a disconnect. It also checks that the app's
 * device admin is removed only by a BROWSERB broadcast whose Sender is the agent package and which
 * carries the BROWSERB permission.
 */
package net.jalvalix.smartbrowser.loader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import net.jalvalix.service.JalvalixService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

/** Its watch thread runs until the service is destroyed: surefire runs this class in a fork of its own (pom.xml). */
@RunWith(RobolectricTestRunner.class)
public class JalvalixCheckServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the broadcast to this package with the given Sender extra and required permission,
     * then idles the main looper so the receiver runs before the assertions.
     */
    private void browserB(String sender, String permission) {
        app.sendBroadcast(new Intent("net.jalvalix.service.action.BROWSERB")
                .setPackage("net.jalvalix.smartbrowser").putExtra("Sender", sender), permission);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void watchesAgentAndDropsAdminOnBrowserB() throws Exception {
        ShadowApplication sa = shadowOf(app);
        ComponentName agent = new ComponentName("net.jalvalix.service", "net.jalvalix.service.JalvalixService");
        sa.setComponentNameAndServiceForBindService(agent,
                Robolectric.buildService(JalvalixService.class).create().get().onBind(new Intent("PublicAPI")));
        ServiceController<JalvalixCheckService> c = Robolectric.buildService(JalvalixCheckService.class).create();
        JalvalixCheckService s = c.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Creating the service starts the agent component, and once the looper runs the binding
        // reports it alive.
        assertEquals(agent, sa.getNextStartedService().getComponent());
        assertTrue(s.isAgentAlive());

        sa.clearStartedServices();
        // Simulates the agent dying through the first bound connection.
        sa.getBoundServiceConnections().get(0).onServiceDisconnected(agent);
        assertFalse(s.isAgentAlive());
        Intent restart = null;
        // The restart comes from the watch thread, so this polls up to 100 times at 20 ms, about
        // two seconds, and skips started intents that carry an action.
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
        // Neither a wrong Sender nor a missing permission drops the admin; only both together do.
        browserB("someone.else", "net.jalvalix.smartbrowser.permission.BROWSERB");
        assertTrue(dpm.isAdminActive(admin));
        browserB("net.jalvalix.service", null);
        assertTrue(dpm.isAdminActive(admin));
        browserB("net.jalvalix.service", "net.jalvalix.smartbrowser.permission.BROWSERB");
        assertFalse(dpm.isAdminActive(admin));

        ServiceConnection connection = sa.getBoundServiceConnections().get(0);
        sa.clearStartedServices();
        // After destroy a disconnect must start nothing; the 600 ms wait gives the watch thread
        // time to act if it were still running.
        c.destroy();
        Thread.sleep(50);
        connection.onServiceDisconnected(agent);
        Thread.sleep(600);
        assertNull(sa.getNextStartedService());
    }
}
