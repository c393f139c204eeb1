/*
 * Shows a list of exam results in a bottom sheet. newInstance keeps the list both in a field and
 * as JSON in the arguments. setupDialog inflates the content and, on API 27 and above, paints the
 * navigation bar area white. It then hooks a callback that dismisses the dialog when the sheet is
 * hidden, reads the list back from the JSON if the field is empty, and sets up
 * ReportCardChildAdapter.
 */
package com.tech.individual.fragment;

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

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.individual.R;
import com.tech.individual.adapter.NestedRecyclerLinearLayoutManager;
import com.tech.individual.adapter.ReportCardChildAdapter;
import com.tech.individual.model.ReportCardModel;

import java.util.ArrayList;

public class BottomDialogFragment extends BottomSheetDialogFragment {


    RecyclerView recyclerView;
    ArrayList<ReportCardModel.Data.ExamSchedule.ExamResult> item;

    public static BottomDialogFragment newInstance(ArrayList<ReportCardModel.Data.ExamSchedule.ExamResult> childData) {
        BottomDialogFragment f = new BottomDialogFragment();
        // The list is also kept in the arguments, as JSON like the server sent it, so a sheet that
        // is recreated (after rotation, say) can read it back.
        f.item = childData;
        Bundle args = new Bundle();
        args.putString("item", new Gson().toJson(childData));
        f.setArguments(args);
        return f;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.fragment_bottom_sheet, null);
        dialog.setContentView(contentView);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setWhiteNavigationBar(dialog);
        }

        // The content view's parent is the sheet container, and its CoordinatorLayout params carry
        // the BottomSheetBehavior. The parent exists only after setContentView, so this lookup
        // must follow it.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams();
        CoordinatorLayout.Behavior behavior = params.getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
            bottomSheetBehavior.setBottomSheetCallback(mBottomSheetBehaviorCallback);
        }

        recyclerView = contentView.findViewById(R.id.rv_child);
        NestedRecyclerLinearLayoutManager layoutManager = new NestedRecyclerLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The field is null when the system recreated the fragment without newInstance. The
        // TypeToken keeps the generic element type, so the JSON comes back as ExamResult objects
        // rather than maps.
        if (item == null) {
            item = new Gson().fromJson(getArguments().getString("item"), new TypeToken<ArrayList<ReportCardModel.Data.ExamSchedule.ExamResult>>() {}.getType());
        }
        ReportCardChildAdapter adapter = new ReportCardChildAdapter(item,getActivity());
        recyclerView.setAdapter(adapter);

    }

    private BottomSheetBehavior.BottomSheetCallback mBottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // A sheet dragged fully down becomes hidden; dismissing then removes the dialog
            // fragment instead of leaving an invisible dialog.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };


    // white layer placed below the screen height so it covers the navigation bar area
    private void setWhiteNavigationBar(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // No color is set, so the bottom layer draws nothing and the window stays see-through
            // above the white layer.
            GradientDrawable dimDrawable = new GradientDrawable();

            GradientDrawable navigationBarDrawable = new GradientDrawable();
            navigationBarDrawable.setShape(GradientDrawable.RECTANGLE);
            navigationBarDrawable.setColor(Color.WHITE);

            Drawable[] layers = {dimDrawable, navigationBarDrawable};

            LayerDrawable windowBackground = new LayerDrawable(layers);
            // The inset equals the display height in pixels. On a 2000-pixel-tall display the
            // white layer starts at y = 2000.
            windowBackground.setLayerInsetTop(1, metrics.heightPixels);

            window.setBackgroundDrawable(windowBackground);
        }
    }
}
