/*
 * Binds the main screen's layout to one observable Boolean, internet availability, and from it
 * shows or hides a single text view. The constructor places the inflated views into eleven slots,
 * hands them to the ActivityMainBinding superclass and marks everything dirty.
 * setInternetAvailable registers the observable in local slot 0, so later set() calls on it reach
 * onFieldChange. Both paths set bits in mDirtyFlags under the object lock and request a rebind;
 * executeBindings later snapshots and clears those bits, reads the value and applies the
 * visibility.
 */
package cradle.android.io.cradle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids from the layout and values are indexes into the bindings array; slots 0
     * and 1, the root and the bound text view, are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296693, 2);
        sViewsWithIds.put(2131296672, 3);
        sViewsWithIds.put(2131296920, 4);
        sViewsWithIds.put(2131296593, 5);
        sViewsWithIds.put(2131296380, 6);
        sViewsWithIds.put(2131296912, 7);
        sViewsWithIds.put(2131296981, 8);
        sViewsWithIds.put(2131297094, 9);
        sViewsWithIds.put(2131296944, 10);
    }
    // views
    private final TextView mboundView1;

    /**
     * Bit 0x1 means the internetAvailable reference or its value changed and 0x2 means a full
     * rebind; starting at -1 sets every bit, so hasPendingBindings reports true before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 is the length of the bindings array, one slot for each index from 0 to 10 used in the
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable registered at slot 0 in
        // setInternetAvailable; bindings[2] is the included toolbar, which becomes null instead of
        // a failed bind when that slot is empty.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , bindings[2] != null ? cradle.android.io.cradle.databinding.ToolbarBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.SearchView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[9]
            );
        // mapBindings has already used the views' tags to place them in the array, so the tags are
        // cleared here.
        this.mainActivity.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit and schedules the first executeBindings, so the text view gets
        // a visibility even if setInternetAvailable is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR drops any pending 0x1 bit, which is harmless
                // because 0x2 alone passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id this layout uses for internetAvailable; any other id leaves the
        // binding untouched and returns false so the caller knows the variable was not accepted.
        if (5 == variableId) {
            setInternetAvailable((androidx.databinding.ObservableField<Boolean>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInternetAvailable(androidx.databinding.ObservableField<Boolean> InternetAvailable) {
        // Moves the change listener from the previously stored observable, if any, to this one in
        // local slot 0.
        updateRegistration(0, InternetAvailable);
        this.mInternetAvailable = InternetAvailable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInternetAvailable((androidx.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInternetAvailable(androidx.databinding.ObservableField<Boolean> InternetAvailable, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; any other id
        // returns false and sets no dirty bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a change that arrives while bindings
            // run sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<Boolean> internetAvailable = mInternetAvailable;
        int internetAvailableViewGONEViewVISIBLE = 0;
        boolean internetAvailableGet = false;

        // A null observable and a null value both unbox to false, so the text view stays visible
        // until availability is known to be true; set(true) gives GONE, while set(false) or
        // set(null) gives VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read internetAvailable.get()
                    internetAvailableGet = androidx.databinding.ViewDataBinding.safeUnbox(internetAvailable != null ? internetAvailable.get() : null);
            if((dirtyFlags & 0x3L) != 0) {
                if(internetAvailableGet) {
                        // 0x8 records the true branch and 0x4 the false branch; only the local
                        // copy of the flags is changed.
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                    // read internetAvailable.get() ? View.GONE : View.VISIBLE
                    internetAvailableViewGONEViewVISIBLE = ((internetAvailableGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Skipped when neither 0x1 nor 0x2 was set, so the view keeps whatever visibility it
            // had.
            this.mboundView1.setVisibility(internetAvailableViewGONEViewVISIBLE);
        }
    }
}
