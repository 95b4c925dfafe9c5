/*
 * Gives typed access to the views of the layout_ticket_big layout, so callers skip their own
 * lookups. Both inflate methods build that layout and pass its root to bind. bind looks up each
 * required child by ID, stops at the first one that is absent, and throws a NullPointerException
 * that names it. The LinearLayout root is stored twice: as rootView, which getRoot returns, and as
 * the public ticketBig field, so both refer to the same view.
 */
package com.lorbezo.maps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorbezo.maps.R;

public final class LayoutTicketBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ticketBig;

  @NonNull
  public final TextView ticketNameBig;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketTips;

  private LayoutTicketBigBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ticketBig,
      @NonNull TextView ticketNameBig, @NonNull TextView tvTicket, @NonNull TextView tvTicketTips) {
    this.rootView = rootView;
    this.ticketBig = ticketBig;
    this.ticketNameBig = ticketNameBig;
    this.tvTicket = tvTicket;
    this.tvTicketTips = tvTicketTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTicketBigBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_* attributes and does not attach the
    // view, so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTicketBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout parameters. Attaching happens in
    // the addView call below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ticket_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTicketBigBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The root is cast before any child lookup, so a root that is not a LinearLayout fails here
      // with ClassCastException rather than with a missing-view error.
      LinearLayout ticketBig = (LinearLayout) rootView;

      id = R.id.ticketNameBig;
      TextView ticketNameBig = ViewBindings.findChildViewById(rootView, id);
      if (ticketNameBig == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = ViewBindings.findChildViewById(rootView, id);
      if (tvTicket == null) {
        break missingId;
      }

      id = R.id.tv_ticket_tips;
      TextView tvTicketTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTips == null) {
        break missingId;
      }

      return new LayoutTicketBigBinding((LinearLayout) rootView, ticketBig, ticketNameBig, tvTicket,
          tvTicketTips);
    }
    // Lookups run in a fixed order, so only the first absent view is reported. For example, if
    // tv_ticket and tv_ticket_tips are both missing, id still holds R.id.tv_ticket, and the
    // message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
