/*
 * Binds the search list layout: a content layout, a search input, a floating add button, an
 * empty-state layout, a list view and a count text. Either inflate overload loads the layout under
 * a RelativeLayout root and passes it to bind. bind looks up the six children in a fixed order and
 * records each ID before the lookup, so the first missing one can be named in a
 * NullPointerException. Only after all checks pass does the private constructor run, so each field
 * is non-null on any instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LinearLayout emptyStateLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView countText;

  private SearchListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final LinearLayoutCompat contentLayout, @NonNull final EditText searchInput,
      @NonNull final FloatingActionButton addButton,
      @NonNull final LinearLayout emptyStateLayout, @NonNull final RecyclerView listView,
      @NonNull final AppCompatTextView countText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.searchInput = searchInput;
    this.addButton = addButton;
    this.emptyStateLayout = emptyStateLayout;
    this.listView = listView;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates without a parent and returns the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attachment is done separately by addView rather than by the inflater. A true attachToParent
    // with a null parent fails there.
    final View root = inflater.inflate(ResourceIdsPrimary.searchList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The lookup order decides which view the error reports when several are missing.
      // contentLayout is checked first, so it is reported ahead of any later one.
      id = ResourceIds.contentLayout;
      final LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.searchInput;
      final EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ResourceIds.addButton;
      final FloatingActionButton addButton = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = ResourceIds.emptyStateLayout;
      final LinearLayout emptyStateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      final RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = ResourceIds.countText;
      final AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all six lookups. A root of another type therefore
      // raises ClassCastException only once every child was found.
      return new SearchListBinding((RelativeLayout) rootView, contentLayout, searchInput, addButton,
          emptyStateLayout, listView, countText);
    }
    // Takes id from the step that broke out. For example, if only the count text is absent, the
    // message names the count text's ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
