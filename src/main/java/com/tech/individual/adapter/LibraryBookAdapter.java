package com.tech.individual.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.model.LibraryBookModel;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Holds the full list in albumList and the shown subset in albumListFilterrable; binding and item
 * count read only the subset.
 */
public class LibraryBookAdapter extends RecyclerView.Adapter<LibraryBookAdapter.MyViewHolder> implements Filterable {
    Context mContext;
    private ArrayList<LibraryBookModel.Data> albumList;
    private ArrayList<LibraryBookModel.Data> albumListFilterrable;

    /**
     * The first call stores the list directly. Later calls diff the old and new lists so
     * RecyclerView can animate the changes.
     */
    public void setMovieList(Context mContext, final ArrayList<LibraryBookModel.Data> albumList) {
        this.mContext = mContext;
        if (this.albumList == null) {
            this.albumList = albumList;
            this.albumListFilterrable = albumList;
            // Both fields point to the same list object until a non-empty filter replaces the
            // shown subset with a new list.
            notifyItemRangeInserted(0, albumList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return LibraryBookAdapter.this.albumList.size();
                }

                @Override
                public int getNewListSize() {
                    return albumList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return Objects.equals(LibraryBookAdapter.this.albumList.get(oldItemPosition).getBook_title(), albumList.get(newItemPosition).getBook_title());
                }


                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

                    LibraryBookModel.Data oldItem = LibraryBookAdapter.this.albumList.get(oldItemPosition);
                    LibraryBookModel.Data newItem = albumList.get(newItemPosition);

                    return oldItem.getBook_title() == newItem.getBook_title();
                }


            });
            // The fields must be swapped after calculateDiff and before dispatchUpdatesTo, so the
            // callback reads the old list and the adapter reports the new size.
            this.albumList = albumList;
            this.albumListFilterrable = albumList;
            result.dispatchUpdatesTo(this);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // An empty query restores the full list. Otherwise matching is a case-insensitive
                // substring search on the title, e.g. "gra" matches "Graph Theory".
                String query = charSequence.toString();
                ArrayList<LibraryBookModel.Data> shown;
                if (query.isEmpty()) {
                    shown = albumList;
                } else {
                    ArrayList<LibraryBookModel.Data> deliveryFilterArray = new ArrayList<>();
                    for (LibraryBookModel.Data item : albumList) {
                        // A null book title throws here during filtering.
                        if (item.getBook_title().toLowerCase().contains(query.toLowerCase())) {
                            deliveryFilterArray.add(item);
                        }
                    }
                    shown = deliveryFilterArray;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                albumListFilterrable = (ArrayList<LibraryBookModel.Data>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBookTitle, tvBookNumber, tvIssueDate, tvDueDate, tvReturnDate, tvFine;

        public MyViewHolder(View view) {
            super(view);
            tvBookTitle = (TextView) view.findViewById(R.id.tvBookTitle);
            tvBookNumber = (TextView) view.findViewById(R.id.tvBookNumber);
            tvIssueDate = (TextView) view.findViewById(R.id.tvIssueDate);
            tvDueDate = (TextView) view.findViewById(R.id.tvDueDate);
            tvReturnDate = (TextView) view.findViewById(R.id.tvReturnDate);
            tvFine = (TextView) view.findViewById(R.id.tvFine);
        }
    }


    @Override
    public LibraryBookAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_librarybook, parent, false);

        return new LibraryBookAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final LibraryBookAdapter.MyViewHolder holder, final int position) {

        LibraryBookModel.Data album = albumListFilterrable.get(position);
        holder.tvBookTitle.setText((album.getBook_title() != null && !album.getBook_title().isEmpty()) ? album.getBook_title() : "   --   ");
        holder.tvBookNumber.setText((album.getBook_no() != null && !album.getBook_no().isEmpty()) ? album.getBook_no() : "   --   ");
        holder.tvDueDate.setText((album.getDue_date() != null && !album.getDue_date().isEmpty()) ? album.getDue_date() : "   --   ");
        holder.tvIssueDate.setText((album.getIssue_date() != null && !album.getIssue_date().isEmpty()) ? album.getIssue_date() : "   --   ");
        holder.tvReturnDate.setText((album.getReturn_date() != null && !album.getReturn_date().isEmpty()) ? album.getReturn_date() : "   --   ");
        holder.tvFine.setText((album.getFine() != null && !album.getFine().isEmpty()) ? album.getFine() : "   --   ");

    }

    @Override
    public int getItemCount() {
        // Checks albumList because both fields stay null until setMovieList is first called.
        if (albumList != null)
            return albumListFilterrable.size();
        else return 0;
    }


}
