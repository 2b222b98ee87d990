/*
 * Builds a reaction context-menu sheet with its own layout through a Builder that collects
 * settings and copies them onto a new instance using the base setters. Builder.show builds the
 * dialog and then calls showDialog. The builder's context becomes the dialog's context, so a null
 * context yields the base class's fallback alert dialog. On tablets the content width is capped at
 * half the screen.
 */
package us.zoom.contactscenter.im.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import galrelia.ContextMenuAdapter;
import galrelia.ContextMenuItem;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.DeviceUtils;
import us.zoom.contactscenter.util.ZmUIUtils;

public class SimpleReactionContextMenuDialog extends BaseReactionContextMenuDialog {

    /**
     * Same as build; Builder.build goes through here.
     */
    public static SimpleReactionContextMenuDialog create(Builder builder) {
        return build(builder);
    }

    /**
     * Each call makes a new instance; the builder keeps its values and can build again.
     */
    public static SimpleReactionContextMenuDialog build(Builder builder) {
        SimpleReactionContextMenuDialog dialog = new SimpleReactionContextMenuDialog();
        dialog.setUseDivider(builder.useDivider);
        dialog.setAdapter(builder.adapter);
        dialog.setListener(builder.listener);
        dialog.setContext(builder.context);
        dialog.setCustomView(builder.customView);
        dialog.setBackgroundRes(builder.themeMode);
        dialog.setTitle(builder.title);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A local lookup of the same content_layout view that the base class stored in
        // contentLayout.
        ConstraintLayout contentLayout = view.findViewById(R.id.content_layout);
        // For a screen 1600 pixels wide, the content is capped at 800 pixels.
        if (DeviceUtils.isTablet(context)) {
            contentLayout.setMaxWidth(ZmUIUtils.getScreenWidth(context) / 2);
        }
    }

    public static Builder newBuilder(Context context) {
        return new SimpleReactionContextMenuDialog.Builder(context);
    }

    public static class Builder {

        public Context context;

        /**
         * Dividers are on unless turned off; the title starts empty, so the title view is hidden
         * by default.
         */
        public boolean useDivider = true;
        public String title = "";
        public OnItemClickListener listener;
        public ContextMenuAdapter<? extends ContextMenuItem> adapter;
        public View customView;
        public int themeMode;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setThemeMode(@ContextMenuType int themeMode) {
            this.themeMode = themeMode;
            return this;
        }

        public Builder setCustomView(View custom) {
            this.customView = custom;
            return this;
        }

        /**
         * The adapter and listener are set together because the listener receives the positions of
         * this adapter's rows.
         */
        public Builder setAdapter(ContextMenuAdapter<? extends ContextMenuItem> adapter, OnItemClickListener listener) {
            this.adapter = adapter;
            this.listener = listener;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setUseDivider(boolean useDivider) {
            this.useDivider = useDivider;
            return this;
        }

        public SimpleReactionContextMenuDialog build() {
            return SimpleReactionContextMenuDialog.create(this);
        }

        /**
         * Returns the dialog even when showDialog declined to show it, for example with a null
         * manager.
         */
        public SimpleReactionContextMenuDialog show(FragmentManager fragmentManager) {
            SimpleReactionContextMenuDialog dialog = build();
            dialog.showDialog(fragmentManager);
            return dialog;
        }

    }
}
