/*
 * Inflates the home layout, checks that each of its seven required child views exists, wraps them
 * in a FragmentHomeBinding and wires three buttons to FragmentClickListener instances. It then
 * queues an HTTP GET on the fragment's own OkHttpClient with a ResponseCallback that holds this
 * fragment, and returns the ScrollView root without waiting for the reply. homeBinding is valid
 * only between onCreateView and onDestroyView, while announcementView keeps the announcement
 * TextView after that.
 */
package com.lantedor.toolkit.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import callbacks.ResponseCallback;

import com.google.android.material.button.MaterialButton;
import com.lantedor.toolkit.databinding.FragmentHomeBinding;
import com.lantedor.toolkit.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import kotlin.jvm.internal.Intrinsics;

import homeclicks.FragmentClickListener;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import androidx.viewbinding.ViewBindings;

public final class HomeFragment
  extends Fragment
{
  /**
   * Set in onCreateView and set to null in onDestroyView; inside onCreateView each use reads it
   * again and passes it through checkNotNull.
   */
  public FragmentHomeBinding homeBinding;
  
  public TextView announcementView;
  
  /**
   * One client per fragment instance, created when the fragment is constructed; onCreateView
   * queues the announcement request on it.
   */
  public final OkHttpClient httpClient = new OkHttpClient();
  
  public HomeFragment()
    throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException
  {}
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    // Each lookup records its id so a missing view can be reported below
    int i = R.id.button_one;
    // The lookups are nested, so the first missing view stops the chain and i still holds that
    // view's id: if button_one is absent, i stays R.id.button_one and the exception below names
    // it.
    MaterialButton buttonOne = (MaterialButton)ViewBindings.findChildViewById(view, R.id.button_one);
    if (buttonOne != null)
    {
      i = R.id.buttonOne2;
      MaterialButton buttonOne2 = (MaterialButton)ViewBindings.findChildViewById(view, R.id.buttonOne2);
      if (buttonOne2 != null)
      {
        i = R.id.button_three_1;
        MaterialButton buttonThree = (MaterialButton)ViewBindings.findChildViewById(view, R.id.button_three_1);
        if (buttonThree != null)
        {
          i = R.id.description;
          TextView descriptionView = (TextView)ViewBindings.findChildViewById(view, R.id.description);
          if (descriptionView != null)
          {
            i = R.id.textViewAnnouncement;
            TextView announcementTextView = (TextView)ViewBindings.findChildViewById(view, R.id.textViewAnnouncement);
            if (announcementTextView != null)
            {
              i = R.id.title_one;
              TextView titleOneView = (TextView)ViewBindings.findChildViewById(view, R.id.title_one);
              if (titleOneView != null)
              {
                i = R.id.title_three;
                TextView titleThreeView = (TextView)ViewBindings.findChildViewById(view, R.id.title_three);
                if (titleThreeView != null)
                {
                  // The layout's root must be a ScrollView, otherwise this cast throws
                  // ClassCastException.
                  ScrollView root = (ScrollView)view;
                  this.homeBinding = new FragmentHomeBinding(root, buttonOne, buttonOne2, buttonThree, descriptionView, announcementTextView, titleOneView, titleThreeView);
                  Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                  FragmentHomeBinding binding = this.homeBinding;
                  Intrinsics.checkNotNull(binding);
                  TextView announcement = binding.textViewAnnouncement;
                  Intrinsics.checkNotNullExpressionValue(announcement, "textViewAnnouncement");
                  // Kept in its own field, so onDestroyView() does not clear it when it nulls homeBinding.
                  this.announcementView = announcement;
                  binding = this.homeBinding;
                  Intrinsics.checkNotNull(binding);
                  // Each button gets its own listener, which holds this fragment and an index: 0,
                  // 1 or 2, a different one per button.
                  binding.buttonOne.setOnClickListener(new FragmentClickListener(this, 0));
                  binding = this.homeBinding;
                  Intrinsics.checkNotNull(binding);
                  binding.buttonOne2.setOnClickListener(new FragmentClickListener(this, 1));
                  binding = this.homeBinding;
                  Intrinsics.checkNotNull(binding);
                  binding.buttonThree1.setOnClickListener(new FragmentClickListener(this, 2));
                  // Fetch the announcement text asynchronously
                  Request.Builder requestBuilder = new Request.Builder();
                  requestBuilder.url("https://announcements.example/\u516c\u544a.txt");
                  Request request = requestBuilder.build();
                  OkHttpClient httpClient = this.httpClient;
                  // enqueue returns at once and OkHttp runs the call on its own dispatcher thread,
                  // so the root is returned before any response arrives; the result goes to a
                  // ResponseCallback built with 1 and this fragment.
                  httpClient.newCall(request).enqueue(new ResponseCallback(1, this));
                  return root;
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; getResourceName turns the recorded id into its
    // full resource name for the message.
    String resourceName = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  /**
   * Drops homeBinding so the destroyed view hierarchy is not held through it; it stays null until
   * onCreateView runs again.
   */
  @Override
  public final void onDestroyView()
  {
    super.onDestroyView();
    this.homeBinding = null;
  }
}
