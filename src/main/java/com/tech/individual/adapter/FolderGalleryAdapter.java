/*
 * Puts each folder's name into an inflated row_folder row and reports a tap to the
 * ClickListenerInterface as an index into folderList. The adapter stores the caller's list
 * reference rather than a copy, so later changes the caller makes to that list show only after the
 * adapter is notified.
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.FolderNameModule;

import java.util.ArrayList;

/**
 * Shows one row per gallery folder; a tap reports the row position.
 */
public class FolderGalleryAdapter extends RecyclerView.Adapter<FolderGalleryAdapter.MyViewHolder> {
    Context mContext;
    private final ArrayList<FolderNameModule.FolderDetail> folderList;
    ClickListenerInterface clickListenerInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtFolderName;

        public MyViewHolder(View view) {
            super(view);
            // The row layout must contain txtFolderName, or findViewById returns null and setText
            // fails at bind time.
            txtFolderName = view.findViewById(R.id.txtFolderName);
        }
    }

    public FolderGalleryAdapter(Context mContext, ArrayList<FolderNameModule.FolderDetail> folderList, ClickListenerInterface clickListenerInterface) {
        this.mContext = mContext;
        this.folderList = folderList;
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    public FolderGalleryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_folder, parent, false);
        return new FolderGalleryAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final FolderGalleryAdapter.MyViewHolder holder, final int position) {
        holder.txtFolderName.setText(folderList.get(position).getName());
        // The lambda captures the position passed to this bind, and each rebind replaces the
        // listener with one that holds the new position.
        holder.itemView.setOnClickListener(view -> clickListenerInterface.onItemClick(position));
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }
}
