/*
 * Holds typed references to the seven views of the content_collapsible_card layout, using the
 * caller's container as its root. inflate adds the layout's views straight into the given parent
 * and then binds against that same parent, so getRoot returns the caller's container rather than a
 * view from the layout. bind checks each required ID in turn and throws, naming the first one it
 * cannot find.
 */
package com.calteto.bfm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calteto.bfm.R;

import java.util.Objects;

public final class ContentCollapsibleCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView cardContent;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final LinearLayout collapsibleCard;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final LinearLayout titleContainer;

  /**
   * Private, so holders exist only after bind has found all seven views.
   */
  private ContentCollapsibleCardBinding(@NonNull View rootView,
      @NonNull RecyclerView cardContent, @NonNull TextView cardDescription,
      @NonNull TextView cardSubtitle, @NonNull TextView cardTitle,
      @NonNull LinearLayout collapsibleCard, @NonNull ImageView expandIcon,
      @NonNull LinearLayout titleContainer) {
    this.rootView = rootView;
    this.cardContent = cardContent;
    this.cardDescription = cardDescription;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.collapsibleCard = collapsibleCard;
    this.expandIcon = expandIcon;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCollapsibleCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because inflation here always attaches to a container. A null parent
    // fails at once with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, since a non-null root with
    // no attach flag means attach.
    inflater.inflate(R.layout.content_collapsible_card, parent);
    // Binds against parent rather than the inflated view, so the lookups search everything under
    // parent, including children it held before this call.
    return bind(parent);
  }

  @NonNull
  public static ContentCollapsibleCardBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing.
    int id;
    // id always holds the ID being checked, so after a break it names the lookup that failed. For
    // example, a layout lacking expand_icon reports that ID even if title_container is also
    // absent.
    missingId: {
      id = R.id.card_content;
      RecyclerView cardContent = rootView.findViewById(id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.card_description;
      TextView cardDescription = rootView.findViewById(id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView cardSubtitle = rootView.findViewById(id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.collapsible_card;
      LinearLayout collapsibleCard = rootView.findViewById(id);
      if (collapsibleCard == null) {
        break missingId;
      }

      id = R.id.expand_icon;
      ImageView expandIcon = rootView.findViewById(id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // No cast of rootView is needed, so a container of any View type can serve as the root.
      return new ContentCollapsibleCardBinding(rootView, cardContent, cardDescription, cardSubtitle,
          cardTitle, collapsibleCard, expandIcon, titleContainer);
    }
    // Converts the failing numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
