/*
 * Holds a reply whose data is a list of per-subject exam rows. There are no setters or
 * constructor, so getters return the fields exactly as they were filled, or null for any that were
 * not. Marks and times are kept as Strings, not numbers.
 */
package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Subject-wise schedule of one exam.
 */
public class ExamScheduleModel {
    String response;
    String msg;
    ArrayList<Data> data;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public class Data {
        String name;
        String passing_marks;
        String full_marks;
        /**
         * start_to and end_from are the start and end times, shown as "start To end".
         */
        String start_to;
        String end_from;
        String room_no;
        /**
         * Kept as a String; nothing here parses the date.
         */
        String date_of_exam;

        public String getName() {
            return name;
        }

        public String getPassing_marks() {
            return passing_marks;
        }

        public String getFull_marks() {
            return full_marks;
        }

        public String getStart_to() {
            return start_to;
        }

        public String getEnd_from() {
            return end_from;
        }

        public String getRoom_no() {
            return room_no;
        }

        public String getDate_of_exam() {
            return date_of_exam;
        }
    }
}
