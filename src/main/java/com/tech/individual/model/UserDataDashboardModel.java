/*
 * Models the student profile reply in three levels: response and msg at the top, then Data, then
 * the UnderData record. That record holds the student's identity, class placement and contact
 * details, plus the parents' and guardian's details. Every getter returns the stored field
 * unchanged, so an absent key reaches the caller as null, not as an empty string.
 */
package com.tech.individual.model;

/**
 * Student profile reply. The student record sits at data.student; every value is a String, and
 * picture fields are paths relative to the school host.
 */
public class UserDataDashboardModel {
    String response;
    String msg;
    /**
     * Null when nothing filled it; check it before calling getStudent().
     */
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
        /**
         * Null when the key is absent; callers check for it before reading.
         */
        UnderData student;

        public UnderData getStudent() {
            return student;
        }

        /**
         * An inner class of an inner class, so each record keeps a reference to its Data, which in
         * turn keeps one to the model.
         */
        public class UnderData {
            String image;
            String firstname;
            String lastname;
            /**
             * Held as text, so sorting roll numbers as Strings puts "10" before "9", since they
             * compare character by character.
             */
            String roll_no;
            String class_name;
            String section;
            /**
             * section_id, class_id and student_session_id are identifiers, kept apart from the
             * display names class_name and section.
             */
            String section_id;
            String class_id;
            String student_session_id;
            /**
             * The student's own email; the guardian has a separate guardian_email further down.
             */
            String email;
            /**
             * Expected as dd/MM/yyyy; the birthday banner parses it with that pattern.
             */
            String dob;
            /**
             * Free text; no allowed values are defined here.
             */
            String gender;
            String admission_no;
            /**
             * The two addresses are each kept as a single String, with no split into parts.
             */
            String current_address;
            String permanent_address;
            /**
             * Father, mother and guardian each get the same set of name, phone, occupation and
             * picture, and the guardian also has email, address and relation.
             */
            String father_name;
            String father_phone;
            String father_occupation;
            String father_pic;
            String mother_name;
            String mother_phone;
            String mother_occupation;
            String mother_pic;
            String guardian_name;
            String guardian_email;
            String guardian_phone;
            String guardian_address;
            /**
             * Free text, and not checked against the father or mother fields.
             */
            String guardian_relation;
            String guardian_occupation;
            String guardian_pic;

            public String getImage() {
                return image;
            }

            public String getFirstname() {
                return firstname;
            }

            public String getLastname() {
                return lastname;
            }

            public String getRoll_no() {
                return roll_no;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getSection() {
                return section;
            }

            public String getSection_id() {
                return section_id;
            }

            public String getClass_id() {
                return class_id;
            }

            public String getStudent_session_id() {
                return student_session_id;
            }

            public String getEmail() {
                return email;
            }

            /**
             * Returns the raw text. A value in another pattern only fails at the point where it is
             * parsed.
             */
            public String getDob() {
                return dob;
            }

            public String getGender() {
                return gender;
            }

            public String getAdmission_no() {
                return admission_no;
            }

            public String getCurrent_address() {
                return current_address;
            }

            public String getPermanent_address() {
                return permanent_address;
            }

            public String getFather_name() {
                return father_name;
            }

            public String getFather_phone() {
                return father_phone;
            }

            public String getFather_occupation() {
                return father_occupation;
            }

            public String getFather_pic() {
                return father_pic;
            }

            public String getMother_name() {
                return mother_name;
            }

            public String getMother_phone() {
                return mother_phone;
            }

            public String getMother_occupation() {
                return mother_occupation;
            }

            public String getMother_pic() {
                return mother_pic;
            }

            public String getGuardian_name() {
                return guardian_name;
            }

            public String getGuardian_email() {
                return guardian_email;
            }

            public String getGuardian_phone() {
                return guardian_phone;
            }

            public String getGuardian_address() {
                return guardian_address;
            }

            public String getGuardian_relation() {
                return guardian_relation;
            }

            public String getGuardian_occupation() {
                return guardian_occupation;
            }

            public String getGuardian_pic() {
                return guardian_pic;
            }
        }
    }
}
