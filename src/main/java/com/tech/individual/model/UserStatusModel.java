/*
 * Holds a user status reply: response, msg, success and a Data block. Data has user_status, an int
 * login_count and an AccessData record of user_id, user_token, id and timestamps. There are no
 * setters, so values come only from code in this package or from a reflective mapper.
 */
package com.tech.individual.model;

public class UserStatusModel {
    String response;
    String msg;
    String success;
    Data data;

    public String getResponse() {
        return response;
    }

    public String getMsg() {
        return msg;
    }

    public String getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        AccessData access_data;
        String user_status;
        /**
         * As an int, login_count defaults to 0 rather than null when never set, so a real 0 cannot
         * be told apart from a missing value.
         */
        int login_count;

        public AccessData getAccess_data() {
            return access_data;
        }

        public String getUser_status() {
            return user_status;
        }

        public int getLogin_count() {
            return login_count;
        }

        public class AccessData {
            String user_id;
            String user_token;
            String id;
            String created_at;
            String updated_at;

            public String getUser_id() {
                return user_id;
            }

            public String getUser_token() {
                return user_token;
            }

            public String getId() {
                return id;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }
        }
    }
}
