/*
 * Connects SettingsActivity's annotated view fields to the inflated layout and later clears them.
 * The constructor looks up each id under the given root view and casts it to the field's type.
 * unbind drops the target and nulls every field, so the activity no longer holds its views through
 * them. The field list here must match the @BindView fields in SettingsActivity.
 */
package com.jalvalix.browserandroid.Activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.jalvalix.smartbrowser.R;

public class SettingsActivity_ViewBinding implements Unbinder {
    private SettingsActivity target;

    public SettingsActivity_ViewBinding(SettingsActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field text passed here, when the id is missing
        // or has another type. A layout change therefore fails at bind time instead of leaving a
        // null field.
        target.myToolbar = Utils.findRequiredViewAsType(view, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
        target.checkBoxBlockImages = Utils.findRequiredViewAsType(view, R.id.checkBox_blockImages, "field 'checkBoxBlockImages'", CheckBox.class);
        target.checkBoxEnableJavascript = Utils.findRequiredViewAsType(view, R.id.checkBox_enableJavascript, "field 'checkBoxEnableJavascript'", CheckBox.class);
        target.llUserAgent = Utils.findRequiredViewAsType(view, R.id.ll_user_agent, "field 'llUserAgent'", LinearLayout.class);
        target.llHomepage = Utils.findRequiredViewAsType(view, R.id.ll_homepage, "field 'llHomepage'", LinearLayout.class);
        target.llSearchEngine = Utils.findRequiredViewAsType(view, R.id.ll_search_engine, "field 'llSearchEngine'", LinearLayout.class);
        target.llTextSize = Utils.findRequiredViewAsType(view, R.id.ll_text_size, "field 'llTextSize'", LinearLayout.class);
        target.textView = Utils.findRequiredViewAsType(view, R.id.textView, "field 'textView'", TextView.class);
        target.checkBoxClearHistory = Utils.findRequiredViewAsType(view, R.id.checkBox_clear_history, "field 'checkBoxClearHistory'", CheckBox.class);
        target.tvUserAgent = Utils.findRequiredViewAsType(view, R.id.tv_user_agent, "field 'tvUserAgent'", TextView.class);
        target.tvHomepage = Utils.findRequiredViewAsType(view, R.id.tv_homepage, "field 'tvHomepage'", TextView.class);
        target.tvSearchEngine = Utils.findRequiredViewAsType(view, R.id.tv_search_engine, "field 'tvSearchEngine'", TextView.class);
        target.tvValueTextSize = Utils.findRequiredViewAsType(view, R.id.tv_value_text_size, "field 'tvValueTextSize'", TextView.class);

    }

    /**
     * this.target is cleared before the fields are, so a second call fails the null check and
     * throws IllegalStateException.
     */
    public void unbind() {
        SettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled through the saved local copy, since this.target is already null at
        // this point.
        target.myToolbar = null;
        target.checkBoxBlockImages = null;
        target.checkBoxEnableJavascript = null;
        target.llUserAgent = null;
        target.llHomepage = null;
        target.llSearchEngine = null;
        target.llTextSize = null;
        target.textView = null;
        target.checkBoxClearHistory = null;
        target.tvUserAgent = null;
        target.tvHomepage = null;
        target.tvSearchEngine = null;
        target.tvValueTextSize = null;

    }
}
