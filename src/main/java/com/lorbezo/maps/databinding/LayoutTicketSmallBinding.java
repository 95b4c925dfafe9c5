/*
 * Gives typed access to the views of the layout_ticket_small layout. The inflate methods build
 * that layout and pass its root to bind, which resolves ticketName, tv_ticket and tv_ticket_tips
 * by ID. bind throws a NullPointerException naming the first of these it cannot find. The
 * LinearLayout root is held both as rootView, which getRoot returns, and as the public ticketSmall
 * field, so both refer to the same view.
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

public final class LayoutTicketSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ticketName;

  @NonNull
  public final LinearLayout ticketSmall;

  @NonNull
  public final TextView tvTicket;

  @NonNull
  public final TextView tvTicketTips;

  private LayoutTicketSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView ticketName,
      @NonNull LinearLayout ticketSmall, @NonNull TextView tvTicket,
      @NonNull TextView tvTicketTips) {
    this.rootView = rootView;
    this.ticketName = ticketName;
    this.ticketSmall = ticketSmall;
    this.tvTicket = tvTicket;
    this.tvTicketTips = tvTicketTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTicketSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout_* attributes are dropped and nothing is
    // attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTicketSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is left to addView below. A null
    // parent with attachToParent true therefore fails at addView.
    View root = inflater.inflate(R.layout.layout_ticket_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTicketSmallBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      // The order of these lookups decides which ID gets reported when several are missing:
      // ticketName is checked first, then tv_ticket, then tv_ticket_tips.
      id = R.id.ticketName;
      TextView ticketName = ViewBindings.findChildViewById(rootView, id);
      if (ticketName == null) {
        break missingId;
      }

      // This cast runs only after ticketName is found. So a layout missing ticketName reports that
      // ID before a root of the wrong type can raise ClassCastException.
      LinearLayout ticketSmall = (LinearLayout) rootView;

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

      return new LayoutTicketSmallBinding((LinearLayout) rootView, ticketName, ticketSmall, tvTicket,
          tvTicketTips);
    }
    // id still holds the ID whose lookup returned null. If only tv_ticket_tips is absent, the
    // message names R.id.tv_ticket_tips by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
