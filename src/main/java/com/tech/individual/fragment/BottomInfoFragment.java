/*
 * Shows a single note inside a bottom sheet dialog. newInstance stores the note both in a field
 * and in the arguments. setupDialog then inflates the sheet layout and, on Android 8.1 and later,
 * paints the navigation bar area white. It also hooks a callback that dismisses the fragment once
 * the sheet is swiped hidden, and puts the note into the text view, reading the arguments when the
 * field is null.
 */
package com.tech.individual.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tech.individual.R;

public class BottomInfoFragment extends BottomSheetDialogFragment {
    TextView textView;
    String note;
    /**
     * Use this rather than the empty constructor, since setupDialog expects either the field or
     * the "note" argument to hold the text.
     */
    public static BottomInfoFragment newInstance(String note)  {
        BottomInfoFragment fragment = new BottomInfoFragment();
        // The note is also kept in the arguments, so a fragment recreated by the system reads it
        // back.
        fragment.note= note;
        Bundle args = new Bundle();
        args.putString("note", note);
        fragment.setArguments(args);
        return fragment;
    }
    public BottomInfoFragment() {
        // Required empty public constructor
    }


    /**
     * Only the hidden state is acted on: dragging the sheet fully down closes the dialog fragment
     * instead of leaving an empty dialog window behind. Slide progress is ignored.
     */
    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void setupDialog(@NonNull Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent because dialog.setContentView supplies the container the sheet
        // is placed in.
        @SuppressLint("RestrictedApi") View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet_info, null);
        dialog.setContentView(contentView);

        // API 27 is the lowest level this white navigation bar background is applied on; older
        // devices keep the dialog's default window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setWhiteNavigationBar(dialog);
        }

        // The content view's parent is the sheet container created by the bottom sheet dialog; its
        // CoordinatorLayout params carry the behavior the callback is attached to.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();

              if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        textView = contentView.findViewById(R.id.txt_note);

        // The field is null when the system recreated the fragment through the empty constructor,
        // so the text comes from the arguments written in newInstance.
        if (note == null) {
            note = getArguments().getString("note");
        }
        textView.setText(note);
    }



    /**
     * Builds a two-layer window background: an empty GradientDrawable with no color as the bottom
     * layer, and a white rectangle on top. The white layer's top is inset by the display height
     * from getMetrics, so it only covers the strip below that height, where the navigation bar
     * sits.
     */
    private void setWhiteNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            GradientDrawable dimDrawable = new GradientDrawable();
            GradientDrawable navigationBarDrawable = new GradientDrawable();
            DisplayMetrics metrics = new DisplayMetrics();

            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Layer index 1 is navigationBarDrawable, the second entry of layers.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
}
