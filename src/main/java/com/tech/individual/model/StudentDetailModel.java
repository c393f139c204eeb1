package com.tech.individual.model;

import java.util.ArrayList;

/**
 * Children of a parent account. Field names are the JSON keys.
 */
public class StudentDetailModel {
    String response;
    String msg;
    /**
     * Null when the key is absent; callers keep their own empty list in that case.
     */
    ArrayList<ChildDetail> parent_childs;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<ChildDetail> getParent_childs() {
        return parent_childs;
    }

    public class ChildDetail {
        String student_id;
        String name;
        /**
         * A path relative to the portal host; callers prepend the host.
         */
        String image;

        public String getStudent_id() {
            return student_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
