/*
 * Binds a loading layout rooted at a RelativeLayout, giving access to a circular image, a content
 * LinearLayout, a progress bar, a spinner view and two text views. inflate builds the layout and
 * hands the root to bind. bind looks up six children by ID in a fixed order and throws on the
 * first missing one. It takes loadingContainer from the root itself instead of looking it up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.github.ybq.android.spinkit.SpinKitView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the loading layout. loadingContainer and the value returned by getRoot() are the same
 * RelativeLayout instance.
 */
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Never searched by ID; bind assigns the cast root to it.
   */
  @NonNull
  public final RelativeLayout loadingContainer;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SpinKitView spinner;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatTextView captionText;

  private LoadingBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatarImage,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout loadingContainer,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull SpinKitView spinner,
      @NonNull TextView messageText, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.loadingContainer = loadingContainer;
    this.progressBar = progressBar;
    this.spinner = spinner;
    this.messageText = messageText;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout root; attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(ResourceIdsPrimary.loadingLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    int id;
    // ViewBindings.findChildViewById searches only below rootView, never rootView itself, so the
    // root cannot be obtained through it and is cast directly further down.
    missingId: {
      id = ResourceIds.avatarImage;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root view itself serves as the loading container
      RelativeLayout loadingContainer = (RelativeLayout) rootView;

      // The root cast above runs before this lookup, so a root of another type fails with
      // ClassCastException even when later children are missing. id is reassigned here because the
      // cast does not use it.
      id = ResourceIds.progressBar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.spinner;
      SpinKitView spinner = (SpinKitView) ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = ResourceIds.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // detailText is the same ID that other bindings in this package look up for their own text
      // fields; here it fills captionText.
      id = ResourceIds.detailText;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The one cast root fills both the rootView and the loadingContainer parameters.
      return new LoadingBinding(loadingContainer, avatarImage, contentLayout,
          loadingContainer, progressBar, spinner, messageText, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
