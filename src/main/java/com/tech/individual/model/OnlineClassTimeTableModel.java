/*
 * Holds a weekly timetable reply: response, msg and a list of Data entries, one per day string.
 * Each day has its own list of PeriodDetail rows giving the period, subject name, teacher name and
 * link. Reading a slot goes from data, to the day's detail list, to a PeriodDetail.
 */
package com.tech.individual.model;

import java.util.ArrayList;

public class OnlineClassTimeTableModel {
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

    public class Data{
        String day;
        /**
         * Null when a day has no detail key.
         */
        ArrayList<PeriodDetail> detail;

        public String getDay() {
            return day;
        }

        public ArrayList<PeriodDetail> getDetail() {
            return detail;
        }
        public class PeriodDetail{
            String link;
            String period;
            String subject_name;
            String teacher_name;

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getSubject_name() {
                return subject_name;
            }

            public String getLink() {
                return link;
            }

            public String getPeriod() {
                return period;
            }
        }
    }
}
