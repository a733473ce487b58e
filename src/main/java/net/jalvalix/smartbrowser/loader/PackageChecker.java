package net.jalvalix.smartbrowser.loader;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Holds a context and its package manager
 *
 */
public final class PackageChecker {

    private Context context;
    private PackageManager packageManager;

    public PackageChecker(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
    }
}
