/*
 * Shows status images from an observable presence string. setPresence and change events from that
 * observable set bits in mDirtyFlags and request a rebind. executeBindings then lowercases the
 * string, compares it with a set of status names and combines the matches into four groups, each
 * driving one ImageView: "available" for the first; "away", "idle", "outOfOffice" and
 * "awayFromDesk" for the second; "busy", "inAMeeting", "onACall" and "doNotDisturb" for the third;
 * "invisible" and "offline" for the fourth. A string matching none of these names, or a null
 * observable or value, hides all four.
 */
package cradle.android.io.cradle.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class ActivityPresenceBindingImpl extends ActivityPresenceBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the included toolbar is looked up by id, at slot 5; the root and the four image views
     * in slots 0 to 4 are not listed here.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(cradle.android.io.cradle.R.id.presence_toolbar, 5);
    }
    // views
    private final LinearLayout mboundView0;
    /**
     * Slots 1 to 4 receive, in order, the visibility of the available match, the away group, the
     * busy group and the invisible-or-offline group in executeBindings.
     */
    private final ImageView mboundView1;
    private final ImageView mboundView2;
    private final ImageView mboundView3;
    private final ImageView mboundView4;

    /**
     * Bit 0x1 marks a presence change and 0x2 a full rebind; every higher bit is only set on the
     * local copy inside executeBindings, and -1 makes hasPendingBindings true before the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityPresenceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0, the image views at 1 to 4 and the toolbar at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPresenceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the presence observable; an empty slot 5 gives a null presenceToolbar
        // instead of a failed bind.
        super(bindingComponent, root, 1
            , bindings[5] != null ? cradle.android.io.cradle.databinding.ToolbarBinding.bind((android.view.View) bindings[5]) : null
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings has already used these tags to place the views, so each one is cleared after
        // its cast.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules a first pass even before setPresence is called; with no observable, every
        // comparison is false and all four image views end up hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, which does no harm because 0x2 alone
                // passes every 0x3 test in executeBindings.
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id for presence; any other id is refused by returning false, and a
        // value of another type fails at the cast.
        if (9 == variableId) {
            setPresence((androidx.databinding.ObservableField<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresence(@androidx.annotation.Nullable androidx.databinding.ObservableField<String> Presence) {
        // Moves the change listener from the previously stored observable, if any, to the new one
        // in local slot 0.
        updateRegistration(0, Presence);
        this.mPresence = Presence;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 9 changed, then schedules the rebind that
        // applies it.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePresence((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangePresence(androidx.databinding.ObservableField<String> Presence, int fieldId) {
        // fieldId 0 is the whole-object change that ObservableField.set reports; other ids return
        // false and leave the flags alone.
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
            // Snapshot and clear under one lock, so a change that arrives during binding sets
            // fresh bits and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String presenceToLowerCase = null;
        androidx.databinding.ObservableField<String> presence = mPresence;
        // Each name is lowercased again inside the block below before use, so mixed-case names
        // such as "onACall" are compared as "onacall", the same form a lowercased input "OnACall"
        // takes.
        java.lang.String presenceApiAvailable = "available";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAvailable = false;
        int androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAvailableViewVISIBLEViewGONE = 0;
        java.lang.String presenceApiAway = "away";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAway = false;
        java.lang.String presenceApiIdle = "idle";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiIdle = false;
        java.lang.String presenceApiOnACall = "onACall";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiOnACall = false;
        java.lang.String presenceApiBusy = "busy";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiBusy = false;
        java.lang.String presenceApiInAMeeting = "inAMeeting";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiInAMeeting = false;
        java.lang.String presenceApiInvisible = "invisible";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiInvisible = false;
        java.lang.String presenceApiOffline = "offline";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiOffline = false;
        java.lang.String presenceApiDoNotDisturb = "doNotDisturb";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiDoNotDisturb = false;
        java.lang.String presenceApiOutOfOffice = "outOfOffice";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiOutOfOffice = false;
        java.lang.String presenceApiAwayFromDesk = "awayFromDesk";
        boolean androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAwayFromDesk = false;
        // The OR results build up in three tiers, each adding one more name to a group, so a name
        // is compared only while its group is still false.
        boolean presenceAwayOrIdle = false;
        boolean presenceAwayIdleOrOutOfOffice = false;
        boolean presenceAwayGroup = false;
        boolean presenceBusyOrInAMeeting = false;
        boolean presenceBusyInAMeetingOrOnACall = false;
        boolean presenceBusyGroup = false;
        boolean presenceInvisibleOrOffline = false;
        // 0 and 8 are the values of View.VISIBLE and View.GONE, so these ints go straight to
        // setVisibility.
        int presenceAwayGroupViewInt0Int8 = 0;
        int presenceBusyGroupViewInt0Int8 = 0;
        int presenceInvisibleOrOfflineViewInt0Int8 = 0;

        // Everything below depends on presenceToLowerCase staying null when the observable or its
        // value is null, which leaves every match false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (presence != null) {
                    // read presence.get()
                    presenceToLowerCase = presence.get();
                }


                // read presence.get().toLowerCase()
                if (presenceToLowerCase != null) {
                    // Lowercasing makes the match case-insensitive: "Away" and "AWAY" both become
                    // "away".
                    presenceToLowerCase = presenceToLowerCase.toLowerCase();
                }


                // read ("available".toLowerCase())
                presenceApiAvailable = "available".toLowerCase();
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("available".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAvailable = presenceToLowerCase.equals(presenceApiAvailable);
                }

                // read ("away".toLowerCase())
                presenceApiAway = "away".toLowerCase();
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("away".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAway = presenceToLowerCase.equals(presenceApiAway);
                }

                // read ("busy".toLowerCase())
                presenceApiBusy = "busy".toLowerCase();
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("busy".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiBusy = presenceToLowerCase.equals(presenceApiBusy);
                }

                // read ("invisible".toLowerCase())
                presenceApiInvisible = "invisible".toLowerCase();
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("invisible".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiInvisible = presenceToLowerCase.equals(presenceApiInvisible);
                }
            // The first comparisons record their outcomes as bits: available 0x80000 or 0x40000,
            // away 0x8 or 0x4, busy 0x20000 or 0x10000, invisible 0x80 or 0x40; the false-branch
            // bits 0x4, 0x10000 and 0x40 gate the idle, inAMeeting and offline checks below.
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAvailable) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAway) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiBusy) {
                        // For "Busy" this sets 0x20000 and not 0x10000, so inAMeeting is never
                        // compared and its flag stays false.
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiInvisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read presence.get().toLowerCase().equals("available".toLowerCase()) ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAvailableViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // "idle" is only checked when the status is not "away"
        if ((dirtyFlags & 0x4L) != 0) {
                // read ("idle".toLowerCase())
                presenceApiIdle = "idle".toLowerCase();
                // When this check is skipped its flag stays false, which does not matter because
                // away alone already makes presenceAwayOrIdle true.
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("idle".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiIdle = presenceToLowerCase.equals(presenceApiIdle);
                }
        }
        // "inAMeeting" is only checked when the status is not "busy"
        if ((dirtyFlags & 0x10000L) != 0) {
                // read ("inAMeeting".toLowerCase())
                presenceApiInAMeeting = "inAMeeting".toLowerCase();
                // A skipped check leaves its flag false while busy is already true, so
                // presenceBusyOrInAMeeting is still correct.
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("inAMeeting".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiInAMeeting = presenceToLowerCase.equals(presenceApiInAMeeting);
                }
        }
        // "offline" is only checked when the status is not "invisible"
        if ((dirtyFlags & 0x40L) != 0) {
                // read ("offline".toLowerCase())
                presenceApiOffline = "offline".toLowerCase();
                // If invisible matched, this stays false but presenceInvisibleOrOffline is already
                // true.
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("offline".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiOffline = presenceToLowerCase.equals(presenceApiOffline);
                }
        }

        // First tier of ORs, each pairing a direct match with the check that was gated on its
        // failure.
        if ((dirtyFlags & 0x3L) != 0) {
                presenceAwayOrIdle = androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAway || androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiIdle;
                presenceInvisibleOrOffline = androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiInvisible || androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiOffline;
                presenceBusyOrInAMeeting = androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiBusy || androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiInAMeeting;
            if((dirtyFlags & 0x3L) != 0) {
                // The false-branch bits 0x4000 and 0x10 gate the outOfOffice and onACall checks;
                // 0x800 and 0x400 only record the invisible-or-offline outcome.
                if(presenceAwayOrIdle) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(presenceInvisibleOrOffline) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(presenceBusyOrInAMeeting) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // The invisible-or-offline group is complete after two names, so its visibility is
                // fixed here: 0 when either matched, otherwise 8.
                presenceInvisibleOrOfflineViewInt0Int8 = ((presenceInvisibleOrOffline) ? (0) : (8));
        }
        // onACall is compared only when neither busy nor inAMeeting matched.
        if ((dirtyFlags & 0x10L) != 0) {
                // read ("onACall".toLowerCase())
                presenceApiOnACall = "onACall".toLowerCase();
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("onACall".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiOnACall = presenceToLowerCase.equals(presenceApiOnACall);
                }
        }
        // outOfOffice is compared only when neither away nor idle matched.
        if ((dirtyFlags & 0x4000L) != 0) {
                // read ("outOfOffice".toLowerCase())
                presenceApiOutOfOffice = "outOfOffice".toLowerCase();
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("outOfOffice".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiOutOfOffice = presenceToLowerCase.equals(presenceApiOutOfOffice);
                }
        }

        // Second tier: each group gains its third name.
        if ((dirtyFlags & 0x3L) != 0) {
                presenceBusyInAMeetingOrOnACall = presenceBusyOrInAMeeting || androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiOnACall;
                presenceAwayIdleOrOutOfOffice = presenceAwayOrIdle || androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiOutOfOffice;
            // The false-branch bits 0x400000 and 0x100 gate the doNotDisturb and awayFromDesk
            // checks.
            if((dirtyFlags & 0x3L) != 0) {
                if(presenceBusyInAMeetingOrOnACall) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(presenceAwayIdleOrOutOfOffice) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // awayFromDesk is compared only when none of away, idle or outOfOffice matched.
        if ((dirtyFlags & 0x100L) != 0) {
                // read ("awayFromDesk".toLowerCase())
                presenceApiAwayFromDesk = "awayFromDesk".toLowerCase();
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("awayFromDesk".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAwayFromDesk = presenceToLowerCase.equals(presenceApiAwayFromDesk);
                }
        }
        // doNotDisturb is compared only when none of busy, inAMeeting or onACall matched.
        if ((dirtyFlags & 0x400000L) != 0) {
                // read ("doNotDisturb".toLowerCase())
                presenceApiDoNotDisturb = "doNotDisturb".toLowerCase();
                if (presenceToLowerCase != null) {
                    // read presence.get().toLowerCase().equals("doNotDisturb".toLowerCase())
                    androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiDoNotDisturb = presenceToLowerCase.equals(presenceApiDoNotDisturb);
                }
        }

        // Third tier completes both four-name groups; the bits set below only record their
        // outcomes.
        if ((dirtyFlags & 0x3L) != 0) {
                presenceAwayGroup = presenceAwayIdleOrOutOfOffice || androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAwayFromDesk;
                presenceBusyGroup = presenceBusyInAMeetingOrOnACall || androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiDoNotDisturb;
            if((dirtyFlags & 0x3L) != 0) {
                if(presenceAwayGroup) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(presenceBusyGroup) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // For "OutOfOffice": the input becomes "outofoffice", away and idle fail, bit
                // 0x4000 lets the outOfOffice check run and match, bit 0x200 skips awayFromDesk,
                // and this yields 0 for the away group while the other groups get 8.
                presenceAwayGroupViewInt0Int8 = ((presenceAwayGroup) ? (0) : (8));
                presenceBusyGroupViewInt0Int8 = ((presenceBusyGroup) ? (0) : (8));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Written only when 0x1 or 0x2 was set; at most one of the four views becomes visible,
            // because the input can equal only one status name.
            this.mboundView1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPresenceEqualsPresenceApiAvailableViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(presenceAwayGroupViewInt0Int8);
            this.mboundView3.setVisibility(presenceBusyGroupViewInt0Int8);
            this.mboundView4.setVisibility(presenceInvisibleOrOfflineViewInt0Int8);
        }
    }
}
