package com.jalvalix.browserandroid.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvalix.browserandroid.Utils.ApplicationTabManager;

import java.util.List;

import net.jalvalix.smartbrowser.R;
import net.jalvalix.smartbrowser.ui.activities.MainActivity;

/**
 * One card per open tab, each holding the tab's live WebView. getItemCount reads the list passed
 * in, while binding and closing use ApplicationTabManager's lists, so both must stay the same
 * size.
 */
public final class TabAdapter extends RecyclerView.Adapter {
    private final List<WebView> webViews;
    public final Context context;

    public TabAdapter(List<WebView> webViews, Context context) {
        this.webViews = webViews;
        this.context = context;
    }

    final class TabViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final FrameLayout container;
        private final ImageView closeButton;
        private final ColorStateList normalTextColors;

        public TabViewHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.tv_website_title);
            container = v.findViewById(R.id.fl_tab);
            closeButton = v.findViewById(R.id.iv_close_tab);
            normalTextColors = titleView.getTextColors();
        }
    }

    /**
     * webViews and incognitoTabs are parallel lists by position and are removed together to stay
     * aligned. Every later tab then shifts down one position. A full refresh rebinds the
     * listeners, which captured their positions at bind time.
     */
    public final void closeTab(int position) {
        ApplicationTabManager.webViews.remove(position);
        ApplicationTabManager.incognitoTabs.remove(position);

        // Update Recycler view (removes tab)
        notifyDataSetChanged();
        // With no tabs left, a new MainActivity is started. FLAG_ACTIVITY_NEW_TASK is set because
        // starting an activity from a non-Activity context requires it.
        if (ApplicationTabManager.webViews.isEmpty()) {
            // Open new main activity on card due to no more tab
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public final int getItemCount() {
        return webViews.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The tab's WebView is moved into this card. A view that already has a parent cannot be
        // added again, because addView throws IllegalStateException, so it is detached first.
        TabViewHolder viewHolder = (TabViewHolder) holder;

        // Retrieve existing WebView for this position
        WebView webView = ApplicationTabManager.webViews.get(position);

        // Clear previous WebView or pending views if present (if WebView was removed)
        viewHolder.container.removeAllViews();

        // Remove the WebView from its previous parent, if it has one
        if (webView.getParent() != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }

        // Add existing WebView to the container
        viewHolder.container.addView(webView);

        // Define overlay action to open when clicking on tab
        FrameLayout overlay = new FrameLayout(context);
        // The overlay is added after the WebView, so it sits on top and takes taps meant to open
        // the tab instead of the page receiving them.
        overlay.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));
        overlay.setBackgroundResource(android.R.color.transparent);
        overlay.setClickable(true);
        viewHolder.container.addView(overlay);

        // Both listeners keep the position from this bind. closeTab refreshes every item so they
        // are rebound with current positions.
        overlay.setOnClickListener(new TabClickListener(this, position));
        viewHolder.closeButton.setOnClickListener(new TabCloseClickListener(this, position));

        // Update the tab title
        if (webViews.get(position).getUrl() == null) {
            viewHolder.titleView.setText(R.string.home);
        } else {
            // Only the host is shown. A URL with no host yields null here.
            String url = Uri.parse(webViews.get(position).getUrl()).getHost();
            viewHolder.titleView.setText(url);
        }
        // Update tab color if selected
        if (ApplicationTabManager.incognitoTabs.get(position)) {
            // incognitoTabs is indexed like webViews, so an entry must exist for this position.
            viewHolder.titleView.setBackgroundColor(ContextCompat.getColor(context, R.color.color35));
            viewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.white));
            viewHolder.closeButton.setBackgroundColor(ContextCompat.getColor(context, R.color.color35));
            viewHolder.closeButton.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.MULTIPLY);
        } else {
            // Cards are reused, so a normal tab's card gets the layout's own colours back.
            viewHolder.titleView.setBackground(null);
            viewHolder.titleView.setTextColor(viewHolder.normalTextColors);
            viewHolder.closeButton.setBackground(null);
            viewHolder.closeButton.clearColorFilter();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item, parent, false);
        return new TabViewHolder(view);
    }
}
