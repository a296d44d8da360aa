/*
 * Keeps the rating screen's views in step with four observable fields: a description text, a
 * comment-visibility flag, a star count and a selected issue number. Each setter registers its
 * field in a numbered slot, sets a bit in mDirtyFlags and asks for a rebind. Later value changes
 * inside a registered field reach onFieldChange, which sets the same bit. executeBindings then
 * takes and clears the bits under the lock and recomputes only the view properties whose bit, or
 * the full-refresh bit 0x20, is set. The RatingActivity passed to setRatingactiviy is only stored
 * and feeds no view here.
 */
package cradle.android.io.cradle.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import cradle.android.io.cradle.R;
import cradle.android.io.cradle.ui.incall.RatingActivity;

public class ActivityRatingBindingImpl extends ActivityRatingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Index 13 of the bindings array is kept for the thanking section, which is found by its
        // id, and it reaches the base constructor as the LinearLayout taken from bindings[13].
        sViewsWithIds.put(R.id.thanking_for_rating_section, 13);
    }
    /**
     * Root frame and the four issue buttons; from the calls in executeBindings, mboundView8 to
     * mboundView11 show issues 1 to 4 in that order.
     */
    private final FrameLayout mboundView0;
    private final Button mboundView10;
    private final Button mboundView11;
    private final Button mboundView8;
    private final Button mboundView9;

    public ActivityRatingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-slot array (indices 0 to 13) with the layout's views, which the
        // private constructor then unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRatingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching the updateRegistration slots 0 to 3
        // used by the four ObservableField setters.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        // Each mapped view has its tag cleared once it is captured, so the tag used to find it
        // does not stay on the view.
        this.fiveStars.setTag(null);
        this.fourStars.setTag(null);
        this.issueSection.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.Button) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.Button) bindings[9];
        this.mboundView9.setTag(null);
        this.oneStar.setTag(null);
        this.ratingCallDesc.setTag(null);
        this.submitRating.setTag(null);
        this.threeStars.setTag(null);
        this.twoStars.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs. 0x20 alone is enough because every mask tested
                // in executeBindings (0x21, 0x22, 0x24, 0x28) includes it, so the next pass
                // refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Variable ids 11, 13, 2, 12 and 6 select the setter, and the same ids are sent through
        // notifyPropertyChanged. An unknown id changes nothing and returns false. A value of the
        // wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (11 == variableId) {
            setRating((androidx.databinding.ObservableField<java.lang.String>) variable);
        }
        else if (13 == variableId) {
            setRatingactiviy((cradle.android.io.cradle.ui.incall.RatingActivity) variable);
        }
        else if (2 == variableId) {
            setCommentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) variable);
        }
        else if (12 == variableId) {
            setRatingStar((androidx.databinding.ObservableField<java.lang.Integer>) variable);
        }
        else if (6 == variableId) {
            setIssue((androidx.databinding.ObservableField<java.lang.Integer>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRating(androidx.databinding.ObservableField<java.lang.String> Rating) {
        // Slot 0 starts listening to the new field in place of whatever it held before, so later
        // value changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, Rating);
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setRatingactiviy(RatingActivity Ratingactiviy) {
        // Unlike the other setters, this one only stores the value: it registers no slot, sets no
        // dirty bit and requests no rebind.
        this.mRatingactiviy = Ratingactiviy;
    }
    @Override
    public void setCommentVisible(androidx.databinding.ObservableField<java.lang.Boolean> CommentVisible) {
        updateRegistration(1, CommentVisible);
        this.mCommentVisible = CommentVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setRatingStar(androidx.databinding.ObservableField<java.lang.Integer> RatingStar) {
        updateRegistration(2, RatingStar);
        this.mRatingStar = RatingStar;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setIssue(androidx.databinding.ObservableField<java.lang.Integer> Issue) {
        updateRegistration(3, Issue);
        this.mIssue = Issue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // base class a rebind is needed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeRating((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeCommentVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeRatingStar((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeIssue((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 stands for a change of the whole value, and only that sets the field's bit. The
     * other three handlers follow the same rule with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeRating(androidx.databinding.ObservableField<java.lang.String> Rating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCommentVisible(androidx.databinding.ObservableField<java.lang.Boolean> CommentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRatingStar(androidx.databinding.ObservableField<java.lang.Integer> RatingStar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIssue(androidx.databinding.ObservableField<java.lang.Integer> Issue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A field change that arrives while the
            // views are being updated therefore sets its bit again and leads to another pass
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> Rating = mRating;
        androidx.databinding.ObservableField<java.lang.Boolean> CommentVisible = mCommentVisible;
        androidx.databinding.ObservableField<java.lang.Integer> RatingStar = mRatingStar;
        androidx.databinding.ObservableField<java.lang.Integer> Issue = mIssue;

        // These defaults stand when a branch is skipped, but each result is written to a view only
        // under the same mask that computed it, so a skipped default never reaches a view.
        java.lang.String RatinggetValue = null;
        int issueSectionVisibility = 0;
        int oneStarTint = 0;
        int twoStarsTint = 0;
        int threeStarsTint = 0;
        int fourStarsTint = 0;
        int fiveStarsTint = 0;
        int submitRatingVisibility = 0;
        Drawable issueOneBackground = null;
        Drawable issueTwoBackground = null;
        Drawable issueThreeBackground = null;
        Drawable issueFourBackground = null;

        // A null Rating field leaves RatinggetValue null, and that null is what setText receives.
        if ((dirtyFlags & 0x21L) != 0 && Rating != null) {
            RatinggetValue = Rating.get();
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox turns a null field or null value into false, which makes the issue section
            // INVISIBLE; unlike GONE, INVISIBLE keeps its layout space.
            boolean commentVisible = safeUnbox(CommentVisible != null ? CommentVisible.get() : null);
            dirtyFlags |= commentVisible ? 0x80000L : 0x40000L;
            issueSectionVisibility = commentVisible ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // A null field or value counts as 0 stars. For example, 3 tints stars one to three,
            // leaves four and five white and shows the submit button. 0 makes all five stars white
            // and hides submitRating with GONE.
            int stars = safeUnbox(RatingStar != null ? RatingStar.get() : null);
            boolean atLeastOne = stars >= 1;
            boolean atLeastFive = stars >= 5;
            boolean atLeastFour = stars >= 4;
            boolean atLeastThree = stars >= 3;
            boolean atLeastTwo = stars >= 2;

            dirtyFlags |= atLeastOne ? (0x80L | 0x800000L) : (0x40L | 0x400000L);
            dirtyFlags |= atLeastFive ? 0x200000L : 0x100000L;
            dirtyFlags |= atLeastFour ? 0x8000L : 0x4000L;
            dirtyFlags |= atLeastThree ? 0x2000000L : 0x1000000L;
            dirtyFlags |= atLeastTwo ? 0x2000L : 0x1000L;

            // a star is highlighted when the rating reaches it
            oneStarTint = atLeastOne ? getColorFromResource(oneStar, R.color.role_1_background_color) : getColorFromResource(oneStar, R.color.white);
            submitRatingVisibility = atLeastOne ? View.VISIBLE : View.GONE;
            fiveStarsTint = atLeastFive ? getColorFromResource(fiveStars, R.color.role_1_background_color) : getColorFromResource(fiveStars, R.color.white);
            fourStarsTint = atLeastFour ? getColorFromResource(fourStars, R.color.role_1_background_color) : getColorFromResource(fourStars, R.color.white);
            threeStarsTint = atLeastThree ? getColorFromResource(threeStars, R.color.role_1_background_color) : getColorFromResource(threeStars, R.color.white);
            twoStarsTint = atLeastTwo ? getColorFromResource(twoStars, R.color.role_1_background_color) : getColorFromResource(twoStars, R.color.white);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Only the exact values 1 to 4 select a button. For example, 2 gives mboundView9 the
            // pressed background and the other three the normal one. 0, which is also what null
            // gives, or 5 leaves all four normal.
            int issue = safeUnbox(Issue != null ? Issue.get() : null);
            boolean issueOne = issue == 1;
            boolean issueTwo = issue == 2;
            boolean issueThree = issue == 3;
            boolean issueFour = issue == 4;

            dirtyFlags |= issueOne ? 0x200L : 0x100L;
            dirtyFlags |= issueTwo ? 0x20000L : 0x10000L;
            dirtyFlags |= issueThree ? 0x8000000L : 0x4000000L;
            dirtyFlags |= issueFour ? 0x800L : 0x400L;

            // the selected issue button gets the pressed background
            issueOneBackground = issueOne ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.rating_background_pressed) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.rating_background);
            issueTwoBackground = issueTwo ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.rating_background_pressed) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView9.getContext(), R.drawable.rating_background);
            issueThreeBackground = issueThree ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.rating_background_pressed) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView10.getContext(), R.drawable.rating_background);
            issueFourBackground = issueFour ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.rating_background_pressed) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView11.getContext(), R.drawable.rating_background);
        }
        if ((dirtyFlags & 0x22L) != 0) {
                this.issueSection.setVisibility(issueSectionVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                ViewBindingAdapter.setBackground(this.mboundView10, issueThreeBackground);
                ViewBindingAdapter.setBackground(this.mboundView11, issueFourBackground);
                ViewBindingAdapter.setBackground(this.mboundView8, issueOneBackground);
                ViewBindingAdapter.setBackground(this.mboundView9, issueTwoBackground);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // setImageTintList exists only from API 21, so on older devices the stars keep their
            // default tint while the submit visibility is still applied.
            if (getBuildSdkInt() >= 21) {

                    this.fiveStars.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(fiveStarsTint));
                    this.fourStars.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(fourStarsTint));
                    this.oneStar.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(oneStarTint));
                    this.threeStars.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(threeStarsTint));
                    this.twoStars.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(twoStarsTint));
            }
            this.submitRating.setVisibility(submitRatingVisibility);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.ratingCallDesc, RatinggetValue);
        }
    }
    /**
     * Starts with every bit set, though the constructor replaces it with 0x20 through
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
