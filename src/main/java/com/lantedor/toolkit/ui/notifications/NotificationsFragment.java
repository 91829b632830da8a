/*
 * Inflates the notifications layout, requires five MaterialCardView children and stores them with
 * the LinearLayout root in a FragmentNotificationsBinding. Each card then gets a
 * NotificationCardClickListener that holds this fragment and its own index from 0 to 4. The
 * binding is valid from onCreateView until onDestroyView sets it back to null.
 */
package com.lantedor.toolkit.ui.notifications;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.card.MaterialCardView;
import com.lantedor.toolkit.R;

import kotlin.jvm.internal.Intrinsics;

import notificationclicks.NotificationCardClickListener;

import androidx.viewbinding.ViewBindings;
import com.lantedor.toolkit.databinding.FragmentNotificationsBinding;

public final class NotificationsFragment
  extends Fragment
{
  /**
   * Null before onCreateView and after onDestroyView, so any code that reads it at other times
   * must check for null.
   */
  public FragmentNotificationsBinding notificationsBinding;
  
  public NotificationsFragment() {}
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_notifications, container, false);
    // Each lookup records its id so a missing view can be reported below
    int i = R.id.card1;
    // Nested lookups stop at the first null and leave i at that card's id. The order is card1,
    // card3, card4, card5, card6, so if card4 is the first one absent, the exception names card4.
    MaterialCardView card1 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.card1);
    if (card1 != null)
    {
      i = R.id.card3;
      MaterialCardView card3 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.card3);
      if (card3 != null)
      {
        i = R.id.card4;
        MaterialCardView card4 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.card4);
        if (card4 != null)
        {
          i = R.id.card5;
          MaterialCardView card5 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.card5);
          if (card5 != null)
          {
            i = R.id.card6;
            MaterialCardView card6 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.card6);
            if (card6 != null)
            {
              // The cast needs the inflated root to be a LinearLayout, otherwise it throws
              // ClassCastException.
              this.notificationsBinding = new FragmentNotificationsBinding((LinearLayout)view, card1, card3, card4, card5, card6);
              // Index 0 goes to card1 directly; indices 1 to 4 go to binding fields card4, card5, card3 and card6,
              // in that order.
              card1.setOnClickListener(new NotificationCardClickListener(this, 0));
              FragmentNotificationsBinding binding = this.notificationsBinding;
              Intrinsics.checkNotNull(binding);
              // This is the same card4 found above, reached through the binding after its null
              // check.
              binding.card4.setOnClickListener(new NotificationCardClickListener(this, 1));
              binding = this.notificationsBinding;
              Intrinsics.checkNotNull(binding);
              binding.card5.setOnClickListener(new NotificationCardClickListener(this, 2));
              binding = this.notificationsBinding;
              Intrinsics.checkNotNull(binding);
              binding.card3.setOnClickListener(new NotificationCardClickListener(this, 3));
              binding = this.notificationsBinding;
              Intrinsics.checkNotNull(binding);
              binding.card6.setOnClickListener(new NotificationCardClickListener(this, 4));
              binding = this.notificationsBinding;
              Intrinsics.checkNotNull(binding);
              // The returned root is read back from binding.root, not taken from view.
              LinearLayout root = binding.root;
              Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
              return root;
            }
          }
        }
      }
    }
    // Reached only after a null lookup; i names that card in the message. For example, when card1,
    // card3 and card4 were found but card5 was not, the message ends with the full resource name
    // of card5.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Drops notificationsBinding once the view is gone; it stays null until onCreateView runs again.
   */
  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    this.notificationsBinding = null;
  }
}
