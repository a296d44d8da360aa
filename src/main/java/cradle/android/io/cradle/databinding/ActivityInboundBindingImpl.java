/*
 * Concrete binding for activity_inbound that locates its views by id through mapBindings and hands
 * them to ActivityInboundBinding. It binds no variables or observable fields, so its binding pass
 * only clears the dirty flags that invalidateAll sets.
 */
package cradle.android.io.cradle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.ui.common.EnrichedCallView;

public class ActivityInboundBindingImpl extends ActivityInboundBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root, so
        // mapBindings is asked for 6 slots. For example inbound_reject_call lands in slot 4, which
        // the constructor casts to ImageButton and passes as inboundRejectCall.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView3, 1);
        sViewsWithIds.put(R.id.inbound_layout, 2);
        sViewsWithIds.put(R.id.enriched_call, 3);
        sViewsWithIds.put(R.id.inbound_reject_call, 4);
        sViewsWithIds.put(R.id.inbound_answer_cal, 5);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts as -1L so the binding counts as pending before invalidateAll runs; after construction
     * every read and write happens under the instance lock.
     */
    private long mDirtyFlags = -1L;

    public ActivityInboundBindingImpl(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityInboundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (EnrichedCallView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageButton) bindings[5]
            , (LinearLayout) bindings[2]
            , (ImageButton) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on root, which lets
        // DataBindingUtil find the binding from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
