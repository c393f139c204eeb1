// A small working stand-in for the school's API server, for tests and the start command:
// attendance, month and year lists, timetables, exams, report card, subjects, PTM, online videos.
package com.tech.individual.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import static com.tech.individual.stubserver.SchoolServer.*;

final class Academics {

    /** Seed attendance letters and the attendance types they stand for (type id = index + 1). */
    private static final String CODES = "PLAHFV";
    private static final String[] TYPES = {"Present", "Late", "Absent", "Holiday", "Half Day", "On leave"};
    private final SchoolServer s;

    Academics(SchoolServer s) {
        this.s = s;
        s.gets.put("apischool/monthlist", f -> ok("data", arr(IntStream.rangeClosed(1, 12)
                .mapToObj(m -> o("id", String.valueOf(m), "name", month(m + ""))))));
        s.gets.put("apischool/yearList", f -> {
            int now = LocalDate.now().getYear();
            int first = s.all("attendance").flatMap(a -> a.getAsJsonObject("months").keySet().stream())
                    .mapToInt(k -> LocalDate.now().plusMonths(Integer.parseInt(k)).getYear()).min().orElse(now);
            return ok("data", arr(IntStream.rangeClosed(first, now).mapToObj(y -> o("id", String.valueOf(y), "name", String.valueOf(y)))));
        });
        s.routes.put("apischool/calendarApi", this::calendar);
        s.routes.put("apischool/attendanceReport", this::report);
        s.routes.put("apischool/getStudentTimetable", f -> timetable(f.get("id"), false));
        s.routes.put("apischool/getStudentTimetableforOnlineclass", f -> timetable(f.get("id"), true));
        s.routes.put("apischool/getExamList", f -> ok("data", o("examSchedule", arr(exams(f)
                .map(e -> o("exam_id", str(e, "exam_id"), "name", str(e, "name"), "note", str(e, "note")))))));
        s.routes.put("apischool/getExamSchedule", f -> {
            s.student(f.get("id"));
            JsonObject exam = exams(f).filter(e -> str(e, "exam_id").equals(f.get("exam_id"))).findFirst().orElseThrow(() -> new Refusal("No exam found"));
            return ok("data", arr(items(exam.getAsJsonArray("schedule")).map(r -> with(r, "name", s.subjectName(r)))));
        });
        s.routes.put("apischool/getStudentExamsList", f -> ok("data", o("examSchedule", arr(s.own("results", s.student(f.get("id"))).map(this::result)))));
        s.routes.put("apischool/getStudentSubjectList", f -> ok("data", arr(s.ofClass("subjects", s.student(f.get("id"))))));
        s.routes.put("apischool/getStudentPtm", f -> ok("data", o("timelineList", arr(s.own("ptm", s.student(f.get("student_session_id")))
                .map(p -> with(p, "document", s.url(str(p, "document"))))))));
        s.routes.put("api/StudentApi/getOnlineClass", f -> ok("exam_data", arr(s.all("online_videos")
                .filter(v -> str(v, "class_id").equals(f.get("class_id")) && str(v, "section_id").equals(f.get("section_id")))
                .map(v -> with(v, "name", s.subjectName(v), "doc", s.url(str(v, "doc")))))));
    }

    /** The student's attendance up to today: the seed's letters for Monday to Saturday, Sundays as holidays. */
    private Map<LocalDate, Integer> days(JsonObject st) {
        Map<LocalDate, Integer> days = new HashMap<>();
        LocalDate today = LocalDate.now();
        s.find("attendance", "student_id", str(st, "student_id"), "No attendance found").getAsJsonObject("months").entrySet().forEach(e -> {
            LocalDate first = today.withDayOfMonth(1).plusMonths(Integer.parseInt(e.getKey()));
            String letters = e.getValue().getAsString();
            int i = 0;
            for (LocalDate d = first; d.getMonth() == first.getMonth() && !d.isAfter(today); d = d.plusDays(1)) {
                int t = d.getDayOfWeek() == DayOfWeek.SUNDAY ? 3 : i < letters.length() ? CODES.indexOf(letters.charAt(i++)) : -1;
                if (t >= 0) days.put(d, t);
            }
        });
        return days;
    }

    private Object calendar(Map<String, String> f) {
        JsonObject st = s.student(f.get("id"));
        Map<LocalDate, Integer> days = days(st);
        LocalDate first = LocalDate.of(Integer.parseInt(f.get("year")), Integer.parseInt(f.get("month")), 1);
        JsonArray weeks = new JsonArray();
        JsonArray week = null;
        for (LocalDate d = first; d.getMonth() == first.getMonth(); d = d.plusDays(1)) {
            if (week == null || d.getDayOfWeek() == DayOfWeek.SUNDAY) weeks.add(week = new JsonArray());
            Integer t = days.get(d);
            week.add(t == null ? o("date", d.toString()) : o("date", d.toString(), "object", o("att_type", TYPES[t],
                    "attendence_type_id", String.valueOf(t + 1), "is_active", "yes", "student_session_id", str(st, "student_session_id"),
                    "date", d.toString(), "key", d.toString(), "remark", t == 2 ? "Absent without notice" : "")));
        }
        // num_day: the grid position of day 1 plus one; positions 0-6 are the Sun..Sat headers.
        return o("response", 1, "msg", "Success", "data", o("napaliDates", o("month", f.get("month"),
                "num_day", String.valueOf(8 + first.getDayOfWeek().getValue() % 7)), "attendaence", weeks));
    }

    /** Totals of the given month within the last twelve months (the call carries no year). */
    private Object report(Map<String, String> f) {
        JsonObject st = s.student(f.get("student_session_id"));
        int month = Integer.parseInt(f.get("month_number"));
        LocalDate now = LocalDate.now();
        int year = month <= now.getMonthValue() ? now.getYear() : now.getYear() - 1;
        int[] n = new int[CODES.length()];
        days(st).forEach((d, t) -> n[t] += d.getYear() == year && d.getMonthValue() == month ? 1 : 0);
        require(IntStream.of(n).sum() > 0, "No record found");
        return ok("data", o("ssId", str(st, "student_session_id"), "selectedMonth", String.valueOf(month), "total_present", n[0] + "",
                "total_late", n[1] + "", "total_absent", n[2] + "", "total_holiday", n[3] + "", "total_half_day", n[4] + ""));
    }

    private Object timetable(String id, boolean online) {
        JsonObject st = s.student(id);
        JsonObject table = s.ofClass(online ? "online_timetable" : "timetable", st).findFirst().orElseThrow(() -> new Refusal("No timetable found"));
        JsonArray times = s.db.getAsJsonObject("school").getAsJsonArray(online ? "online_periods" : "periods");
        // Every weekday from Monday, those without periods in the seed with none.
        return ok("data", arr(Stream.of(DayOfWeek.values()).map(d -> d.getDisplayName(TextStyle.FULL, Locale.ENGLISH)).map(day -> {
            JsonArray ids = table.getAsJsonObject("days").has(day) ? table.getAsJsonObject("days").getAsJsonArray(day) : new JsonArray();
            return o("day", day, "detail", arr(IntStream.range(0, ids.size()).mapToObj(i -> {
                JsonObject sub = ids.get(i).getAsString().equals("-") ? null : s.subject(ids.get(i).getAsString());
                return o("period", times.get(i).getAsString(), "subject_name", sub == null ? "-" : str(sub, "name"),
                        "teacher_name", sub == null ? "-" : str(sub, "teacher_name") + " " + str(sub, "surname"), "link", online && sub != null ? s.url("live/" + str(sub, "id")) : null);
            })));
        })));
    }

    private Stream<JsonObject> exams(Map<String, String> f) {
        return s.all("exams").filter(e -> str(e, "class_id").equals(f.get("class_id")) && str(e, "section_id").equals(f.get("section_id")));
    }

    /** One exam's report card, scored from the stored marks against the exam's schedule. */
    private JsonObject result(JsonObject r) {
        JsonObject exam = s.find("exams", "exam_id", str(r, "exam_id"), "No exam found"), marks = r.getAsJsonObject("marks");
        JsonArray subjects = arr(items(exam.getAsJsonArray("schedule")).filter(x -> marks.has(str(x, "subject_id"))).map(x -> o("exam_name", s.subjectName(x),
                "full_marks", str(x, "full_marks"), "get_marks", str(marks, str(x, "subject_id")), "passing_marks", str(x, "passing_marks"))));
        int got = 0, full = 0;
        for (int i = 0; i < subjects.size(); i++) {
            got += subjects.get(i).getAsJsonObject().get("get_marks").getAsInt();
            full += subjects.get(i).getAsJsonObject().get("full_marks").getAsInt();
        }
        double pct = full == 0 ? 0 : got * 100.0 / full;
        int band = pct >= 33 ? Math.min(6, (int) ((100 - pct) / 10)) : 7;
        return o("exam_name", str(exam, "name"), "obtain_marks", got + "", "total_marks", full + "", "percentage", String.format(Locale.ROOT, "%.2f", pct),
                "grande", "A1 A2 B1 B2 C1 C2 D E".split(" ")[band], "exam_result", subjects);
    }
}
