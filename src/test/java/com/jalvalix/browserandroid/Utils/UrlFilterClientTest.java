/*
 * Robolectric test of UrlFilterClient and UrlFilterFacade against a JalvalixService that runs
 * in-process and is registered as the bound URLFILTER service. The static instance field is
 * cleared before and after the test so no client carries over. checkUrl answers OK with no client
 * and again before the binding is delivered. Once the binding arrives it answers with the
 * service's verdict.
 */
package com.jalvalix.browserandroid.Utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import java.util.List;
import net.jalvalix.service.JalvalixService;
import net.jalvalix.service.URLFilterAPI;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UrlFilterClientTest {
    @Before
    @After
    public void reset() {
        ReflectionHelpers.setStaticField(UrlFilterClient.class, "instance", null);
    }

    @Test
    public void filtersThroughAgentAndAnswersOkWithoutClient() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("OK", UrlFilterFacade.checkUrl("http://casino.example.com/"));
        JalvalixService agent = Robolectric.buildService(JalvalixService.class).create().get();
        ComponentName name = new ComponentName("net.jalvalix.service", "net.jalvalix.service.JalvalixService");
        // Robolectric hands this binder to any bindService call for the agent component.
        shadowOf(app).setComponentNameAndServiceForBindService(name, agent.onBind(new Intent("URLFILTER")));
        // The rule is added directly through the stub, so the agent has a verdict for URLs
        // containing casino.
        URLFilterAPI.URLFilterAPIStub.asInterface(agent.onBind(new Intent("URLFILTER"))).addRule("casino", "GAMBLING");

        UrlFilterClient.initInstance(app);
        assertEquals("OK", UrlFilterFacade.checkUrl("http://casino.example.com/"));
        // initInstance also starts the agent service with the URLFILTER action.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(name, started.getComponent());
        assertEquals("URLFILTER", started.getAction());
        // Idling the main looper delivers the service connection, and only then does checkUrl
        // reach the agent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("GAMBLING", UrlFilterFacade.checkUrl("http://casino.example.com/"));
        assertEquals("OK", UrlFilterFacade.checkUrl("http://news.example.com/"));
        // The agent's rules list ends with two entries, the second pairing the full casino URL
        // with GAMBLING.
        List<String[]> rules = ReflectionHelpers.getField(agent, "rules");
        assertEquals(2, rules.size());
        assertArrayEquals(new String[]{"http://casino.example.com/", "GAMBLING"}, rules.get(1));
    }
}
