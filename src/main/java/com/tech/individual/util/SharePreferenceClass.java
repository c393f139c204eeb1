/*
 * Stores and reads the user's session and profile values in one private SharedPreferences file,
 * with a typed setter and getter for each key. The constructor opens that file twice: one editor
 * is shared by every setter, and one preferences handle serves every getter. Each setter puts a
 * single value and calls apply, which updates memory at once and writes to disk in the background.
 * Getters return a fixed default for a key that was never written: an empty string, 0 or false, or
 * null for the two image keys.
 */
package com.tech.individual.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The lint suppressions cover the editor being created in the constructor and only applied later,
 * inside each setter.
 */
@SuppressLint({"WrongConstant", "CommitPrefEdits"})
public class SharePreferenceClass {

    // One editor is reused by every setter, and each setter applies straight after its put, so
    // edits do not pile up between calls.
    private final SharedPreferences.Editor editor;
    private final SharedPreferences prefs;

    public SharePreferenceClass(Context mContext) {
        // Both handles name the same file, so a value written through the editor is read back
        // through prefs.
        editor = mContext.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE).edit();
        prefs = mContext.getSharedPreferences("MY_PREFS_NAME", Context.MODE_PRIVATE);
    }

    public void setUserName(String userName) {
        editor.putString("userName", userName);
        editor.apply();
    }

    public String getUserName() {
        return prefs.getString("userName", "");
    }

    public void setUserId(int userId) {
        editor.putInt("userId", userId);
        editor.apply();
    }

    // Returns 0 when no id was stored, so a stored 0 cannot be told apart from no id.
    public int getUserId() {
        return prefs.getInt("userId", 0);
    }

    public void setChildId(String childId) {
        editor.putString("childId", childId);
        editor.apply();
    }

    public String getChildId() {
        return prefs.getString("childId", "");
    }

    // Kept under a separate key from userName, so setting one leaves the other unchanged.
    public void setEditTextUserName(String userName) {
        editor.putString("EditTextUserName", userName);
        editor.apply();
    }

    public String getEditTextUserName() {
        return prefs.getString("EditTextUserName", "");
    }

    public void setUserImage(String userImage) {
        editor.putString("userImage", userImage);
        editor.apply();
    }

    // Defaults to null, unlike the other string getters, so callers must check for null rather
    // than for an empty string.
    public String getUserImage() {
        return prefs.getString("userImage", null);
    }

    public void setStudentImage(String studentImage) {
        editor.putString("studentImage", studentImage);
        editor.apply();
    }

    public String getStudentName() {
        return prefs.getString("studentName", "");
    }

    public void setStudentName(String studentName) {
        editor.putString("studentName", studentName);
        editor.apply();
    }

    public String getStudentImage() {
        // Defaults to null, like getUserImage.
        return prefs.getString("studentImage", null);
    }

    // Uses its own key, separate from sessionId, so the student session and the general session
    // are stored independently.
    public void setStudentSessionId(String sessionId) {
        editor.putString("studentSessionId", sessionId);
        editor.apply();
    }

    public String getStudentSessionId() {
        return prefs.getString("studentSessionId", "");
    }

    public void setSectionId(String sectionId) {
        editor.putString("sectionId", sectionId);
        editor.apply();
    }

    public String getSectionId() {
        return prefs.getString("sectionId", "");
    }


    public void setClassId(String classId) {
        editor.putString("classId", classId);
        editor.apply();
    }

    public String getClassId() {
        return prefs.getString("classId", "");
    }

    public void setGmail(String gmail) {
        editor.putString("gmail", gmail);
        editor.apply();
    }

    public String getGmail() {
        return prefs.getString("gmail", "");
    }

    public void setPhone(String phone) {
        editor.putString("phone", phone);
        editor.apply();
    }

    public String getPhone() {
        return prefs.getString("phone", "");
    }

    public void setSchoolName(String schoolName) {
        editor.putString("schoolName", schoolName);
        editor.apply();
    }

    public String getSchoolName() {
        return prefs.getString("schoolName", "");
    }

    public void setFatherName(String fatherName) {
        editor.putString("fatherName", fatherName);
        editor.apply();
    }

    public String getFatherName() {
        return prefs.getString("fatherName", "");
    }

    public String getCurrencySign() {
        return prefs.getString("currencySign", "");
    }

    public void setCurrencySign(String currencySign) {
        editor.putString("currencySign", currencySign);
        editor.apply();
    }

    public void setIsStudentLogin(boolean isStudentLogin) {
        // Chains put and apply in one expression, which has the same effect as the two-step
        // setters.
        editor.putBoolean("IsStudentLogin", isStudentLogin).apply();
    }

    public Boolean getIsStudentLogin() {
        // The primitive result is boxed into Boolean, so this never returns null.
        return prefs.getBoolean("IsStudentLogin", false);
    }

    public void setFcmToken(String fcmToken) {
        editor.putString("FcmToken", fcmToken);
        editor.apply();
    }

    public String getFcmToken() {
        return prefs.getString("FcmToken", "");
    }

    public void setSessionId(String sessionId) {
        editor.putString("sessionId", sessionId);
        editor.apply();
    }

    public String getSessionId() {
        return prefs.getString("sessionId", "");
    }

    public void setNotificationCount(int count) {
        editor.putInt("NotificationCount", count).apply();
    }

    public Integer getNotificationCount() {
        // Boxed from the primitive int, so this never returns null and gives 0 when unset.
        return prefs.getInt("NotificationCount", 0);
    }

}
