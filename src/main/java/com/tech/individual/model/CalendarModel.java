/*
 * Plain holder for one calendar entry: a date with its att_type, a key, the student session and
 * active flag, an attendance type id and a remark. All of them are strings with public getters and
 * setters and no checks.
 */
package com.tech.individual.model;

public class CalendarModel {
    String date;
    String att_type;
    String key;
    String student_session_id;
    String is_active;
    /**
     * Stored as a separate string, and nothing here links it to att_type, so the two can disagree
     * if they are set independently.
     */
    String attendence_type_id;
    String remark;

    public String getAttendence_type_id() {
        return attendence_type_id;
    }

    public void setAttendence_type_id(String attendence_type_id) {
        this.attendence_type_id = attendence_type_id;
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }

    public String getStudent_session_id() {
        return student_session_id;
    }

    public void setStudent_session_id(String student_session_id) {
        this.student_session_id = student_session_id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAtt_type() {
        return att_type;
    }

    public void setAtt_type(String att_type) {
        this.att_type = att_type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
