// A small working stand-in for the school's API server, for tests and the start command: fees and
// receipts, leave, complaints, consent letters, gallery, hostels, library and the school's details.
package com.tech.individual.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import static com.tech.individual.stubserver.SchoolServer.*;

final class FeesMisc {

    private final SchoolServer s;

    FeesMisc(SchoolServer s) {
        this.s = s;
        s.gets.put("api/Razorpay/getApikey", f -> ok("salt", str(school().getAsJsonObject("razorpay"), "secret"),
                "api_secret_key", str(school().getAsJsonObject("razorpay"), "key_id")));
        s.routes.put("api/studentFeeApi/due_fee_months", f -> {
            JsonObject st = s.student(f.get("id"));
            return ok("student_due_fee", String.valueOf(previousDue(st)), "fee_month_list", arr(unpaid(st).stream().map(m -> o("id", m, "name", month(m)))));
        });
        s.routes.put("api/Feedetails/dueFeeList", this::dueFees);
        s.routes.put("apischool/getStudentFeesData", f -> {
            JsonObject st = s.student(f.get("id"));
            return o("response", 1, "msg", "Success", "data", o("fee_data", arr(s.own("receipts", st).map(r -> receipt(st, r)))));
        });
        s.routes.put("apischool/getStudentFeeReceipt", f -> {
            JsonObject st = s.student(f.get("stdId"));
            JsonObject r = s.own("receipts", st).filter(x -> str(x, "id").equals(f.get("id"))).findFirst().orElseThrow(() -> new Refusal("No receipt found"));
            return o("response", 1, "msg", "Success", "data", o("feeDetail", receipt(st, r)));
        });
        s.routes.put("api/studentFeeApi/collectFees", f -> {
            JsonObject st = s.student(f.get("id"));
            List<String> months = List.of(String.valueOf(f.get("endmonth")).split(",\\s*"));
            require(!blank(f.get("transactionid")), "No transaction id");
            require(unpaid(st).containsAll(months), "A month is not due");
            String id = s.nextId("receipts");
            s.add("receipts", "id", id, "student_id", str(st, "student_id"), "receipt_no", "GV/ONL/" + id, "months", months,
                    "previous_due", previousDue(st), "date", today(), "fine", "0", "pay_mode", "Online", "description", "Online payment " + f.get("transactionid"));
            return ok("msg", "Fees collected");
        });
        s.routes.put("api/StudentApi/getStudentLeave", f -> ok("data", arr(s.own("leaves", s.student(f.get("student_session_id"))).map(l -> with(l, "doc", s.url(str(l, "doc")))))));
        s.routes.put("api/StudentApi/applyleave", f -> {
            JsonObject st = s.student(f.get("student_session_id"));
            LocalDate from = date(f.get("date_from")), to = date(f.get("date_to"));
            require(!to.isBefore(from), "The leave ends before it starts");
            require(!blank(f.get("description")), "Give a reason");
            s.add("leaves", "id", s.nextId("leaves"), "student_id", str(st, "student_id"), "date_from", from.toString(), "date_to", to.toString(),
                    "date", LocalDate.now().toString(), "description", f.get("description"), "reply", "", "doc", f.getOrDefault("file", ""), "status", "0");
            return ok("msg", "Leave applied");
        });
        s.routes.put("apischool/getComplaintType", f -> ok("data", s.db.get("complaint_types")));
        s.routes.put("apischool/addComplain", f -> {
            JsonObject type = s.find("complaint_types", "id", f.get("id"), "Choose a complaint type");
            require(!blank(f.get("name")) && !blank(f.get("contact")) && !blank(f.get("description")), "Fill in name, contact and description");
            s.add("complaints", "id", s.nextId("complaints"), "complaint_type", str(type, "complaint_type"), "name", f.get("name"),
                    "contact", f.get("contact"), "email", f.get("email"), "description", f.get("description"), "note", f.get("note"),
                    "file", f.get("file"), "date", today(), "status", "1", "action_taken", "");
            return ok("msg", "Complaint registered");
        });
        // Complaints carry no student id: a student's are those filed with a phone or e-mail of the student's family.
        s.routes.put("apischool/complaintList", f -> {
            JsonObject st = s.student(f.get("id"));
            List<String> contacts = Stream.of("father_phone", "mother_phone", "guardian_phone", "email", "guardian_email").map(k -> str(st, k)).filter(v -> !blank(v)).collect(Collectors.toList());
            return ok("data", arr(s.all("complaints").filter(c -> contacts.contains(str(c, "contact")) || contacts.contains(str(c, "email")))));
        });
        s.routes.put("api/Concernletter/getStudentConcernLetter", f -> {
            JsonObject st = s.student(f.get("student_session_id"));
            return ok("data", arr(s.all("consents").filter(c -> str(c, "class_id").equals(f.get("class_id")) && str(c, "section_id").equals(f.get("section_id")))
                    .map(c -> with(c, "link_download", s.url(str(c, "link_download")), "status", s.own("consent_answers", st)
                            .filter(a -> str(a, "assign_concern_latter_id").equals(str(c, "assign_concern_latter_id")))
                            .reduce((a, b) -> b).map(a -> str(a, "status")).orElse("0")))));
        });
        s.routes.put("api/Concernletter/acceptConcernLetter", f -> {
            JsonObject st = s.student(f.get("student_session_id"));
            JsonObject c = s.find("consents", "assign_concern_latter_id", f.get("assign_concern_latter_id"), "No consent letter found");
            require(s.ofClass("consents", st).anyMatch(c::equals), "This letter is not for this student");
            require(List.of("0", "1").contains(f.get("status")), "Status must be 1 or 0");
            s.add("consent_answers", "assign_concern_latter_id", str(c, "assign_concern_latter_id"), "student_id", str(st, "student_id"), "status", f.get("status"));
            return ok("msg", f.get("status").equals("1") ? "Consent accepted" : "Consent rejected");
        });
        s.routes.put("apischool/getImageFolders", f -> ok("folderDetail", s.db.get("gallery_folders")));
        s.routes.put("apischool/getGalleryImage", f -> {
            String id = str(s.find("gallery_folders", "id", f.get("folder_id"), "No folder found"), "id");
            return ok("data", arr(s.all("gallery_images").filter(i -> str(i, "folder_id").equals(id))));
        });
        s.routes.put("apischool/getHostelList", f -> ok("data", s.db.get("hostels")));
        s.routes.put("apischool/getLibraryBookLists", f -> ok("data", arr(s.own("library", s.student(f.get("id"))))));
        s.routes.put("apischool/getSchoolData", f -> ok("data", without(school(), "razorpay", "periods", "online_periods")));
    }

    private JsonObject school() {
        return s.db.getAsJsonObject("school");
    }

    /** A receipt as both the receipt list and the receipt screen read it; it paid its months' fees and the earlier dues it cleared. */
    private JsonObject receipt(JsonObject st, JsonObject r) {
        JsonArray months = r.getAsJsonArray("months");
        String first = month(months.get(0).getAsString()), last = month(months.get(months.size() - 1).getAsString());
        int paid = r.get("previous_due").getAsInt();
        for (JsonElement m : months) paid += monthTotal(st, m.getAsString());
        return o("id", str(r, "id"), "receipt_no", str(r, "receipt_no"), "duration_date", first.equals(last) ? first : first + " - " + last, "status", "1",
                "receipt_date", str(r, "date"), "fine", str(r, "fine"), "paid_amount", paid + "", "payable_amount", paid + "", "due_amount", "0",
                "cancel_amount", "0", "pay_mode", str(r, "pay_mode"), "discription", str(r, "description"),
                "father_name", str(st, "father_name"), "father_phone", str(st, "father_phone"));
    }

    private static LocalDate date(String value) {
        try {
            return LocalDate.parse(value);
        } catch (RuntimeException e) {
            throw new Refusal("Dates must be yyyy-MM-dd");
        }
    }

    private JsonObject fees(JsonObject st) {
        return s.find("fees", "student_id", str(st, "student_id"), "No fees found");
    }

    /** The months 1..12 that no receipt covers. */
    private List<String> unpaid(JsonObject st) {
        return IntStream.rangeClosed(1, 12).mapToObj(String::valueOf)
                .filter(m -> s.own("receipts", st).noneMatch(r -> r.getAsJsonArray("months").contains(new JsonPrimitive(m)))).collect(Collectors.toList());
    }

    /** Dues from before the months: the seed's amount less what receipts have paid of it. */
    private int previousDue(JsonObject st) {
        return fees(st).get("previous_due").getAsInt() - s.own("receipts", st).mapToInt(r -> r.get("previous_due").getAsInt()).sum();
    }

    /** A fee type's amount in a month, 0 where it does not apply. */
    private static int amount(JsonObject type, String m) {
        return !type.has("months") || type.getAsJsonArray("months").contains(new JsonPrimitive(m)) ? type.get("amount").getAsInt() : 0;
    }

    private int monthTotal(JsonObject st, String m) {
        return items(fees(st).getAsJsonArray("types")).mapToInt(t -> amount(t, m)).sum();
    }

    /** Unpaid months with each fee type's amount ("" where it does not apply), or nulls when nothing is due. */
    private Object dueFees(Map<String, String> f) {
        JsonObject st = s.student(f.get("id"));
        List<String> months = unpaid(st);
        if (months.isEmpty()) return ok("fee_type_list", null, "fee_month_list", null);
        List<JsonObject> types = items(fees(st).getAsJsonArray("types")).filter(t -> months.stream().anyMatch(m -> amount(t, m) > 0)).collect(Collectors.toList());
        return ok("fee_type_list", arr(types.stream().map(t -> str(t, "name"))), "fee_month_list", arr(months.stream().map(m -> o("month_name", month(m),
                "total_fee", monthTotal(st, m), "fee_group", arr(types.stream().map(t -> amount(t, m) > 0 ? amount(t, m) + "" : ""))))));
    }
}
