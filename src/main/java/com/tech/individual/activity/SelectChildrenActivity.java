/*
 * Lets a parent pick which child the app shows. When online, onCreate requests the children of the
 * stored user id through one CommonAsyncTask kept in a field. getResponse lists them with
 * SelectChindranAdapter, or shows the no-data text when there are none. A tap stores the chosen
 * child's id, image and name in SharePreferenceClass, opens MainActivity and closes this screen.
 */
package com.tech.individual.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tech.individual.R;
import com.tech.individual.adapter.SelectChindranAdapter;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.ClickListenerInterface;
import com.tech.individual.model.StudentDetailModel;
import com.tech.individual.util.CommonAsyncTask;
import com.tech.individual.util.ConnectionDetector;
import com.tech.individual.util.SharePreferenceClass;

import java.util.ArrayList;

public class SelectChildrenActivity extends AppCompatActivity
    implements ApiResponse, ClickListenerInterface {

  @BindView(R.id.recylerviewChindran)
  RecyclerView recylerviewChildren;
  @BindView(R.id.tvNodata)
  TextView tvNodata;
  private CommonAsyncTask asyncTask;
  private SharePreferenceClass pref;
  /**
   * Starts empty, so a missing server list still leads to the no-data view and never to a null
   * list.
   */
  private ArrayList<StudentDetailModel.ChildDetail> childranList;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_select_chindran);
    ButterKnife.bind(this);
    pref = new SharePreferenceClass(this);
    asyncTask = new CommonAsyncTask(this);
    childranList = new ArrayList<>();
    getChildren();
  }

  private void getChildren() {
    if (ConnectionDetector.isConnectingToInternet(this)) {
      // The numeric user id is sent as a string, tagged "other".
      asyncTask.getChildDetail(String.valueOf(pref.getUserId()), "other");
    } else {
      Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void getResponse(Object response, Object serviceName) {
    StudentDetailModel model = (StudentDetailModel) response;
    if (model.getResponse().equalsIgnoreCase("1")) {
      // A null list keeps the previous list, which is empty on the first reply.
      if (model.getParent_childs() != null) {
        childranList = model.getParent_childs();
      }

      if (childranList.size() != 0) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recylerviewChildren.setLayoutManager(layoutManager);
        SelectChindranAdapter adapter = new SelectChindranAdapter(this, childranList, this);
        recylerviewChildren.setAdapter(adapter);
        recylerviewChildren.setVisibility(View.VISIBLE);
        tvNodata.setVisibility(View.GONE);
      } else {
        recylerviewChildren.setVisibility(View.GONE);
        tvNodata.setVisibility(View.VISIBLE);
      }

    } else {
      Toast.makeText(this, model.getMsg(), Toast.LENGTH_SHORT).show();
    }
  }

  @Override
  public void onItemClick(int position) {

    // These preferences must be written before MainActivity starts, since ProfileActivity reads
    // the child id from them.
    pref.setChildId(childranList.get(position).getStudent_id());
    pref.setStudentImage(childranList.get(position).getImage());
    pref.setStudentName(childranList.get(position).getName());
    Intent intent = new Intent(SelectChildrenActivity.this, MainActivity.class);
    // If a MainActivity is already in the task, CLEAR_TOP removes the screens above it. finish
    // then takes this picker off the stack either way.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Dismisses the dialog of the field task, which sends the child list request.
    asyncTask.dismissProgressDialog();
  }

  @Override
  public void onItemClickReply(int position) {}
}
