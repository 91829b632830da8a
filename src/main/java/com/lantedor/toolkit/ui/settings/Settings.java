/*
 * Inflates the settings layout, requires three MaterialCardView children and stores them with the
 * LinearLayout root in a SettingsBinding. It attaches a SettingsClickListener holding this
 * fragment and index 0, 1 or 2 to card1, card2 and card3, in that order. settingsBinding is set
 * here and cleared in onDestroyView.
 */
package com.lantedor.toolkit.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.lantedor.toolkit.databinding.SettingsBinding;

import com.google.android.material.card.MaterialCardView;
import com.lantedor.toolkit.R;

import kotlin.jvm.internal.Intrinsics;

import app.settings.links.SettingsClickListener;

import androidx.viewbinding.ViewBindings;

public final class Settings
  extends Fragment
{
  public SettingsBinding settingsBinding;
  
  public Settings() {}
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    // Each lookup records its id so a missing view can be reported below
    int i = R.id.card1;
    // Lookups are nested, so i keeps the id of the first card not found, which the exception below
    // reports; with card1 and card2 present but card3 absent, it names card3.
    MaterialCardView card1 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.card1);
    if (card1 != null)
    {
      i = R.id.card2;
      MaterialCardView card2 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.card2);
      if (card2 != null)
      {
        i = R.id.card3;
        MaterialCardView card3 = (MaterialCardView)ViewBindings.findChildViewById(view, R.id.card3);
        if (card3 != null)
        {
          // The cast requires a LinearLayout root. The binding is stored before the listeners are
          // attached because card2 and card3 are read back through it.
          this.settingsBinding = new SettingsBinding((LinearLayout)view, card1, card2, card3);
          card1.setOnClickListener(new SettingsClickListener(this, 0));
          SettingsBinding binding = this.settingsBinding;
          Intrinsics.checkNotNull(binding);
          binding.card2.setOnClickListener(new SettingsClickListener(this, 1));
          binding = this.settingsBinding;
          Intrinsics.checkNotNull(binding);
          binding.card3.setOnClickListener(new SettingsClickListener(this, 2));
          binding = this.settingsBinding;
          Intrinsics.checkNotNull(binding);
          LinearLayout root = binding.root;
          Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
          return root;
        }
      }
    }
    // Reached only on a null lookup; the NullPointerException carries the resource name of the
    // card that was not found.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Drops settingsBinding once the view is gone; it stays null until onCreateView builds the view again.
   */
  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    this.settingsBinding = null;
  }
}
