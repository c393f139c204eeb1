/*
 * Holds the questions of one online exam reply: response, msg and an exam_data list. Each ExamData
 * links an onlineexam_id and question_id to the question text, up to five options opt_a to opt_e,
 * the correct value and min_marks. All fields are strings read only through getters.
 */
package com.tech.individual.model;

import java.util.ArrayList;

public class OnlineExamQuestionModel {
    String response;
    String msg;
    ArrayList<ExamData> exam_data;

    public String getMsg() {
        return msg;
    }

    public String getResponse() {
        return response;
    }

    public ArrayList<ExamData> getExam_data() {
        return exam_data;
    }
    
    public class ExamData{
        String id;
        String subject_id;
        String session_id;
        String created_at;
        String updated_at;
        String is_active;
        String onlineexam_id;
        String question_id;
        String question;
        String opt_a;
        String opt_b;
        String opt_c;
        String opt_d;
        /**
         * Each option is a separate nullable field and no option count is stored, so a caller must
         * check each one.
         */
        String opt_e;
        /**
         * correct arrives with the question itself, so every object of this type holds the answer
         * too. Its format relative to opt_a to opt_e is not fixed here.
         */
        String correct;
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

        public String getSubject_id() {
            return subject_id;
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

        public String getMin_marks() {
            return min_marks;
        }
    }
}
