/*
 * Connects ProfileFragment to its layout: the constructor finds each bound view in the inflated
 * root by its ID and stores it in the matching fragment field, and unbind clears those fields
 * again. findRequiredViewAsType requires the view to exist with the given class and uses the
 * quoted field description when it reports a problem. unbind can succeed only once, because it
 * drops the target reference before clearing the fields.
 */
package com.tech.individual.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null after unbind, which marks the bindings
   * as cleared.
   */
  private ProfileFragment target;

  /**
   * Reached through ButterKnife.bind in onCreateView, so every field below is set before
   * onCreateView uses it. source is the inflated layout root; some IDs differ from field names,
   * such as card_concern for cardConcern and txt_wisher_name for txtWisherName.
   */
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.linearWish = Utils.findRequiredViewAsType(source, R.id.linearWish, "field 'linearWish'", LinearLayout.class);
    target.tvWish = Utils.findRequiredViewAsType(source, R.id.tvWish, "field 'tvWish'", TextView.class);
    target.txtBirthdayWish = Utils.findRequiredViewAsType(source, R.id.txtBirthdayWish, "field 'txtBirthdayWish'", TextView.class);
    target.txtWisherName = Utils.findRequiredViewAsType(source, R.id.txt_wisher_name, "field 'txtWisherName'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'ivUserImage'", ImageView.class);
    target.tvStudentName = Utils.findRequiredViewAsType(source, R.id.tvStudentName, "field 'tvStudentName'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tvSectionName, "field 'tvSectionName'", TextView.class);
    target.tvRollNo = Utils.findRequiredViewAsType(source, R.id.tvRollNo, "field 'tvRollNo'", TextView.class);
    target.txtSeeProfile = Utils.findRequiredViewAsType(source, R.id.txtSeeProfile, "field 'txtSeeProfile'", TextView.class);
    target.txtFirstMonthFee = Utils.findRequiredViewAsType(source, R.id.txtFirstMonthFee, "field 'txtFirstMonthFee'", TextView.class);
    target.cardSeeTimeTable = Utils.findRequiredViewAsType(source, R.id.cardSeeTimeTable, "field 'cardSeeTimeTable'", CardView.class);
    target.card_assignment = Utils.findRequiredViewAsType(source, R.id.card_assignment, "field 'card_assignment'", CardView.class);
    target.card_homework = Utils.findRequiredViewAsType(source, R.id.card_homework, "field 'card_homework'", CardView.class);
    target.card_fees = Utils.findRequiredViewAsType(source, R.id.card_fees, "field 'card_fees'", CardView.class);
    target.cardSeeExamSchedule = Utils.findRequiredViewAsType(source, R.id.cardSeeExamSchedule, "field 'cardSeeExamSchedule'", CardView.class);
    target.cardConcern = Utils.findRequiredViewAsType(source, R.id.card_concern, "field 'cardConcern'", CardView.class);
    target.cardSeeOnlineExam = Utils.findRequiredViewAsType(source, R.id.cardSeeOnlineExam, "field 'cardSeeOnlineExam'", CardView.class);
    target.cardSeeOnlineClass = Utils.findRequiredViewAsType(source, R.id.cardSeeOnlineClass, "field 'cardSeeOnlineClass'", CardView.class);
  }

  /**
   * Nulls every view field so the fragment stops referring to the old view; any later access to
   * those fields finds null.
   */
  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above throws IllegalStateException on any later
    // call.
    this.target = null;

    target.linearWish = null;
    target.tvWish = null;
    target.txtBirthdayWish = null;
    target.txtWisherName = null;
    target.ivUserImage = null;
    target.tvStudentName = null;
    target.tvClassName = null;
    target.tvSectionName = null;
    target.tvRollNo = null;
    target.txtSeeProfile = null;
    target.txtFirstMonthFee = null;
    target.cardSeeTimeTable = null;
    target.card_assignment = null;
    target.card_homework = null;
    target.card_fees = null;
    target.cardSeeExamSchedule = null;
    target.cardConcern = null;
    target.cardSeeOnlineExam = null;
    target.cardSeeOnlineClass = null;
  }
}
