/*
 * Binds the enriched_call layout, a LinearLayout root with twenty-four required child views. Nine
 * of them are TextViews whose names match a LinearLayout ...Section field, and the rest are two
 * ImageViews, a Chronometer and a few more text and layout views. The inflate overloads build the
 * view tree and pass it to bind, which looks each child up by id in a fixed order and builds the
 * binding only when all are found. Callers then reach the views through the public final fields;
 * the binding keeps no other state, and getRoot returns the same root each time.
 */
package cradle.android.io.cradle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cradle.android.io.cradle.R;

public final class EnrichedCallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * company and companySection are looked up independently, and nothing here checks that the text
   * sits inside its section layout.
   */
  @NonNull
  public final TextView company;

  @NonNull
  public final LinearLayout companySection;

  @NonNull
  public final TextView connectType;

  @NonNull
  public final LinearLayout connectTypeSection;

  @NonNull
  public final TextView crmCompany;

  @NonNull
  public final LinearLayout crmCompanySection;

  @NonNull
  public final TextView crmStatus;

  @NonNull
  public final LinearLayout crmStatusSection;

  @NonNull
  public final LinearLayout goToHubspot;

  @NonNull
  public final ImageView iconHubspot;

  /**
   * This is the only Chronometer here. If the layout declares id_chronometer as another widget,
   * the assignment in bind fails with ClassCastException rather than the missing-id exception.
   */
  @NonNull
  public final Chronometer idChronometer;

  @NonNull
  public final TextView likelyUser;

  @NonNull
  public final TextView likelyUserDuration;

  @NonNull
  public final LinearLayout likelyUserDurationSection;

  @NonNull
  public final TextView likelyUserPresence;

  @NonNull
  public final ImageView likelyUserPresenceIcon;

  @NonNull
  public final LinearLayout likelyUserSection;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameSection;

  @NonNull
  public final TextView role;

  @NonNull
  public final LinearLayout roleSection;

  @NonNull
  public final TextView routing;

  @NonNull
  public final LinearLayout routingSection;

  @NonNull
  public final TextView textHubspot;

  /**
   * The constructor is private, so instances come only from bind, which passes every view
   * non-null. Argument order must match the call in bind exactly, because many neighbouring
   * parameters share a type and a swap would still compile.
   */
  private EnrichedCallBinding(@NonNull LinearLayout rootView, @NonNull TextView company,
      @NonNull LinearLayout companySection, @NonNull TextView connectType,
      @NonNull LinearLayout connectTypeSection, @NonNull TextView crmCompany,
      @NonNull LinearLayout crmCompanySection, @NonNull TextView crmStatus,
      @NonNull LinearLayout crmStatusSection, @NonNull LinearLayout goToHubspot,
      @NonNull ImageView iconHubspot, @NonNull Chronometer idChronometer,
      @NonNull TextView likelyUser, @NonNull TextView likelyUserDuration,
      @NonNull LinearLayout likelyUserDurationSection, @NonNull TextView likelyUserPresence,
      @NonNull ImageView likelyUserPresenceIcon, @NonNull LinearLayout likelyUserSection,
      @NonNull TextView name, @NonNull LinearLayout nameSection, @NonNull TextView role,
      @NonNull LinearLayout roleSection, @NonNull TextView routing,
      @NonNull LinearLayout routingSection, @NonNull TextView textHubspot) {
    this.rootView = rootView;
    this.company = company;
    this.companySection = companySection;
    this.connectType = connectType;
    this.connectTypeSection = connectTypeSection;
    this.crmCompany = crmCompany;
    this.crmCompanySection = crmCompanySection;
    this.crmStatus = crmStatus;
    this.crmStatusSection = crmStatusSection;
    this.goToHubspot = goToHubspot;
    this.iconHubspot = iconHubspot;
    this.idChronometer = idChronometer;
    this.likelyUser = likelyUser;
    this.likelyUserDuration = likelyUserDuration;
    this.likelyUserDurationSection = likelyUserDurationSection;
    this.likelyUserPresence = likelyUserPresence;
    this.likelyUserPresenceIcon = likelyUserPresenceIcon;
    this.likelyUserSection = likelyUserSection;
    this.name = name;
    this.nameSection = nameSection;
    this.role = role;
    this.roleSection = roleSection;
    this.routing = routing;
    this.routingSection = routingSection;
    this.textHubspot = textHubspot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnrichedCallBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root gets no layout params from a parent
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnrichedCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. When parent is given, it only supplies layout params for the
    // root, and attaching is done by hand so the view is added once. Passing attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.enriched_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout, not only views from inflate. rootView is not
   * null-checked, so a null fails at the first findViewById.
   */
  @NonNull
  public static EnrichedCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block holds all twenty-four lookups. Any null breaks out with id still set to
    // the id that failed, which skips the constructor and falls through to the exception below.
    missingId: {
      id = R.id.company;
      // findViewById searches rootView and all its descendants, so a view may sit at any depth. If
      // an id appears twice, the first match in traversal order is returned.
      TextView company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_section;
      LinearLayout companySection = rootView.findViewById(id);
      if (companySection == null) {
        break missingId;
      }

      id = R.id.connect_type;
      TextView connectType = rootView.findViewById(id);
      if (connectType == null) {
        break missingId;
      }

      id = R.id.connect_type_section;
      LinearLayout connectTypeSection = rootView.findViewById(id);
      if (connectTypeSection == null) {
        break missingId;
      }

      id = R.id.crm_company;
      TextView crmCompany = rootView.findViewById(id);
      if (crmCompany == null) {
        break missingId;
      }

      id = R.id.crm_company_section;
      LinearLayout crmCompanySection = rootView.findViewById(id);
      if (crmCompanySection == null) {
        break missingId;
      }

      id = R.id.crm_status;
      TextView crmStatus = rootView.findViewById(id);
      if (crmStatus == null) {
        break missingId;
      }

      id = R.id.crm_status_section;
      LinearLayout crmStatusSection = rootView.findViewById(id);
      if (crmStatusSection == null) {
        break missingId;
      }

      id = R.id.go_to_hubspot;
      LinearLayout goToHubspot = rootView.findViewById(id);
      if (goToHubspot == null) {
        break missingId;
      }

      id = R.id.icon_hubspot;
      ImageView iconHubspot = rootView.findViewById(id);
      if (iconHubspot == null) {
        break missingId;
      }

      id = R.id.id_chronometer;
      Chronometer idChronometer = rootView.findViewById(id);
      if (idChronometer == null) {
        break missingId;
      }

      id = R.id.likely_user;
      TextView likelyUser = rootView.findViewById(id);
      if (likelyUser == null) {
        break missingId;
      }

      id = R.id.likely_user_duration;
      TextView likelyUserDuration = rootView.findViewById(id);
      if (likelyUserDuration == null) {
        break missingId;
      }

      id = R.id.likely_user_duration_section;
      LinearLayout likelyUserDurationSection = rootView.findViewById(id);
      if (likelyUserDurationSection == null) {
        break missingId;
      }

      id = R.id.likely_user_presence;
      TextView likelyUserPresence = rootView.findViewById(id);
      if (likelyUserPresence == null) {
        break missingId;
      }

      id = R.id.likely_user_presence_icon;
      ImageView likelyUserPresenceIcon = rootView.findViewById(id);
      if (likelyUserPresenceIcon == null) {
        break missingId;
      }

      id = R.id.likely_user_section;
      LinearLayout likelyUserSection = rootView.findViewById(id);
      if (likelyUserSection == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several are missing, so
      // reordering changes the error message but not the success case.
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_section;
      LinearLayout nameSection = rootView.findViewById(id);
      if (nameSection == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = rootView.findViewById(id);
      if (role == null) {
        break missingId;
      }

      id = R.id.role_section;
      LinearLayout roleSection = rootView.findViewById(id);
      if (roleSection == null) {
        break missingId;
      }

      id = R.id.routing;
      TextView routing = rootView.findViewById(id);
      if (routing == null) {
        break missingId;
      }

      id = R.id.routing_section;
      LinearLayout routingSection = rootView.findViewById(id);
      if (routingSection == null) {
        break missingId;
      }

      id = R.id.text_hubspot;
      TextView textHubspot = rootView.findViewById(id);
      if (textHubspot == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeed. The root cast fails if the layout root
      // is not a LinearLayout.
      return new EnrichedCallBinding((LinearLayout) rootView, company, companySection, connectType,
          connectTypeSection, crmCompany, crmCompanySection, crmStatus, crmStatusSection,
          goToHubspot, iconHubspot, idChronometer, likelyUser, likelyUserDuration,
          likelyUserDurationSection, likelyUserPresence, likelyUserPresenceIcon, likelyUserSection,
          name, nameSection, role, roleSection, routing, routingSection, textHubspot);
    }
    // Example: a layout lacking both connect_type_section and role stops at the fourth lookup. id
    // is then R.id.connect_type_section, so the message ends with id/connect_type_section, and
    // role is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
