package net.jalvalix.smartbrowser.loader;

/**
 * The app's device admin, which the agent can have removed (see JalvalixCheckService).
 */
public class DeviceAdminReceiver extends android.app.admin.DeviceAdminReceiver {
}
