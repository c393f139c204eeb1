/*
 * Shows one consent letter to the parent and records their acceptance or rejection. The caller
 * passes the screen title and, as a string, the letter's index; onCreate fetches the consent list
 * for the stored class, section and student session with the tag "concern". getResponse fills the
 * greeting and the letter's HTML text from the entry at that index. The accept and reject controls
 * sit in a layout that is shown while the agree box is checked and hidden when it is unchecked;
 * each sends the letter's assign id with status "1" or "0", and a successful reply closes the
 * screen.
 */
package com.tech.individual.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.BaseModel;
import com.tech.individual.model.ConsentListModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class ConsentAcceptActivity extends AppCompatActivity implements ApiResponse {
    @BindView(R.id.txtParentName)
    TextView txtParentName;
    @BindView(R.id.txtConcernDescription)
    TextView txtConcernDescription;
    @BindView(R.id.txtAccept)
    TextView txtAccept;
    @BindView(R.id.txtReject)
    TextView txtReject;
    @BindView(R.id.checkBoxAgree)
    CheckBox checkBoxAgree;
    @BindView(R.id.linearAccept)
    LinearLayout linearAccept;

    private String title;
    private CommonAsyncTask asyncTask;
    private ArrayList<ConsentListModel.Data> concernList;
    /**
     * Index into concernList chosen by the caller; it stays 0 when the extra is absent and must
     * lie within the fetched list for the lookups below.
     */
    private int concernPosition;
    SharePreferenceClass prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concern_accept);
        ButterKnife.bind(this);
        prefs = new SharePreferenceClass(this);
        asyncTask = new CommonAsyncTask(ConsentAcceptActivity.this);
        concernList = new ArrayList<>();
        if (getIntent().getStringExtra("title") != null)
            title = getIntent().getStringExtra("title");
        // The index arrives as a string extra and is parsed here.
        if (getIntent().getStringExtra("concernPosition") != null)
            concernPosition = Integer.parseInt(getIntent().getStringExtra("concernPosition"));


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(title);

        getConsentList();

        // Unchecking hides the accept and reject controls again, so a choice can only be sent
        // while the box is checked.
        checkBoxAgree.setOnCheckedChangeListener((compoundButton, b) -> {
            if (compoundButton.isChecked()) {
                linearAccept.setVisibility(View.VISIBLE);
            } else {
                linearAccept.setVisibility(View.GONE);
            }
        });

        txtAccept.setOnClickListener(view -> {
            // concernList is empty until the "concern" reply arrives; until then a tap sends nothing.
            if (concernList.size() > concernPosition)
                setConcernAccept(concernList.get(concernPosition).getAssign_concern_latter_id(), "1");
        });

        txtReject.setOnClickListener(view -> {
            if (concernList.size() > concernPosition)
                setConcernAccept(concernList.get(concernPosition).getAssign_concern_latter_id(), "0");
        });
    }

    private void getConsentList() {
        if (ConnectionDetector.isConnectingToInternet(ConsentAcceptActivity.this)) {
            asyncTask.getConsentList(prefs.getClassId(), prefs.getSectionId(),
                    prefs.getStudentSessionId(), "concern");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * assignId is the letter's assign id; status is "1" for accept and "0" for reject.
     */
    private void setConcernAccept(String assignId, String status) {
        if (ConnectionDetector.isConnectingToInternet(ConsentAcceptActivity.this)) {
            asyncTask.setAcceptConcern(assignId, prefs.getStudentSessionId(),
                    status, "concernAccept");
        } else {
            Toast.makeText(ConsentAcceptActivity.this, "No Internet Connection",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // Replies are routed by tag; the list reply and the accept reply use different model
        // classes.
        if (serviceName.equals("concern")) {
            ConsentListModel model = (ConsentListModel) response;
            if (model.getResponse().equalsIgnoreCase("1")) {
                concernList = model.getData();
                if (concernList.size() != 0) {
                    // Html.fromHtml lets the father's name render in bold and the letter
                    // description keep its markup.
                    txtParentName.setText(Html.fromHtml("Dear <b>" + prefs.getFatherName() + "</b>"));
                    txtConcernDescription.setText(Html.fromHtml(concernList.get(concernPosition).getDescription()));
                }
            } else {
                Toast.makeText(ConsentAcceptActivity.this, model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        } else if (serviceName.equals("concernAccept")){
            BaseModel model = (BaseModel) response;
            // Only a reply of "1" closes the screen; any other reply leaves it open with no
            // message.
            if(model.getResponse().equals("1")){
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog the shared task may still be showing when the activity goes
        // away.
        asyncTask.dismissProgressDialog();
    }
}
