/*
 * Lists the online class periods that have a subject. The periods arrive through the two-argument
 * constructor, which also stores them as JSON in the arguments. onCreateView uses the field, or
 * parses that JSON when the field is null. It keeps periods whose subject name is non-null and not
 * "-", and shows them in a vertical RecyclerView through OnlineClassTimeTableAdapter, or shows "No
 * Class Schedule" when none remain.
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
import com.tech.individual.adapter.OnlineClassTimeTableAdapter;
import com.tech.individual.model.OnlineClassTimeTableModel;

import java.util.ArrayList;

public class OnlineTimeTableFragment extends Fragment {

    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerView;
    @BindView(R.id.tvNodata)
    TextView tvNoData;
    /**
     * periodList holds every period as given; scheduledPeriodList holds the filtered periods that
     * are displayed.
     */
    ArrayList<OnlineClassTimeTableModel.Data.PeriodDetail> periodList, scheduledPeriodList;
    Context context;
    View view;
    public OnlineTimeTableFragment() {
        // Required empty public constructor
    }

    /**
     * The list is also kept in the arguments, as JSON like the server sent it, so a fragment
     * recreated by the system reads it back, and takes its own context.
     */
    public OnlineTimeTableFragment(Context context, ArrayList<OnlineClassTimeTableModel.Data.PeriodDetail> periodList) {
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
        // Recreated on every onCreateView, so a rebuilt view starts from an empty list and shows
        // no duplicates.
        scheduledPeriodList = new ArrayList<>();
        if (periodList == null) {
            // The TypeToken preserves the generic element type so Gson builds PeriodDetail
            // objects.
            periodList = new Gson().fromJson(getArguments().getString("periods"), new TypeToken<ArrayList<OnlineClassTimeTableModel.Data.PeriodDetail>>() {}.getType());
            context = getContext();
        }
        // Example: subject names "English", null and "-" leave only "English". A null periodList
        // makes size() throw; the catch prints it, and the empty result shows "No Class Schedule".
        try {
            for (int i = 0; i < periodList.size(); i++) {
                if (periodList.get(i).getSubject_name() != null && !periodList.get(i).getSubject_name().equals("-")) {
                    scheduledPeriodList.add(periodList.get(i));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (scheduledPeriodList.size() != 0) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false);
            recyclerView.setLayoutManager(layoutManager);
            // context comes from the constructor, or from getContext after recreation.
            recyclerView.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // Unlike the offline timetable adapter, this one also receives the context.
            OnlineClassTimeTableAdapter adapter = new OnlineClassTimeTableAdapter(context, scheduledPeriodList);
            recyclerView.setAdapter(adapter);
            tvNoData.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvNoData.setText("No Class Schedule");
        }
        return view;
    }
}
