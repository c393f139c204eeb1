/*
 * Holds the result of one online exam attempt: msg, response and a Data block with two lists and
 * five totals. question_result gives each question with its options, the correct value and the
 * option the student chose. result_prepare lists the chosen option per onlineexam_question_id for
 * an onlineexam_student_id. The totals wrong_ans, correct_ans, not_att_ans, mrks_obtain and
 * total_mrks arrive as strings and are not recomputed from the lists.
 */
package com.tech.individual.model;

import java.util.ArrayList;

public class OnlineExamReportModel {
    String msg;
    String response;
    Data data;

    public String getMsg() {
        return msg;
    }

    public String getResponse() {
        return response;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        ArrayList<QuestionResult> question_result;
        ArrayList<ResultPrepare> result_prepare;
        /**
         * The counts are strings. For example, correct_ans "7", wrong_ans "2" and not_att_ans "1"
         * for ten questions. Nothing here checks that they add up to the list size, so parse and
         * compare them if that matters.
         */
        String wrong_ans;
        String correct_ans;
        String not_att_ans;
        String mrks_obtain;
        String total_mrks;

        public ArrayList<QuestionResult> getQuestion_result() {
            return question_result;
        }

        public ArrayList<ResultPrepare> getResult_prepare() {
            return result_prepare;
        }

        public String getWrong_ans() {
            return wrong_ans;
        }

        public String getCorrect_ans() {
            return correct_ans;
        }

        public String getNot_att_ans() {
            return not_att_ans;
        }

        public String getMrks_obtain() {
            return mrks_obtain;
        }

        public String getTotal_mrks() {
            return total_mrks;
        }

        /**
         * ResultPrepare ties one selected option to a question through onlineexam_question_id. No
         * lookup between this list and question_result is provided, so any pairing has to match
         * ids outside this class.
         */
        public class ResultPrepare {
            String id;
            String onlineexam_student_id;
            String onlineexam_question_id;
            String select_option;

            public String getId() {
                return id;
            }

            public String getOnlineexam_student_id() {
                return onlineexam_student_id;
            }

            public String getOnlineexam_question_id() {
                return onlineexam_question_id;
            }

            public String getSelect_option() {
                return select_option;
            }
        }

        public class QuestionResult {
            String id;
            String subject_name;
            String onlineexam_student_result_id;
            String question_id;
            String session_id;
            String onlineexam_id;
            String is_active;
            String created_at;
            String updated_at;
            String question;
            String opt_a;
            String opt_b;
            String opt_c;
            String opt_d;
            String opt_e;
            String correct;
            /**
             * select_option and correct are both stored on the row. This class does not compare
             * them, so marking an answer right or wrong is left to the caller.
             */
            String select_option;
            /**
             * min_marks is a string like the totals and must be parsed before it is added into a
             * score.
             */
            String min_marks;

            public String getId() {
                return id;
            }

            public String getQuestion_id() {
                return question_id;
            }

            public String getOnlineexam_id() {
                return onlineexam_id;
            }

            public String getSession_id() {
                return session_id;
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

            public String getSubject_name() {
                return subject_name;
            }

            public String getOnlineexam_student_result_id() {
                return onlineexam_student_result_id;
            }

            public String getQuestion() {
                return question;
            }

            public String getOpt_a() {
                return opt_a;
            }

            public String getOpt_b() {
                return opt_b;
            }

            public String getOpt_c() {
                return opt_c;
            }

            public String getOpt_d() {
                return opt_d;
            }

            public String getOpt_e() {
                return opt_e;
            }

            public String getCorrect() {
                return correct;
            }

            public String getSelect_option() {
                return select_option;
            }

            public String getMin_marks() {
                return min_marks;
            }
        }
    }
}
