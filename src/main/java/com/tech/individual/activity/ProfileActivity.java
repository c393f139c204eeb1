/*
 * Shows one student's profile. On creation it sets up a toolbar with an up arrow and, when online,
 * asks CommonAsyncTask for the details of the child id kept in SharePreferenceClass, tagged
 * "userData". getResponse receives the reply, checks the tag and the "1" status, loads the
 * student, father, mother and guardian photos with Picasso and fills each text view. valueOrDash
 * turns an empty or missing text value into a dash placeholder. Any other status shows the
 * server's message instead. The child id is the one SelectChildrenActivity stores when a child is
 * picked.
 */
package com.tech.individual.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.tech.individual.R;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.UserDataDashboardModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

public class ProfileActivity extends AppCompatActivity implements ApiResponse {

  @BindView(R.id.ivStudentImage)
  ImageView ivStudentImage;
  @BindView(R.id.ivFatherPic)
  ImageView ivFatherPic;
  @BindView(R.id.ivMotherImage)
  ImageView ivMotherImage;
  @BindView(R.id.ivGuardianImage)
  ImageView ivGuardianImage;
  @BindView(R.id.tvClass)
  TextView tvClass;
  @BindView(R.id.tvSection)
  TextView tvSection;
  @BindView(R.id.tvEmail)
  TextView tvEmail;
  @BindView(R.id.tvDOB)
  TextView tvDOB;
  @BindView(R.id.tvCurrentAddress)
  TextView tvCurrentAddress;
  @BindView(R.id.tvPermanentAddress)
  TextView tvPermanentAddress;
  @BindView(R.id.tvAdmissionNo)
  TextView tvAdmissionNo;
  @BindView(R.id.tvRollNo)
  TextView tvRollNo;
  @BindView(R.id.txtGender)
  TextView txtGender;
  @BindView(R.id.txtStudentName)
  TextView txtStudentName;
  @BindView(R.id.txtFatherName)
  TextView txtFatherName;
  @BindView(R.id.txtFatherMob)
  TextView txtFatherMob;
  @BindView(R.id.txtFatherOccupation)
  TextView txtFatherOccupation;
  @BindView(R.id.tvMotherName)
  TextView tvMotherName;
  @BindView(R.id.txtMotherMob)
  TextView txtMotherMob;
  @BindView(R.id.txtMotherOccupation)
  TextView txtMotherOccupation;
  @BindView(R.id.tvGuardianName)
  TextView tvGuardianName;
  @BindView(R.id.guardianEmail)
  TextView guardianEmail;
  @BindView(R.id.guardianMob)
  TextView guardianMob;
  @BindView(R.id.guardianRelation)
  TextView guardianRelation;
  @BindView(R.id.guardianOccupation)
  TextView guardianOccupation;
  @BindView(R.id.guardianAddress)
  TextView guardianAddress;

  /**
   * Supplies the selected child id. It is created in onCreate before getUserData runs, so it must
   * stay ahead of that call.
   */
  SharePreferenceClass pref;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    // Fills the @BindView fields. It must run after setContentView, because the views are looked
    // up in the layout just set, and before getResponse touches them.
    ButterKnife.bind(this);

    pref = new SharePreferenceClass(this);

    setSupportActionBar(findViewById(R.id.toolbar));
    // getSupportActionBar returns the toolbar set on the line before, so the toolbar must be set
    // first.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setTitle("Profile");

    getUserData();
  }

  /**
   * With no connection, no request is sent and the views keep their layout defaults. Nothing
   * retries later.
   */
  private void getUserData() {

    if (ConnectionDetector.isConnectingToInternet(this)) {
      CommonAsyncTask task = new CommonAsyncTask(this);
      // getResponse matches the tag "userData" to tell this reply apart.
      task.getUserDetail(pref.getChildId(), "userData");
    } else {
      Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void getResponse(Object response, Object serviceName) {
    // Replies under other tags are ignored, and the response is cast to UserDataDashboardModel
    // only after this check.
    if (serviceName.equals("userData")) {
      UserDataDashboardModel dashboardModel = (UserDataDashboardModel) response;
      if (dashboardModel.getResponse().equalsIgnoreCase("1")) {
        // A missing student block leaves every view unchanged and shows no message.
        UserDataDashboardModel.Data.UnderData data = dashboardModel.getData().getStudent();
        if (data != null) {

          // Each image path from the server is appended to a fixed base address, and the
          // placeholder drawable shows while the image loads.
          Picasso.get().load("https://school.example/" + data.getImage()).placeholder(R.drawable.user_placeholder).into(ivStudentImage);
          Picasso.get().load("https://school.example/" + data.getFather_pic()).placeholder(R.drawable.user_placeholder).into(ivFatherPic);
          Picasso.get().load("https://school.example/" + data.getMother_pic()).placeholder(R.drawable.user_placeholder).into(ivMotherImage);
          Picasso.get().load("https://school.example/" + data.getGuardian_pic()).placeholder(R.drawable.user_placeholder).into(ivGuardianImage);

          // First and last name are joined with a space directly, not through valueOrDash, so this
          // view gets no dash placeholder.
          txtStudentName.setText(data.getFirstname() + " " + data.getLastname());
          tvRollNo.setText(valueOrDash(data.getRoll_no()));
          tvClass.setText(valueOrDash(data.getClass_name()));
          tvSection.setText(valueOrDash(data.getSection()));
          tvEmail.setText(valueOrDash(data.getEmail()));
          tvDOB.setText(valueOrDash(data.getDob()));
          tvCurrentAddress.setText(valueOrDash(data.getCurrent_address()));
          tvPermanentAddress.setText(valueOrDash(data.getPermanent_address()));
          tvAdmissionNo.setText(valueOrDash(data.getAdmission_no()));
          txtGender.setText(valueOrDash(data.getGender()));

          txtFatherName.setText(valueOrDash(data.getFather_name()));
          txtFatherOccupation.setText(valueOrDash(data.getFather_occupation()));
          txtFatherMob.setText(valueOrDash(data.getFather_phone()));

          tvMotherName.setText(valueOrDash(data.getMother_name()));
          txtMotherOccupation.setText(valueOrDash(data.getMother_occupation()));
          txtMotherMob.setText(valueOrDash(data.getMother_phone()));

          tvGuardianName.setText(valueOrDash(data.getGuardian_name()));
          guardianEmail.setText(valueOrDash(data.getGuardian_email()));
          guardianMob.setText(valueOrDash(data.getGuardian_phone()));
          guardianAddress.setText(valueOrDash(data.getGuardian_address()));
          guardianRelation.setText(valueOrDash(data.getGuardian_relation()));
          guardianOccupation.setText(valueOrDash(data.getGuardian_occupation()));

        }
      } else {
        // A status other than "1" shows the server's own message instead of filling the views.
        Toast.makeText(this, dashboardModel.getMsg(), Toast.LENGTH_SHORT).show();
      }
    }
  }

  /**
   * Returns the value unchanged unless it is null or empty. For example, null or "" gives "  -- ",
   * while "7B" stays "7B".
   */
  private String valueOrDash(String values) {
    if (values == null || values.isEmpty()) {
      values = "  -- ";
    }
    return values;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar's up arrow closes this screen, and the call still falls through to the
    // superclass.
    if (id == android.R.id.home) {
      finish();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    finish();
  }
}
