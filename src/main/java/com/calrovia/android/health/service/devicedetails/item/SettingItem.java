/*
 * Models one settings row and keeps it in step with whichever recycled view holder currently shows
 * it. Items are made through the nested Builder, whose values pass through the public setters
 * while no holder is attached. bindViewHolder claims a holder, recording the claim in a static map
 * shared by all items. It pushes every field into the holder and wires click and switch listeners.
 * Callbacks receive the item itself, so they can change the row later through the setters.
 * onActivityResult only forwards to the configured callback.
 */
package com.calrovia.android.health.service.devicedetails.item;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.calrovia.android.health.service.devicedetails.ui.adapter.DeviceSettingsRvAdapter;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One row of the device settings list. Its state lives here rather than in the view, so a recycled
 * holder can be rebound. The setters also push each change into the holder bound last, as long as
 * no other item has since been bound to it.
 */
public class SettingItem {
    /**
     * Records which item last bound each holder. Keys are weak through WeakHashMap and values are
     * WeakReferences, so neither holders nor items are kept alive by this map. It is read and
     * written only in bindViewHolder.
     */
    private static final Map<DeviceSettingsRvAdapter.DeviceSettingRvHolder, WeakReference<SettingItem>> BOUND_ITEMS =
            new WeakHashMap<>();
    /**
     * Taken from the bound holder's view at bind time; null until the first bind.
     */
    private Context context;
    private DeviceSettingsRvAdapter adapter;
    /**
     * Null until bound, and reset to null when another item takes this holder. Each bind helper
     * checks it, so a detached item's setters only store state.
     */
    private DeviceSettingsRvAdapter.DeviceSettingRvHolder viewHolder;
    private String title, value;
    /**
     * openSwitch also mirrors user toggles through the listener installed in bindViewHolder.
     */
    private boolean showArrow, showSwitch, openSwitch, showTag, showUnBind;
    private String tagText;
    private OnActivityResultCallback onActivityResultCallback;
    private OnBindViewHolderCallback onBindViewHolderCallback;
    private View.OnClickListener onClickListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    private SettingItem() {
    }

    /**
     * viewHolder is still null here, so each setter only stores its value. The listeners and
     * callbacks are assigned directly.
     */
    private SettingItem(Builder builder) {
        setTitle(builder.title);
        setValue(builder.value);
        setShowArrow(builder.showArrow);
        setShowSwitch(builder.showSwitch);
        setOpenSwitch(builder.openSwitch);
        setShowTag(builder.showTag);
        setTag(builder.tag);
        setShowUnBind(builder.showUnBind);
        this.onClickListener = builder.onClickListener;
        this.onCheckedChangeListener = builder.onCheckedChangeListener;
        this.onActivityResultCallback = builder.onActivityResultCallback;
        this.onBindViewHolderCallback = builder.onBindViewHolderCallback;
    }

    public void bindViewHolder(
            final DeviceSettingsRvAdapter adapter,
            final DeviceSettingsRvAdapter.DeviceSettingRvHolder viewHolder
    ) {
        this.adapter = adapter;
        // put returns the item that held this holder before. That item loses its link only if it
        // still points here; an item that has since moved to another holder keeps it. Example: A
        // is bound to H, then B is bound to H. The map returns A and A.viewHolder is H, so it is
        // cleared. A later A.setValue("x") then stores "x" without overwriting B's row.
        WeakReference<SettingItem> previousRef = BOUND_ITEMS.put(viewHolder, new WeakReference<>(this));
        SettingItem previous = previousRef != null ? previousRef.get() : null;
        if (previous != null && previous != this && previous.viewHolder == viewHolder) {
            previous.viewHolder = null;
        }
        this.viewHolder = viewHolder;
        this.context = viewHolder.itemView.getContext();
        // Removed before bindSwitchState so that setting the switch raises no change event into a
        // listener left over from the holder's former item.
        this.viewHolder.setOnCheckedChangeListener(null);
        bindTitle();
        bindValue();
        bindShowArrow();
        bindShowSwitch();
        bindSwitchState();
        bindShowTag();
        bindTag();
        bindShowUnBind();
        // The wrapper reads onClickListener when clicked and does nothing while it is null.
        this.viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        // Storing isChecked first means a later rebind of a recycled holder restores the user's
        // latest toggle. The item's own listener is told afterwards.
        this.viewHolder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                openSwitch = isChecked;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
            }
        });

        // Runs last, after all fields and listeners are in place, so the callback may override any
        // of them.
        if (onBindViewHolderCallback != null) {
            onBindViewHolderCallback.onBindViewHolder(this);
        }
    }

    /**
     * Does nothing without a callback; the item is passed along so the callback can update this
     * row.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (onActivityResultCallback != null) {
            onActivityResultCallback.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Unset fields stay false or null. Each build call creates a new item that shares the same
     * listener objects.
     */
    public static class Builder {
        private String title, value;
        private boolean showArrow, showSwitch, openSwitch, showTag, showUnBind;
        private String tag;
        private Intent intent;
        private int requestCode;
        private View.OnClickListener onClickListener;
        private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
        private OnActivityResultCallback onActivityResultCallback;
        private OnBindViewHolderCallback onBindViewHolderCallback;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setShowArrow(boolean showArrow) {
            this.showArrow = showArrow;
            return this;
        }

        public Builder setShowSwitch(boolean showSwitch) {
            this.showSwitch = showSwitch;
            return this;
        }

        public Builder setOpenSwitch(boolean openSwitch) {
            this.openSwitch = openSwitch;
            return this;
        }

        public Builder setShowTag(boolean showTag) {
            this.showTag = showTag;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setShowUnBind(boolean showUnBind) {
            this.showUnBind = showUnBind;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
            this.onCheckedChangeListener = onCheckedChangeListener;
            return this;
        }

        public Builder setOnActivityResultCallback(OnActivityResultCallback onActivityResultCallback) {
            this.onActivityResultCallback = onActivityResultCallback;
            return this;
        }

        public Builder setOnBindViewHolderCallback(OnBindViewHolderCallback onBindViewHolderCallback) {
            this.onBindViewHolderCallback = onBindViewHolderCallback;
            return this;
        }

        public SettingItem build() {
            return new SettingItem(this);
        }
    }

    /**
     * Each setter stores the value first, then pushes it to the holder only while one is attached.
     */
    public void setTitle(String title) {
        this.title = title;
        bindTitle();
    }

    public void setValue(String value) {
        this.value = value;
        bindValue();
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        bindShowArrow();
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
        bindShowSwitch();
    }

    public void setOpenSwitch(boolean openSwitch) {
        this.openSwitch = openSwitch;
        bindSwitchState();
    }

    public void setShowTag(boolean showTag) {
        this.showTag = showTag;
        bindShowTag();
    }

    public void setTag(String tag) {
        this.tagText = tag;
        bindTag();
    }

    public void setShowUnBind(boolean showUnBind) {
        this.showUnBind = showUnBind;
        bindShowUnBind();
    }

    private void bindTitle() {
        if (viewHolder != null) {
            viewHolder.setTitle(title);
        }
    }

    private void bindValue() {
        if (viewHolder != null) {
            viewHolder.setValue(value);
        }
    }

    private void bindShowArrow() {
        if (viewHolder != null) {
            viewHolder.setShowRightArrow(showArrow);
        }
    }

    private void bindShowSwitch() {
        if (viewHolder != null) {
            viewHolder.setShowSwitch(showSwitch);
        }
    }

    private void bindSwitchState() {
        if (viewHolder != null) {
            viewHolder.openSwitch(openSwitch);
        }
    }

    private void bindShowTag() {
        if (viewHolder != null) {
            viewHolder.setShowTag(showTag);
        }
    }

    private void bindTag() {
        if (viewHolder != null) {
            viewHolder.setTag(tagText);
        }
    }

    private void bindShowUnBind() {
        if (viewHolder != null) {
            viewHolder.setShowUnBind(showUnBind);
        }
    }

    private void jump(Intent intent) {
        context.startActivity(intent);
    }

    private void jumpForResult(Intent intent, int requestCode) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }


    public interface OnActivityResultCallback {
        void onActivityResult(SettingItem item, int requestCode, int resultCode, Intent data);
    }

    public interface OnBindViewHolderCallback {
        void onBindViewHolder(SettingItem item);
    }
}
