package net.jalvalix.smartbrowser.loader;

import android.app.ActivityManager;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import net.jalvalix.service.JalvalixAgentPublicAPI;

/**
 * Service binding to the agent package, checking every 200ms that the agent service is still alive.
 *
 */
public class JalvalixCheckService extends Service {

    private final static String TAG = JalvalixCheckService.class.getSimpleName();
    private PackageChecker packageChecker;
    private JalvalixAgentPublicAPI agentService;
    private ActivityManager activityManager;
    private boolean disconnected = false;
    private Thread starterThread;

    /**
     * Whether the named process is running and is neither cached nor empty.
     */
    private boolean isProcessRunning(String procName) {
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.processName.equals(procName)) {
                return !(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                        || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_EMPTY);
            }
        }
        return false;
    }

    /**
     * Connection to the AIDL service
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder boundService) {
            agentService = JalvalixAgentPublicAPI.AgentPublicAPIStub
                    .asInterface(boundService);
            disconnected = false;
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            agentService = null;
            disconnected = true;
        }
    };

    /**
     * Start and bind the agent service if not connected yet
     */
    private synchronized void bindAgentService() {
        if (agentService == null) {
            Intent intent = new Intent();
            intent.setClassName("net.jalvalix.service", "net.jalvalix.service.JalvalixService");
            intent.setAction("PublicAPI");
            startService(intent);
            bindService(intent, serviceConnection, 0);
        }
    }

    /**
     * Unbind
     */
    private synchronized void unbindAgentService() {
        unbindService(serviceConnection);
    }

    /**
     * When bound, query the service; if not, check the running processes.
     */
    final boolean isAgentAlive() {
        try {
            if (agentService != null) {
                agentService.getVersion();
                return true;
            } else {
                if (disconnected) {
                    bindAgentService();
                }
                return isProcessRunning("net.jalvalix.service:remote");
            }
        } catch (Exception e) {
            return isProcessRunning("net.jalvalix.service:remote");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        packageChecker = new PackageChecker(this);
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Only a sender holding the signature permission reaches the receiver.
        registerReceiver(browserBReceiver, new IntentFilter("net.jalvalix.service.action.BROWSERB"),
                "net.jalvalix.smartbrowser.permission.BROWSERB", null);
        bindAgentService();
        starterThread = new Thread() {
            @Override
            public void run() {
                while (!isInterrupted()) {
                    if (!isAgentAlive()) {
                        Intent intent = new Intent();
                        intent.setClassName("net.jalvalix.service", "net.jalvalix.service.JalvalixService");
                        startService(intent);
                    }
                    try {
                        sleep(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        starterThread.start();

    }

    @Override
    public void onDestroy() {
        starterThread.interrupt();
        unbindAgentService();
        unregisterReceiver(browserBReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    private final BroadcastReceiver browserBReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("net.jalvalix.service".equals(intent.getStringExtra("Sender")) &&
                    "net.jalvalix.smartbrowser".equals(intent.getPackage()) &&
                    "net.jalvalix.service.action.BROWSERB".equals(intent.getAction())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    DevicePolicyManager devicePolicyManager;
                    devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
                    devicePolicyManager.removeActiveAdmin(new ComponentName(getApplicationContext(), DeviceAdminReceiver.class));
                }
            }
        }
    };
}
