/*
 * Shows a student's homework in a RecyclerView with search filtering and incremental updates. Data
 * arrives only through setHomeworkList. The first call stores the list and both listener
 * interfaces and reports every row as inserted. Later calls diff the rows on show against the new
 * list with DiffUtil and dispatch only the changes. getFilter narrows homeworkList by subject name
 * or submission date into homeworkListFiltered, which both binding and the item count read. Row
 * actions go to ClickListenerInterface (viewing the description, downloading the document) and
 * HomeworkUploadInterface (downloading the reply, uploading homework).
 */
package com.tech.individual.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.interfaces.HomeworkUploadInterface;
import com.tech.individual.model.StudentHomeworkModel;

import java.util.ArrayList;

public class StudentHomeworkAdapter extends RecyclerView.Adapter<StudentHomeworkAdapter.MyViewHolder> implements Filterable {
    /**
     * The full, unfiltered list. It is null until the first setHomeworkList call, and getItemCount
     * reports zero rows while it is null.
     */
    private ArrayList<StudentHomeworkModel.Data.HomeworkData> homeworkList;
    HomeworkUploadInterface homeworkUploadInterface;
    /**
     * Holds the rows on show; it is the same object as homeworkList until a non-empty filter replaces
     * it.
     */
    private ArrayList<StudentHomeworkModel.Data.HomeworkData> homeworkListFiltered;
    private Context context;
    ClickListenerInterface clickListenerInterface;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvClass, tvSection, tvSubject, tvhomeworkDate, tvsubmissionDate, tvEvaluationDate, tvStatus, txtViewDescription, txtDownload, txtSubmitHomework;
        ImageView imgDownloadReply;
        LinearLayout linearEvaluationReply;

        public MyViewHolder(View view) {
            super(view);
            tvClass = view.findViewById(R.id.tvClass);
            tvSection = view.findViewById(R.id.tvSection);
            tvSubject = view.findViewById(R.id.tvSubject);
            tvhomeworkDate = view.findViewById(R.id.tvhomeworkDate);
            tvsubmissionDate = view.findViewById(R.id.tvsubmissionDate);
            tvEvaluationDate = view.findViewById(R.id.tvEvaluationDate);
            tvStatus = view.findViewById(R.id.tvStatus);
            txtViewDescription = view.findViewById(R.id.txtViewDescription);
            txtDownload = view.findViewById(R.id.txtDownload);
            txtSubmitHomework = view.findViewById(R.id.txtSubmitHomework);
            imgDownloadReply = view.findViewById(R.id.imgDownloadReply);
            linearEvaluationReply = view.findViewById(R.id.linearEvaluationReply);
        }
    }

    /**
     * The context is replaced on every call, but the two listener interfaces are stored only on
     * the first call. Later calls keep the first call's listeners and ignore the ones passed in.
     */
    public void setHomeworkList(Context context, final ArrayList<StudentHomeworkModel.Data.HomeworkData> homeworkList,ClickListenerInterface clickListenerInterface, HomeworkUploadInterface homeworkUploadInterface) {
        this.context = context;
        if (this.homeworkList == null) {
            this.homeworkList = homeworkList;
            this.homeworkListFiltered = homeworkList;
            this.clickListenerInterface=clickListenerInterface;
            this.homeworkUploadInterface=homeworkUploadInterface;
            // Only this first-load path runs when the list was null; its rows are all inserted.
            notifyItemRangeInserted(0, homeworkList.size());
        } else {
            // The old side is homeworkListFiltered and the new side is the incoming list. Each
            // getter indexes its own list, so the sizes and positions DiffUtil asks about stay
            // consistent.
            final DiffUtil.Callback callback = new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return homeworkListFiltered.size();
                }

                @Override
                public int getNewListSize() {
                    return homeworkList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Items are matched by subject name alone. TextUtils.equals treats two nulls
                    // as equal, so two entries with the same name, or both with no name, count as
                    // the same item.
                    return TextUtils.equals(homeworkListFiltered.get(oldItemPosition).getName(),
                            homeworkList.get(newItemPosition).getName());
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    StudentHomeworkModel.Data.HomeworkData oldHomework = homeworkListFiltered.get(oldItemPosition);
                    StudentHomeworkModel.Data.HomeworkData newHomework = homeworkList.get(newItemPosition);
                    // Only name, status, date and second document are compared. A change in any
                    // other field, such as the submission date or class, leaves the row marked
                    // unchanged, so it is not rebound.
                    return TextUtils.equals(oldHomework.getName(), newHomework.getName())
                            && TextUtils.equals(oldHomework.getStatus(), newHomework.getStatus())
                            && TextUtils.equals(oldHomework.getDate(), newHomework.getDate())
                            && TextUtils.equals(oldHomework.getDocument1(), newHomework.getDocument1());
                }
            };


            // The diff is worked out from the rows on show (the filtered list while a filter is
            // active), so it has to run before the fields are replaced.
            final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
            this.homeworkList = homeworkList;
            // Both fields point at the new list, so any active filter is dropped and every row of
            // the new list is shown after the update.
            this.homeworkListFiltered = homeworkList;
            // Updates are dispatched after the fields are replaced, so the binds they trigger read
            // the new list.
            diffResult.dispatchUpdatesTo(this);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_student_hw, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding reads the filtered list because adapter positions index the rows on show.
        final StudentHomeworkModel.Data.HomeworkData homework = homeworkListFiltered.get(position);
        holder.tvClass.setText((homework.getClass_name() != null) && !homework.getClass_name().isEmpty() ? homework.getClass_name() : "   --   ");
        holder.tvSection.setText((homework.getSection() != null) && !homework.getSection().isEmpty() ? homework.getSection() : "   --   ");
        holder.tvSubject.setText((homework.getName() != null) && !homework.getName().isEmpty() ? homework.getName() : "   --   ");
        holder.tvhomeworkDate.setText((homework.getHomework_date() != null) && !homework.getHomework_date().isEmpty() ? homework.getHomework_date() : "   --   ");
        holder.tvsubmissionDate.setText((homework.getSubmit_date() != null) && !homework.getSubmit_date().isEmpty() ? homework.getSubmit_date() : "   --   ");
        holder.tvEvaluationDate.setText((homework.getDate() != null) && !homework.getDate().isEmpty() ? homework.getDate() : "   --   ");
        holder.tvStatus.setText((homework.getStatus() != null) && !homework.getStatus().isEmpty() ? homework.getStatus() : "   --   ");
        // Listeners receive the row's index in homeworkListFiltered at bind time. While a filter
        // is active, that index can differ from the entry's index in homeworkList.
        holder.txtViewDescription.setOnClickListener(view -> clickListenerInterface.onItemClick(position));
        if ((homework.getDocument() != null) && !homework.getDocument().isEmpty()) {
            holder.txtDownload.setVisibility(View.VISIBLE);
            holder.txtDownload.setOnClickListener(view -> clickListenerInterface.onItemClickReply(position));
        } else {
            // Hiding the button explicitly keeps a row without a document from showing it.
            holder.txtDownload.setVisibility(View.GONE);
        }
        // The reply block is shown only when a second document exists.
        if ((homework.getDocument1() != null) && !homework.getDocument1().isEmpty()) {
            holder.linearEvaluationReply.setVisibility(View.VISIBLE);
        } else {
            holder.linearEvaluationReply.setVisibility(View.GONE);
        }
        // This listener is attached on every row, even when the reply block is hidden.
        holder.imgDownloadReply.setOnClickListener(view -> homeworkUploadInterface.downloadReply(position));
        holder.txtSubmitHomework.setOnClickListener(view -> {
            // Upload goes ahead only when the entry captured at bind time has an id; otherwise a
            // short toast is shown using the stored context.
            if (homework.getId()!=null) {
                homeworkUploadInterface.uploadHomework(position);
            } else {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        });
    }

    @Override
    public int getItemCount() {
        // The null check is on homeworkList but the size comes from homeworkListFiltered; both are set
        // together, so they agree.
        if (homeworkList != null) {
            return homeworkListFiltered.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // As in the classwork adapter, each position is its own view type, so holders are reused
        // only for the same position.
        return position;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Each one reads the current homeworkList when it
        // runs.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                ArrayList<StudentHomeworkModel.Data.HomeworkData> result;
                if (charString.isEmpty()) {
                    // Only the result is built on the filter's worker thread; publishResults
                    // replaces the shown list on the main thread.
                    result = homeworkList;
                } else {
                    ArrayList<StudentHomeworkModel.Data.HomeworkData> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test on the name first, then on the
                    // submission date. The else-if adds each row at most once, and rows with both
                    // fields null never match. Example: the query "mat" matches a subject named
                    // "Mathematics".
                    for (final StudentHomeworkModel.Data.HomeworkData row : homeworkList) {
                        // match on subject name or submission date
                        if (row.getName() != null && row.getName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        } else if (row.getSubmit_date() != null && row.getSubmit_date().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    result = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = result;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering always stores an ArrayList in
                // values. notifyDataSetChanged rebinds every row, since no diff is computed
                // against the previous filtered list.
                homeworkListFiltered = (ArrayList<StudentHomeworkModel.Data.HomeworkData>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
