/*
 * Builds the list screen in onCreate: one LibraryBookAdapter backs the RecyclerView, every
 * keystroke in the search box goes to that adapter's filter, and the stored child id is sent
 * through CommonAsyncTask under the service name "libraryBook". The reply is handled in
 * getResponse, which either hands the books to the same adapter or swaps the list for the
 * empty-state text. The adapter field is shared by the text watcher and the callback, so it is
 * created before either can run. onDestroy dismisses the task's progress dialog.
 */
package com.tech.individual.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tech.individual.R;
import com.tech.individual.adapter.LibraryBookAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.model.LibraryBookModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

/**
 * Lists the library books issued to the child, filtered by the title typed in the search field.
 */
public class LibraryBookListActivity extends AppCompatActivity implements ApiResponse {

    RecyclerView recyclerviewCommon;
    TextView tvNodata;
    SharePreferenceClass prefs;
    private CommonAsyncTask asyncTask;
    private LibraryBookAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_library_book);
        recyclerviewCommon = findViewById(R.id.recyclerviewCommon);
        tvNodata = findViewById(R.id.tvNodata);
        prefs = new SharePreferenceClass(this);
        // The task is given this activity, the ApiResponse whose getResponse handles the reply
        // below.
        asyncTask = new CommonAsyncTask(this);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Library Books");

        // Created empty. Its rows arrive only through setBookList in getResponse.
        adapter = new LibraryBookAdapter();
        recyclerviewCommon.setLayoutManager(new LinearLayoutManager(this));
        recyclerviewCommon.setItemAnimator(new DefaultItemAnimator());
        recyclerviewCommon.setAdapter(adapter);

        ((EditText) findViewById(R.id.edtSearch)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change, including deleting back to an empty field, passes the whole current
                // text to the adapter's Filter, which Android runs asynchronously.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // The request is sent only when a connection is detected. Otherwise a toast is the only
        // feedback, with no retry, and the list and tvNodata keep their layout defaults.
        if (ConnectionDetector.isConnectingToInternet(this)) {
            asyncTask.getLibraryBookList(prefs.getChildId(), "libraryBook");
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getResponse(Object response, Object serviceName) {
        // The cast assumes each reply delivered here is a LibraryBookModel, since this screen
        // makes only one request.
        LibraryBookModel model = (LibraryBookModel) response;
        // "1" marks success. Comparing from the literal side means a null response code does not
        // throw; it falls through to the message toast.
        if ("1".equals(model.getResponse())) {
            // A null or empty data list counts as success with no books, so the list is hidden and
            // tvNodata shows "No Book Found".
            if (model.getData() != null && model.getData().size() != 0) {
                adapter.setBookList(this, model.getData());
                tvNodata.setVisibility(View.GONE);
                recyclerviewCommon.setVisibility(View.VISIBLE);
            } else {
                tvNodata.setText("No Book Found");
                tvNodata.setVisibility(View.VISIBLE);
                recyclerviewCommon.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Keeps the task's progress dialog from outliving the window when the activity is
        // destroyed during a request.
        asyncTask.dismissProgressDialog();
    }
}
