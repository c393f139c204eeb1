// A small working stand-in for the school's API server, for tests and the start command: online
// exams, homework and its submissions, classwork, study material and the other downloads.
package com.tech.individual.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.stream.Stream;

import static com.tech.individual.stubserver.SchoolServer.*;

final class ExamWork {

    private final SchoolServer s;

    ExamWork(SchoolServer s) {
        this.s = s;
        s.routes.put("api/StudentApi/getExamDetails", f -> {
            JsonObject st = s.student(f.get("student_session_id"));
            return ok("exam_list", arr(s.ofClass("online_exams", st).map(e -> with(without(e, "questions"), "counter", submissions(e, st).count() + "",
                    "total_questions", e.getAsJsonArray("questions").size() + ""))));
        });
        s.routes.put("api/studentApi/viewExamQuestions", f -> ok("exam_data", arr(items(exam(f.get("exam_id"), s.student(f.get("student_session_id"))).getAsJsonArray("questions")).map(q -> without(q, "correct")))));
        s.routes.put("api/StudentApi/SaveExamQuestion", this::save);
        s.routes.put("api/StudentApi/viewExamPublishReport", this::report);
        s.routes.put("apischool/getStudentHomework", f -> {
            JsonObject st = s.student(f.get("id"));
            return ok("data", o("homeworklist", arr(s.ofClass("homework", st).map(h -> {
                JsonObject last = s.own("homework_submissions", st).filter(x -> str(x, "homework_id").equals(str(h, "id"))).reduce((a, b) -> b).orElse(new JsonObject());
                String evaluated = str(last, "evaluation_date");
                return withClass(h, st, "document", s.url(str(h, "document")), "document1", s.url(str(last, "reply")), "date", evaluated,
                        "status", evaluated != null ? "Evaluated" : last.size() > 0 ? "Submitted" : "Pending");
            }))));
        });
        s.routes.put("api/studentApi/homeWorkSubmit", f -> {
            JsonObject st = s.student(f.get("student_id"));
            JsonObject hw = s.find("homework", "id", f.get("homework_id"), "No homework found");
            require(s.ofClass("homework", st).anyMatch(hw::equals), "This homework is not for this student");
            require(f.containsKey("file") || !blank(f.get("remark")), "Add a remark or a file");
            s.add("homework_submissions", "homework_id", str(hw, "id"), "student_id", str(st, "student_id"),
                    "remark", f.get("remark"), "file", f.get("file"), "date", today());
            return ok("msg", "Homework submitted");
        });
        s.routes.put("apischool/getStudentClasswork", f -> {
            JsonObject st = s.student(f.get("id"));
            return ok("data", o("classworklist", arr(s.ofClass("classwork", st).map(c -> withClass(c, st, "document", s.url(str(c, "document")))))));
        });
        String[][] downloads = {{"getStudyMaterial", "study_material"}, {"getSyllabus", "syllabus"}, {"getAssignmentDetail", "assignment"},
                {"getOtherList", "other"}, {"videoList", "video"}};
        for (String[] d : downloads) {
            s.routes.put("apischool/" + d[0], f -> {
                JsonObject st = s.student(f.get("id"));
                return ok("data", arr(s.ofClass("downloads", st).filter(x -> str(x, "kind").equals(d[1])).map(x -> with(x, "file", s.url(str(x, "file")),
                        "class_name", x.get("class_id").isJsonNull() ? null : str(s.classOf(st), "class"),
                        "section", x.get("section_id").isJsonNull() ? null : s.sectionOf(st)))));
            });
        }
    }

    /** A homework or classwork record with its subject, class and section names and the given members. */
    private JsonObject withClass(JsonObject record, JsonObject st, Object... kv) {
        return with(with(record, "name", s.subjectName(record), "class_name", str(s.classOf(st), "class"),
                "section", s.sectionOf(st)), kv);
    }

    /** The online exam of the request, checked to be one of the student's class. */
    private JsonObject exam(String id, JsonObject st) {
        return s.ofClass("online_exams", st).filter(e -> str(e, "id").equals(id)).findFirst().orElseThrow(() -> new Refusal("No exam found"));
    }

    private Stream<JsonObject> submissions(JsonObject exam, JsonObject st) {
        return s.all("exam_submissions").filter(x -> str(x, "exam_id").equals(str(exam, "id")) && str(x, "student_session_id").equals(str(st, "student_session_id")));
    }

    private Object save(Map<String, String> f) {
        for (JsonElement item : new JsonParser().parse(f.get("body")).getAsJsonArray()) {
            JsonObject d = item.getAsJsonObject().getAsJsonObject("exam_data");
            JsonObject st = s.student(str(d, "student_session_id")), exam = exam(str(d, "exam_id"), st);
            require(submissions(exam, st).count() < exam.get("attempt").getAsInt(), "You have reached total attempt.");
            JsonArray qs = d.getAsJsonArray("question_id"), answers = d.getAsJsonArray("question_answer");
            require(qs.size() == answers.size(), "Questions and answers do not match");
            JsonObject chosen = new JsonObject();
            for (int i = 0; i < qs.size(); i++) {
                String q = qs.get(i).getAsString();
                require(items(exam.getAsJsonArray("questions")).anyMatch(x -> str(x, "id").equals(q)), "Unknown question " + q);
                chosen.add(q, answers.get(i));
            }
            s.add("exam_submissions", "exam_id", str(exam, "id"), "student_session_id", str(st, "student_session_id"), "answers", chosen, "date", today());
        }
        return ok("msg", "Exam submitted");
    }

    /** The latest submission scored against the correct options; questions without an answer count as not attempted. */
    private Object report(Map<String, String> f) {
        JsonObject st = s.student(f.get("student_session_id")), exam = exam(f.get("exam_id"), st);
        require("1".equals(str(exam, "publish_result")), "Result is not published yet");
        JsonObject answers = submissions(exam, st).reduce((a, b) -> b).map(x -> x.getAsJsonObject("answers")).orElse(new JsonObject());
        int right = 0, wrong = 0, none = 0, marks = 0, total = 0;
        JsonArray questions = new JsonArray();
        for (JsonObject q : (Iterable<JsonObject>) items(exam.getAsJsonArray("questions"))::iterator) {
            String chosen = str(answers, str(q, "id"));
            if (chosen == null || chosen.equals("null")) {
                none++;
            } else if (chosen.equals(str(q, "correct"))) {
                right++;
                marks += q.get("min_marks").getAsInt();
            } else {
                wrong++;
            }
            total += q.get("min_marks").getAsInt();
            questions.add(with(q, "select_option", chosen, "subject_name", s.subjectName(q)));
        }
        return ok("data", o("question_result", questions, "correct_ans", right + "", "wrong_ans", wrong + "",
                "not_att_ans", none + "", "mrks_obtain", marks + "", "total_mrks", total + ""));
    }
}
