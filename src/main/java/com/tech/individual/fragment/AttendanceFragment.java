/*
 * Shows a student's attendance for one month as a seven-column calendar grid, with totals of
 * present, absent, late, holiday and half-day. onCreateView starts four Retrofit requests: the
 * month names, the years, the current month's calendar and the current month's totals. Each
 * callback passes its body to getResponse with a string tag, and the tag picks the parsing branch.
 * The month and year lists fill the two spinners and preselect the current month and year. The
 * check button validates both spinners and requests the chosen month's calendar, and that result
 * then triggers a totals request for the selected month.
 */
package com.tech.individual.fragment;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tech.individual.R;
import com.tech.individual.adapter.CalendarAdapter;
import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.interfaces.GetDataService;
import com.tech.individual.model.AttandenceReportModel;
import com.tech.individual.model.CalendarModel;
import com.tech.individual.model.MonthModel;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AttendanceFragment extends Fragment {

    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    @BindView(R.id.layoutMonth)
    LinearLayout layoutMonth;
    @BindView(R.id.spinner_month)
    Spinner spinner_month;
    @BindView(R.id.tvTotalPresent)
    TextView tvTotalPresent;
    @BindView(R.id.tvTotalAbsent)
    TextView tvTotalAbsent;
    @BindView(R.id.tvTotalLate)
    TextView tvTotalLate;
    @BindView(R.id.tvTotalHoliday)
    TextView tvTotalHoliday;
    @BindView(R.id.tvHalfday)
    TextView tvHalfday;
    @BindView(R.id.spinner_year)
    Spinner spinner_year;
    @BindView(R.id.btnCheck)
    TextView btnCheck;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    /**
     * monthList and monthListId are parallel: index 0 is the "Select Month" placeholder with
     * an empty id, so a spinner position maps straight to its id. yearList and yearListId follow
     * the same layout.
     */
    ArrayList<String> yearList, monthList, monthListId,yearListId;
    View view;
    SharePreferenceClass prefs;
    private GetDataService mService;
    /**
     * Replaced by a new list on every calendar response, so cells from an earlier month never
     * carry over.
     */
    ArrayList<CalendarModel> calendarList;
    /**
     * monthNumber is the zero-based Calendar.MONTH (0 is January) stored by getCalenderDetail, and
     * each place that uses it adds one. yearPosition is the year spinner index found in the last
     * year response, and it stays 0, the placeholder, until a year name matches.
     */
    int monthNumber, yearPosition = 0;
    /**
     * currentYear is compared with the year names from the server to preselect the year spinner.
     */
    String currentMonth, currentYear;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_attendance, container, false);
        ButterKnife.bind(this, view);
        prefs = new SharePreferenceClass(getActivity());
        calendarList = new ArrayList<>();
        mService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        yearList = new ArrayList<>();
        yearListId = new ArrayList<>();
        monthListId = new ArrayList<>();
        monthList = new ArrayList<>();
        // getCalenderDetail sets monthNumber synchronously, so it is in place before the month
        // callback uses it for preselection and before getAttandenceDetailFirst builds its
        // request.
        getMonthList();
        getYearList();
        getCalenderDetail();

        getAttandenceDetailFirst();

        btnCheck.setOnClickListener(v -> {
            if (isValid()) {
                getSelectedMonthCalendar();
            }
        });
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MONTH, -1);
        currentMonth  = new SimpleDateFormat("MMMM").format(now.getTime());
        // Set after the requests are enqueued, but Retrofit delivers Android callbacks on the main
        // thread, so the year callback runs only after this method returns and already sees the
        // value.
        currentYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

        return view;
    }


    /**
     * Dispatches on the tag. "calender" expects a JsonObject, "month" and "year" a MonthModel, and
     * "attandenceDetail" an AttandenceReportModel. Any exception, including a cast of the wrong
     * type, is printed and swallowed, and the views are left as they were apart from the scroll
     * view.
     */
    public void getResponse(Object response, Object tag) {

        // Made visible on every response, even one that then fails the checks below.
        scrollView.setVisibility(VISIBLE);

        try {
            if (tag.equals("calender")) {
                calendarList = new ArrayList<>();
                JsonObject jsonObject = (JsonObject) response;
                // Only a "response" value whose text equals "1", ignoring case, is treated as
                // success; otherwise that value is shown in a toast.
                if (jsonObject.get("response").toString().equalsIgnoreCase("1")) {

                    JsonObject data = jsonObject.getAsJsonObject("data");
                    JsonObject napaliDates = data.getAsJsonObject("napaliDates");
                    napaliDates.get("month").getAsString();
                    String num_day = napaliDates.get("num_day").getAsString();
                    JsonArray attendance = data.getAsJsonArray("attendaence");

                    // num_day is read as the one-based weekday column of the month's first day.
                    // For "4", num becomes 3, so three blank cells come first and day 1 lands in
                    // the fourth column.
                    int num = Integer.parseInt(num_day);
                    num = num - 1;

                    // blank cells placed before the first day of the month
                    for (int i=0; i<num; i++){
                        CalendarModel calendarModel = new CalendarModel();
                        calendarModel.setAtt_type("");
                        calendarModel. setAttendence_type_id("");
                        calendarModel.setIs_active("");
                        calendarModel.setStudent_session_id("");
                        calendarModel.setDate("");
                        calendarModel.setKey("");
                        calendarList.add(calendarModel);
                    }

                    // "attendaence" is an array of weeks, and each week is an array of day
                    // objects. A day without an "object" member still gets a model with empty
                    // fields, so it keeps its grid cell.
                    for (int i = 0; i < attendance.size(); i++) {

                        JsonArray week = attendance.get(i).getAsJsonArray();

                        for (int j=0; j<week.size(); j++) {

                            JsonObject day = week.get(j).getAsJsonObject();
                            CalendarModel calendarModel = new CalendarModel();
                            if (day.getAsJsonObject("object") != null){
                                JsonObject dayAttendance = day.getAsJsonObject("object");
                                // Gson's toString returns JSON text, so a string value is stored
                                // with its surrounding quotes.
                                calendarModel.setAtt_type(dayAttendance.get("att_type").toString());
                                calendarModel.setAttendence_type_id(dayAttendance.get("attendence_type_id").toString());
                                calendarModel.setIs_active(dayAttendance.get("is_active").toString());
                                calendarModel.setStudent_session_id(dayAttendance.get("student_session_id").toString());
                                calendarModel.setDate(dayAttendance.get("date").toString());
                                calendarModel.setKey(dayAttendance.get("key").toString());
                                calendarModel.setRemark(dayAttendance.get("remark").toString());
                            }else {
                                calendarModel.setAtt_type("");
                                calendarModel.setAttendence_type_id("");
                                calendarModel.setIs_active("");
                                calendarModel.setStudent_session_id("");
                                calendarModel.setDate("");
                                calendarModel.setKey("");
                                calendarModel.setRemark("");
                            }


                            calendarList.add(calendarModel);

                        }

                    }


                    // The list is empty only when num_day is 1 or less and no weeks came back.
                    if (calendarList.size() != 0) {

                        // Seven columns, one per weekday, so the leading blank cells put day 1
                        // under its weekday.
                        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7, RecyclerView.VERTICAL, false);
                        recyclerviewCommon.setLayoutManager(gridLayoutManager);
                        recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                        CalendarAdapter recyclerAdapter = new CalendarAdapter(getActivity(), calendarList,num_day,"1");
                        recyclerviewCommon.setAdapter(recyclerAdapter);
                        tvNodata.setVisibility(GONE);
                        recyclerviewCommon.setVisibility(VISIBLE);
                    } else {
                        tvNodata.setVisibility(VISIBLE);
                        recyclerviewCommon.setVisibility(GONE);
                    }

                    // The literal must match the placeholder added in the month branch. The totals
                    // for the selected month are requested only after the grid is built, so a real
                    // selection reloads both.
                    if (!spinner_month.getSelectedItem().equals("Select Month")){
                        getAttandenceDetail();
                    }

                } else {
                    Toast.makeText(getActivity(), jsonObject.get("response").toString(), Toast.LENGTH_SHORT).show();
                }


            } else if (tag.equals("month")) {
                // Both lists are rebuilt with the placeholder and its empty id at index 0, which
                // keeps them aligned with spinner positions.
                monthList = new ArrayList<>();
                monthListId = new ArrayList<>();
                monthList.add("Select Month");
                monthListId.add("");
                ArrayList<MonthModel.Data> list = new ArrayList<>();
                MonthModel monthModel = (MonthModel) response;
                if (monthModel.getResponse().equalsIgnoreCase("1")) {

                    if (monthModel.getData() != null) {
                        list = monthModel.getData();
                    }

                    if (list.size() != 0) {

                        for (int i = 0; i < list.size(); i++) {
                            String name = list.get(i).getName();
                            monthListId.add(list.get(i).getId());
                            monthList.add(name);
                        }

                    }

                    ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, monthList);
                    spinner_month.setAdapter(spinnerArrayAdapter);
                    // post waits until the spinner has taken the new adapter. Position monthNumber
                    // + 1 skips the placeholder: in March, MONTH is 2, so position 3, the third
                    // entry from the server, is selected.
                    spinner_month.post(() -> {
                                spinner_month.setSelection(monthNumber + 1);
                            }
                    );

                } else {
                    // On failure the server's message is shown and the spinner keeps its old
                    // adapter.
                    Toast.makeText(getContext(), monthModel.getMsg(), Toast.LENGTH_SHORT).show();
                }

            } else if (tag.equals("year")) {
                yearList = new ArrayList<>();
                yearListId = new ArrayList<>();
                yearListId.add("");
                yearList.add("Select Year");
                ArrayList<MonthModel.Data> list = new ArrayList<>();
                MonthModel yearModel = (MonthModel) response;
                if (yearModel.getResponse().equalsIgnoreCase("1")) {

                    if (yearModel.getData() != null) {
                        list = yearModel.getData();
                    }

                    if (list.size() != 0) {

                        for (int i = 0; i < list.size(); i++) {
                            String name = list.get(i).getName();
                            yearListId.add(list.get(i).getId());
                            yearList.add(name);
                        }
                    }

                    ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_list_item_1, yearList);
                    spinner_year.setAdapter(spinnerArrayAdapter);

                    // The last matching entry wins. If none matches, yearPosition keeps its
                    // earlier value.
                    for (int i=0; i<yearList.size(); i++){
                        if (yearList.get(i).equals(currentYear)){
                            yearPosition = i;
                        }
                    }

                    spinner_year.post(() -> {
                                spinner_year.setSelection(yearPosition);
                            }
                    );


                } else {
                    Toast.makeText(getContext(), yearModel.getMsg(), Toast.LENGTH_SHORT).show();
                }

            } else if (tag.equals("attandenceDetail")) {

                // Null data hides the totals and shows the no-data text. Data that comes with a
                // response other than "1" shows the layout but leaves the earlier numbers in
                // place.
                AttandenceReportModel reportModel = (AttandenceReportModel) response;
                if (reportModel.getData() != null) {
                    layoutMonth.setVisibility(VISIBLE);
                    if (reportModel.getResponse().equalsIgnoreCase("1")) {

                        tvTotalAbsent.setText(reportModel.getData().getTotal_absent());
                        tvTotalHoliday.setText(reportModel.getData().getTotal_holiday());
                        tvTotalLate.setText(reportModel.getData().getTotal_late());
                        tvTotalPresent.setText(reportModel.getData().getTotal_present());
                        tvHalfday.setText(reportModel.getData().getTotal_half_day());

                    }
                } else {

                    layoutMonth.setVisibility(GONE);
                    tvNodata.setVisibility(VISIBLE);
                }


            }

        } catch (
                Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the totals for today's month, sent as monthNumber + 1, with no year. It is the only
     * fetch that writes a message to tvNodata when offline; the others skip silently.
     */
    private void getAttandenceDetailFirst() {
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Call<AttandenceReportModel> call1 = mService.getAttandenceReport(prefs.getStudentSessionId(), monthNumber + 1 + "");
            progressBar.setVisibility(VISIBLE);
            call1.enqueue(new Callback<AttandenceReportModel>() {
                @Override
                public void onResponse(Call<AttandenceReportModel> call, Response<AttandenceReportModel> response) {
                    progressBar.setVisibility(GONE);
                    if (response.isSuccessful()) {
                        getResponse(response.body(), "attandenceDetail");
                    }
                }

                @Override
                public void onFailure(Call<AttandenceReportModel> call, Throwable t) {
                    progressBar.setVisibility(GONE);
                    Toast.makeText(progressBar.getContext(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            tvNodata.setText("No Internet Connection");
        }

    }

    /**
     * monthNumber is updated even when offline. A date in March gives MONTH 2, which is sent as
     * "3" together with the four-digit year.
     */
    private void getCalenderDetail() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        monthNumber = calendar.get(Calendar.MONTH);
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Call<JsonObject> call1 = mService.getCalender(prefs.getChildId() + "", month + 1 + "", year + "");
            progressBar.setVisibility(VISIBLE);
            call1.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressBar.setVisibility(GONE);
                    if (response.isSuccessful()) {
                        getResponse(response.body(), "calender");


                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressBar.setVisibility(GONE);
                    Toast.makeText(progressBar.getContext(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * A null selection means the spinner has no adapter yet, because its list has not arrived.
     * Placeholders are compared ignoring case.
     */
    private boolean isValid() {
        if (spinner_month.getSelectedItem() == null || spinner_month.getSelectedItem().toString().equalsIgnoreCase("Select Month")) {
            Toast.makeText(getContext(), "Please select Month", Toast.LENGTH_SHORT).show();
            return false;
        } else if (spinner_year.getSelectedItem() == null || spinner_year.getSelectedItem().toString().equalsIgnoreCase("Select Year")) {
            Toast.makeText(getContext(), "Please Select year", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The month is sent as the server id taken from the parallel list at the spinner position, and
     * the year as the spinner's trimmed text. isValid has already rejected position 0, so the
     * empty placeholder id is never sent.
     */
    private void getSelectedMonthCalendar() {
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Call<JsonObject> call1 = mService.getCalender(prefs.getChildId() + "", monthListId.get(spinner_month.getSelectedItemPosition()), spinner_year.getSelectedItem().toString().trim());
            progressBar.setVisibility(VISIBLE);
            call1.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    progressBar.setVisibility(GONE);
                    if (response.isSuccessful()) {
                        getResponse(response.body(), "calender");
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    progressBar.setVisibility(GONE);
                    Toast.makeText(progressBar.getContext(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Fills the month spinner through the "month" branch and shows a progress bar while the
     * request is pending.
     */
    private void getMonthList() {
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Call<MonthModel> call1 = mService.getMonth();
            progressBar.setVisibility(VISIBLE);
            call1.enqueue(new Callback<MonthModel>() {
                @Override
                public void onResponse(Call<MonthModel> call, Response<MonthModel> response) {
                    progressBar.setVisibility(GONE);
                    if (response.isSuccessful()) {
                        getResponse(response.body(), "month");
                    }
                }

                @Override
                public void onFailure(Call<MonthModel> call, Throwable t) {
                    progressBar.setVisibility(GONE);
                    Toast.makeText(progressBar.getContext(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Fills the year spinner through the "year" branch and shows a progress bar while the request
     * is pending.
     */
    private void getYearList() {
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Call<MonthModel> call1 = mService.getYear();
            progressBar.setVisibility(VISIBLE);
            call1.enqueue(new Callback<MonthModel>() {
                @Override
                public void onResponse(Call<MonthModel> call, Response<MonthModel> response) {
                    progressBar.setVisibility(GONE);

                    if (response.isSuccessful()) {
                        getResponse(response.body(), "year");
                    }
                }

                @Override
                public void onFailure(Call<MonthModel> call, Throwable t) {
                    progressBar.setVisibility(GONE);
                    Toast.makeText(progressBar.getContext(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }

    /**
     * Requests the totals for the month selected in the spinner by its id. No year is sent.
     */
    private void getAttandenceDetail() {
        if (ConnectionDetector.isConnectingToInternet(getActivity())) {
            Call<AttandenceReportModel> call1 = mService.getAttandenceReport(prefs.getStudentSessionId(), monthListId.get(spinner_month.getSelectedItemPosition()));
            progressBar.setVisibility(VISIBLE);
            call1.enqueue(new Callback<AttandenceReportModel>() {
                @Override
                public void onResponse(Call<AttandenceReportModel> call, Response<AttandenceReportModel> response) {
                    progressBar.setVisibility(GONE);
                    if (response.isSuccessful()) {
                        getResponse(response.body(), "attandenceDetail");
                    }
                }

                @Override
                public void onFailure(Call<AttandenceReportModel> call, Throwable t) {
                    progressBar.setVisibility(GONE);
                    Toast.makeText(progressBar.getContext(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();

                }
            });
        }
    }
    /**
     * Runs after onCreateView on the first display and each time the fragment returns. It resets
     * monthNumber to today and reloads the current month's grid and totals, whatever the spinners
     * show. When a month is selected, the calendar branch then requests that month's totals as
     * well, and the response that arrives last sets the numbers.
     */
    @Override
    public void onResume() {
        super.onResume();

        getCalenderDetail();
        getAttandenceDetailFirst();

    }

}
