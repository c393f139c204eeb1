/*
 * Displays library book records in a RecyclerView with search by title. setBookList installs the
 * first list directly and each later list through DiffUtil so RecyclerView animates the changes,
 * and every call also resets any active search by making the shown list the new full list.
 * getFilter returns a Filter that builds the matching subset on a background thread and publishes
 * it into filteredBookList on the main thread before a full refresh. setBookList has to run before
 * the filter is used, since filtering walks bookList.
 */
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
 * Holds the full list in bookList and the shown subset in filteredBookList; binding and item
 * count read only the subset.
 */
public class LibraryBookAdapter extends RecyclerView.Adapter<LibraryBookAdapter.MyViewHolder> implements Filterable {
    Context mContext;
    private ArrayList<LibraryBookModel.Data> bookList;
    private ArrayList<LibraryBookModel.Data> filteredBookList;

    /**
     * The first call has nothing to diff against, so every item is reported as inserted from
     * position 0, e.g. a first list of 5 books notifies inserts at positions 0 to 4.
     */
    public void setBookList(Context mContext, final ArrayList<LibraryBookModel.Data> bookList) {
        this.mContext = mContext;
        if (this.bookList == null) {
            this.bookList = bookList;
            this.filteredBookList = bookList;
            notifyItemRangeInserted(0, bookList.size());
        } else {
            // Later calls diff the current full list against the new one; items are matched by
            // equal book title, with Objects.equals treating two null titles as equal, so two
            // books sharing a title count as the same item.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return LibraryBookAdapter.this.bookList.size();
                }

                @Override
                public int getNewListSize() {
                    return bookList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return Objects.equals(LibraryBookAdapter.this.bookList.get(oldItemPosition).getBook_title(), bookList.get(newItemPosition).getBook_title());
                }


                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {

                    LibraryBookModel.Data oldItem = LibraryBookAdapter.this.bookList.get(oldItemPosition);
                    LibraryBookModel.Data newItem = bookList.get(newItemPosition);

                    return oldItem.getBook_title() == newItem.getBook_title();
                }


            });
            // The fields are swapped only after calculateDiff, because the callback reads the old
            // list through LibraryBookAdapter.this.bookList; dispatching after the swap lets
            // RecyclerView rebind from the new data.
            this.bookList = bookList;
            this.filteredBookList = bookList;
            result.dispatchUpdatesTo(this);

        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The query is matched case-insensitively as a substring of each title, e.g. "phy"
                // matches "Physics Part 1"; an empty query shows the full list itself, not a copy.
                String query = charSequence.toString();
                ArrayList<LibraryBookModel.Data> shown;
                if (query.isEmpty()) {
                    shown = bookList;
                } else {
                    ArrayList<LibraryBookModel.Data> matches = new ArrayList<>();
                    for (LibraryBookModel.Data item : bookList) {
                        if (item.getBook_title().toLowerCase().contains(query.toLowerCase())) {
                            matches.add(item);
                        }
                    }
                    shown = matches;
                }
                FilterResults results = new FilterResults();
                results.values = shown;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the main thread, so the shown list is swapped and
                // everything refreshed there; the cast holds because performFiltering always
                // stores an ArrayList.
                filteredBookList = (ArrayList<LibraryBookModel.Data>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvBookTitle, tvBookNumber, tvIssueDate, tvDueDate, tvReturnDate, tvFine;

        public MyViewHolder(View view) {
            super(view);
            tvBookTitle = view.findViewById(R.id.tvBookTitle);
            tvBookNumber = view.findViewById(R.id.tvBookNumber);
            tvIssueDate = view.findViewById(R.id.tvIssueDate);
            tvDueDate = view.findViewById(R.id.tvDueDate);
            tvReturnDate = view.findViewById(R.id.tvReturnDate);
            tvFine = view.findViewById(R.id.tvFine);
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

        // Binds from the filtered subset, so positions refer to the current search result, not to
        // the full list.
        LibraryBookModel.Data book = filteredBookList.get(position);
        holder.tvBookTitle.setText((book.getBook_title() != null && !book.getBook_title().isEmpty()) ? book.getBook_title() : "   --   ");
        holder.tvBookNumber.setText((book.getBook_no() != null && !book.getBook_no().isEmpty()) ? book.getBook_no() : "   --   ");
        holder.tvDueDate.setText((book.getDue_date() != null && !book.getDue_date().isEmpty()) ? book.getDue_date() : "   --   ");
        holder.tvIssueDate.setText((book.getIssue_date() != null && !book.getIssue_date().isEmpty()) ? book.getIssue_date() : "   --   ");
        holder.tvReturnDate.setText((book.getReturn_date() != null && !book.getReturn_date().isEmpty()) ? book.getReturn_date() : "   --   ");
        holder.tvFine.setText((book.getFine() != null && !book.getFine().isEmpty()) ? book.getFine() : "   --   ");

    }

    @Override
    public int getItemCount() {
        // Checks bookList because both fields stay null until setBookList is first called.
        if (bookList != null)
            return filteredBookList.size();
        else return 0;
    }


}
