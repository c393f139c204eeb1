// A small working stand-in for the school's API server, for tests and the start command: login,
// tokens, account status, password, children, student profile and notices.
package com.tech.individual.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.Map;

import static com.tech.individual.stubserver.SchoolServer.*;

final class Account {

    private final SchoolServer s;

    Account(SchoolServer s) {
        this.s = s;
        s.routes.put("apischool/login", this::login);
        s.routes.put("apischool/getParentChilds", f -> ok("parent_childs", children(s.user(f.get("id")))));
        s.routes.put("apischool/getStudentData", f -> {
            JsonObject st = s.student(f.get("id"));
            return ok("data", o("student", with(st, "class_name", str(s.classOf(st), "class"), "section", s.sectionOf(st))));
        });
        s.routes.put("api/AuthApi/saveUserAccessToken", f -> {
            String now = LocalDateTime.now().withNano(0).toString().replace('T', ' ');
            s.user(f.get("user_id")).add("access_data", o("id", f.get("user_id"), "user_id", f.get("user_id"), "user_token",
                    String.valueOf(f.get("user_token")), "created_at", now, "updated_at", now));
            return ok("msg", "Token saved");
        });
        s.routes.put("api/AuthApi/checkUserStatus", this::status);
        s.routes.put("NotificationApischool/logoutRemoveToken", f -> {
            s.user(f.get("user_id")).remove("access_data");
            return ok("msg", "Logged out");
        });
        s.routes.put("apischool/changePassword", f -> {
            JsonObject u = s.user(f.get("id"));
            require(str(u, "password").equals(f.get("current_pass")), "Current password is wrong");
            require(f.get("new_pass") != null && f.get("new_pass").length() >= 4, "New password needs at least 4 characters");
            u.addProperty("password", f.get("new_pass"));
            return o("response", 1, "msg", "Password changed");
        });
        s.routes.put("apischool/getNotification", f -> {
            String type = f.get("type");
            if ("parent".equals(type)) require("parent".equals(str(s.user(f.get("id")), "role")), "No parent found");
            else s.student(f.get("id"));
            return ok("data", arr(s.all("notices").filter(n -> str(n, "to").equals("all") || str(n, "to").equals(type))));
        });
    }

    private Object login(Map<String, String> f) {
        JsonObject u = s.all("users").filter(x -> str(x, "username").equalsIgnoreCase(String.valueOf(f.get("username"))))
                .findFirst().orElse(null);
        require(u != null && str(u, "password").equals(f.get("password")), "Invalid username or password");
        require(!"no".equals(str(u, "active")), "Your account is disabled, please contact your administrator");
        u.addProperty("login_count", u.get("login_count").getAsInt() + 1);
        JsonObject school = s.db.getAsJsonObject("school");
        String role = str(u, "role");
        JsonObject st = role.equals("student") ? s.student(str(u, "student_id")) : null;
        return ok("msg", "Login successful", "role", role, "parent_childs", children(u), "user_data", o(
                "name", st == null ? str(u, "name") : name(st), "image", str(st == null ? u : st, "image"), "role", role,
                "login_count", u.get("login_count"), "username", str(u, "username"), "sch_name", str(school, "name"),
                "user_id", str(u, "user_id"), "session_id", str(school, "session_id"), "timezone", str(school, "timezone"),
                "date_format", str(school, "date_format"), "currency_symbol", str(school, "currency_symbol"),
                "student_id", st == null ? null : str(st, "student_id")));
    }

    private Object status(Map<String, String> f) {
        JsonObject u = s.user(f.get("user_id"));
        boolean active = !"no".equals(str(u, "active"));
        String id = f.get("student_id");
        if (id != null && !id.isEmpty()) {
            JsonObject st = s.student(id);
            require(owns(u, st), "Student is not of this account");
            active &= !"no".equals(str(st, "active"));
        }
        return ok("success", "1", "data", o("user_status", active ? "yes" : "no", "login_count", u.get("login_count"), "access_data", u.get("access_data")));
    }

    private Object children(JsonObject u) {
        return "parent".equals(str(u, "role")) ? arr(s.all("students").filter(st -> owns(u, st))
                .map(st -> o("student_id", str(st, "student_id"), "name", name(st), "image", str(st, "image")))) : null;
    }

    private static boolean owns(JsonObject u, JsonObject st) {
        String id = str(st, "student_id");
        return id.equals(str(u, "student_id")) || u.has("children") && u.getAsJsonArray("children").contains(new JsonPrimitive(id));
    }

    static String name(JsonObject st) {
        return str(st, "firstname") + " " + str(st, "lastname");
    }
}
