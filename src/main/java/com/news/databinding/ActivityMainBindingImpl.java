/*
 * Binds activity_main without variables of its own, so its work is to pass invalidation, pending
 * checks, the lifecycle owner and binding execution on to the two included bindings. mapBindings
 * fills six slots from the inflated view tree. It uses sIncludes for the two includes and
 * sViewsWithIds for the views found by id. Each slot is then cast to the matching constructor
 * argument.
 */
package com.news.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.news.R;

/**
 * Binding for activity_main. Slot 0 is the drawer (root) and slot 1 the main content, the parents
 * of the two includes; slots 2 and 3 are the toolbar and menu bindings, slots 4 and 5 views by id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {

    /**
     * Six slots: the drawer, the main content, the two includes and the two views by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Arguments are the parent slot, include layout name, target slot and layout resource: the
        // include inside slot 0 becomes binding 3, and the one inside slot 1 becomes binding 2.
        sIncludes.setIncludes(0, new String[] {"nav_menu_layout"}, new int[] {3}, new int[] {R.layout.nav_menu_layout});
        sIncludes.setIncludes(1, new String[] {"toolbar_layout"}, new int[] {2}, new int[] {R.layout.toolbar_layout});
        // Views looked up by id go to slots after the tagged ones, so list_news lands in 4 and
        // tv_emptyBookmarks in 5.
        sViewsWithIds.put(R.id.list_news, 4);
        sViewsWithIds.put(R.id.tv_emptyBookmarks, 5);
    }

    /**
     * Starting with all bits set keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable fields are tracked; each cast must
        // match what mapBindings put in that slot, or construction throws ClassCastException.
        super(bindingComponent, root, 0
              , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
              , (androidx.recyclerview.widget.RecyclerView) bindings[4]
              , (com.news.view.MainLinearLayoutView) bindings[1]
              , (NavMenuLayoutBinding) bindings[3]
              , (ToolbarLayoutBinding) bindings[2]
              , (android.widget.TextView) bindings[5]
        );
        // Clears the tags the layout put on these views for binding lookup, leaving getTag and
        // setTag to other code.
        this.drawerLayout.setTag(null);
        this.llMainContent.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, as there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // The includes keep their own dirty flags, so they are invalidated too; otherwise their
        // next pass would find nothing pending.
        toolbarLayout.invalidateAll();
        navMenuLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while either this binding's flag or either include's bindings are still
        // unapplied.
        return toolbarLayout.hasPendingBindings() || navMenuLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passing the owner down makes the includes observe under the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        navMenuLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the lock before binding, so an invalidate arriving during
            // the pass sets it again for the next one.
            mDirtyFlags = 0;
        }
        // Runs the includes' pending bindings inside this pass, since as contained bindings they
        // are not rebound on their own.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(navMenuLayout);
    }
}
