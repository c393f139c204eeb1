/*
 * Loads the school's details when the screen opens. When the reply arrives through getResponse, it
 * writes the data object's four fields into text views, or shows the reply's message if the
 * request failed. onCreate builds the CommonAsyncTask with this activity as its callback, so that
 * construction must come before the request. The text helper gives a placeholder for any value
 * that is absent.
 */
package com.tech.individual.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tech.individual.R;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;

/**
 * Shows the school's name, address, phone and e-mail from the school data reply
 * {response, msg, data:{name, address, phone, email}}.
 */
public class AboutSchoolActivity extends AppCompatActivity implements ApiResponse {

    /**
     * Created in onCreate with this activity as its callback target, and used again in onDestroy
     * to dismiss its progress dialog.
     */
    private CommonAsyncTask asyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_school);
        asyncTask = new CommonAsyncTask(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("About School");

        if (ConnectionDetector.isConnectingToInternet(this)) {
            asyncTask.getSchoolDetail();
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads key from object as a string and gives the placeholder "   --   " when object is null,
     * the key is absent, its value is JSON null or the string is empty. So a reply
     * {"data":{"name":""}} shows the placeholder for the name.
     */
    private static String text(JsonObject object, String key) {
        JsonElement element = object == null ? null : object.get(key);
        return element == null || element.isJsonNull() || element.getAsString().isEmpty() ? "   --   " : element.getAsString();
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        if (serviceName.equals("")) {
            JsonObject res = (JsonObject) response;
            // Success needs response equal to "1" and a data member that is a JSON object. A
            // missing response reads as the placeholder, which fails the check and falls to the
            // message branch.
            if (text(res, "response").equals("1") && res.get("data") != null && res.get("data").isJsonObject()) {
                JsonObject data = res.getAsJsonObject("data");
                ((TextView) findViewById(R.id.tvSchoolName)).setText(text(data, "name"));
                ((TextView) findViewById(R.id.tvAddress)).setText(text(data, "address"));
                ((TextView) findViewById(R.id.tvPhone)).setText(text(data, "phone"));
                ((TextView) findViewById(R.id.tvEmail)).setText(text(data, "email"));
            } else {
                Toast.makeText(this, text(res, "msg"), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        asyncTask.dismissProgressDialog();
    }
}
