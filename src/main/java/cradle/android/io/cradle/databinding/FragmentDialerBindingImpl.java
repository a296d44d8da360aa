/*
 * Connects the dialer screen's views to a DialerPanelHelper so that each keypad, plus, delete and
 * call control forwards its click to the matching helper method. The constructor collects the
 * layout's views into a 41-slot array, hands most of them to the parent binding, and schedules a
 * first binding pass. setDialerPanelHelper stores a helper and schedules another pass.
 * executeBindings then reads and clears mDirtyFlags, points the reused listener objects at the
 * current helper and installs them on the views. Setters and the binding pass touch mDirtyFlags
 * only while holding this object's lock.
 */
package cradle.android.io.cradle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.utils.DialerPanelHelper;

public class FragmentDialerBindingImpl extends FragmentDialerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the IDs of views that carry no binding expression to their slots 23 to 40 in the
        // bindings array. Slots 0 to 22 are not listed here; they are the views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.keypad, 23);
        sViewsWithIds.put(R.id.country_selector, 24);
        sViewsWithIds.put(R.id.country_selector_flag, 25);
        sViewsWithIds.put(R.id.country_selector_text, 26);
        sViewsWithIds.put(R.id.input_number_panel, 27);
        sViewsWithIds.put(R.id.dialer_input_country_dialer_code, 28);
        sViewsWithIds.put(R.id.dialer_input_number, 29);
        sViewsWithIds.put(R.id.touch_panel_layout, 30);
        sViewsWithIds.put(R.id.number_1, 31);
        sViewsWithIds.put(R.id.number_2, 32);
        sViewsWithIds.put(R.id.number_3, 33);
        sViewsWithIds.put(R.id.number_4, 34);
        sViewsWithIds.put(R.id.number_5, 35);
        sViewsWithIds.put(R.id.number_6, 36);
        sViewsWithIds.put(R.id.number_7, 37);
        sViewsWithIds.put(R.id.number_8, 38);
        sViewsWithIds.put(R.id.number_9, 39);
        sViewsWithIds.put(R.id.special_char_section, 40);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final FloatingActionButton mboundView22;
    // listeners
    @Nullable
    private OnClickListenerImpl6 mOn0Clicked;
    @Nullable
    private OnClickListenerImpl7 mOn1Clicked;
    @Nullable
    private OnClickListenerImpl12 mOn2Clicked;
    @Nullable
    private OnClickListenerImpl5 mOn3Clicked;
    @Nullable
    private OnClickListenerImpl mOn4Clicked;
    @Nullable
    private OnClickListenerImpl10 mOn5Clicked;
    @Nullable
    private OnClickListenerImpl4 mOn6Clicked;
    @Nullable
    private OnClickListenerImpl8 mOn7Clicked;
    @Nullable
    private OnClickListenerImpl11 mOn8Clicked;
    @Nullable
    private OnClickListenerImpl3 mOn9Clicked;
    @Nullable
    private OnClickListenerImpl9 mOnDeleteClicked;
    @Nullable
    private OnClickListenerImpl2 mOnCallClicked;
    @Nullable
    private OnClickListenerImpl1 mOnPlusClicked;

    public FragmentDialerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 is the bindings array length, one slot for each index 0 to 40 used below. mapBindings
        // walks the view tree under root and places each view in its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private FragmentDialerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match both the view type in that slot and the parent constructor's
        // parameter order; a wrong index gives a ClassCastException or a view stored in the wrong
        // field. The 0 is the count of observed local fields, which agrees with onFieldChange
        // observing nothing.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[29]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageButton) bindings[21]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[30]
            );
        // The tags that located these views are cleared once the views have been found.
        this.keypad0.setTag(null);
        this.keypad1.setTag(null);
        this.keypad2.setTag(null);
        this.keypad3.setTag(null);
        this.keypad4.setTag(null);
        this.keypad5.setTag(null);
        this.keypad6.setTag(null);
        this.keypad7.setTag(null);
        this.keypad8.setTag(null);
        this.keypad9.setTag(null);
        this.keypadAlphabet1.setTag(null);
        this.keypadAlphabet2.setTag(null);
        this.keypadAlphabet3.setTag(null);
        this.keypadAlphabet4.setTag(null);
        this.keypadAlphabet5.setTag(null);
        this.keypadAlphabet6.setTag(null);
        this.keypadAlphabet7.setTag(null);
        this.keypadAlphabet8.setTag(null);
        // Views that get click listeners but are not exposed by the parent class are held here:
        // slot 0 is the root FrameLayout, slot 2 a TextView and slot 22 the button bound to
        // onCallClicked.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[22];
        this.mboundView22.setTag(null);
        this.numberDelete.setTag(null);
        this.numberPlus.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from that view.
        // invalidateAll must follow so that the first pass runs even before any helper is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than adds to, the pending flags with bit 0x2, which stands for
                // no variable of its own. executeBindings tests 0x3, so this bit alone forces a
                // full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable ID that is also passed to notifyPropertyChanged below. Any other ID
        // returns false and the value is ignored, so the caller learns that this binding has no
        // such variable.
        if (3 == variableId) {
            setDialerPanelHelper((DialerPanelHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialerPanelHelper(@Nullable DialerPanelHelper dialerPanelHelper) {
        // The field is written outside the lock, and only the flag update is synchronized. A null
        // helper is accepted and clears every click listener on the next pass.
        this.mDialerPanelHelper = dialerPanelHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // requestRebind schedules executeBindings rather than running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A setter that runs during this pass
        // therefore sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every listener in this pass points at the same helper, even if
        // the field changes meanwhile.
        DialerPanelHelper dialerPanelHelper = mDialerPanelHelper;
        OnClickListenerImpl6 on0ClickedListener = null;
        OnClickListenerImpl7 on1ClickedListener = null;
        OnClickListenerImpl12 on2ClickedListener = null;
        OnClickListenerImpl5 on3ClickedListener = null;
        OnClickListenerImpl on4ClickedListener = null;
        OnClickListenerImpl10 on5ClickedListener = null;
        OnClickListenerImpl4 on6ClickedListener = null;
        OnClickListenerImpl8 on7ClickedListener = null;
        OnClickListenerImpl11 on8ClickedListener = null;
        OnClickListenerImpl3 on9ClickedListener = null;
        OnClickListenerImpl1 onPlusClickedListener = null;
        OnClickListenerImpl2 onCallClickedListener = null;
        OnClickListenerImpl9 onDeleteClickedListener = null;

        // 0x3 covers flag 0 (helper set) and flag 1 (invalidateAll), so either one rebuilds the
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null helper every local listener stays null, and the block below then
            // installs null listeners, which removes click handling from all bound views.
            if (dialerPanelHelper != null) {
                // listener instances are reused and only rebound to the current helper
                on0ClickedListener = (mOn0Clicked == null) ? (mOn0Clicked = new OnClickListenerImpl6()) : mOn0Clicked;
                on0ClickedListener = on0ClickedListener.setValue(dialerPanelHelper);
                on1ClickedListener = (mOn1Clicked == null) ? (mOn1Clicked = new OnClickListenerImpl7()) : mOn1Clicked;
                on1ClickedListener = on1ClickedListener.setValue(dialerPanelHelper);
                on2ClickedListener = (mOn2Clicked == null) ? (mOn2Clicked = new OnClickListenerImpl12()) : mOn2Clicked;
                on2ClickedListener = on2ClickedListener.setValue(dialerPanelHelper);
                on3ClickedListener = (mOn3Clicked == null) ? (mOn3Clicked = new OnClickListenerImpl5()) : mOn3Clicked;
                on3ClickedListener = on3ClickedListener.setValue(dialerPanelHelper);
                on4ClickedListener = (mOn4Clicked == null) ? (mOn4Clicked = new OnClickListenerImpl()) : mOn4Clicked;
                on4ClickedListener = on4ClickedListener.setValue(dialerPanelHelper);
                on5ClickedListener = (mOn5Clicked == null) ? (mOn5Clicked = new OnClickListenerImpl10()) : mOn5Clicked;
                on5ClickedListener = on5ClickedListener.setValue(dialerPanelHelper);
                on6ClickedListener = (mOn6Clicked == null) ? (mOn6Clicked = new OnClickListenerImpl4()) : mOn6Clicked;
                on6ClickedListener = on6ClickedListener.setValue(dialerPanelHelper);
                on7ClickedListener = (mOn7Clicked == null) ? (mOn7Clicked = new OnClickListenerImpl8()) : mOn7Clicked;
                on7ClickedListener = on7ClickedListener.setValue(dialerPanelHelper);
                on8ClickedListener = (mOn8Clicked == null) ? (mOn8Clicked = new OnClickListenerImpl11()) : mOn8Clicked;
                on8ClickedListener = on8ClickedListener.setValue(dialerPanelHelper);
                on9ClickedListener = (mOn9Clicked == null) ? (mOn9Clicked = new OnClickListenerImpl3()) : mOn9Clicked;
                on9ClickedListener = on9ClickedListener.setValue(dialerPanelHelper);
                onPlusClickedListener = (mOnPlusClicked == null) ? (mOnPlusClicked = new OnClickListenerImpl1()) : mOnPlusClicked;
                onPlusClickedListener = onPlusClickedListener.setValue(dialerPanelHelper);
                onCallClickedListener = (mOnCallClicked == null) ? (mOnCallClicked = new OnClickListenerImpl2()) : mOnCallClicked;
                onCallClickedListener = onCallClickedListener.setValue(dialerPanelHelper);
                onDeleteClickedListener = (mOnDeleteClicked == null) ? (mOnDeleteClicked = new OnClickListenerImpl9()) : mOnDeleteClicked;
                onDeleteClickedListener = onDeleteClickedListener.setValue(dialerPanelHelper);
            }
        }
        // Digit keys 0 to 9 each get their own listener. keypadAlphabet1 to 8 reuse the listeners
        // of digits 2 to 9, so a click on keypadAlphabet1 calls on2Clicked just like keypad2. The
        // view in slot 2 shares the digit-1 listener.
        if ((dirtyFlags & 0x3L) != 0) {

            this.keypad0.setOnClickListener(on0ClickedListener);
            this.keypad1.setOnClickListener(on1ClickedListener);
            this.keypad2.setOnClickListener(on2ClickedListener);
            this.keypad3.setOnClickListener(on3ClickedListener);
            this.keypad4.setOnClickListener(on4ClickedListener);
            this.keypad5.setOnClickListener(on5ClickedListener);
            this.keypad6.setOnClickListener(on6ClickedListener);
            this.keypad7.setOnClickListener(on7ClickedListener);
            this.keypad8.setOnClickListener(on8ClickedListener);
            this.keypad9.setOnClickListener(on9ClickedListener);
            this.keypadAlphabet1.setOnClickListener(on2ClickedListener);
            this.keypadAlphabet2.setOnClickListener(on3ClickedListener);
            this.keypadAlphabet3.setOnClickListener(on4ClickedListener);
            this.keypadAlphabet4.setOnClickListener(on5ClickedListener);
            this.keypadAlphabet5.setOnClickListener(on6ClickedListener);
            this.keypadAlphabet6.setOnClickListener(on7ClickedListener);
            this.keypadAlphabet7.setOnClickListener(on8ClickedListener);
            this.keypadAlphabet8.setOnClickListener(on9ClickedListener);
            this.mboundView2.setOnClickListener(on1ClickedListener);
            this.mboundView22.setOnClickListener(onCallClickedListener);
            this.numberDelete.setOnClickListener(onDeleteClickedListener);
            this.numberPlus.setOnClickListener(onPlusClickedListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialerPanelHelper
        flag 1 (0x2L): null
    flag mapping end*/
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onDeleteClicked(arg0); 
        }

        public OnClickListenerImpl9 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to onCallClicked and is installed on the slot-22 button.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onCallClicked(arg0); 
        }

        public OnClickListenerImpl2 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to onPlusClicked and is installed on numberPlus.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onPlusClicked(arg0); 
        }

        public OnClickListenerImpl1 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on0Clicked despite its number and is installed on keypad0.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on0Clicked(arg0); 
        }

        public OnClickListenerImpl6 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on1Clicked and is installed on keypad1 and on the slot-2 view.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on1Clicked(arg0); 
        }

        public OnClickListenerImpl7 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on2Clicked and is installed on keypad2 and keypadAlphabet1.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on2Clicked(arg0); 
        }

        public OnClickListenerImpl12 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on3Clicked and is installed on keypad3 and keypadAlphabet2.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on3Clicked(arg0); 
        }

        public OnClickListenerImpl5 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on4Clicked and is installed on keypad4 and keypadAlphabet3.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on4Clicked(arg0); 
        }

        public OnClickListenerImpl setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on5Clicked and is installed on keypad5 and keypadAlphabet4.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on5Clicked(arg0); 
        }

        public OnClickListenerImpl10 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on6Clicked and is installed on keypad6 and keypadAlphabet5.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on6Clicked(arg0); 
        }

        public OnClickListenerImpl4 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on7Clicked and is installed on keypad7 and keypadAlphabet6.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on7Clicked(arg0); 
        }

        public OnClickListenerImpl8 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on8Clicked and is installed on keypad8 and keypadAlphabet7.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on8Clicked(arg0); 
        }

        public OnClickListenerImpl11 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to on9Clicked and is installed on keypad9 and keypadAlphabet8.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.on9Clicked(arg0); 
        }

        public OnClickListenerImpl3 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

}
