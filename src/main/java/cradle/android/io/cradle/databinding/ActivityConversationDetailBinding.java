/*
 * Holds typed references to the views of the conversation detail layout so an activity can reach
 * them without repeated lookups. Both inflate methods inflate
 * R.layout.activity_conversation_detail and pass the root to bind. bind resolves each id with
 * findViewById in a fixed order and builds the object only if every view is found. The included
 * toolbar is wrapped in its own ToolbarBinding through ToolbarBinding.bind. If any id is absent,
 * bind ends with a NullPointerException that names the resource, so an instance never holds a null
 * view.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityConversationDetailBinding implements ViewBinding {
  /**
   * The top-level view of the layout, which bind casts to LinearLayout. It is the object getRoot
   * hands back, so it is what a caller attaches to a window or parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addToHubspotContact;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final TextView call;

  @NonNull
  public final TextView callDate;

  @NonNull
  public final TextView callDuration;

  @NonNull
  public final LinearLayout callHistories;

  @NonNull
  public final View callHistoriesDivider;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final ImageView callStatusIcon;

  @NonNull
  public final TextView callTime;

  @NonNull
  public final CircleImageView contactDetailAvatar;

  @NonNull
  public final TextView contactDetailCompany;

  @NonNull
  public final TextView contactDetailName;

  /**
   * A nested binding rather than a view, so the included toolbar's own child views are reached
   * through it instead of through this class.
   */
  @NonNull
  public final ToolbarBinding contactDetailToolbar;

  @NonNull
  public final TextView contactMobilePhoneNumber;

  @NonNull
  public final TextView contactMobilePhoneType;

  @NonNull
  public final RecyclerView matchedContactList;

  @NonNull
  public final LinearLayout matchedContactView;

  @NonNull
  public final LinearLayout mediaPlayer;

  @NonNull
  public final LinearLayout mobilePhoneSection;

  @NonNull
  public final TextView officeName;

  @NonNull
  public final LinearLayout officeSection;

  @NonNull
  public final LinearLayout otherPartySection;

  @NonNull
  public final LinearLayout profileSection;

  @NonNull
  public final TextView ratingFifth;

  @NonNull
  public final TextView ratingFirst;

  @NonNull
  public final TextView ratingFourth;

  @NonNull
  public final LinearLayout ratingOptions;

  @NonNull
  public final TextView ratingOthers;

  @NonNull
  public final EditText ratingOthersReason;

  @NonNull
  public final TextView ratingSecond;

  @NonNull
  public final LinearLayout ratingSection;

  @NonNull
  public final TextView ratingThird;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final LinearLayout roleSection;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout showContactInHubspot;

  @NonNull
  public final LinearLayout showMoreDetailSection;

  @NonNull
  public final LinearLayout smartSection;

  @NonNull
  public final LinearLayout statusSection;

  @NonNull
  public final ImageButton thumbDown;

  @NonNull
  public final ImageButton thumbUp;

  @NonNull
  public final LinearLayout timeSection;

  @NonNull
  public final LinearLayout timeStatusSection;

  @NonNull
  public final LinearLayout transferSection;

  /**
   * Private, so bind is the only way to obtain an instance, and its null checks guarantee every
   * field is set. Many parameters share a type, such as TextView or LinearLayout, so arguments
   * passed in the wrong order would still compile but would wire fields to the wrong views. The
   * order of the call in bind must match this list exactly.
   */
  private ActivityConversationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addToHubspotContact, @NonNull ImageView btnCall, @NonNull TextView call,
      @NonNull TextView callDate, @NonNull TextView callDuration,
      @NonNull LinearLayout callHistories, @NonNull View callHistoriesDivider,
      @NonNull TextView callStatus, @NonNull ImageView callStatusIcon, @NonNull TextView callTime,
      @NonNull CircleImageView contactDetailAvatar, @NonNull TextView contactDetailCompany,
      @NonNull TextView contactDetailName, @NonNull ToolbarBinding contactDetailToolbar,
      @NonNull TextView contactMobilePhoneNumber, @NonNull TextView contactMobilePhoneType,
      @NonNull RecyclerView matchedContactList, @NonNull LinearLayout matchedContactView,
      @NonNull LinearLayout mediaPlayer, @NonNull LinearLayout mobilePhoneSection,
      @NonNull TextView officeName, @NonNull LinearLayout officeSection,
      @NonNull LinearLayout otherPartySection, @NonNull LinearLayout profileSection,
      @NonNull TextView ratingFifth, @NonNull TextView ratingFirst, @NonNull TextView ratingFourth,
      @NonNull LinearLayout ratingOptions, @NonNull TextView ratingOthers,
      @NonNull EditText ratingOthersReason, @NonNull TextView ratingSecond,
      @NonNull LinearLayout ratingSection, @NonNull TextView ratingThird,
      @NonNull TextView roleName, @NonNull LinearLayout roleSection,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout showContactInHubspot,
      @NonNull LinearLayout showMoreDetailSection, @NonNull LinearLayout smartSection,
      @NonNull LinearLayout statusSection, @NonNull ImageButton thumbDown,
      @NonNull ImageButton thumbUp, @NonNull LinearLayout timeSection,
      @NonNull LinearLayout timeStatusSection, @NonNull LinearLayout transferSection) {
    // Each field is final and assigned once here, so the references cannot change for the life of
    // the binding.
    this.rootView = rootView;
    this.addToHubspotContact = addToHubspotContact;
    this.btnCall = btnCall;
    this.call = call;
    this.callDate = callDate;
    this.callDuration = callDuration;
    this.callHistories = callHistories;
    this.callHistoriesDivider = callHistoriesDivider;
    this.callStatus = callStatus;
    this.callStatusIcon = callStatusIcon;
    this.callTime = callTime;
    this.contactDetailAvatar = contactDetailAvatar;
    this.contactDetailCompany = contactDetailCompany;
    this.contactDetailName = contactDetailName;
    this.contactDetailToolbar = contactDetailToolbar;
    this.contactMobilePhoneNumber = contactMobilePhoneNumber;
    this.contactMobilePhoneType = contactMobilePhoneType;
    this.matchedContactList = matchedContactList;
    this.matchedContactView = matchedContactView;
    this.mediaPlayer = mediaPlayer;
    this.mobilePhoneSection = mobilePhoneSection;
    this.officeName = officeName;
    this.officeSection = officeSection;
    this.otherPartySection = otherPartySection;
    this.profileSection = profileSection;
    this.ratingFifth = ratingFifth;
    this.ratingFirst = ratingFirst;
    this.ratingFourth = ratingFourth;
    this.ratingOptions = ratingOptions;
    this.ratingOthers = ratingOthers;
    this.ratingOthersReason = ratingOthersReason;
    this.ratingSecond = ratingSecond;
    this.ratingSection = ratingSection;
    this.ratingThird = ratingThird;
    this.roleName = roleName;
    this.roleSection = roleSection;
    this.scrollView = scrollView;
    this.showContactInHubspot = showContactInHubspot;
    this.showMoreDetailSection = showMoreDetailSection;
    this.smartSection = smartSection;
    this.statusSection = statusSection;
    this.thumbDown = thumbDown;
    this.thumbUp = thumbUp;
    this.timeSection = timeSection;
    this.timeStatusSection = timeStatusSection;
    this.transferSection = transferSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, not a copy or a lookup, so repeated calls
    // give one object.
    return rootView;
  }

  @NonNull
  public static ActivityConversationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout parameters are not resolved against any
    // container, and the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, because LayoutInflater.inflate returns the
    // parent instead of the layout root when it attaches. Adding the view by hand afterwards keeps
    // root pointing at the layout's own top view. A true attachToParent requires a non-null
    // parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_conversation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the views are already in the parent's tree when the
    // lookups run.
    return bind(root);
  }

  @NonNull
  public static ActivityConversationDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so whichever check breaks out leaves id holding
    // exactly the view that failed. Ids checked earlier are known to be present.
    missingId: {
      // Lookups run in alphabetical order of field name. If several views are missing, only the
      // first in that order is reported.
      id = R.id.add_to_hubspot_contact;
      // findViewById searches the whole subtree under rootView, so a matching id nested at any
      // depth satisfies the check. If an id appears twice, the first match found in the tree is
      // the one bound.
      LinearLayout addToHubspotContact = rootView.findViewById(id);
      if (addToHubspotContact == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageView btnCall = rootView.findViewById(id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.call;
      TextView call = rootView.findViewById(id);
      if (call == null) {
        break missingId;
      }

      id = R.id.call_date;
      TextView callDate = rootView.findViewById(id);
      if (callDate == null) {
        break missingId;
      }

      id = R.id.call_duration;
      TextView callDuration = rootView.findViewById(id);
      if (callDuration == null) {
        break missingId;
      }

      id = R.id.call_histories;
      LinearLayout callHistories = rootView.findViewById(id);
      if (callHistories == null) {
        break missingId;
      }

      id = R.id.call_histories_divider;
      View callHistoriesDivider = rootView.findViewById(id);
      if (callHistoriesDivider == null) {
        break missingId;
      }

      id = R.id.call_status;
      TextView callStatus = rootView.findViewById(id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.call_status_icon;
      ImageView callStatusIcon = rootView.findViewById(id);
      if (callStatusIcon == null) {
        break missingId;
      }

      id = R.id.call_time;
      TextView callTime = rootView.findViewById(id);
      if (callTime == null) {
        break missingId;
      }

      id = R.id.contact_detail_avatar;
      CircleImageView contactDetailAvatar = rootView.findViewById(id);
      if (contactDetailAvatar == null) {
        break missingId;
      }

      id = R.id.contact_detail_company;
      TextView contactDetailCompany = rootView.findViewById(id);
      if (contactDetailCompany == null) {
        break missingId;
      }

      id = R.id.contact_detail_name;
      TextView contactDetailName = rootView.findViewById(id);
      if (contactDetailName == null) {
        break missingId;
      }

      id = R.id.contact_detail_toolbar;
      View contactDetailToolbar = rootView.findViewById(id);
      if (contactDetailToolbar == null) {
        break missingId;
      }
      // The toolbar's children are resolved by ToolbarBinding.bind, which runs only after the
      // include's own id was found. Any failure inside it surfaces from there, not from the break
      // below.
      ToolbarBinding binding_contactDetailToolbar = ToolbarBinding.bind(contactDetailToolbar);

      id = R.id.contact_mobile_phone_number;
      TextView contactMobilePhoneNumber = rootView.findViewById(id);
      if (contactMobilePhoneNumber == null) {
        break missingId;
      }

      id = R.id.contact_mobile_phone_type;
      TextView contactMobilePhoneType = rootView.findViewById(id);
      if (contactMobilePhoneType == null) {
        break missingId;
      }

      id = R.id.matched_contact_list;
      RecyclerView matchedContactList = rootView.findViewById(id);
      if (matchedContactList == null) {
        break missingId;
      }

      id = R.id.matched_contact_view;
      LinearLayout matchedContactView = rootView.findViewById(id);
      if (matchedContactView == null) {
        break missingId;
      }

      id = R.id.media_player;
      LinearLayout mediaPlayer = rootView.findViewById(id);
      if (mediaPlayer == null) {
        break missingId;
      }

      id = R.id.mobile_phone_section;
      LinearLayout mobilePhoneSection = rootView.findViewById(id);
      if (mobilePhoneSection == null) {
        break missingId;
      }

      id = R.id.office_name;
      TextView officeName = rootView.findViewById(id);
      if (officeName == null) {
        break missingId;
      }

      id = R.id.office_section;
      LinearLayout officeSection = rootView.findViewById(id);
      if (officeSection == null) {
        break missingId;
      }

      id = R.id.other_party_section;
      LinearLayout otherPartySection = rootView.findViewById(id);
      if (otherPartySection == null) {
        break missingId;
      }

      id = R.id.profile_section;
      LinearLayout profileSection = rootView.findViewById(id);
      if (profileSection == null) {
        break missingId;
      }

      id = R.id.rating_fifth;
      TextView ratingFifth = rootView.findViewById(id);
      if (ratingFifth == null) {
        break missingId;
      }

      id = R.id.rating_first;
      TextView ratingFirst = rootView.findViewById(id);
      if (ratingFirst == null) {
        break missingId;
      }

      id = R.id.rating_fourth;
      TextView ratingFourth = rootView.findViewById(id);
      if (ratingFourth == null) {
        break missingId;
      }

      id = R.id.rating_options;
      LinearLayout ratingOptions = rootView.findViewById(id);
      if (ratingOptions == null) {
        break missingId;
      }

      id = R.id.rating_others;
      TextView ratingOthers = rootView.findViewById(id);
      if (ratingOthers == null) {
        break missingId;
      }

      id = R.id.rating_others_reason;
      EditText ratingOthersReason = rootView.findViewById(id);
      if (ratingOthersReason == null) {
        break missingId;
      }

      id = R.id.rating_second;
      TextView ratingSecond = rootView.findViewById(id);
      if (ratingSecond == null) {
        break missingId;
      }

      id = R.id.rating_section;
      LinearLayout ratingSection = rootView.findViewById(id);
      if (ratingSection == null) {
        break missingId;
      }

      id = R.id.rating_third;
      TextView ratingThird = rootView.findViewById(id);
      if (ratingThird == null) {
        break missingId;
      }

      id = R.id.role_name;
      TextView roleName = rootView.findViewById(id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.role_section;
      LinearLayout roleSection = rootView.findViewById(id);
      if (roleSection == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.show_contact_in_hubspot;
      LinearLayout showContactInHubspot = rootView.findViewById(id);
      if (showContactInHubspot == null) {
        break missingId;
      }

      id = R.id.show_more_detail_section;
      LinearLayout showMoreDetailSection = rootView.findViewById(id);
      if (showMoreDetailSection == null) {
        break missingId;
      }

      id = R.id.smart_section;
      LinearLayout smartSection = rootView.findViewById(id);
      if (smartSection == null) {
        break missingId;
      }

      id = R.id.status_section;
      LinearLayout statusSection = rootView.findViewById(id);
      if (statusSection == null) {
        break missingId;
      }

      id = R.id.thumb_down;
      ImageButton thumbDown = rootView.findViewById(id);
      if (thumbDown == null) {
        break missingId;
      }

      id = R.id.thumb_up;
      ImageButton thumbUp = rootView.findViewById(id);
      if (thumbUp == null) {
        break missingId;
      }

      id = R.id.time_section;
      LinearLayout timeSection = rootView.findViewById(id);
      if (timeSection == null) {
        break missingId;
      }

      id = R.id.time_status_section;
      LinearLayout timeStatusSection = rootView.findViewById(id);
      if (timeStatusSection == null) {
        break missingId;
      }

      id = R.id.transfer_section;
      LinearLayout transferSection = rootView.findViewById(id);
      if (transferSection == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's top-level element
      // to be a LinearLayout; any other root type raises ClassCastException here.
      return new ActivityConversationDetailBinding((LinearLayout) rootView, addToHubspotContact,
          btnCall, call, callDate, callDuration, callHistories, callHistoriesDivider, callStatus,
          callStatusIcon, callTime, contactDetailAvatar, contactDetailCompany, contactDetailName,
          binding_contactDetailToolbar, contactMobilePhoneNumber, contactMobilePhoneType,
          matchedContactList, matchedContactView, mediaPlayer, mobilePhoneSection, officeName,
          officeSection, otherPartySection, profileSection, ratingFifth, ratingFirst, ratingFourth,
          ratingOptions, ratingOthers, ratingOthersReason, ratingSecond, ratingSection, ratingThird,
          roleName, roleSection, scrollView, showContactInHubspot, showMoreDetailSection, smartSection,
          statusSection, thumbDown, thumbUp, timeSection, timeStatusSection, transferSection);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so a missing call_date view is reported by a name ending in
    // id/call_date rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of inflate or bind
    // never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
