/*
 * Connects ProfileActivity's view fields to the views in its layout and later releases them.
 * Either constructor stores the activity, then looks up each of the 26 fields by id in the source
 * view and casts it to ImageView or TextView. The one-argument form uses the window's decor view
 * as the source, so the activity's layout must already be set. unbind clears the stored target
 * first and then sets every field back to null, and it can succeed only once per binding.
 */
package com.tech.individual.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tech.individual.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards marks the binding as cleared.
   */
  private ProfileActivity target;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // The decor view holds the whole window, so an id anywhere in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Butter Knife's Utils throws an IllegalStateException for a missing id or a view of another
    // type. The message names the field, for example "field 'ivStudentImage'", so a layout change
    // fails here at bind time, not later at first use.
    target.ivStudentImage = Utils.findRequiredViewAsType(source, R.id.ivStudentImage, "field 'ivStudentImage'", ImageView.class);
    target.txtStudentName = Utils.findRequiredViewAsType(source, R.id.txtStudentName, "field 'txtStudentName'", TextView.class);
    target.tvAdmissionNo = Utils.findRequiredViewAsType(source, R.id.tvAdmissionNo, "field 'tvAdmissionNo'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tvSection, "field 'tvSection'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", TextView.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tvCurrentAddress, "field 'tvCurrentAddress'", TextView.class);
    target.tvPermanentAddress = Utils.findRequiredViewAsType(source, R.id.tvPermanentAddress, "field 'tvPermanentAddress'", TextView.class);
    target.tvRollNo = Utils.findRequiredViewAsType(source, R.id.tvRollNo, "field 'tvRollNo'", TextView.class);
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    target.ivFatherPic = Utils.findRequiredViewAsType(source, R.id.ivFatherPic, "field 'ivFatherPic'", ImageView.class);
    target.txtFatherName = Utils.findRequiredViewAsType(source, R.id.txtFatherName, "field 'txtFatherName'", TextView.class);
    target.txtFatherMob = Utils.findRequiredViewAsType(source, R.id.txtFatherMob, "field 'txtFatherMob'", TextView.class);
    target.txtFatherOccupation = Utils.findRequiredViewAsType(source, R.id.txtFatherOccupation, "field 'txtFatherOccupation'", TextView.class);
    target.ivMotherImage = Utils.findRequiredViewAsType(source, R.id.ivMotherImage, "field 'ivMotherImage'", ImageView.class);
    target.tvMotherName = Utils.findRequiredViewAsType(source, R.id.tvMotherName, "field 'tvMotherName'", TextView.class);
    target.txtMotherMob = Utils.findRequiredViewAsType(source, R.id.txtMotherMob, "field 'txtMotherMob'", TextView.class);
    target.txtMotherOccupation = Utils.findRequiredViewAsType(source, R.id.txtMotherOccupation, "field 'txtMotherOccupation'", TextView.class);
    target.ivGuardianImage = Utils.findRequiredViewAsType(source, R.id.ivGuardianImage, "field 'ivGuardianImage'", ImageView.class);
    target.guardianEmail = Utils.findRequiredViewAsType(source, R.id.guardianEmail, "field 'guardianEmail'", TextView.class);
    target.tvGuardianName = Utils.findRequiredViewAsType(source, R.id.tvGuardianName, "field 'tvGuardianName'", TextView.class);
    target.guardianMob = Utils.findRequiredViewAsType(source, R.id.guardianMob, "field 'guardianMob'", TextView.class);
    target.guardianRelation = Utils.findRequiredViewAsType(source, R.id.guardianRelation, "field 'guardianRelation'", TextView.class);
    target.guardianOccupation = Utils.findRequiredViewAsType(source, R.id.guardianOccupation, "field 'guardianOccupation'", TextView.class);
    target.guardianAddress = Utils.findRequiredViewAsType(source, R.id.guardianAddress, "field 'guardianAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled before the views are cleared.
    ProfileActivity target = this.target;
    // A second unbind on the same binding fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any use of these activity fields throws a NullPointerException, so nothing may
    // touch the views after unbind.
    target.ivStudentImage = null;
    target.txtStudentName = null;
    target.tvAdmissionNo = null;
    target.tvClass = null;
    target.tvSection = null;
    target.tvEmail = null;
    target.tvDOB = null;
    target.tvCurrentAddress = null;
    target.tvPermanentAddress = null;
    target.tvRollNo = null;
    target.txtGender = null;
    target.ivFatherPic = null;
    target.txtFatherName = null;
    target.txtFatherMob = null;
    target.txtFatherOccupation = null;
    target.ivMotherImage = null;
    target.tvMotherName = null;
    target.txtMotherMob = null;
    target.txtMotherOccupation = null;
    target.ivGuardianImage = null;
    target.guardianEmail = null;
    target.tvGuardianName = null;
    target.guardianMob = null;
    target.guardianRelation = null;
    target.guardianOccupation = null;
    target.guardianAddress = null;
  }
}
