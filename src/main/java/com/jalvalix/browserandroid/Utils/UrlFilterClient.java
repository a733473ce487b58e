/*
 * Connects to an external URL filter service through a bound service and asks it to classify each
 * URL. One instance is created by initInstance and fetched with getInstance. The filterApi field
 * is filled by the connection callback once binding completes and cleared on disconnect, so
 * checkUrl consults the service only after that callback has run.
 */
package com.jalvalix.browserandroid.Utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.StrictMode;

import net.jalvalix.service.URLFilterAPI;

public final class UrlFilterClient {

    private static UrlFilterClient instance;
    URLFilterAPI filterApi = null;
    private Context context;


    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            filterApi = URLFilterAPI.URLFilterAPIStub.asInterface(service);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            filterApi = null;
        }
    };

    private UrlFilterClient(Context context) {
        // Lets the thread that creates the client do disk and network work without StrictMode
        // complaints; the policy stays on that thread afterwards.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        this.context = context;
    }

    public static synchronized UrlFilterClient getInstance() {
        return instance;
    }

    public static synchronized UrlFilterClient initInstance(Context context) {
        if (instance == null)
            instance = new UrlFilterClient(context);

        return instance;
    }

    public final String checkUrl(String url) {
        // Returns "OK" while the service is not connected, so URLs checked before binding
        // completes are let through while a bind is requested.
        String categ = "OK";
        if (filterApi != null) {
            try {
                categ = filterApi.filterUrl(url);
                // Comparisons ignore case. Any category other than OK or the connection-error text
                // is also sent back to the service as a rule for this URL.
                if (categ != null && !"Ok".toUpperCase().equals(categ.toUpperCase()) && !"CONNECTION ERROR !".toUpperCase().equals(categ.toUpperCase()))
                    filterApi.addRule(url, categ);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            bindService();
        }

        return categ;

    }

    public final synchronized void bindService() {
        if (filterApi == null) {
            Intent i = new Intent();
            i.setClassName("net.jalvalix.service", "net.jalvalix.service.JalvalixService");
            i.setAction("URLFILTER");
            context.startService(i);
            context.bindService(i, connection, 0);
        }
    }

    public final synchronized void unbindService() {
        try {
            context.unbindService(connection);
        } catch (Exception ignore) {
        }
    }


}
