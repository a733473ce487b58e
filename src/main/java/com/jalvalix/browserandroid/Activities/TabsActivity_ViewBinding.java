/*
 * Binds TabsActivity's five annotated views from the root view and clears them again in unbind.
 * Each lookup is required and typed, so a missing or mistyped id fails during binding. A second
 * unbind throws because the target is already null.
 */
package com.jalvalix.browserandroid.Activities;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

import net.jalvalix.smartbrowser.R;

public class TabsActivity_ViewBinding implements Unbinder {
    private TabsActivity target;

    public TabsActivity_ViewBinding(TabsActivity target, View view) {
        this.target = target;
        // The lookups run in a different order from the fields in TabsActivity; the order has no
        // effect, since each lookup is independent.
        target.fabAddNewTab = Utils.findRequiredViewAsType(view, R.id.fab_add_new_tab, "field 'fabAddNewTab'", FloatingActionButton.class);
        target.tabsManager = Utils.findRequiredViewAsType(view, R.id.tabs_manager, "field 'tabsManager'", DiscreteScrollView.class);
        target.btnNormalMode = Utils.findRequiredViewAsType(view, R.id.btn_normal_mode, "field 'btnNormalMode'", AppCompatButton.class);
        target.btnPrivateMode = Utils.findRequiredViewAsType(view, R.id.btn_private_mode, "field 'btnPrivateMode'", AppCompatButton.class);
        target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Valid only once per binding; later calls throw.
     */
    public void unbind() {
        TabsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fabAddNewTab = null;
        target.tabsManager = null;
        target.btnNormalMode = null;
        target.btnPrivateMode = null;
        target.toolbar = null;

    }
}
