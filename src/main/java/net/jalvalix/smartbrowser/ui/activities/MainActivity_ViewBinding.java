package net.jalvalix.smartbrowser.ui.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import net.jalvalix.smartbrowser.R;

public class MainActivity_ViewBinding implements Unbinder {

  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.etUrl = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", EditText.class);
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.progressBar =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", MaterialProgressBar.class);
    target.rootParent =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root_parent, "field 'rootParent'", CoordinatorLayout.class);
    target.frameLayout =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.btnSecure =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_secure, "field 'btnSecure'", ImageButton.class);
    target.btnClearText =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_clear_text, "field 'btnClearText'", ImageButton.class);
    target.btnRefresh =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btnRefresh'", ImageButton.class);
    target.tvWelcomeTo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_welcome_to, "field 'tvWelcomeTo'", TextView.class);
    target.tvJalvalix = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_jalvalix, "field 'tvJalvalix'", TextView.class);
    target.tvBrowser = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_browser, "field 'tvBrowser'", TextView.class);
    target.llUrlBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_url_bar, "field 'llUrlBar'", LinearLayout.class);
    target.btnCloseFindInPage =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_close_find_in_page, "field 'btnCloseFindInPage'", ImageButton.class);
    target.etFindInPage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_find_in_page, "field 'etFindInPage'", EditText.class);
    target.btnFindPrevious =
        butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_find_previous, "field 'btnFindPrevious'", ImageButton.class);
    target.btnFindNext = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btn_find_next, "field 'btnFindNext'", ImageButton.class);
    target.llFindInPage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_find_in_page, "field 'llFindInPage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etUrl = null;
    target.toolbar = null;
    target.appbar = null;
    target.progressBar = null;
    target.rootParent = null;
    target.frameLayout = null;
    target.btnSecure = null;
    target.btnClearText = null;
    target.btnRefresh = null;
    target.tvWelcomeTo = null;
    target.tvJalvalix = null;
    target.tvBrowser = null;
    target.llUrlBar = null;
    target.btnCloseFindInPage = null;
    target.etFindInPage = null;
    target.btnFindPrevious = null;
    target.btnFindNext = null;
    target.llFindInPage = null;
  }
}
