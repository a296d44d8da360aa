/*
 * Declares the binding for the activity_rating layout, with nine views as public final fields and
 * five bindable variables: four observable fields and a RatingActivity reference. The setters are
 * abstract, so a subclass decides how each value reaches the views, while the getters return the
 * stored fields. The static inflate and bind methods resolve the layout through a data binding
 * component; the shorter overloads pass DataBindingUtil's default one.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import cradle.android.io.cradle.ui.incall.RatingActivity;

public abstract class ActivityRatingBinding extends ViewDataBinding {
  /**
   * These view fields are public and final, so callers can reach the layout's views directly once
   * the binding exists.
   */
  public final ImageView fiveStars;

  public final ImageView fourStars;

  public final LinearLayout issueSection;

  public final ImageView oneStar;

  public final TextView ratingCallDesc;

  public final Button submitRating;

  public final LinearLayout thankingForRatingSection;

  public final ImageView threeStars;

  public final ImageView twoStars;

  /**
   * Each protected m-field holds the last value given to its setter and is null until then; the
   * matching getter returns the same reference.
   */
  protected androidx.databinding.ObservableField<Boolean> mCommentVisible;

  protected androidx.databinding.ObservableField<Integer> mIssue;

  protected androidx.databinding.ObservableField<String> mRating;

  /**
   * Kept apart from mRating: ratingStar holds an Integer and rating holds a String, each with its
   * own setter.
   */
  protected androidx.databinding.ObservableField<Integer> mRatingStar;

  protected RatingActivity mRatingactiviy;

  /**
   * The view arguments come in alphabetical order of field name; a subclass must pass them in
   * exactly this order, because swapping two of the same type would still compile but bind the
   * wrong view.
   */
  protected ActivityRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fiveStars, ImageView fourStars, LinearLayout issueSection, ImageView oneStar,
      TextView ratingCallDesc, Button submitRating, LinearLayout thankingForRatingSection,
      ImageView threeStars, ImageView twoStars) {
    // The superclass keeps the component, the root and the local field count used for registering
    // observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.fiveStars = fiveStars;
    this.fourStars = fourStars;
    this.issueSection = issueSection;
    this.oneStar = oneStar;
    this.ratingCallDesc = ratingCallDesc;
    this.submitRating = submitRating;
    this.thankingForRatingSection = thankingForRatingSection;
    this.threeStars = threeStars;
    this.twoStars = twoStars;
  }

  /**
   * Each abstract setter is where a subclass stores the value in its field and registers
   * observables for change events.
   */
  public abstract void setCommentVisible(androidx.databinding.ObservableField<Boolean> CommentVisible);

  public androidx.databinding.ObservableField<Boolean> getCommentVisible() {
    return mCommentVisible;
  }

  public abstract void setIssue(androidx.databinding.ObservableField<Integer> Issue);

  public androidx.databinding.ObservableField<Integer> getIssue() {
    return mIssue;
  }

  public abstract void setRating(androidx.databinding.ObservableField<String> Rating);

  public androidx.databinding.ObservableField<String> getRating() {
    return mRating;
  }

  public abstract void setRatingStar(androidx.databinding.ObservableField<Integer> RatingStar);

  public androidx.databinding.ObservableField<Integer> getRatingStar() {
    return mRatingStar;
  }

  /**
   * The activity reference is stored and returned under this exact name by the setter and getter
   * pair.
   */
  public abstract void setRatingactiviy(RatingActivity ratingactiviy);

  public RatingActivity getRatingactiviy() {
    return mRatingactiviy;
  }

  /**
   * Inflates activity_rating with the default component from DataBindingUtil.getDefaultComponent().
   */
  public static ActivityRatingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged; the deprecated overload below does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRatingBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRatingBinding bind(View view) {
    // Binds to a view already inflated from activity_rating instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRatingBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns a generic binding, so the cast assumes the layout id maps to this
    // type.
    return ((ActivityRatingBinding)ViewDataBinding.inflateInternal(inflater, cradle.android.io.cradle.R.layout.activity_rating, root, attachToRoot, component));
  }

  @Deprecated
  public static ActivityRatingBinding inflate(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToRoot false gives a detached view tree.
    return ((ActivityRatingBinding)ViewDataBinding.inflateInternal(inflater, cradle.android.io.cradle.R.layout.activity_rating, null, false, component));
  }

  @Deprecated
  public static ActivityRatingBinding bind(View view, Object component) {
    // Resolves the binding for the given view and layout id and casts it to this type.
    return (ActivityRatingBinding)bind(component, view, cradle.android.io.cradle.R.layout.activity_rating);
  }
}
