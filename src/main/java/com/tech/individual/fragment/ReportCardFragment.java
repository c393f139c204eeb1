/*
 * Lists the child's exams in the exam layout and opens a bottom sheet with an exam's results when
 * a row is tapped. onCreateView binds the views and sends the exam-list request. The reply goes
 * through getResponse, which stores parentExamList and hands it to ReportCardAdapter with this
 * fragment as click listener. onItemClick reads the same list by adapter position, so the two must
 * stay in step, and onStop closes any sheet still shown.
 */
package com.tech.individual.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.ReportCardAdapter;
import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.interfaces.GetDataService;
import com.tech.individual.model.ReportCardModel;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportCardFragment extends Fragment implements ClickListenerInterface {
    @BindView(R.id.linearRecycler) LinearLayout linearRecycler;
    @BindView(R.id.recyclerviewCommon) RecyclerView recyclerviewCommon;
    @BindView(R.id.progressBar) ProgressBar progress;
    @BindView(R.id.tvNodata) TextView tvNodata;
    @BindView(R.id.bottom_sheet) View bottomSheet;
    SharePreferenceClass prefs;
    /**
     * Kept so onStop can close the sheet that onItemClick opened.
     */
    private BottomDialogFragment bottomDialogFragment;
    private GetDataService mService;
    /**
     * Exams from the last successful reply; it is also the adapter's data, so row positions index
     * it directly.
     */
    private ArrayList<ReportCardModel.Data.ExamSchedule> parentExamList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_exam, container, false);
        ButterKnife.bind(this, rootView);
        prefs = new SharePreferenceClass(getActivity());
        mService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        getExamList();
        return rootView;
    }

    /**
     * Requests the exam list for the current child.
     */
    private void getExamList() {
        // When offline no request is sent and only the no-data text changes.
        if (ConnectionDetector.isConnectingToInternet(getActivity())){
            Call<ReportCardModel> call = mService.getExamList(prefs.getChildId());
            progress.setVisibility(View.VISIBLE);
            call.enqueue(new Callback<ReportCardModel>() {
                @Override
                public void onResponse(Call<ReportCardModel> call, Response<ReportCardModel> response) {
                    // A reply can arrive after the fragment is detached; returning here keeps the
                    // views and getActivity from being used then.
                    if (!isAdded()) return;
                    progress.setVisibility(View.GONE);
                    if (response.isSuccessful()){
                        linearRecycler.setVisibility(View.VISIBLE);
                        getResponse(response.body(), "examList");
                    } else {
                        Toast.makeText(getActivity(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ReportCardModel> call, Throwable t) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(progress.getContext(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        }else {
            tvNodata.setText("No Internet Connection");
        }
    }

    public void getResponse(Object response, Object serviceName) {
        // Only "examList" is handled; any other service name does nothing.
        if (serviceName.equals("examList")) {
            ReportCardModel reportCardModel = (ReportCardModel) response;
            // A response value other than "1", ignoring case, shows the server message instead of
            // the list.
            if (reportCardModel.getResponse().equalsIgnoreCase("1")) {
                parentExamList = reportCardModel.getData().getExamSchedule();
                // An empty list hides the rows and shows "No Report Card" in their place.
                if (parentExamList.size() != 0){
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerviewCommon.setLayoutManager(mLayoutManager);
                    recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                    ReportCardAdapter adapter = new ReportCardAdapter(getActivity(),parentExamList,this);
                    recyclerviewCommon.setAdapter(adapter);

                    tvNodata.setVisibility(View.GONE);
                    recyclerviewCommon.setVisibility(View.VISIBLE);
                }else {
                    tvNodata.setVisibility(View.VISIBLE);
                    tvNodata.setText("No Report Card");
                    recyclerviewCommon.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(getActivity(), reportCardModel.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // position comes from the adapter, which holds this same list, so it points at the tapped
        // exam.
        ArrayList<ReportCardModel.Data.ExamSchedule.ExamResult> resultList = parentExamList.get(position).getExam_result();

        // An exam without results gives a "No Result" toast instead of an empty sheet.
        if (resultList.size()!=0) {
            bottomDialogFragment = BottomDialogFragment.newInstance(resultList);
            if (getActivity().getSupportFragmentManager() != null) {
                bottomDialogFragment.show(getActivity().getSupportFragmentManager(), bottomDialogFragment.getTag());
            }
        }else {
            Toast.makeText(getActivity(), "No Result", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onItemClickReply(int position) {

    }

    @Override
    public void onStop() {
        super.onStop();
        if (bottomDialogFragment!=null && bottomDialogFragment.isVisible()) {
            bottomDialogFragment.dismiss();
        }
    }
}
