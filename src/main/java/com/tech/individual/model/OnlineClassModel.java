/*
 * Holds a reply listing class materials: response, msg and an exam_data list of ExamData items.
 * Each item ties a class, section and subject id to a title, a name, a type, a video_url and a
 * doc.
 */
package com.tech.individual.model;

import java.util.ArrayList;

public class OnlineClassModel {
    String response;
    String msg;
    /**
     * getExam_data returns this list as stored, or null if it was never filled; there is no
     * setter.
     */
    ArrayList<ExamData> exam_data;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ExamData> getExam_data() {
        return exam_data;
    }
    
    public class ExamData{
        String class_id;
        String section_id;
        String subject_id;
        String video_url;
        String title;
        String doc;
        String name;
        String type;

        public String getClass_id() {
            return class_id;
        }

        public String getSection_id() {
            return section_id;
        }

        public String getSubject_id() {
            return subject_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getTitle() {
            return title;
        }

        public String getDoc() {
            return doc;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
