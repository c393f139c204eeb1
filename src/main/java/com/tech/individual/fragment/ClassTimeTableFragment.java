/*
 * Lists the periods of a timetable that actually have a subject. The list arrives through the
 * two-argument constructor, which also stores it as JSON in the arguments. onCreateView takes the
 * field, or parses that JSON when the field is null, and keeps only periods whose subject name is
 * non-null and not "-". It then either shows them in a vertical RecyclerView through
 * ClassTimeTableAdapter or shows "Not Scheduled". The views come from fragment_online_time_table,
 * bound with ButterKnife.
 */
package com.tech.individual.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tech.individual.R;
import com.tech.individual.adapter.ClassTimeTableAdapter;
import com.tech.individual.model.TimeTableModel;

import java.util.ArrayList;

public class ClassTimeTableFragment extends Fragment {

    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerView;
    @BindView(R.id.tvNodata)
    TextView tvNoData;
    /**
     * periodList holds every period as given; scheduledPeriodList holds the filtered periods that
     * are shown.
     */
    ArrayList<TimeTableModel.Data.PeriodDetail> periodList, scheduledPeriodList;
    Context context;
    View view;
    public ClassTimeTableFragment() {
    }

    /**
     * The list is also kept in the arguments, as JSON like the server sent it, so a fragment
     * recreated through the empty constructor reads it back, and takes its own context.
     */
    public ClassTimeTableFragment(Context context, ArrayList<TimeTableModel.Data.PeriodDetail> periodList) {
        this.periodList = periodList;
        this.context = context;
        Bundle args = new Bundle();
        args.putString("periods", new Gson().toJson(periodList));
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_online_time_table, container, false);
        ButterKnife.bind(this, view);
        // Recreated on each onCreateView, so a rebuilt view does not append the same periods a
        // second time.
        scheduledPeriodList = new ArrayList<>();
        if (periodList == null) {
            // The TypeToken keeps the generic element type, so Gson yields PeriodDetail objects
            // rather than untyped maps.
            periodList = new Gson().fromJson(getArguments().getString("periods"), new TypeToken<ArrayList<TimeTableModel.Data.PeriodDetail>>() {}.getType());
            context = getContext();
        }
        // Example: subject names "Math", "-" and null give a one-item list holding "Math". If
        // periodList itself is null, size() throws, the catch prints it, and the empty result
        // leads to the "Not Scheduled" branch.
        try {
            for (int i = 0; i < periodList.size(); i++) {
                if (periodList.get(i).getSubject_name() != null && !periodList.get(i).getSubject_name().equals("-")) {
                    scheduledPeriodList.add(periodList.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exactly one of the list and the message is left visible.
        if (scheduledPeriodList.size()!= 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false);
            recyclerView.setLayoutManager(layoutManager);
            // context comes from the constructor, or from getContext after recreation.
            recyclerView.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            ClassTimeTableAdapter adapter = new ClassTimeTableAdapter(scheduledPeriodList);
            recyclerView.setAdapter(adapter);

            tvNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvNoData.setText("Not Scheduled");
        }
        return view;
    }

}
