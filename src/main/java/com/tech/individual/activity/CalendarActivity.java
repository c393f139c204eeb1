/*
 * Shows a child's attendance for one month as a seven-column day grid, plus totals for present,
 * absent, late, half-day and holiday. onCreate sends four requests through CommonAsyncTask: the
 * month list, the year list, and the grid and totals for today's month. Every reply returns to
 * getResponse, which dispatches on the service name: "month" and "year" fill the spinners,
 * "attandenceDetail" fills the totals, and any other name is parsed as the raw JSON grid. Check
 * reloads the grid for the chosen month and year, and each successful grid reply refetches the
 * totals for the month selected in the spinner.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tech.individual.R;
import com.tech.individual.adapter.CalendarAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.AttandenceReportModel;
import com.tech.individual.model.CalendarModel;
import com.tech.individual.model.MonthModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;
import java.util.Calendar;

public class CalendarActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.tvNodata)
    TextView tvNodata;
    @BindView(R.id.recyclerviewCommon)
    RecyclerView recyclerviewCommon;
    @BindView(R.id.tvTotalPresent)
    TextView tvTotalPresent;
    @BindView(R.id.tvTotalHoliday)
    TextView tvTotalHoliday;
    @BindView(R.id.tvTotalAbsent)
    TextView tvTotalAbsent;
    @BindView(R.id.tvTotalLate)
    TextView tvTotalLate;
    @BindView(R.id.tvHalfday)
    TextView tvHalfday;
    @BindView(R.id.spinner_month)
    Spinner spinner_month;
    @BindView(R.id.spinner_year)
    Spinner spinner_year;
    @BindView(R.id.btnCheck)
    Button btnCheck;
    @BindView(R.id.layoutMonth)
    LinearLayout layoutMonth;
    /**
     * monthList holds display names and monthListId the matching server ids at the same index.
     * Index 0 is the placeholder with an empty id, and both lists stay null until the month reply
     * arrives.
     */
    ArrayList<String> monthList;
    ArrayList<String> monthListId;
    ArrayList<CalendarModel> calendarList;
    /**
     * yearList and yearListId follow the same placeholder-at-0 layout for years.
     */
    ArrayList<String> yearList;
    ArrayList<String> yearListId;
    SharePreferenceClass prefs;

    /**
     * Today's zero-based Calendar.MONTH, so January is 0; adding 1 gives the month sent to the
     * server and the month spinner position.
     */
    int monthNumber;
    String currentYear;
    /**
     * Spinner position of the current year; it stays 0, the placeholder, when no year name matches
     * currentYear.
     */
    int yearPosition=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        ButterKnife.bind(this);
        prefs=new SharePreferenceClass(this);
        yearList=new ArrayList<>();
        yearListId=new ArrayList<>();
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);// show back button
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Attendance");

        Calendar calendar = Calendar.getInstance();
        // Kept as text because it is matched against the year names from the server.
        currentYear = String.valueOf(calendar.get(Calendar.YEAR));

        getMonthList();
        getYearList();
        // getCalenderDetail must run before getAttandenceDetailFirst because it is what sets
        // monthNumber; in the other order the totals would be requested for month 1 (0 + 1).
        getCalenderDetail();
        getAttandenceDetailFirst();

        // Check only sends a request once isValid accepts both spinners.
        btnCheck.setOnClickListener(view -> {
            if(isValid())
              getSelectedMonthCalendar();
        });



    }

    private void getCalenderDetail() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Example: in March Calendar.MONTH is 2, so "3" is sent along with the current year.
        int month = calendar.get(Calendar.MONTH);
        monthNumber = calendar.get(Calendar.MONTH);
        if(ConnectionDetector.isConnectingToInternet(this)) {
            new CommonAsyncTask(this).getCalendar(String.valueOf(prefs.getChildId()),
                    String.valueOf(month +1),String.valueOf(year),"calendar");
        }
        else {
            Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Index 0 of each spinner holds a placeholder, so it must not be submitted; nor may a spinner
     * whose list has not loaded yet, which has no selected item.
     */
    private boolean isValid(){
        if(spinner_month.getSelectedItem()==null || spinner_month.getSelectedItem().toString().equalsIgnoreCase("Select Month")){
            Toast.makeText(this,"Please select Month",Toast.LENGTH_SHORT).show();
            return false;
        }
        else if(spinner_year.getSelectedItem()==null || spinner_year.getSelectedItem().toString().equalsIgnoreCase("Select Year")){
            Toast.makeText(this,"Please Select year",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    private void getSelectedMonthCalendar(){

        // The year goes out as the selected name, trimmed, not as an id from yearListId.
        if(ConnectionDetector.isConnectingToInternet(this)) {
            // The month id comes from monthListId, matched to the spinner position. The "month"
            // reply has filled the list, as isValid lets no check through before it.
            new CommonAsyncTask(this).getCalendar(String.valueOf(prefs.getChildId()), monthListId.get(spinner_month.getSelectedItemPosition()),
                    spinner_year.getSelectedItem().toString().trim(),
                    "calendar");
        }
        else {
            Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }


    private void getMonthList(){
        if(ConnectionDetector.isConnectingToInternet(this)) {
            new CommonAsyncTask(this).getMonthList("month");
        }
        else {
            Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    private void getYearList(){
        if(ConnectionDetector.isConnectingToInternet(this)) {
            new CommonAsyncTask(this).getYearList("year");
        }
        else {
            Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    private void getAttandenceDetailFirst(){
        if(ConnectionDetector.isConnectingToInternet(this)) {
            // Uses the stored student session id rather than the child id, with today's month as
            // 1-based text.
            new CommonAsyncTask(this).getAttendanceReport(prefs.getStudentSessionId(), String.valueOf(monthNumber+1), "attandenceDetail");
        }
        else {
            Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    private void getAttandenceDetail(){
        if(ConnectionDetector.isConnectingToInternet(this)) {
            // The same request as getAttandenceDetailFirst, but the month is the server id from
            // monthListId at the selected spinner position.
            new CommonAsyncTask(this).getAttendanceReport(prefs.getStudentSessionId(), monthListId.get(spinner_month.getSelectedItemPosition()), "attandenceDetail");
        }
        else {
            Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // app icon in action bar clicked; goto parent activity.
            if (isTaskRoot()) {
                Intent mainIntent = new Intent(this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
            }
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // serviceName is the tag passed with each request, and the reply's type depends on it, so
        // each branch casts response to its own model.
        if(serviceName.equals("month")){
            MonthModel monthModel=(MonthModel)response;
            if(monthModel.getResponse().equalsIgnoreCase("1")){

                ArrayList<MonthModel.Data> months=monthModel.getData();
                monthList = new ArrayList<>();
                monthListId = new ArrayList<>();
                // The placeholder at index 0 keeps both lists aligned with the spinner positions,
                // and isValid rejects it.
                monthListId.add("");
                monthList.add("Select Month");
                for(int i=0;i<months.size();i++) {

                    String month_name = months.get(i).getName();
                    monthListId.add(months.get(i).getId());
                    monthList.add(month_name);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                        R.layout.spinner_item, monthList);
               spinner_month.setAdapter(adapter);

                // Posted to the spinner so the selection is applied after the new adapter is set.
                // Position monthNumber + 1 skips the placeholder: in March (2) it picks position
                // 3, the third server month, which is March only if the server lists months from
                // January in order.
                spinner_month.post(() -> spinner_month.setSelection(monthNumber+1));
            }
            else {
                Toast.makeText(this,monthModel.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
        else if(serviceName.equals("year")){
            MonthModel yearModel=(MonthModel)response;
            if(yearModel.getResponse().equalsIgnoreCase("1")){

                ArrayList<MonthModel.Data> years=yearModel.getData();
                yearList = new ArrayList<>();
                yearListId = new ArrayList<>();
                yearListId.add("");
                yearList.add("Select Year");
                for(int i=0;i<years.size();i++) {

                    String year_name = years.get(i).getName();
                    yearListId.add(years.get(i).getId());
                    yearList.add(year_name);
                }

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(),
                        R.layout.spinner_item, yearList);
               spinner_year.setAdapter(adapter);

                // The last year name equal to currentYear wins. With ["Select Year", A, B] and B
                // equal to currentYear, yearPosition becomes 2.
                for (int i=0;i<yearList.size();i++){
                    if(yearList.get(i).equals(currentYear))
                        yearPosition = i;
                }

                spinner_year.post(() -> spinner_year.setSelection(yearPosition));
            }
            else {
                Toast.makeText(this,yearModel.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
        else if(serviceName.equals("attandenceDetail")){
            AttandenceReportModel attandenceReportModel=(AttandenceReportModel)response;
            // A non-null data block shows the totals row, but its texts are replaced only when
            // response is "1"; a null block hides the row and shows a toast.
            if(attandenceReportModel.getData()!=null){
                layoutMonth.setVisibility(View.VISIBLE);
                if (attandenceReportModel.getResponse().equalsIgnoreCase("1")){
                    tvTotalAbsent.setText(attandenceReportModel.getData().getTotal_absent());
                    tvTotalHoliday.setText(attandenceReportModel.getData().getTotal_holiday());
                    tvTotalLate.setText(attandenceReportModel.getData().getTotal_late());
                    tvTotalPresent.setText(attandenceReportModel.getData().getTotal_present());
                    tvHalfday.setText(attandenceReportModel.getData().getTotal_half_day());
                }
            }
            else {
                Toast.makeText(this,"No record found",Toast.LENGTH_SHORT).show();
                layoutMonth.setVisibility(View.GONE);
            }
        }
        else {
            try {
                calendarList = new ArrayList<>();
                JsonObject mainObject = (JsonObject) response;
                // toString gives the element's JSON text, so this matches a numeric 1 but not the
                // quoted string "1".
                if (mainObject.get("response").toString().equalsIgnoreCase("1")) {
                    JsonObject data = mainObject.getAsJsonObject("data");
                    JsonObject napaliDates = data.getAsJsonObject("napaliDates");
                    String month = napaliDates.get("month").getAsString();
                    String num_day = napaliDates.get("num_day").getAsString();
                    // attendaence is an array of arrays; the inner arrays are flattened in order
                    // into calendarList after the blank cells.
                    JsonArray attendaence = data.getAsJsonArray("attendaence").getAsJsonArray();
                    // empty cells before the first day of the month
                    int blankSpaces = Integer.parseInt(num_day) - 1;
                    // Example: num_day "4" gives 3 blank cells, so the first day lands in the
                    // fourth column of the seven-wide grid; num_day "1" gives none.
                    for (int i = 0; i < blankSpaces; i++) {
                        CalendarModel calendarModel = new CalendarModel();
                        calendarModel.setAtt_type("");
                        calendarModel.setAttendence_type_id("");
                        calendarModel.setIs_active("");
                        calendarModel.setStudent_session_id("");
                        calendarModel.setDate("");
                        calendarModel.setKey("");
                        calendarList.add(calendarModel);
                    }

                    for (int l = 0; l < attendaence.size(); l++) {
                        JsonArray jsonArray = attendaence.get(l).getAsJsonArray();
                        for (int j = 0; j < jsonArray.size(); j++) {
                            JsonObject jsonObject = jsonArray.get(j).getAsJsonObject();
                            CalendarModel calendarModel = new CalendarModel();
                            // An entry without an "object" member becomes an empty cell with every
                            // field blank, the same as the leading blanks.
                            if ((jsonObject.getAsJsonObject("object") != null)) {
                                JsonObject dayAttendance = jsonObject.getAsJsonObject("object");
                                // Fields are stored as their JSON text through toString, so string
                                // values keep their double quotes.
                                calendarModel.setAtt_type(dayAttendance.get("att_type").toString());
                                calendarModel.setAttendence_type_id(dayAttendance.get("attendence_type_id").toString());
                                calendarModel.setIs_active(dayAttendance.get("is_active").toString());
                                calendarModel.setStudent_session_id(dayAttendance.get("student_session_id").toString());
                                calendarModel.setDate(dayAttendance.get("date").toString());
                                calendarModel.setKey(dayAttendance.get("key").toString());
                                calendarList.add(calendarModel);
                            } else {
                                calendarModel.setAtt_type("");
                                calendarModel.setAttendence_type_id("");
                                calendarModel.setIs_active("");
                                calendarModel.setStudent_session_id("");
                                calendarModel.setDate("");
                                calendarModel.setKey("");
                                calendarList.add(calendarModel);
                            }
                        }
                    }

                    if (calendarList.size()!=0) {
                        // Seven columns, so the cells wrap every seven entries, counting from the
                        // leading blanks.
                        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 7,
                                GridLayoutManager.VERTICAL, false);
                        recyclerviewCommon.setLayoutManager(mLayoutManager);
                        recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
                        CalendarAdapter mAdapter = new CalendarAdapter(this, calendarList, num_day, "1");
                        recyclerviewCommon.setAdapter(mAdapter);
                        tvNodata.setVisibility(View.GONE);
                        recyclerviewCommon.setVisibility(View.VISIBLE);
                    } else {
                        tvNodata.setVisibility(View.VISIBLE);
                        recyclerviewCommon.setVisibility(View.GONE);
                    }

                    // After the grid loads, the totals are fetched for the month chosen in the
                    // spinner, so they follow a Check; with the placeholder selected, the totals
                    // are left as they are.
                    if (!spinner_month.getSelectedItem().equals("Select Month")) {
                        getAttandenceDetail();
                    }
                } else {
                    // On failure the toast shows the response value itself, not a message.
                    Toast.makeText(this, mainObject.get("response").toString(), Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e){
                // A missing key, a wrong type or a non-numeric num_day lands here and only prints
                // the stack trace, leaving the grid as it was.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The same task-root handling as the toolbar back arrow, run after the default back
        // handling.
        super.onBackPressed();
        if (isTaskRoot()) {
            Intent mainIntent = new Intent(this, MainActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A new CommonAsyncTask bound to this activity is asked to dismiss its progress dialog.
        new CommonAsyncTask(this).dismissProgressDialog();
    }
}
