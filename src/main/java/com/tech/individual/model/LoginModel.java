/*
 * Holds a login reply: msg, response, role, one user_data record for the signed-in account, and a
 * parent_childs list of child summaries with id, name and image. Only Data has setters, for
 * student_id, role and username. Those three can be changed after the reply is read, while
 * everything else stays as received.
 */
package com.tech.individual.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginModel {
    String msg;
    String response;
    String role;
    Data user_data;
    /**
     * Null when the reply carries no parent_childs key. getParent_childs returns this list itself
     * rather than a copy.
     */
    ArrayList<Data2> parent_childs;

    public String getRole() {
        return role;
    }

    public String getMsg() {
        return msg;
    }

    public Data getUser_data() {
        return user_data;
    }

    public ArrayList<Data2> getParent_childs() {
        return parent_childs;
    }

    public String getResponse() {
        return response;
    }

    /**
     * Implementing java.io.Serializable only marks the type. With no serialVersionUID declared,
     * the runtime computes one from the class shape.
     */
    public class Data2 implements Serializable {
        String student_id;
        String name;
        String image;

        public String getStudent_id() {
            return student_id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }

    public class Data{
        String name;
        String image;
        String role;
        /**
         * As an int, login_count defaults to 0 rather than null when never set.
         */
        int login_count;
        String username;
        String sch_name;
        String user_id;
        String session_id;
        String timezone;
        String date_format;
        String currency_symbol;
        String student_id;

        public String getSession_id() {
            return session_id;
        }

        public int getLogin_count() {
            return login_count;
        }

        public String getName() {
            return name;
        }

        public String getStudent_id() {
            return student_id;
        }

        public void setStudent_id(String student_id) {
            this.student_id = student_id;
        }

        public String getRole() {
            return role;
        }

        public void setRole(String role) {
            this.role = role;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getSch_name() {
            return sch_name;
        }



        public String getCurrency_symbol() {
            return currency_symbol;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getImage() {
            return image;
        }
    }
}
