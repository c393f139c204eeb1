package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Exams that have a schedule. data is an object holding the list under examSchedule.
 */
public class ExamModel {
    String response;
    String msg;
    Data data;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        ArrayList<ExamSchedule> examSchedule;

        public ArrayList<ExamSchedule> getExamSchedule() {
            return examSchedule;
        }

        public class ExamSchedule {
            /**
             * exam_id and note are Strings: they travel as Intent extras read back with
             * getStringExtra.
             */
            String exam_id;
            String name;
            String note;

            public String getExam_id() {
                return exam_id;
            }

            public String getName() {
                return name;
            }

            public String getNote() {
                return note;
            }
        }
    }
}
