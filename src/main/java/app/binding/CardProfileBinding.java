/*
 * Binds a card-style layout with a RelativeLayout root and seven required children: a CardView, an
 * icon, two circular images and three text views. inflate builds the layout and forwards its root
 * to bind, which looks up the children one at a time in a fixed order and stops at the first
 * absent one. Some IDs here, such as avatarImage and detailText, are also looked up by other
 * bindings in this package, where detailText backs differently named fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final CircleImageView badgeImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView dateText;

  /**
   * Resolved from the detailText ID rather than an ID named after the field.
   */
  @NonNull
  public final AppCompatTextView bodyText;

  private CardProfileBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView iconImage, @NonNull CircleImageView avatarImage,
      @NonNull CircleImageView badgeImage, @NonNull TextView nameText, @NonNull TextView dateText,
      @NonNull AppCompatTextView bodyText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
    this.dateText = dateText;
    this.bodyText = bodyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching returns the layout root itself; attachToParent true
    // then adds it to parent, which must not be null.
    View root = inflater.inflate(ResourceIdsPrimary.cardProfileLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so leaving the block by break reports the ID of
    // the view just found missing. When several are absent, only the earliest in this order is
    // reported, with cardView first and detailText last.
    missingId: {
      id = ResourceIds.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.cardIconImage;
      // The found view is cast to AppCompatImageView; a view with this ID of another type throws
      // ClassCastException rather than the missing-view error.
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.avatarImage;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.badgeImage;
      CircleImageView badgeImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = ResourceIds.cardNameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned non-null views.
      return new CardProfileBinding((RelativeLayout) rootView, cardView, iconImage, avatarImage,
          badgeImage, nameText, dateText, bodyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
