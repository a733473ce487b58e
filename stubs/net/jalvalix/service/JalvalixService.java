/*
 * Stand-in for the companion agent app's service (package net.jalvalix.service), another program
 * that is not part of this build. It answers the two binder interfaces the browser uses:
 * URLFilterAPI (bound with action "URLFILTER") and JalvalixAgentPublicAPI (any other action).
 */
package net.jalvalix.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

public class JalvalixService extends Service {
    static final int VERSION = 1;
    static final String AGENT_NAME = "Jalvalix agent";

    /** Rules in the order they were added: a URL pattern and its category. */
    private final List<String[]> rules = new ArrayList<>();

    private final URLFilterAPI.URLFilterAPIStub urlFilter = new URLFilterAPI.URLFilterAPIStub() {
        /** The category of the first rule whose pattern the URL contains, else "OK". */
        @Override
        public String filterUrl(String url) {
            synchronized (rules) {
                for (String[] rule : rules) {
                    if (url != null && url.contains(rule[0])) {
                        return rule[1];
                    }
                }
            }
            return "OK";
        }

        @Override
        public void addRule(String pattern, String category) {
            synchronized (rules) {
                rules.add(new String[]{pattern, category});
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    private final JalvalixAgentPublicAPI.AgentPublicAPIStub publicApi = new JalvalixAgentPublicAPI.AgentPublicAPIStub() {
        @Override
        public int getVersion() {
            return VERSION;
        }

        @Override
        public String getAgentName() {
            return AGENT_NAME;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return "URLFILTER".equals(intent.getAction()) ? urlFilter : publicApi;
    }
}
