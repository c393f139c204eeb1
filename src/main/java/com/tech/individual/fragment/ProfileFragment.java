/*
 * Builds the dashboard for the logged-in child. It shows the stored name and photo and opens a
 * feature screen when a card or the profile link is tapped. It greets the user by time of day and
 * fills in class details and a fees total from server calls. onCreateView starts three pieces of
 * work: the profile request, whose reply updates the labels and rewrites many stored preferences;
 * the fee-month request, which sets dueAmount and monthPosition and only then starts the due-fees
 * request; and the local greeting. The due-fees reply reads both fields set by the earlier
 * request, so the two fee calls must stay chained in that order.
 */
package com.tech.individual.fragment;

import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;
import com.tech.individual.R;
import com.tech.individual.activity.AssignmentActivity;
import com.tech.individual.activity.ClassTimeTableActivity;
import com.tech.individual.activity.ConsentListActivity;
import com.tech.individual.activity.ExamListActivity;
import com.tech.individual.activity.FeesActivity;
import com.tech.individual.activity.OnlineClassTimeTableActivity;
import com.tech.individual.activity.OnlineExamListActivity;
import com.tech.individual.activity.ProfileActivity;
import com.tech.individual.activity.StudentHomeworkActivity;
import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.interfaces.GetDataService;
import com.tech.individual.model.FeesMonthModel;
import com.tech.individual.model.UserDataDashboardModel;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileFragment extends Fragment{
    @BindView(R.id.tvStudentName)
    TextView tvStudentName;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvSectionName)
    TextView tvSectionName;
    @BindView(R.id.tvRollNo)
    TextView tvRollNo;
    @BindView(R.id.ivUserImage)
    ImageView ivUserImage;
    @BindView(R.id.txtSeeProfile)
    TextView txtSeeProfile;
    @BindView(R.id.txtFirstMonthFee)
    TextView txtFirstMonthFee;
    @BindView(R.id.cardSeeTimeTable)
    CardView cardSeeTimeTable;
    @BindView(R.id.card_assignment)
    CardView card_assignment;
    @BindView(R.id.card_homework)
    CardView card_homework;
    @BindView(R.id.card_fees)
    CardView card_fees;
    @BindView(R.id.cardSeeExamSchedule)
    CardView cardSeeExamSchedule;
    @BindView(R.id.linearWish) LinearLayout linearWish;
    @BindView(R.id.tvWish) TextView tvWish;
    @BindView(R.id.txt_wisher_name)
    TextView txtWisherName;
    @BindView(R.id.card_concern)
    CardView cardConcern;
    @BindView(R.id.cardSeeOnlineExam) CardView cardSeeOnlineExam;
    @BindView(R.id.cardSeeOnlineClass) CardView cardSeeOnlineClass;
    @BindView(R.id.txtBirthdayWish) TextView txtBirthdayWish;
    /**
     * Formats a date as the full month name in the device's default locale. getFeesMonthList
     * compares these names with the names the server sends, so a match needs both sides to use the
     * same language and spelling.
     */
    SimpleDateFormat monthFullNameFormat = new SimpleDateFormat("MMMM");

    private ProgressDialog pd;
    private SharePreferenceClass prefs;
    private GetDataService mService;
    /**
     * Extra due amount parsed from the fee-month reply. It stays 0 until that reply arrives with
     * response "1", and getDueFees adds it to the summed month totals.
     */
    private int dueAmount = 0;
    private ArrayList<String> monthNameList;
    private ArrayList<JsonArray> feesList;
    /**
     * Per-month total_fee values in server order, one per fee_month_list entry of the due-fees
     * reply.
     */
    private ArrayList<Integer> totalfeesList;
    /**
     * Holds totalfeesList from index 0 through monthPosition, the entries that are summed for the
     * displayed amount.
     */
    private ArrayList<Integer> totalfeesUpToMonthList;
    private int monthPosition = 0;//index in the fee month list of the most recent month found within the last 12 months

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this,view);
        prefs = new SharePreferenceClass(getActivity());
        mService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        pd = new  ProgressDialog(getContext());
        pd.setTitle("Loading!");
        pd.setMessage("Please wait ... ");
        pd.setCancelable(false);

        monthNameList = new ArrayList<>();
        feesList = new ArrayList<>();
        totalfeesList = new ArrayList<>();
        totalfeesUpToMonthList = new ArrayList<>();
        // Uses the image path already in preferences; getResponse later stores a fresh path but
        // does not reload the image, so a change only shows the next time this view is created.
        Picasso.get().load("https://school.example/"+prefs.getStudentImage()).placeholder(R.drawable.user_placeholder).into(ivUserImage);
        tvStudentName.setText(prefs.getStudentName());

        txtSeeProfile.setOnClickListener(v -> startActivity(new Intent(getActivity(), ProfileActivity.class)));
        cardSeeTimeTable.setOnClickListener(v -> startActivity(new Intent(getActivity(), ClassTimeTableActivity.class)));
        card_fees.setOnClickListener(v -> startActivity(new Intent(getActivity(), FeesActivity.class)));
        card_assignment.setOnClickListener(v -> startActivity(new Intent(getActivity(), AssignmentActivity.class)));
        card_homework.setOnClickListener(v -> startActivity(new Intent(getActivity(), StudentHomeworkActivity.class)));
        cardSeeExamSchedule.setOnClickListener(v -> startActivity(new Intent(getActivity(), ExamListActivity.class)));
        cardConcern.setOnClickListener(v -> startActivity(new Intent(getActivity(), ConsentListActivity.class)));
        cardSeeOnlineClass.setOnClickListener(v -> startActivity(new Intent(getActivity(), OnlineClassTimeTableActivity.class)));
        cardSeeOnlineExam.setOnClickListener(v -> startActivity(new Intent(getActivity(), OnlineExamListActivity.class)));

        //Consent is only for parents, so hide it when a student is logged in
        if (prefs.getIsStudentLogin()){
            cardConcern.setVisibility(View.GONE);
        }

        // These calls only start the requests; each reply arrives asynchronously, so the profile
        // and fee replies can land in either order.
        getUserData();
        getFeesMonthList();
        getWish();
        return view;
    }

    /**
     * get wishes on basis of timing morning, afternoon, evening
     */
    private void getWish() {
        linearWish.setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        int timeOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // Hours 5–11 give morning and 12–15 give afternoon; everything else, including 0–4 after
        // midnight, gives evening. For example, 16:30 gets "Good Evening".
        if (timeOfDay >= 5 && timeOfDay < 12) {
            tvWish.setText("Good Morning");
        } else if (timeOfDay >= 12 && timeOfDay < 16) {
            tvWish.setText("Good Afternoon");
        } else {
            tvWish.setText("Good Evening");
        }
    }

    private void getUserData(){
        // When no connection is found no request is sent, and the header keeps only the stored
        // name and photo.
        if (ConnectionDetector.isConnectingToInternet(getActivity())){
            Call<UserDataDashboardModel> call = mService.getUserData(prefs.getChildId());
            call.enqueue(new Callback<UserDataDashboardModel>() {
                @Override
                public void onResponse(Call<UserDataDashboardModel> call, Response<UserDataDashboardModel> response) {
                    // The dialog is dismissed on either outcome; a non-successful HTTP status
                    // leaves the labels unchanged.
                    pd.dismiss();
                    if (response.isSuccessful()){
                        getResponse(response.body());
                    }
                }

                @Override
                public void onFailure(Call<UserDataDashboardModel> call, Throwable t) {
                    pd.dismiss();
                    Toast.makeText(pd.getContext(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Requests the month-wise fee groups and counts the amount due up to the chosen month onto
     * txtFirstMonthFee. It reads monthPosition and dueAmount as set by getFeesMonthList, which is
     * why it is only called from that method's reply.
     */
    private void getDueFees() {
        Call<JsonObject> call = mService.getDueFees(prefs.getChildId());
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.isSuccessful()){
                    // The lists are recreated on each successful reply so a repeated call starts
                    // empty instead of appending to older entries.
                    monthNameList = new ArrayList<>();
                    feesList = new ArrayList<>();
                    totalfeesList = new ArrayList<>();
                    totalfeesUpToMonthList = new ArrayList<>();

                    JsonObject jsonObject = response.body();
                    if (jsonObject != null && jsonObject.get("response").getAsString().equals("1")){
                        // Checks the raw JSON text of fee_month_list for "null"; when found, the
                        // month sums are skipped and only the other due amount is considered.
                        if (!jsonObject.get("fee_month_list").toString().contains("null")) {
                            JsonArray jsonArray = jsonObject.getAsJsonArray("fee_month_list");
                            for (int i = 0; i < jsonArray.size(); i++) {
                                monthNameList.add(jsonArray.get(i).getAsJsonObject().get("month_name").getAsString());
                                totalfeesList.add(jsonArray.get(i).getAsJsonObject().get("total_fee").getAsInt());
                                JsonArray jsonArrayFees = jsonArray.get(i).getAsJsonObject().get("fee_group").getAsJsonArray();
                                feesList.add(jsonArrayFees);
                            }

                            //get total fees from the first month up to the selected month
                            for (int i = 0; i <= monthPosition; i++) {
                                totalfeesUpToMonthList.add(totalfeesList.get(i));
                            }

                            int sum = 0;
                            for (int i = 0; i < totalfeesUpToMonthList.size(); i++)
                                sum += totalfeesUpToMonthList.get(i);
                            // With the sum 1000 from the example and a dueAmount of 200, the
                            // counter runs to 1200.
                            int finalAmount = sum + dueAmount;
                            startCountAnimation(finalAmount,txtFirstMonthFee);
                        }else {
                            //no month-wise fees, show only the other due amount
                            if (dueAmount>0) {
                                // When dueAmount is 0 or less nothing is animated and the label
                                // keeps its previous text.
                                startCountAnimation(dueAmount, txtFirstMonthFee);
                            }
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
                Toast.makeText(pd.getContext(), R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Requests the fee months, stores the extra due amount and finds the month to count fees up
     * to, then calls getDueFees. The getDueFees call sits after the catch, so it runs after any
     * successful HTTP reply even when parsing above threw.
     */
    public void getFeesMonthList() {
        Call<FeesMonthModel> call = mService.getFeesMonthList(prefs.getChildId());
        call.enqueue(new Callback<FeesMonthModel>() {
            @Override
            public void onResponse(Call<FeesMonthModel> call, Response<FeesMonthModel> response) {
                if (response.isSuccessful()) {
                    try {
                        //all month fees list
                        FeesMonthModel mListData = response.body();
                        if (mListData != null && mListData.getResponse().equalsIgnoreCase("1")) {
                            //set due amount
                            dueAmount = Integer.parseInt(mListData.getStudent_due_fee());
                        }

                        //monthPosition fetch
                        if (mListData != null && mListData.getFee_month_list() != null && mListData.getFee_month_list().size() != 0) {
                            // Steps back from the current month for up to twelve months and scans
                            // the whole list for each; the first name found wins. Example: in
                            // March with entries January and February, i=0 finds no March and i=1
                            // finds February at j=1, so monthPosition becomes 1. If nothing
                            // matches, monthPosition keeps its previous value, which starts at 0.
                            out:
                            for (int i = 0; i <= 11; i++) {
                                for (int j = 0; j < mListData.getFee_month_list().size(); j++) {
                                    // A fresh Calendar for each check means subtracting i months
                                    // always starts from the current date.
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.add(Calendar.MONTH, -i);

                                    String monthFullNameOnBasisOfCurrentYear = monthFullNameFormat.format(calendar.getTime());
                                    if (mListData.getFee_month_list().get(j).getName().equals(monthFullNameOnBasisOfCurrentYear)) {
                                        monthPosition = j;
                                        break out;
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    getDueFees();
                }
            }

            @Override
            public void onFailure(Call<FeesMonthModel> call, Throwable t) {
            }
        });
    }

    /**
     * Fills the class labels from the profile reply and stores the child and user details in
     * preferences. For a student login the greeting and the saved user name and image are the
     * student's; otherwise they are the guardian's.
     */
    public void getResponse(Object response) {
        try {
            UserDataDashboardModel model = (UserDataDashboardModel) response;
            // Any response value other than "1", ignoring case, shows the server message instead.
            if (model.getResponse().equalsIgnoreCase("1")){
                if (model.getData().getStudent()!=null){
                    UserDataDashboardModel.Data.UnderData data = model.getData().getStudent();
                    tvRollNo.setText("Roll no: "+data.getRoll_no());
                    tvClassName.setText("Class: "+data.getClass_name());
                    tvSectionName.setText("Sec: "+data.getSection());

                    if (prefs.getIsStudentLogin()) {
                        txtWisherName.setText(", " + data.getFirstname() + " " + data.getLastname() + " !");
                        prefs.setUserName(data.getFirstname() + " " + data.getLastname());
                        prefs.setUserImage(data.getImage());
                    }else {
                        // The guardian name appears in the greeting only when non-empty, but it is
                        // stored in preferences either way.
                        if (data.getGuardian_name()!=null && !data.getGuardian_name().isEmpty()) {
                            txtWisherName.setText(", " + data.getGuardian_name() + " !");
                        }
                        prefs.setUserName(data.getGuardian_name());
                        prefs.setUserImage(data.getGuardian_pic());
                    }

                    prefs.setStudentSessionId(data.getStudent_session_id());
                    prefs.setStudentName(data.getFirstname()+" "+data.getLastname());
                    prefs.setStudentImage(data.getImage());

                    prefs.setSectionId(data.getSection_id());
                    prefs.setClassId(data.getClass_id());

                    prefs.setGmail(data.getEmail());
                    prefs.setPhone(data.getFather_phone());
                    prefs.setFatherName(data.getFather_name());

                    DateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy");
                    DateFormat dayFormatter = new SimpleDateFormat("dd");
                    DateFormat monthFormatter = new SimpleDateFormat("MM");

                    if (data.getDob()!=null && !data.getDob().isEmpty()) {
                        String strDate = data.getDob();
                        DecimalFormat formatter = new DecimalFormat("00");

                        Date birthDate = null;
                        try {
                            birthDate = mdformat.parse(strDate);

                            Calendar mCalender = Calendar.getInstance();

                            // Compares the two-digit day and month of the birth date with today's;
                            // Calendar.MONTH is zero-based, hence the +1. Example: dob
                            // "05/03/2010" gives "05" and "03", and on 5 March today's 5 and 2+1
                            // format as "05" and "03", so the wish is shown. The year plays no
                            // part.
                            if (birthDate!=null && dayFormatter.format(birthDate).equals(formatter.format(mCalender.get(Calendar.DAY_OF_MONTH))) && monthFormatter.format(birthDate).equals(formatter.format(mCalender.get(Calendar.MONTH) + 1))) {
                                txtBirthdayWish.setText("Wishing you a very Happy Birthday "+data.getFirstname()+" "+data.getLastname()+" !!");
                                txtBirthdayWish.setVisibility(View.VISIBLE);
                            }
                        } catch (ParseException e) {
                            // A dob that does not fit dd/MM/yyyy only skips the birthday check.
                            e.printStackTrace();
                        }
                    }
                }
            }else {
                Toast.makeText(getActivity(), model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }catch (NumberFormatException e){
            e.printStackTrace();
        }
    }

    /**
     * Counts the text up from 0 to values over two seconds. For txtFirstMonthFee each frame shows
     * the stored currency sign and a grouped number. DecimalFormat applies only the last grouping
     * size, 3, so 1200 reads as "1,200". Any other view gets the bare integer.
     */
    private void startCountAnimation(final int values,final TextView textView) {
        DecimalFormat formatter = new DecimalFormat("#,##,###");
        ValueAnimator animator = ValueAnimator.ofInt(0, values);
        animator.setDuration(2000);
        animator.addUpdateListener(animation -> textView.setText(textView == txtFirstMonthFee ? prefs.getCurrencySign() + " " + formatter.format(animation.getAnimatedValue()) : animation.getAnimatedValue().toString()));
        animator.start();
    }

}
