/*
 * Binds the views of the activity_contact_with_note_detail layout under a LinearLayout root: a
 * constraint container, a circular avatar, name and company texts, a toolbar, a guideline, a phone
 * RecyclerView and three LinearLayout sections. inflate builds the view tree and passes its root
 * to bind. bind checks all ten children in a fixed order and throws naming the first one missing.
 * The toolbar child is wrapped in a nested ToolbarBinding, so its inner views must also exist for
 * binding to succeed.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityContactWithNoteDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is the container found by ID, which is distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CircleImageView contactDetailAvatar;

  @NonNull
  public final TextView contactDetailCompany;

  @NonNull
  public final TextView contactDetailName;

  /**
   * This field holds a nested binding rather than a view, so toolbar children are reached through
   * its own fields.
   */
  @NonNull
  public final ToolbarBinding contactDetailToolbar;

  /**
   * A guideline has no visible content, but it is still required, and its absence fails binding
   * like any other view.
   */
  @NonNull
  public final Guideline guidelineHorizontal;

  /**
   * Only the RecyclerView is found here, and setting its adapter and layout manager is left to the
   * caller.
   */
  @NonNull
  public final RecyclerView phoneList;

  @NonNull
  public final LinearLayout profileSection;

  /**
   * The two LinearLayout sections are held only as containers, and their click behaviour is wired
   * outside this binding.
   */
  @NonNull
  public final LinearLayout showContactInHubspot;

  @NonNull
  public final LinearLayout showMoreDetailSection;

  private ActivityContactWithNoteDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CircleImageView contactDetailAvatar,
      @NonNull TextView contactDetailCompany, @NonNull TextView contactDetailName,
      @NonNull ToolbarBinding contactDetailToolbar, @NonNull Guideline guidelineHorizontal,
      @NonNull RecyclerView phoneList, @NonNull LinearLayout profileSection,
      @NonNull LinearLayout showContactInHubspot, @NonNull LinearLayout showMoreDetailSection) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contactDetailAvatar = contactDetailAvatar;
    this.contactDetailCompany = contactDetailCompany;
    this.contactDetailName = contactDetailName;
    this.contactDetailToolbar = contactDetailToolbar;
    this.guidelineHorizontal = guidelineHorizontal;
    this.phoneList = phoneList;
    this.profileSection = profileSection;
    this.showContactInHubspot = showContactInHubspot;
    this.showMoreDetailSection = showMoreDetailSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactWithNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactWithNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, with the parent used only for layout parameters, and
    // it is attached afterwards by addView if requested.
    View root = inflater.inflate(R.layout.activity_contact_with_note_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactWithNoteDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // Each lookup sets id first, so a break leaves id naming the child that was not found, and the
    // code after the block reports it.
    missingId: {
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contact_detail_avatar;
      // CircleImageView comes from an external image library, and a view under this ID of a
      // different type throws ClassCastException on assignment.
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
      // If the toolbar's inner views are incomplete, the nested bind throws here with its own
      // missing ID, before the guideline and later views are checked.
      ToolbarBinding binding_contactDetailToolbar = ToolbarBinding.bind(contactDetailToolbar);

      id = R.id.guideline_horizontal;
      Guideline guidelineHorizontal = rootView.findViewById(id);
      if (guidelineHorizontal == null) {
        break missingId;
      }

      id = R.id.phone_list;
      RecyclerView phoneList = rootView.findViewById(id);
      if (phoneList == null) {
        break missingId;
      }

      id = R.id.profile_section;
      LinearLayout profileSection = rootView.findViewById(id);
      if (profileSection == null) {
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

      // The cast requires the layout root to be a LinearLayout, and the arguments must follow the
      // constructor's parameter order.
      return new ActivityContactWithNoteDetailBinding((LinearLayout) rootView, constraintLayout,
          contactDetailAvatar, contactDetailCompany, contactDetailName, binding_contactDetailToolbar,
          guidelineHorizontal, phoneList, profileSection, showContactInHubspot,
          showMoreDetailSection);
    }
    // The message uses the resource name rather than the raw integer, for example naming
    // phone_list if the RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
