/*
 * Binds the input_code_pop_view layout: a LinearLayout root holding thirteen key TextViews named
 * by number, an OK key TextView, a RelativeLayout and an ImageView. Either inflate overload routes
 * to bind. Bind resolves all sixteen children in one pass and either builds a complete binding or
 * throws a NullPointerException naming the first missing ID. Every field is final and is set once
 * by the private constructor, so a binding stays tied to the view tree it was built from.
 */
package com.tordania.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tordania.common.R;

public final class InputCodePopViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView key0Tv;

  /**
   * The numbered fields have a gap: besides key0Tv to key9Tv there are key11Tv to key13Tv, and
   * there is no key10Tv.
   */
  @NonNull
  public final TextView key11Tv;

  @NonNull
  public final TextView key12Tv;

  @NonNull
  public final TextView key13Tv;

  @NonNull
  public final TextView key1Tv;

  @NonNull
  public final TextView key2Tv;

  @NonNull
  public final TextView key3Tv;

  @NonNull
  public final TextView key4Tv;

  @NonNull
  public final TextView key5Tv;

  @NonNull
  public final TextView key6Tv;

  @NonNull
  public final TextView key7Tv;

  @NonNull
  public final TextView key8Tv;

  @NonNull
  public final TextView key9Tv;

  @NonNull
  public final TextView keyOkTv;

  @NonNull
  public final RelativeLayout keyXLayout;

  /**
   * Despite the Tv suffix this field is an ImageView, and bind reads it as one.
   */
  @NonNull
  public final ImageView keyXTv;

  /**
   * Parameters follow the field declarations, so key11Tv to key13Tv come before key1Tv. Callers
   * must keep that order, because most parameters share the TextView type and a swap would still
   * compile.
   */
  private InputCodePopViewBinding(@NonNull LinearLayout rootView, @NonNull TextView key0Tv,
      @NonNull TextView key11Tv, @NonNull TextView key12Tv, @NonNull TextView key13Tv,
      @NonNull TextView key1Tv, @NonNull TextView key2Tv, @NonNull TextView key3Tv,
      @NonNull TextView key4Tv, @NonNull TextView key5Tv, @NonNull TextView key6Tv,
      @NonNull TextView key7Tv, @NonNull TextView key8Tv, @NonNull TextView key9Tv,
      @NonNull TextView keyOkTv, @NonNull RelativeLayout keyXLayout, @NonNull ImageView keyXTv) {
    this.rootView = rootView;
    this.key0Tv = key0Tv;
    this.key11Tv = key11Tv;
    this.key12Tv = key12Tv;
    this.key13Tv = key13Tv;
    this.key1Tv = key1Tv;
    this.key2Tv = key2Tv;
    this.key3Tv = key3Tv;
    this.key4Tv = key4Tv;
    this.key5Tv = key5Tv;
    this.key6Tv = key6Tv;
    this.key7Tv = key7Tv;
    this.key8Tv = key8Tv;
    this.key9Tv = key9Tv;
    this.keyOkTv = keyOkTv;
    this.keyXLayout = keyXLayout;
    this.keyXTv = keyXTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputCodePopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputCodePopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams only; attaching is a separate step.
    View root = inflater.inflate(R.layout.input_code_pop_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputCodePopViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor with id still set
    // to the failing ID.
    missingId: {
      id = R.id.key_0_tv;
      TextView key0Tv = rootView.findViewById(id);
      if (key0Tv == null) {
        break missingId;
      }

      // Lookup order matches the constructor's order, so key11Tv is resolved, and reported if
      // missing, before key1Tv.
      id = R.id.key_11_tv;
      TextView key11Tv = rootView.findViewById(id);
      if (key11Tv == null) {
        break missingId;
      }

      id = R.id.key_12_tv;
      TextView key12Tv = rootView.findViewById(id);
      if (key12Tv == null) {
        break missingId;
      }

      id = R.id.key_13_tv;
      TextView key13Tv = rootView.findViewById(id);
      if (key13Tv == null) {
        break missingId;
      }

      id = R.id.key_1_tv;
      TextView key1Tv = rootView.findViewById(id);
      if (key1Tv == null) {
        break missingId;
      }

      id = R.id.key_2_tv;
      TextView key2Tv = rootView.findViewById(id);
      if (key2Tv == null) {
        break missingId;
      }

      id = R.id.key_3_tv;
      TextView key3Tv = rootView.findViewById(id);
      if (key3Tv == null) {
        break missingId;
      }

      id = R.id.key_4_tv;
      TextView key4Tv = rootView.findViewById(id);
      if (key4Tv == null) {
        break missingId;
      }

      id = R.id.key_5_tv;
      TextView key5Tv = rootView.findViewById(id);
      if (key5Tv == null) {
        break missingId;
      }

      id = R.id.key_6_tv;
      TextView key6Tv = rootView.findViewById(id);
      if (key6Tv == null) {
        break missingId;
      }

      id = R.id.key_7_tv;
      TextView key7Tv = rootView.findViewById(id);
      if (key7Tv == null) {
        break missingId;
      }

      id = R.id.key_8_tv;
      TextView key8Tv = rootView.findViewById(id);
      if (key8Tv == null) {
        break missingId;
      }

      id = R.id.key_9_tv;
      TextView key9Tv = rootView.findViewById(id);
      if (key9Tv == null) {
        break missingId;
      }

      id = R.id.key_ok_tv;
      TextView keyOkTv = rootView.findViewById(id);
      if (keyOkTv == null) {
        break missingId;
      }

      id = R.id.key_x_layout;
      // Must be a RelativeLayout; the assignment throws ClassCastException if another view type
      // has this ID.
      RelativeLayout keyXLayout = rootView.findViewById(id);
      if (keyXLayout == null) {
        break missingId;
      }

      // Must be an ImageView here, whatever its name suggests.
      id = R.id.key_x_tv;
      ImageView keyXTv = rootView.findViewById(id);
      if (keyXTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new InputCodePopViewBinding((LinearLayout) rootView, key0Tv, key11Tv, key12Tv,
          key13Tv, key1Tv, key2Tv, key3Tv, key4Tv, key5Tv, key6Tv, key7Tv, key8Tv, key9Tv,
          keyOkTv, keyXLayout, keyXTv);
    }
    // Reached only through a break; getResourceName gives the readable form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
