/*
 * Holds a reply listing online exams: msg, response and an exam_list of ExamList entries. Each
 * entry carries its schedule (exam_from, exam_to, time_from, time_to, duration) and pass rules
 * (passing_percentage, attempt). It also holds publication and active flags, the
 * onlineexam_student_id link, total_questions and a counter, all as read-only strings.
 */
package com.tech.individual.model;

import java.util.ArrayList;

public class OnlineExamListModel {
    String msg;
    String response;
    ArrayList<ExamList> exam_list;

    public String getMsg() {
        return msg;
    }

    public String getResponse() {
        return response;
    }

    /**
     * Returns the stored list itself, or null if the reply had no exam_list.
     */
    public ArrayList<ExamList> getExam_list() {
        return exam_list;
    }

    public class ExamList{
        String id;
        String exam;
        /**
         * attempt and counter are kept independently, and nothing here compares them.
         */
        String attempt;
        String exam_from;
        String exam_to;
        String time_from;
        String time_to;
        /**
         * duration, passing_percentage, total_questions and counter are strings. A value like "30"
         * must be parsed before it is used in timing or percentage sums, and null or empty text
         * must be handled first.
         */
        String duration;
        String passing_percentage;
        String description;
        String session_id;
        String publish_result;
        String is_active;
        String created_at;
        String updated_at;
        String onlineexam_student_id;
        String total_questions;
        String counter;

        public String getTotal_questions() {
            return total_questions;
        }

        public String getId() {
            return id;
        }

        public String getExam() {
            return exam;
        }

        public String getAttempt() {
            return attempt;
        }

        public String getExam_from() {
            return exam_from;
        }

        public String getExam_to() {
            return exam_to;
        }

        public String getTime_from() {
            return time_from;
        }

        public String getTime_to() {
            return time_to;
        }

        public String getDuration() {
            return duration;
        }

        public String getPassing_percentage() {
            return passing_percentage;
        }

        public String getDescription() {
            return description;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getPublish_result() {
            return publish_result;
        }

        public String getIs_active() {
            return is_active;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getOnlineexam_student_id() {
            return onlineexam_student_id;
        }

        public String getCounter() {
            return counter;
        }
    }
}
