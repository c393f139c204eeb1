package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Class timetable, grouped by day, with the periods nested under each day. Same shape as
 * OnlineClassTimeTableModel without the class link.
 */
public class TimeTableModel {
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
        /**
         * The day name, e.g. "Monday"; it is the tab title and is matched against today's name.
         */
        String day;
        /**
         * Null when the day has no detail key.
         */
        ArrayList<PeriodDetail> detail;

        public String getDay() {
            return day;
        }

        public ArrayList<PeriodDetail> getDetail() {
            return detail;
        }

        public class PeriodDetail {
            String period;
            /**
             * "-" marks a free period; such periods are not listed.
             */
            String subject_name;
            String teacher_name;

            public String getPeriod() {
                return period;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public String getTeacher_name() {
                return teacher_name;
            }
        }
    }
}
