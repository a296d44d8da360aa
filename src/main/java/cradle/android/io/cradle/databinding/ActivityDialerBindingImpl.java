/*
 * Connects the dialer layout's views to a DialerPanelHelper, so that every key, the call button,
 * plus and delete forward their clicks to the matching helper method. The constructor has
 * mapBindings fill a 41-slot array from the root, passes most views to the superclass, keeps slots
 * 0, 2 and 22 itself and schedules a first bind. setDialerPanelHelper and invalidateAll only raise
 * dirty bits and request a rebind. executeBindings later reads and clears those bits under the
 * object's lock, points one reused listener per key at the current helper and attaches it. With no
 * helper, every view is given a null listener.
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

/**
 * Binding for activity_dialer, written by hand in the style of FragmentDialerBindingImpl because
 * the generated file was missing. Slot 0 is the root tagged "layout/activity_dialer_0", slots 1 to
 * 22 are the views tagged "binding_1" to "binding_22" (same order as fragment_dialer), and slots 23
 * to 40 are found by the ids in sViewsWithIds.
 */
public class ActivityDialerBindingImpl extends ActivityDialerBinding  {

    /**
     * No included layouts are mapped, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index in the bindings array and must stay below 41, the size passed
        // to mapBindings; adding an id past slot 40 means raising that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sliding_layout, 23);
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
    /**
     * Slot 2 text view, which the superclass gets no field for; its click goes to the same
     * listener as keypad1.
     */
    @NonNull
    private final TextView mboundView2;
    /**
     * Slot 22 button, whose click goes to onCallClicked.
     */
    @NonNull
    private final FloatingActionButton mboundView22;
    // listeners
    @Nullable
    private OnClickListenerImpl6 mOn0Clicked;
    /**
     * These listener fields are created on the first bind that has a non-null helper and are
     * reused after that. A class's numeric suffix does not follow its key: OnClickListenerImpl6
     * calls on0Clicked, so read the onClick body before rewiring anything.
     */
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

    /**
     * 41 is the highest slot, 40, plus one; mapBindings walks root and fills each slot either from
     * a binding tag or from sViewsWithIds.
     */
    public ActivityDialerBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 tells the superclass there are no observed fields, which matches onFieldChange always
     * returning false. Argument order must match the superclass constructor: the Buttons come from
     * slot 20 and odd slots 1 to 17, and the TextViews from even slots 4 to 18. Two slots of the
     * same type swapped here would still cast without error but wire the wrong view.
     */
    @SuppressWarnings("unchecked")
    private ActivityDialerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The binding tags were needed only by mapBindings to find these views, so they are
        // cleared once each view is held in a field; views found by id in slots 23 to 40 are not
        // touched.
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
        // Slots 0, 2 and 22 are not passed to the superclass, so this class holds them itself.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView22 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[22];
        this.mboundView22.setTag(null);
        this.numberDelete.setTag(null);
        this.numberPlus.setTag(null);
        // Ties this binding to the root, so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2 and forces a first
        // executeBindings even if no helper is ever set; that first bind then attaches null
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: a pending 0x1 from setDialerPanelHelper is replaced by 0x2. This
     * does no harm, because executeBindings tests both bits with 0x3 and always reads the current
     * helper field.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Any set dirty bit means a bind is pending; there are no included child bindings to ask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 3 is the only id accepted here, the same one setDialerPanelHelper passes to
     * notifyPropertyChanged. Any other id changes nothing and returns false, so the caller knows
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setDialerPanelHelper((DialerPanelHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the dirty bit is set, so the bind that bit triggers reads the
     * new helper. The bind itself happens later, when the requested rebind runs.
     */
    @Override
    public void setDialerPanelHelper(@Nullable DialerPanelHelper dialerPanelHelper) {
        this.mDialerPanelHelper = dialerPanelHelper;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock. A setter called while this bind runs
     * therefore sets a fresh bit and gets its own rebind, and its change is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

        // Bit 0x1 marks a helper change and 0x2 marks invalidateAll. With neither bit set, the
        // locals stay null, but the attaching block below is skipped too, so the listeners already
        // on the views stay in place.
        if ((dirtyFlags & 0x3L) != 0) {



            // With a null helper no listener is built, so every view below is given null and its
            // clicks are removed.
            if (dialerPanelHelper != null) {
                // listener instances are reused and only rebound to the current helper
                on0ClickedListener = (mOn0Clicked == null) ? (mOn0Clicked = new OnClickListenerImpl6()) : mOn0Clicked;
                // setValue returns the same instance when the helper is non-null, so the cached
                // field and the local end up as one object.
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
        // Each keypadAlphabet view shares a keypad listener one digit higher: keypadAlphabet1 gets
        // on2ClickedListener, so a tap on it runs on2Clicked exactly as keypad2 does, and
        // keypadAlphabet8 ends at on9Clicked.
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
        /**
         * Used only by numberDelete, forwarding to onDeleteClicked. onClick uses the helper
         * without a null check; this holds because executeBindings attaches this listener only
         * after setValue with a non-null helper.
         */
        private DialerPanelHelper value;
        @Override
        public void onClick(android.view.View arg0) {
            value.onDeleteClicked(arg0); 
        }

        /**
         * Returning null for a null helper makes the caller's reassignment produce null, which
         * detaches the click instead of attaching a listener that has no helper.
         */
        public OnClickListenerImpl9 setValue(DialerPanelHelper value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }

    /**
     * Forwards to onCallClicked and is attached only to mboundView22; setValue follows the same
     * null rule as OnClickListenerImpl9.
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
     * Forwards to onPlusClicked and is attached only to numberPlus.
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
     * Forwards to on0Clicked and is attached only to keypad0.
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
     * Forwards to on1Clicked and is attached to keypad1 and to the slot 2 text view mboundView2.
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
     * Forwards to on2Clicked and is attached to keypad2 and keypadAlphabet1.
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
     * Forwards to on3Clicked and is attached to keypad3 and keypadAlphabet2.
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
     * Although it has no numeric suffix, it forwards to on4Clicked and is attached to keypad4 and
     * keypadAlphabet3.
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
     * Forwards to on5Clicked and is attached to keypad5 and keypadAlphabet4.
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
     * Forwards to on6Clicked and is attached to keypad6 and keypadAlphabet5.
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
     * Forwards to on7Clicked and is attached to keypad7 and keypadAlphabet6.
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
     * Forwards to on8Clicked and is attached to keypad8 and keypadAlphabet7.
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
     * Forwards to on9Clicked and is attached to keypad9 and keypadAlphabet8.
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
