/*
 * Checks that the asInterface stubs return an object distinct from the agent's binder even in the
 * same process, and that calls through it still reach the service. The URLFILTER binder gets a
 * rule and two lookups. The PublicAPI binder must report the service's VERSION and AGENT_NAME
 * constants.
 */
package net.jalvalix.service;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.IBinder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {
    @Test
    public void proxiesMarshalCallsAndAnswers() throws Exception {
        JalvalixService agent = Robolectric.buildService(JalvalixService.class).create().get();
        IBinder filterBinder = agent.onBind(new Intent("URLFILTER"));
        URLFilterAPI filter = URLFilterAPI.URLFilterAPIStub.asInterface(filterBinder);
        // asInterface must not hand back the binder object itself, yet asBinder must return it.
        assertNotSame(filterBinder, filter);
        assertSame(filterBinder, filter.asBinder());
        filter.addRule("casino", "GAMBLING");
        assertEquals("GAMBLING", filter.filterUrl("http://casino.example.com/"));
        assertEquals("OK", filter.filterUrl("http://news.example.com/"));

        // onBind answers per Intent action, so the same service returns a separate binder for
        // PublicAPI.
        IBinder publicBinder = agent.onBind(new Intent("PublicAPI"));
        JalvalixAgentPublicAPI api = JalvalixAgentPublicAPI.AgentPublicAPIStub.asInterface(publicBinder);
        assertNotSame(publicBinder, api);
        assertEquals(JalvalixService.VERSION, api.getVersion());
        assertEquals(JalvalixService.AGENT_NAME, api.getAgentName());
    }
}
