/*
 * Models the report card reply in three levels: the top object with response and msg, Data with
 * the list of exams, and one list of ExamResult rows per exam. Every mark, percentage and grade is
 * a String, so callers must parse them before doing any arithmetic or comparison.
 */
package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Report card: one ExamSchedule per exam with its totals, and the subject-wise results nested in
 * each.
 */
public class ReportCardModel {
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

        /**
         * An inner, non-static class, so each ExamSchedule keeps a reference to the Data it
         * belongs to.
         */
        public class ExamSchedule {
            String exam_name;
            /**
             * obtain_marks, total_marks and percentage are carried as given, and nothing here
             * checks that they agree. For example, 450 of 500 should come with "90".
             */
            String obtain_marks;
            String total_marks;
            String percentage;
            /**
             * The key is spelled "grande" on the wire.
             */
            String grande;
            ArrayList<ExamResult> exam_result;

            public String getExam_name() {
                return exam_name;
            }

            public String getObtain_marks() {
                return obtain_marks;
            }

            public String getTotal_marks() {
                return total_marks;
            }

            public String getPercentage() {
                return percentage;
            }

            public String getGrande() {
                return grande;
            }

            public ArrayList<ExamResult> getExam_result() {
                return exam_result;
            }

            /**
             * One subject's marks. exam_name holds the subject name here.
             */
            public class ExamResult {
                String exam_name;
                String full_marks;
                String get_marks;
                /**
                 * Kept next to get_marks, but neither is a number here. Deciding pass or fail
                 * means parsing both, e.g. 32 against 33 is a fail.
                 */
                String passing_marks;

                public String getExam_name() {
                    return exam_name;
                }

                public String getFull_marks() {
                    return full_marks;
                }

                public String getGet_marks() {
                    return get_marks;
                }

                public String getPassing_marks() {
                    return passing_marks;
                }
            }
        }
    }
}
