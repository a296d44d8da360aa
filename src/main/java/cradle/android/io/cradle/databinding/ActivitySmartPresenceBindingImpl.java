/*
 * Binds a layout's views to an OfficeViewModel by observing three of its LiveData fields in local
 * slots 0 to 2: office, oooEnabled and officeLabel. Each change sets one bit in mDirtyFlags. A new
 * view model sets 0x10 and invalidateAll sets 0x20, and each then asks for a rebind.
 * executeBindings takes and clears the bits under the lock, then rewrites only the views whose
 * bits are set. The oooEnabled value picks the text colour of two labels, while office and
 * officeLabel supply their text.
 */
package cradle.android.io.cradle.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.ui.presence.OfficeViewModel;

public class ActivitySmartPresenceBindingImpl extends ActivitySmartPresenceBinding {

    /**
     * No layouts are mapped as includes here; the toolbar in slot 4 is wrapped by hand in the
     * constructor instead.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills: the first entry goes to slot 4
     * (cast to the toolbar below), ooo_image to slot 5 and ooo_switch to slot 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131296945, 4);
        sViewsWithIds.put(R.id.ooo_image, 5);
        sViewsWithIds.put(R.id.ooo_switch, 6);
    }
    /**
     * Views with no field in the base class, kept here so executeBindings can write to them; slot
     * 3 receives the office text and shares the oooEnabled colour with officeAddressLabel.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivitySmartPresenceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: 0 is the root ScrollView, 1 a LinearLayout, 2
        // officeAddressLabel, 3 the office text view, and 4 to 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivitySmartPresenceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching slots 0 to 2 in onFieldChange;
        // slot 4 can be null, and then the toolbar binding is null too.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Switch) bindings[6]
            , (bindings[4] != null) ? cradle.android.io.cradle.databinding.ToolbarBinding.bind((android.view.View) bindings[4]) : null
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags that were used to locate the bound views while mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.officeAddressLabel.setTag(null);
        setRootTag(root);
        // Queues a first pass that writes every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the full-refresh bit; every mask
                // tested in executeBindings includes 0x20, so all three view groups are rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including bits set while a pass is running, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable id: 8 goes to setOooEnabled and 7 to setOfficeViewModel; any other id
        // returns false so the caller knows this layout has no such variable.
        if (8 == variableId) {
            setOooEnabled((Boolean) variable);
        }
        else if (7 == variableId) {
            setOfficeViewModel((OfficeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOooEnabled(@Nullable Boolean OooEnabled) {
        this.mOooEnabled = OooEnabled;
    }
    @Override
    public void setOfficeViewModel(@Nullable OfficeViewModel OfficeViewModel) {
        this.mOfficeViewModel = OfficeViewModel;
        // Bit 0x10 makes the next pass read all three LiveData fields from the new view model and
        // point each observer slot at them.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is office, 1 is
        // oooEnabled, 2 is officeLabel; a true result lets the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeOfficeViewModelOffice((MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeOfficeViewModelOooEnabled((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeOfficeViewModelOfficeLabel((MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOfficeViewModelOffice(MutableLiveData<java.lang.String> OfficeViewModelOffice, int fieldId) {
        // Only fieldId 0, which a whole-value LiveData change reports, marks bit 0x1; other ids
        // change no flags and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfficeViewModelOooEnabled(MutableLiveData<java.lang.Boolean> OfficeViewModelOooEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOfficeViewModelOfficeLabel(MutableLiveData<java.lang.String> OfficeViewModelOfficeLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step; a change that lands during the rest
            // of the pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> officeViewModelOffice = null;
        boolean officeViewModelOooEnabledTrue = false;
        int officeAddressLabelTextColor = 0;
        int mboundView3TextColor = 0;
        androidx.lifecycle.LiveData<java.lang.String> officeViewModelOfficeLabel = null;
        cradle.android.io.cradle.ui.presence.OfficeViewModel officeViewModel = mOfficeViewModel;
        java.lang.String officeValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> officeViewModelOooEnabled = null;
        java.lang.Boolean officeViewModelOooEnabledValue = null;
        java.lang.String officeLabel = null;

        // 0x37 is the union of the three group masks below, and each group mask is its own
        // LiveData bit plus 0x10 and 0x20. Example: only officeLabel changed, so dirtyFlags is
        // 0x4; 0x31 and 0x32 test zero and 0x34 tests non-zero, so only the officeAddressLabel
        // text is read and rewritten.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                    // read officeViewModel.office
                    officeViewModelOffice = officeViewModel != null ? officeViewModel.getOffice() : null;
                    // Observes this LiveData under slot 0, taking the place of any earlier one, so
                    // its changes return through onFieldChange case 0.
                    updateLiveDataRegistration(0, officeViewModelOffice);
                    // read officeViewModel.office.getValue()
                    officeValue = officeViewModelOffice != null ? officeViewModelOffice.getValue() : null;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    // read officeViewModel.oooEnabled
                    officeViewModelOooEnabled = officeViewModel != null ? officeViewModel.getOooEnabled() : null;
                    updateLiveDataRegistration(1, officeViewModelOooEnabled);
                    // read officeViewModel.oooEnabled.getValue()
                    officeViewModelOooEnabledValue = officeViewModelOooEnabled != null ? officeViewModelOooEnabled.getValue() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(officeViewModel.oooEnabled.getValue())
                    officeViewModelOooEnabledTrue = androidx.databinding.ViewDataBinding.safeUnbox(officeViewModelOooEnabledValue);
                // safeUnbox turns a null view model, a null LiveData or a null value into false,
                // so both labels then get black26 rather than black64.
                if((dirtyFlags & 0x32L) != 0) {
                    if(officeViewModelOooEnabledTrue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read officeViewModel.oooEnabled.getValue() ? @color/black64 : @color/black26
                    mboundView3TextColor = ((officeViewModelOooEnabledTrue) ? (getColorFromResource(mboundView3, R.color.black64)) : (getColorFromResource(mboundView3, R.color.black26)));
                    // read officeViewModel.oooEnabled.getValue() ? @color/black64 : @color/black26
                    officeAddressLabelTextColor = ((officeViewModelOooEnabledTrue) ? (getColorFromResource(officeAddressLabel, R.color.black64)) : (getColorFromResource(officeAddressLabel, R.color.black26)));
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    // read officeViewModel.officeLabel
                    officeViewModelOfficeLabel = officeViewModel != null ? officeViewModel.getOfficeLabel() : null;
                    updateLiveDataRegistration(2, officeViewModelOfficeLabel);
                    // read officeViewModel.officeLabel.getValue()
                    officeLabel = officeViewModelOfficeLabel != null ? officeViewModelOfficeLabel.getValue() : null;
            }
        }
        // Views are written only after all reads, each under the same mask that computed its
        // value, so no view is set from a value this pass didn't read.
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, officeValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView3.setTextColor(mboundView3TextColor);
            this.officeAddressLabel.setTextColor(officeAddressLabelTextColor);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.officeAddressLabel, officeLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
