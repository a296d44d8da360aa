/*
 * Binds the in-call screen's views to four variables: an InCallActivity, a DialerPanelHelper, and
 * two ObservableFields that hold a transfer-enabled flag and a queue name. Setters and
 * field-change callbacks only OR a bit into mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, recomputes only the blocks whose bits are set,
 * and pushes the results onto the views. Bit 0x1 tracks the transfer flag, 0x2 the queue name, 0x4
 * the activity, 0x8 the helper and 0x10 a full invalidation, so each block tests its own bit
 * together with 0x10. Clicks go through small reusable listener classes that forward to the bound
 * helper or activity.
 */
package cradle.android.io.cradle.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.ui.common.EnrichedCallView;
import cradle.android.io.cradle.ui.incall.InCallActivity;
import cradle.android.io.cradle.utils.DialerPanelHelper;

/**
 * Owns the dirty-bit state, the cached click listeners and three views that have no field in the
 * parent. The parent supplies the typed view fields and the four variable fields that the setters
 * write and executeBindings reads.
 */
public class ActivityInCallBindingImpl extends ActivityInCallBinding {

    /**
     * No included layouts are declared, so sIncludes stays null for mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each put maps a key to a slot in the 76-entry bindings array that the private
        // constructor reads. Some keys are written as R.id constants and some as raw numbers, and
        // together they fill slots 32 through 75.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296624, 32);
        sViewsWithIds.put(R.id.imageView3, 33);
        sViewsWithIds.put(2131296692, 34);
        sViewsWithIds.put(2131296943, 35);
        sViewsWithIds.put(R.id.in_call_panel, 36);
        sViewsWithIds.put(2131296788, 37);
        sViewsWithIds.put(R.id.in_call_talking_to, 38);
        sViewsWithIds.put(2131296617, 39);
        sViewsWithIds.put(2131296605, 40);
        sViewsWithIds.put(2131296623, 41);
        sViewsWithIds.put(2131296571, 42);
        sViewsWithIds.put(2131296603, 43);
        sViewsWithIds.put(2131297026, 44);
        sViewsWithIds.put(2131296545, 45);
        sViewsWithIds.put(2131296814, 46);
        sViewsWithIds.put(2131297062, 47);
        sViewsWithIds.put(2131297063, 48);
        sViewsWithIds.put(2131296616, 49);
        sViewsWithIds.put(2131297030, 50);
        sViewsWithIds.put(2131296615, 51);
        sViewsWithIds.put(2131296873, 52);
        sViewsWithIds.put(2131296872, 53);
        sViewsWithIds.put(2131297031, 54);
        sViewsWithIds.put(2131296673, 55);
        sViewsWithIds.put(R.id.in_call_send_to_mobile, 56);
        sViewsWithIds.put(2131296658, 57);
        sViewsWithIds.put(2131296508, 58);
        // Slots 59 to 67 come out as nine LinearLayouts, passed to the parent constructor in this
        // slot order.
        sViewsWithIds.put(R.id.number_1, 59);
        sViewsWithIds.put(R.id.number_2, 60);
        sViewsWithIds.put(R.id.number_3, 61);
        sViewsWithIds.put(R.id.number_4, 62);
        sViewsWithIds.put(R.id.number_5, 63);
        sViewsWithIds.put(R.id.number_6, 64);
        sViewsWithIds.put(R.id.number_7, 65);
        sViewsWithIds.put(R.id.number_8, 66);
        sViewsWithIds.put(R.id.number_9, 67);
        sViewsWithIds.put(2131296659, 68);
        sViewsWithIds.put(R.id.empty_for_call_button, 69);
        sViewsWithIds.put(2131296369, 70);
        sViewsWithIds.put(2131296672, 71);
        sViewsWithIds.put(2131296920, 72);
        sViewsWithIds.put(2131296593, 73);
        sViewsWithIds.put(2131296380, 74);
        sViewsWithIds.put(2131297086, 75);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slot 29 receives the transfer-now listener and slot 8 receives the same listener as keypad1.
     * The parent has no field for either view, so they are held here.
     */
    @NonNull
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView29;
    @NonNull
    private final android.widget.TextView mboundView8;
    // OnClickListener
    private ActivityInCallBindingImpl.OnClickListenerImpl10 mDialerPanelHelperOn0ClickedAndroidViewViewOnClickListener;
    /**
     * Each listener object is created on first use in executeBindings and then reused, with every
     * rebind only retargeting it through setValue. Class suffixes do not match the digit served:
     * for example, OnClickListenerImpl13 forwards to on2Clicked and OnClickListenerImpl10 to
     * on0Clicked.
     */
    private ActivityInCallBindingImpl.OnClickListenerImpl13 mDialerPanelHelperOn2ClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl3 mDialerPanelHelperOn3ClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl4 mDialerPanelHelperOn1ClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl5 mDialerPanelHelperOn7ClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl11 mDialerPanelHelperOn5ClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl2 mDialerPanelHelperOn6ClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl12 mDialerPanelHelperOn8ClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl9 mDialerPanelHelperOn9ClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl7 mDialerPanelHelperOnStarClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl6 mIncallactiviyTransferNowAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl8 mDialerPanelHelperOnHashClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl1 mDialerPanelHelperOnCallClickedAndroidViewViewOnClickListener;
    private ActivityInCallBindingImpl.OnClickListenerImpl mDialerPanelHelperOn4ClickedAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and returns 76 slots, which the private constructor casts into
     * typed view fields.
     */
    public ActivityInCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 76, sIncludes, sViewsWithIds));
    }

    private ActivityInCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed here is the number of observed fields, matching local ids 0 and 1 used by
        // updateRegistration. Slot 32 is wrapped in a ToolbarBinding only when it is present;
        // otherwise the parent gets null.
        super(bindingComponent, root, 2
                , (LinearLayout) bindings[70]
                , (TextView) bindings[74]
                , (ImageView) bindings[30]
                , (TextView) bindings[58]
                , (View) bindings[69]
                , (EnrichedCallView) bindings[45]
                , (LinearLayout) bindings[42]
                , (TextView) bindings[73]
                , (ImageView) bindings[43]
                , (Chronometer) bindings[40]
                , (ImageView) bindings[33]
                , (ImageView) bindings[51]
                , (ImageView) bindings[49]
                , (TextView) bindings[39]
                , (LinearLayout) bindings[36]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[56]
                , (ImageView) bindings[3]
                , (TextView) bindings[38]
                , (TextView) bindings[41]
                , bindings[32] != null ? ToolbarBinding.bind((View) bindings[32]) : null
                , (ImageView) bindings[5]
                , (Button) bindings[26]
                , (Button) bindings[7]
                , (Button) bindings[9]
                , (Button) bindings[11]
                , (Button) bindings[13]
                , (Button) bindings[15]
                , (Button) bindings[17]
                , (Button) bindings[19]
                , (Button) bindings[21]
                , (Button) bindings[23]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[16]
                , (TextView) bindings[18]
                , (TextView) bindings[20]
                , (TextView) bindings[22]
                , (TextView) bindings[24]
                , (LinearLayout) bindings[57]
                , (Button) bindings[68]
                , (LinearLayout) bindings[71]
                , (LinearLayout) bindings[55]
                , (CoordinatorLayout) bindings[34]
                , (LinearLayout) bindings[37]
                , (LinearLayout) bindings[59]
                , (LinearLayout) bindings[60]
                , (LinearLayout) bindings[61]
                , (LinearLayout) bindings[62]
                , (LinearLayout) bindings[63]
                , (LinearLayout) bindings[64]
                , (LinearLayout) bindings[65]
                , (LinearLayout) bindings[66]
                , (LinearLayout) bindings[67]
                , (ImageButton) bindings[25]
                , (ImageButton) bindings[27]
                , (TextView) bindings[46]
                , (ImageView) bindings[53]
                , (LinearLayout) bindings[52]
                , (LinearLayout) bindings[31]
                , (SearchView) bindings[72]
                , (SlidingUpPanelLayout) bindings[35]
                , (TextView) bindings[44]
                , (TextView) bindings[50]
                , (TextView) bindings[54]
                , (LinearLayout) bindings[28]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[47]
                , (TextView) bindings[48]
                , (TextView) bindings[6]
                , (ListView) bindings[75]);
        // Clears the tag on every view this binding writes to once mapBindings has located it, so
        // no binding marker stays on these views.
        this.callButton.setTag(null);
        this.inCallSection.setTag(null);
        this.inCallSpeaker.setTag(null);
        this.inCallTransfer.setTag(null);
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
        // These three views get values or listeners in executeBindings but have no parent field,
        // so they are cast and kept here.
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView29 = (FloatingActionButton) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.numberDelete.setTag(null);
        this.numberPlus.setTag(null);
        this.searchSection.setTag(null);
        this.transferButton.setTag(null);
        this.transferButtonInPanel.setTag(null);
        this.transferSection.setTag(null);
        this.transferText.setTag(null);
        // Ties root to this binding so later lookups from the root view find this instance.
        setRootTag(root);
        // Schedules a first pass that applies every value even while all four variables are null.
        // In that pass the queue name counts as empty, and every click listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags goes through this lock, so a bit set while
        // executeBindings runs is not lost when that method clears the field.
        synchronized (this) {
            // Assigns 0x10 rather than OR-ing it, which drops other pending bits. No pass is lost,
            // because every block in executeBindings tests 0x10 alongside its own bit.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the constructor's 0x10 until the first
     * executeBindings runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 4 is the activity, 1 the transfer flag, 3 the dialer helper and
     * 10 the queue name. Any other id returns false and changes nothing. A value of the wrong type
     * throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setIncallactiviy((InCallActivity) variable);
        } else if (1 == variableId) {
            setCallTransferEnabled((ObservableField<Boolean>) variable);
        } else if (3 == variableId) {
            setDialerPanelHelper((DialerPanelHelper) variable);
        } else if (10 == variableId) {
            setQueueName((ObservableField<String>) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The activity itself is not observed. A new speaker drawable inside the same activity shows
     * only after another call to this setter or to invalidateAll.
     */
    @Override
    public void setIncallactiviy(@Nullable InCallActivity Incallactiviy) {
        this.mIncallactiviy = Incallactiviy;
        synchronized (this) {
            // Bit 0x4 recomputes the speaker image and the transfer-now listener on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        // Both steps follow the flag update, so listeners and the rebind see the new bit.
        super.requestRebind();
    }

    @Override
    public void setCallTransferEnabled(@Nullable ObservableField<Boolean> CallTransferEnabled) {
        // Moves observation slot 0 to the new field, so set() calls on it reach onFieldChange and
        // calls on the previously passed field no longer do. Passing null simply drops the
        // observation.
        updateRegistration(0, CallTransferEnabled);
        this.mCallTransferEnabled = CallTransferEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Like the activity, the helper is not observed. Bit 0x8 rebuilds all thirteen keypad, call,
     * star and hash listeners around the new helper.
     */
    @Override
    public void setDialerPanelHelper(@Nullable DialerPanelHelper DialerPanelHelper) {
        this.mDialerPanelHelper = DialerPanelHelper;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setQueueName(@Nullable ObservableField<String> QueueName) {
        // Observation slot 1 follows the queue-name field. Its bit 0x2 drives the swap between
        // call controls and transfer controls.
        updateRegistration(1, QueueName);
        this.mQueueName = QueueName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed field by the slot given to updateRegistration. Unknown
     * slots return false, which requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCallTransferEnabled((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeQueueName((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCallTransferEnabled(ObservableField<Boolean> CallTransferEnabled, int fieldId) {
        // Only fieldId 0, the whole-value change that ObservableField.set reports, marks bit 0x1.
        // Any other property id is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQueueName(ObservableField<String> QueueName, int fieldId) {
        // Same rule as the transfer flag, marking bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in three phases: snapshot the bits, compute values for the dirty blocks, then apply
     * them to views. Values of blocks that are not dirty stay at their defaults and are never
     * applied, so unrelated views keep their current state.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being updated sets a fresh bit and leads to another pass instead of being
            // erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so the whole pass works from one consistent set
        // even if a setter runs meanwhile.
        InCallActivity incallactiviy = mIncallactiviy;
        Drawable speakerDrawable = null;
        ActivityInCallBindingImpl.OnClickListenerImpl6 incallactiviyTransferNowListener = null;
        ObservableField<Boolean> callTransferEnabled = mCallTransferEnabled;
        Boolean callTransferEnabledGet = null;
        boolean callTransferEnabledGet1 = false;
        int callTransferEnabledViewVISIBLEViewINVISIBLE = 0;
        DialerPanelHelper dialerPanelHelper = mDialerPanelHelper;
        ActivityInCallBindingImpl.OnClickListenerImpl10 dialerPanelHelperOn0ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl4 dialerPanelHelperOn1ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl13 dialerPanelHelperOn2ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl3 dialerPanelHelperOn3ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl dialerPanelHelperOn4ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl11 dialerPanelHelperOn5ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl2 dialerPanelHelperOn6ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl5 dialerPanelHelperOn7ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl12 dialerPanelHelperOn8ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl9 dialerPanelHelperOn9ClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl1 dialerPanelHelperOnCallClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl7 dialerPanelHelperOnStarClickedListener = null;
        ActivityInCallBindingImpl.OnClickListenerImpl8 dialerPanelHelperOnHashClickedListener = null;
        ObservableField<String> queueName = mQueueName;
        String queueNameGet = null;
        boolean textUtilsIsEmptyQueueNameGet = false;
        int textUtilsIsEmptyQueueNameGetViewVISIBLEViewGONE = 0;
        int textUtilsIsEmptyQueueNameGetViewGONEViewVISIBLE = 0;
        String transferTextString = null;
        Drawable inCallTransferDrawable = null;

        // 0x14 is the activity bit 0x4 or the full invalidation 0x10. With a null activity both
        // locals stay null, which later clears the speaker image and the slot-29 listener.
        if ((dirtyFlags & 0x14L) != 0) {

                if (incallactiviy != null) {
                    // read incallactiviy::transferNow
                    incallactiviyTransferNowListener = (((mIncallactiviyTransferNowAndroidViewViewOnClickListener == null) ? (mIncallactiviyTransferNowAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl6()) : mIncallactiviyTransferNowAndroidViewViewOnClickListener).setValue(incallactiviy));
                    // read incallactiviy.speakerDrawable
                    speakerDrawable = incallactiviy.getSpeakerDrawable();
                }
        }
        // A null field and a null value inside it both unbox to false through safeUnbox. For
        // example, with the field unset, transferButtonInPanel becomes INVISIBLE, which keeps its
        // layout space, while true makes it VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {

            // read callTransferEnabled.get()
            callTransferEnabledGet = (callTransferEnabled != null) ? callTransferEnabled.get() : null;
            // read safeUnbox(callTransferEnabled.get())
            callTransferEnabledGet1 = ViewDataBinding.safeUnbox(callTransferEnabledGet);
            if((dirtyFlags & 0x11L) != 0) {
                if(callTransferEnabledGet1) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


            // read safeUnbox(callTransferEnabled.get()) ? View.VISIBLE : View.INVISIBLE
            callTransferEnabledViewVISIBLEViewINVISIBLE = ((callTransferEnabledGet1) ? (View.VISIBLE) : (View.INVISIBLE));
        }

        // Each listener object is made once, then setValue points it at the current helper and
        // returns it. With a null helper nothing is assigned, so all thirteen locals stay null and
        // the apply step removes the keypad, call, star and hash listeners.
        if ((dirtyFlags & 0x18L) != 0) {

                if (dialerPanelHelper != null) {
                    // read dialerPanelHelper::on4Clicked
                    dialerPanelHelperOn4ClickedListener = (((mDialerPanelHelperOn4ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn4ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl()) : mDialerPanelHelperOn4ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::onCallClicked
                    dialerPanelHelperOnCallClickedListener = (((mDialerPanelHelperOnCallClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOnCallClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl1()) : mDialerPanelHelperOnCallClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::on6Clicked
                    dialerPanelHelperOn6ClickedListener = (((mDialerPanelHelperOn6ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn6ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl2()) : mDialerPanelHelperOn6ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::on3Clicked
                    dialerPanelHelperOn3ClickedListener = (((mDialerPanelHelperOn3ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn3ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl3()) : mDialerPanelHelperOn3ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::on1Clicked
                    dialerPanelHelperOn1ClickedListener = (((mDialerPanelHelperOn1ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn1ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl4()) : mDialerPanelHelperOn1ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::on7Clicked
                    dialerPanelHelperOn7ClickedListener = (((mDialerPanelHelperOn7ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn7ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl5()) : mDialerPanelHelperOn7ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::onStarClicked
                    dialerPanelHelperOnStarClickedListener = (((mDialerPanelHelperOnStarClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOnStarClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl7()) : mDialerPanelHelperOnStarClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::onHashClicked
                    dialerPanelHelperOnHashClickedListener = (((mDialerPanelHelperOnHashClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOnHashClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl8()) : mDialerPanelHelperOnHashClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::on9Clicked
                    dialerPanelHelperOn9ClickedListener = (((mDialerPanelHelperOn9ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn9ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl9()) : mDialerPanelHelperOn9ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::on0Clicked
                    dialerPanelHelperOn0ClickedListener = (((mDialerPanelHelperOn0ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn0ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl10()) : mDialerPanelHelperOn0ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::on5Clicked
                    dialerPanelHelperOn5ClickedListener = (((mDialerPanelHelperOn5ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn5ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl11()) : mDialerPanelHelperOn5ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::on8Clicked
                    dialerPanelHelperOn8ClickedListener = (((mDialerPanelHelperOn8ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn8ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl12()) : mDialerPanelHelperOn8ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                    // read dialerPanelHelper::on2Clicked
                    dialerPanelHelperOn2ClickedListener = (((mDialerPanelHelperOn2ClickedAndroidViewViewOnClickListener == null) ? (mDialerPanelHelperOn2ClickedAndroidViewViewOnClickListener = new ActivityInCallBindingImpl.OnClickListenerImpl13()) : mDialerPanelHelperOn2ClickedAndroidViewViewOnClickListener).setValue(dialerPanelHelper));
                }
        }
        // TextUtils.isEmpty treats both null and an empty string as empty. Example: with queueName
        // holding "Sales", empty is false, so the call button and in-call section get GONE, the
        // transfer button and section get VISIBLE, and transferText gets the cd_back_to_call
        // string. With null or "" every one of these choices flips, and the text becomes
        // cd_transfer.
        if ((dirtyFlags & 0x12L) != 0) {

                if (queueName != null) {
                    // read queueName.get()
                    queueNameGet = queueName.get();
                }
            // read TextUtils.isEmpty(queueName.get())
            textUtilsIsEmptyQueueNameGet = TextUtils.isEmpty(queueNameGet);
            if((dirtyFlags & 0x12L) != 0) {
                if(textUtilsIsEmptyQueueNameGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
            }


            // read TextUtils.isEmpty(queueName.get()) ? View.VISIBLE : View.GONE
            textUtilsIsEmptyQueueNameGetViewVISIBLEViewGONE = ((textUtilsIsEmptyQueueNameGet) ? (View.VISIBLE) : (View.GONE));
            // read TextUtils.isEmpty(queueName.get()) ? @string/cd_transfer : @string/cd_back_to_call
            transferTextString = transferText.getResources().getString(((textUtilsIsEmptyQueueNameGet) ? (R.string.cd_transfer) : (R.string.cd_back_to_call)));
            // read TextUtils.isEmpty(queueName.get()) ? View.GONE : View.VISIBLE
            textUtilsIsEmptyQueueNameGetViewGONEViewVISIBLE = ((textUtilsIsEmptyQueueNameGet) ? (View.GONE) : (View.VISIBLE));
            // read TextUtils.isEmpty(queueName.get()) ? @drawable/ic_transfer_inactive : @drawable/ic_back_to_call
            inCallTransferDrawable = AppCompatResources.getDrawable(inCallTransfer.getContext(), ((textUtilsIsEmptyQueueNameGet) ? (R.drawable.ic_transfer_inactive) : (R.drawable.ic_back_to_call)));
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {
            // Most digits have two views sharing one listener: keypadN calls onNClicked, and
            // keypadAlphabet1 to keypadAlphabet8 call on2Clicked to on9Clicked. Example: keypad2
            // and keypadAlphabet1 both reach on2Clicked.
            callButton.setOnClickListener(dialerPanelHelperOnCallClickedListener);
            keypad0.setOnClickListener(dialerPanelHelperOn0ClickedListener);
            keypad1.setOnClickListener(dialerPanelHelperOn1ClickedListener);
            keypad2.setOnClickListener(dialerPanelHelperOn2ClickedListener);
            keypad3.setOnClickListener(dialerPanelHelperOn3ClickedListener);
            keypad4.setOnClickListener(dialerPanelHelperOn4ClickedListener);
            keypad5.setOnClickListener(dialerPanelHelperOn5ClickedListener);
            keypad6.setOnClickListener(dialerPanelHelperOn6ClickedListener);
            keypad7.setOnClickListener(dialerPanelHelperOn7ClickedListener);
            keypad8.setOnClickListener(dialerPanelHelperOn8ClickedListener);
            keypad9.setOnClickListener(dialerPanelHelperOn9ClickedListener);
            keypadAlphabet1.setOnClickListener(dialerPanelHelperOn2ClickedListener);
            keypadAlphabet2.setOnClickListener(dialerPanelHelperOn3ClickedListener);
            keypadAlphabet3.setOnClickListener(dialerPanelHelperOn4ClickedListener);
            keypadAlphabet4.setOnClickListener(dialerPanelHelperOn5ClickedListener);
            keypadAlphabet5.setOnClickListener(dialerPanelHelperOn6ClickedListener);
            keypadAlphabet6.setOnClickListener(dialerPanelHelperOn7ClickedListener);
            keypadAlphabet7.setOnClickListener(dialerPanelHelperOn8ClickedListener);
            keypadAlphabet8.setOnClickListener(dialerPanelHelperOn9ClickedListener);
            // mboundView8 reuses keypad1's listener, so it also reaches on1Clicked.
            mboundView8.setOnClickListener(dialerPanelHelperOn1ClickedListener);
            // numberDelete forwards to onStarClicked and numberPlus forwards to onHashClicked.
            numberDelete.setOnClickListener(dialerPanelHelperOnStarClickedListener);
            numberPlus.setOnClickListener(dialerPanelHelperOnHashClickedListener);
        }
        // The two pairs always get opposite visibility, so only one of the call controls and the
        // transfer controls is visible at a time.
        if ((dirtyFlags & 0x12L) != 0) {
            callButton.setVisibility(textUtilsIsEmptyQueueNameGetViewVISIBLEViewGONE);
            inCallSection.setVisibility(textUtilsIsEmptyQueueNameGetViewVISIBLEViewGONE);
            // The drawable was resolved through AppCompatResources from inCallTransfer's own
            // context, and the string from transferText's own resources, so each follows its
            // target view's configuration.
            ImageViewBindingAdapter.setImageDrawable(inCallTransfer, inCallTransferDrawable);
            transferButton.setVisibility(textUtilsIsEmptyQueueNameGetViewGONEViewVISIBLE);
            transferSection.setVisibility(textUtilsIsEmptyQueueNameGetViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(transferText, transferTextString);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null speakerDrawable here clears the image instead of keeping the previous one.
            ImageViewBindingAdapter.setImageDrawable(inCallSpeaker, speakerDrawable);
            // A null listener removes whatever listener the slot-29 button had before.
            mboundView29.setOnClickListener(incallactiviyTransferNowListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Only this view follows the transfer flag.
            transferButtonInPanel.setVisibility(callTransferEnabledViewVISIBLEViewINVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Each listener class holds one target and forwards onClick to a single method on it. This
         * one reaches on4Clicked and serves keypad4 and keypadAlphabet3.
         */
        private DialerPanelHelper value;
        public OnClickListenerImpl setValue(DialerPanelHelper value) {
            this.value = value;
            // Returning null for a null target lets executeBindings pass the result straight to
            // setOnClickListener, which then removes the listener instead of installing one with
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // arg0 is the clicked view, passed on unchanged.
            value.on4Clicked(arg0); 
        }
    }
    /**
     * Forwards to onCallClicked and is installed only on callButton.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl1 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onCallClicked(arg0); 
        }
    }
    /**
     * Forwards to on0Clicked and is installed only on keypad0.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl10 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.on0Clicked(arg0); 
        }
    }
    /**
     * Forwards to on5Clicked and serves keypad5 and keypadAlphabet4.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl11 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.on5Clicked(arg0); 
        }
    }
    /**
     * Forwards to on8Clicked and serves keypad8 and keypadAlphabet7.
     */
    public static class OnClickListenerImpl12 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl12 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.on8Clicked(arg0); 
        }
    }
    /**
     * Forwards to on2Clicked and serves keypad2 and keypadAlphabet1.
     */
    public static class OnClickListenerImpl13 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl13 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.on2Clicked(arg0); 
        }
    }
    /**
     * Forwards to on6Clicked and serves keypad6 and keypadAlphabet5.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl2 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.on6Clicked(arg0); 
        }
    }
    /**
     * Forwards to on3Clicked and serves keypad3 and keypadAlphabet2.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl3 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.on3Clicked(arg0); 
        }
    }
    /**
     * Forwards to on1Clicked and serves keypad1 and mboundView8.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl4 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.on1Clicked(arg0); 
        }
    }
    /**
     * Forwards to on7Clicked and serves keypad7 and keypadAlphabet6.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl5 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.on7Clicked(arg0); 
        }
    }
    /**
     * The only listener that targets the activity instead of the helper. It is rebuilt under bit
     * 0x4 and forwards clicks on the slot-29 floating action button to transferNow.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private InCallActivity value;
        public OnClickListenerImpl6 setValue(InCallActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.transferNow(arg0); 
        }
    }
    /**
     * Forwards to onStarClicked and is installed only on numberDelete.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl7 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onStarClicked(arg0); 
        }
    }
    /**
     * Forwards to onHashClicked and is installed only on numberPlus.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl8 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onHashClicked(arg0); 
        }
    }
    /**
     * Forwards to on9Clicked and serves keypad9 and keypadAlphabet8.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private DialerPanelHelper value;
        public OnClickListenerImpl9 setValue(DialerPanelHelper value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.on9Clicked(arg0); 
        }
    }
}
