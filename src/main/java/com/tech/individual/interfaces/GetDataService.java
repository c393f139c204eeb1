/*
 * Declares the Retrofit endpoints the app calls. Each method returns a Call that the caller runs
 * with execute or enqueue, and the reply is parsed into the named model type by the converter on
 * the Retrofit instance. The paths have no leading slash, so each one resolves against that
 * instance's base URL. Most methods post form-encoded fields. Three use plain GET, four post with
 * no body, three upload multipart forms with a file part, and one posts a JSON array body. The
 * field name id is reused by many endpoints, and what it holds depends on the endpoint.
 */
package com.tech.individual.interfaces;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tech.individual.model.AttandenceReportModel;
import com.tech.individual.model.BaseModel;
import com.tech.individual.model.ChangePasswordModule;
import com.tech.individual.model.ComplainListModel;
import com.tech.individual.model.ComplainTypeModel;
import com.tech.individual.model.ConsentListModel;
import com.tech.individual.model.ExamModel;
import com.tech.individual.model.ExamScheduleModel;
import com.tech.individual.model.FeeReceiptModel;
import com.tech.individual.model.FeesMonthModel;
import com.tech.individual.model.FolderNameModule;
import com.tech.individual.model.GalleryModel;
import com.tech.individual.model.HotelModel;
import com.tech.individual.model.LeaveModel;
import com.tech.individual.model.LibraryBookModel;
import com.tech.individual.model.LoginModel;
import com.tech.individual.model.LogoutModel;
import com.tech.individual.model.MonthModel;
import com.tech.individual.model.NotificationBoardModel;
import com.tech.individual.model.OnlineClassModel;
import com.tech.individual.model.OnlineClassTimeTableModel;
import com.tech.individual.model.OnlineExamListModel;
import com.tech.individual.model.OnlineExamQuestionModel;
import com.tech.individual.model.OnlineExamReportModel;
import com.tech.individual.model.PaymentRecievedModel;
import com.tech.individual.model.PtmModel;
import com.tech.individual.model.ReportCardModel;
import com.tech.individual.model.ScreteKeyModel;
import com.tech.individual.model.StudentClassworkModule;
import com.tech.individual.model.StudentDetailModel;
import com.tech.individual.model.StudentHomeworkModel;
import com.tech.individual.model.StudyMaterialModel;
import com.tech.individual.model.SubjectModel;
import com.tech.individual.model.TimeTableModel;
import com.tech.individual.model.UserDataDashboardModel;
import com.tech.individual.model.UserStatusModel;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface GetDataService {

    /**
     * The credentials go as form fields in the POST body rather than in the URL, and the reply is
     * parsed into LoginModel.
     */
    @FormUrlEncoded
    @POST("apischool/login")
    Call<LoginModel> getAllLoginDetail(@Field("username") String username,@Field("password") String password);

    @FormUrlEncoded
    @POST("apischool/getStudentData")
    Call<UserDataDashboardModel> getUserData(@Field("id") String id);

    @FormUrlEncoded
    @POST("apischool/getParentChilds")
    Call<StudentDetailModel> getChildDetail(@Field("id") String id);

    @FormUrlEncoded
    @POST("apischool/attendanceReport")
    Call<AttandenceReportModel> getAttandenceReport(@Field("student_session_id") String student_session_id,@Field("month_number") String month_number);

    @FormUrlEncoded
    @POST("apischool/getStudentTimetable")
    Call<TimeTableModel> getStudentTimetable(@Field("id") String id);

    /**
     * This is a GET to the payment API key path with no parameters; the reply is parsed into
     * ScreteKeyModel.
     */
    @GET("api/Razorpay/getApikey")
    Call<ScreteKeyModel> getSecretKey();

    /**
     * The Java names differ from the wire names. The first argument is sent as transactionid, the
     * second as id and the third as endmonth, so callers must pass the values in that order. The
     * reply stays a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("api/studentFeeApi/collectFees")
    Call<JsonObject> afterPayment(@Field("transactionid") String razorpay_payment_id, @Field("id") String student_session_id, @Field("endmonth") String fees_id);

    @FormUrlEncoded
    @POST("api/studentFeeApi/due_fee_months")
    Call<FeesMonthModel> getFeesMonthList(@Field("id") String id);

    /**
     * Here id carries the receipt id and stdId the student id.
     */
    @FormUrlEncoded
    @POST("apischool/getStudentFeeReceipt")
    Call<PaymentRecievedModel> getPaymentReceipt(@Field("id") String receiptId,@Field("stdId") String studentId);

    /**
     * Unlike the calls keyed by a single id, this one sends a class id and a section id.
     */
    @FormUrlEncoded
    @POST("api/StudentApi/getOnlineClass")
    Call<OnlineClassModel> getOnlineClass(@Field("class_id") String class_id,@Field("section_id") String section_id);

    @FormUrlEncoded
    @POST("apischool/getNotification")
    Call<NotificationBoardModel> getNotification(@Field("id") String id,@Field("type") String type);

    @FormUrlEncoded
    @POST("apischool/getStudentFeesData")
    Call<FeeReceiptModel> getStudentFees(@Field("id") String id,@Field("s_id") String s_id);

    @FormUrlEncoded
    @POST("apischool/getLibraryBookLists")
    Call<LibraryBookModel> getLibraryBookList(@Field("id") String id);

    @FormUrlEncoded
    @POST("apischool/getStudentSubjectList")
    Call<SubjectModel> getSubject(@Field("id") String id);

    @FormUrlEncoded
    @POST("apischool/getStudentPtm")
    Call<PtmModel> getPtm(@Field("student_session_id") String student_session_id);

    /**
     * getStudyMaterial, getOtherDownload, getSyllabus, getVideoList and getAssignment all parse
     * into StudyMaterialModel, so their replies share one shape and only the path differs.
     */
    @FormUrlEncoded
    @POST("apischool/getStudyMaterial")
    Call<StudyMaterialModel> getStudyMaterial(@Field("id") String id);

    @FormUrlEncoded
    @POST("apischool/getOtherList")
    Call<StudyMaterialModel> getOtherDownload(@Field("id") String id);

    @FormUrlEncoded
    @POST("apischool/getSyllabus")
    Call<StudyMaterialModel> getSyllabus(@Field("id") String id);

    @FormUrlEncoded
    @POST("apischool/videoList")
    Call<StudyMaterialModel> getVideoList(@Field("id") String id);

    /**
     * Posts to the online-class timetable path and parses the reply into
     * OnlineClassTimeTableModel.
     */
    @FormUrlEncoded
    @POST("apischool/getStudentTimetableforOnlineclass")
    Call<OnlineClassTimeTableModel> getExamTimeTable(@Field("id") String id);

    /**
     * Needs four ids, and exam_id picks one exam. getExamScheduleList below lists exams for a
     * class and section only.
     */
    @FormUrlEncoded
    @POST("apischool/getExamSchedule")
    Call<ExamScheduleModel> getExamSchedule(@Field("id") String id,@Field("class_id") String class_id,@Field("section_id") String section_id,@Field("exam_id") String exam_id);

    @FormUrlEncoded
    @POST("apischool/getExamList")
    Call<ExamModel> getExamScheduleList(@Field("class_id") String class_id,@Field("section_id") String section_id);

    @FormUrlEncoded
    @POST("apischool/getStudentHomework")
    Call<StudentHomeworkModel> getStudentHomework(@Field("id") String id);

    @FormUrlEncoded
    @POST("apischool/getAssignmentDetail")
    Call<StudyMaterialModel> getAssignment(@Field("id") String id);

    /**
     * For this multipart upload, the three text values must be wrapped as RequestBody parts.
     * attachment is a prebuilt MultipartBody.Part that carries its own form name and file name.
     */
    @POST("api/studentApi/homeWorkSubmit")
    @Multipart
    Call<BaseModel> uploadHomeWork(@Part("remark") RequestBody remark, @Part("homework_id") RequestBody homework_id, @Part("student_id") RequestBody student_id, @Part MultipartBody.Part attachment);

    @POST("NotificationApischool/logoutRemoveToken")
    @FormUrlEncoded
    Call<LogoutModel> getLogout(@Field("user_id") String user_id);

    @FormUrlEncoded
    @POST("apischool/changePassword")
    Call<ChangePasswordModule> changePassword(@Field("id") String id,@Field("current_pass") String current_pass,@Field("new_pass") String new_pass);

    /**
     * Sends both a user id and a student id, in that order.
     */
    @FormUrlEncoded
    @POST("api/AuthApi/checkUserStatus")
    Call<UserStatusModel> checkUserStatus(@Field("user_id") String user_id,@Field("student_id") String student_id);

    /**
     * Sends user_token together with user_id, and the reply parses only into BaseModel.
     */
    @FormUrlEncoded
    @POST("api/AuthApi/saveUserAccessToken")
    Call<BaseModel> setUserToken(@Field("user_id") String user_id,@Field("user_token") String user_token);

    /**
     * getMonth and getYear both parse into MonthModel, so the two lists come back in the same
     * shape.
     */
    @GET("apischool/monthlist")
    Call<MonthModel> getMonth();

    @GET("apischool/yearList")
    Call<MonthModel> getYear();

    /**
     * Sends seven text parts and one file part. Each text value must be turned into a RequestBody
     * before the call, and the argument order matches the part names listed.
     */
    @POST("apischool/addComplain")
    @Multipart
    Call<BaseModel> addComplain(@Part("id") RequestBody id,@Part("complaint") RequestBody complaint,@Part("name") RequestBody name,@Part("contact") RequestBody contact,@Part("email") RequestBody email,@Part("description") RequestBody description,@Part("note") RequestBody note,@Part MultipartBody.Part file);

    /**
     * This is a POST with no parameters and no body, not a GET. getHostel, getFolderDetail and
     * getSchoolDetail below work the same way.
     */
    @POST("apischool/getComplaintType")
    Call<ComplainTypeModel> getComplainType();

    @FormUrlEncoded
    @POST("apischool/complaintList")
    Call<ComplainListModel> getComplainList(@Field("id") String id);

    @POST("apischool/getHostelList")
    Call<HotelModel> getHostel();

    @FormUrlEncoded
    @POST("api/StudentApi/getExamDetails")
    Call<OnlineExamListModel> getOnlineExamList(@Field("student_session_id") String student_session_id);

    /**
     * getExamQuestion and getExamReport take the same pair, exam_id then student_session_id.
     * Swapping the two still compiles, since both are String, so the order must be kept by hand.
     */
    @FormUrlEncoded
    @POST("api/studentApi/viewExamQuestions")
    Call<OnlineExamQuestionModel> getExamQuestion(@Field("exam_id") String exam_id, @Field("student_session_id") String student_session_id);

    @FormUrlEncoded
    @POST("api/StudentApi/viewExamPublishReport")
    Call<OnlineExamReportModel> getExamReport(@Field("exam_id") String exam_id,@Field("student_session_id") String student_session_id);

    /**
     * Parses the student exams list into ReportCardModel. getExamScheduleList, in contrast,
     * returns ExamModel.
     */
    @FormUrlEncoded
    @POST("apischool/getStudentExamsList")
    Call<ReportCardModel> getExamList(@Field("id") String id);

    /**
     * The JsonArray is the whole request body and is serialized by the converter on the Retrofit
     * instance. No form encoding applies, so the caller builds the full array structure.
     */
    @POST("api/StudentApi/SaveExamQuestion")
    Call<BaseModel> saveExamQuestion(@Body JsonArray jsonArray);

    @FormUrlEncoded
    @POST("api/StudentApi/getStudentLeave")
    Call<LeaveModel> getStudentLeave(@Field("student_session_id") String student_session_id);

    /**
     * Returns a raw JsonObject, so the caller reads fields by name. getSchoolDetail and
     * getCalender do the same.
     */
    @FormUrlEncoded
    @POST("api/Feedetails/dueFeeList")
    Call<JsonObject> getDueFees(@Field("id") String id);

    @POST("apischool/getImageFolders")
    Call<FolderNameModule> getFolderDetail();

    @FormUrlEncoded
    @POST("apischool/getGalleryImage")
    Call<GalleryModel> getGalleryImage(@Field("folder_id") String folder_id);

    @POST("apischool/getSchoolData")
    Call<JsonObject> getSchoolDetail();

    /**
     * date_from and date_to go as text parts in whatever format the caller builds; nothing here
     * parses or checks dates.
     */
    @POST("api/StudentApi/applyleave")
    @Multipart
    Call<BaseModel> applyLeave(@Part("student_session_id") RequestBody student_session_id, @Part("date_from") RequestBody date_from, @Part("date_to") RequestBody date_to, @Part("description") RequestBody description, @Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("apischool/calendarApi")
    Call<JsonObject> getCalender(@Field("id") String id,@Field("month") String month,@Field("year") String year);

    @FormUrlEncoded
    @POST("api/Concernletter/getStudentConcernLetter")
    Call<ConsentListModel> getConcernList(@Field("class_id") String class_id,@Field("section_id") String section_id,@Field("student_session_id") String student_session_id);

    /**
     * assign_concern_latter_id is the wire name and must keep this spelling to match the field the
     * server reads. status is sent as the string given.
     */
    @FormUrlEncoded
    @POST("api/Concernletter/acceptConcernLetter")
    Call<BaseModel> setAcceptConcern(@Field("assign_concern_latter_id") String assign_concern_latter_id,@Field("student_session_id") String student_session_id,@Field("status") String status);

    @FormUrlEncoded
    @POST("apischool/getStudentClasswork")
    Call<StudentClassworkModule> getStudentClasswork(@Field("id") String id);
}
