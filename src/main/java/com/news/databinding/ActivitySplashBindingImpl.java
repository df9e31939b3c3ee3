/*
 * Binds activity_splash, whose one variable, the handlers activity, becomes the click listener of
 * the retry control in slot 1. Two dirty bits drive it: 0x1 is set by setHandlers and 0x2 by
 * invalidateAll. executeBindings rewires the listener when either is set. The variable arrives
 * through setVariable with BR.handlers or through setHandlers directly, and takes effect only when
 * the scheduled pass runs.
 */
package com.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.news.BR;
import com.news.R;
import com.news.activity.SplashActivity;

/**
 * Binding for activity_splash. Slot 0 is the root, slot 1 the retry control (its click calls
 * handlers.onRefreshClick), slots 2 and 3 the views found by id.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    /**
     * Only slots 2 and 3 are found by id; slot 1 is located through its binding tag, so it has no
     * entry here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.ll_internetError, 3);
    }

    /**
     * Kept private because the binding itself sets its click listener.
     */
    private final View mboundView1;
    /**
     * All bits set, so the first pass finds 0x3 dirty and sets the listener even before any
     * handlers are given.
     */
    private long mDirtyFlags = -1L;

    public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the retry control and the two views by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.LinearLayout) bindings[3]
              , (android.widget.ProgressBar) bindings[2]
        );
        ((View) bindings[0]).setTag(null);
        // Slot 1 is typed only as View because the binding needs nothing beyond setOnClickListener
        // on it.
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for invalidate-all, separate from the handlers bit 0x1, though
                // executeBindings treats both alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.handlers is accepted; a value of another type throws ClassCastException in the
        // cast, and any other id returns false.
        if (BR.handlers == variableId) {
            setHandlers((SplashActivity) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHandlers(@Nullable SplashActivity Handlers) {
        // The field is stored before the flag is raised, so the pass that the flag triggers reads
        // the new value.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of the @Bindable property, and requestRebind
        // schedules the pass that applies it.
        notifyPropertyChanged(BR.handlers);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setHandlers call during the pass
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SplashActivity handlers = mHandlers;
        // After only setHandlers the flags are 0x1, and 0x1 & 0x3 is nonzero, so the listener is
        // rewired. A null handlers sets a null listener, which removes any earlier click handling.
        if ((dirtyFlags & 0x3L) != 0) {
            // handlers::onRefreshClick
            this.mboundView1.setOnClickListener(handlers == null ? null : handlers::onRefreshClick);
        }
    }
}
