/*
 * Sends each of the app's server requests as one asynchronous Retrofit call and returns the parsed
 * reply to the screen that asked for it. The constructor builds a service proxy, keeps the
 * caller's context and casts that same context to ApiResponse, so every result goes back to the
 * object that created this instance. Each request method wraps its arguments into a Call, shows
 * the shared progress dialog (all but getUserDetail do), queues the call and, on a 2xx reply,
 * hands the body and the caller's tag to listener.getResponse. Any other outcome closes the dialog
 * and shows a short failure toast. One dialog serves every request on an instance, so overlapping
 * requests share it and the first callback to run closes it for all of them.
 */
package com.tech.individual.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tech.individual.R;
import com.tech.individual.appcontroller.RetrofitClientInstance;
import com.tech.individual.interfaces.ApiResponse;
import com.tech.individual.interfaces.GetDataService;
import com.tech.individual.model.AttandenceReportModel;
import com.tech.individual.model.BaseModel;
import com.tech.individual.model.ChangePasswordModule;
import com.tech.individual.model.ComplainListModel;
import com.tech.individual.model.ComplainTypeModel;
import com.tech.individual.model.ConsentListModel;
import com.tech.individual.model.ExamModel;
import com.tech.individual.model.ExamScheduleModel;
import com.tech.individual.model.FolderNameModule;
import com.tech.individual.model.GalleryModel;
import com.tech.individual.model.HotelModel;
import com.tech.individual.model.LeaveModel;
import com.tech.individual.model.LibraryBookModel;
import com.tech.individual.model.LogoutModel;
import com.tech.individual.model.MonthModel;
import com.tech.individual.model.OnlineClassModel;
import com.tech.individual.model.OnlineClassTimeTableModel;
import com.tech.individual.model.OnlineExamListModel;
import com.tech.individual.model.OnlineExamQuestionModel;
import com.tech.individual.model.OnlineExamReportModel;
import com.tech.individual.model.PaymentRecievedModel;
import com.tech.individual.model.PtmModel;
import com.tech.individual.model.StudentClassworkModule;
import com.tech.individual.model.StudentDetailModel;
import com.tech.individual.model.StudentHomeworkModel;
import com.tech.individual.model.StudyMaterialModel;
import com.tech.individual.model.SubjectModel;
import com.tech.individual.model.TimeTableModel;
import com.tech.individual.model.UserDataDashboardModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-request state between calls except the dialog. An instance is bound to the context
 * it was built with, so a screen needs its own instance for its replies to come back to it.
 */
public class CommonAsyncTask {

    /**
     * Each proxy method returns a new Call. Nothing here reuses a Call, so every request method
     * builds and queues its own.
     */
    private final GetDataService mService;
    /**
     * The same object as context, cast once in the constructor. Every success path in this class
     * goes through its getResponse with the reply body and the tag. Several requests share a reply
     * type, so the tag is the only way the listener can tell those replies apart.
     */
    private final ApiResponse listener;
    /**
     * Needed to build the dialog and every failure toast. Holding it keeps that context alive for
     * as long as this instance is reachable.
     */
    private final Context context;
    /**
     * Shared by every request sent through this instance. If a second request starts while one is
     * running, show has no further effect because the same dialog is already up. The first
     * callback to run dismisses it, even though the other request is still waiting.
     */
    private ProgressDialog pd;


    /**
     * The context is used for the dialog, for the failure toast and as the listener, so it needs
     * to be one that can host a dialog, such as an Activity.
     */
    public CommonAsyncTask(Context context) {
        // Each instance gets its own GetDataService proxy from the client built by
        // RetrofitClientInstance. The request methods below differ mainly in which proxy method
        // they call and which model type the reply is parsed into.
        this.mService = RetrofitClientInstance.getRetrofitInstance().create(GetDataService.class);
        // If the context does not implement ApiResponse, this cast throws ClassCastException here
        // in the constructor. A wrong caller is therefore caught before any request is sent or any
        // dialog is shown.
        listener = (ApiResponse) context;
        this.context = context;
        // The dialog is built once per instance and then only shown and dismissed by the request
        // methods, so its title and message are the same for every request.
        if (pd == null) {
            pd = new ProgressDialog(context);
            pd.setTitle("Loading!");
            pd.setMessage("Please wait ... ");
            // With cancelable off, the back key does not close the dialog. The screen stays
            // blocked until a callback dismisses it or the owner calls dismissProgressDialog.
            pd.setCancelable(false);
        }
    }

    /**
     * Logs the user out on the server. tag is only returned with the result so the listener can
     * tell which request answered.
     */
    public void getLogout(String userId, final String tag) {
        // Only userId goes to the server. The reply is parsed as LogoutModel and reaches the
        // listener unchanged.
        Call<LogoutModel> call = mService.getLogout(userId);
        pd.show();
        // The shape below repeats in every request method. The dialog is shown before the call is
        // queued and dismissed first in both callbacks. The listener hears only a success, meaning
        // an HTTP 2xx code. Non-2xx replies and network failures close the dialog and tell the
        // user through showFailure; the listener is not called for them.
        call.enqueue(new Callback<LogoutModel>() {
            @Override
            public void onResponse(Call<LogoutModel> call, Response<LogoutModel> response) {
                // Dismissing before the listener runs means the dialog is already closed if the
                // listener opens a new screen or throws.
                pd.dismiss();
                // isSuccessful covers status codes 200 to 299. A 401 or 500 still arrives in
                // onResponse rather than onFailure, but it takes the else branch here.
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<LogoutModel> call, Throwable t) {
                // Runs when no usable HTTP reply arrives, for example with no connection, on a
                // timeout, or when the reply body cannot be converted into the expected model.
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * The service takes receiptId before studentId. The order here matches that signature
     * rather than this method's own parameter order.
     */
    public void getPaymentReceipt(String studentId, String receiptId, final String tag) {
        Call<PaymentRecievedModel> call = mService.getPaymentReceipt(receiptId, studentId);
        pd.show();
        // From here the method follows the shared shape. Only the model type,
        // PaymentRecievedModel, and the service call above differ from getLogout.
        call.enqueue(new Callback<PaymentRecievedModel>() {
            @Override
            public void onResponse(Call<PaymentRecievedModel> call, Response<PaymentRecievedModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<PaymentRecievedModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Fetches classwork for one student session. The reply reaches the listener as
     * StudentClassworkModule under the caller's tag.
     */
    public void getStudentClassWork(String student_session_id, final String tag) {
        Call<StudentClassworkModule> call = mService.getStudentClasswork(student_session_id);
        pd.show();
        call.enqueue(new Callback<StudentClassworkModule>() {
            @Override
            public void onResponse(Call<StudentClassworkModule> call, Response<StudentClassworkModule> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<StudentClassworkModule> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Subjects are fetched by student session id, the key that many methods here take. The reply
     * is SubjectModel.
     */
    public void getSubject(String student_session_id, final String tag) {
        Call<SubjectModel> call = mService.getSubject(student_session_id);
        pd.show();
        call.enqueue(new Callback<SubjectModel>() {
            @Override
            public void onResponse(Call<SubjectModel> call, Response<SubjectModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<SubjectModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Sends the student session id and passes the PtmModel reply back under the tag. Failures only
     * toast, so the listener hears nothing when this fails.
     */
    public void getPtm(String student_session_id, final String tag) {
        Call<PtmModel> call = mService.getPtm(student_session_id);
        pd.show();
        call.enqueue(new Callback<PtmModel>() {
            @Override
            public void onResponse(Call<PtmModel> call, Response<PtmModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<PtmModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * The service call takes no arguments, so every caller gets the same request. The reply is
     * parsed as HotelModel.
     */
    public void getHostel(final String tag) {
        Call<HotelModel> call = mService.getHostel();
        pd.show();
        call.enqueue(new Callback<HotelModel>() {
            @Override
            public void onResponse(Call<HotelModel> call, Response<HotelModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<HotelModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Takes no request arguments. The list comes back as MonthModel, the same type getYearList
     * returns.
     */
    public void getMonthList(final String tag) {
        Call<MonthModel> call = mService.getMonth();
        pd.show();
        call.enqueue(new Callback<MonthModel>() {
            @Override
            public void onResponse(Call<MonthModel> call, Response<MonthModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<MonthModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getYearList(final String tag) {
        // Month and year lists both arrive as MonthModel, so a listener that asks for both must
        // use the tag to tell a month reply from a year reply.
        Call<MonthModel> call = mService.getYear();
        pd.show();
        call.enqueue(new Callback<MonthModel>() {
            @Override
            public void onResponse(Call<MonthModel> call, Response<MonthModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<MonthModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * The month number is sent together with the session id.
     */
    public void getAttendanceReport(String student_session_id, String month_number, final String tag) {
        // month_number is sent as the given string after the session id, and nothing here checks
        // its range. The service method is spelled getAttandenceReport, as is the model.
        Call<AttandenceReportModel> call = mService.getAttandenceReport(student_session_id, month_number);
        pd.show();
        call.enqueue(new Callback<AttandenceReportModel>() {
            @Override
            public void onResponse(Call<AttandenceReportModel> call, Response<AttandenceReportModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<AttandenceReportModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getCalendar(String student_session_id, String month, String year, final String tag) {
        // The session id, month and year are sent in that order. Like getSchoolDetail, and unlike
        // the other methods, the reply is a raw Gson JsonObject, so the listener has to read the
        // fields itself.
        Call<JsonObject> call = mService.getCalender(student_session_id, month, year);
        pd.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getAssignmentDetail(String student_session_id, final String tag) {
        // The reply type StudyMaterialModel is shared with getStudyMaterial, getSyllabus,
        // getOtherDownload and getVideoList. A listener that handles several of these must branch
        // on the tag rather than on the body's type.
        Call<StudyMaterialModel> call = mService.getAssignment(student_session_id);
        pd.show();
        call.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }


    /**
     * Takes no tag and sends no arguments. The body is a raw JsonObject.
     */
    public void getSchoolDetail() {
        Call<JsonObject> call = mService.getSchoolDetail();
        pd.show();
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // With no tag parameter, the listener receives an empty string as the tag for
                    // this reply, so it cannot use the tag to tell this request apart from another
                    // untagged one.
                    listener.getResponse(response.body(), "");
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Sends the student session id and returns the LibraryBookModel reply to the listener under
     * the tag.
     */
    public void getLibraryBookList(String student_session_id, final String tag) {
        Call<LibraryBookModel> call = mService.getLibraryBookList(student_session_id);
        pd.show();
        call.enqueue(new Callback<LibraryBookModel>() {
            @Override
            public void onResponse(Call<LibraryBookModel> call, Response<LibraryBookModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<LibraryBookModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Fetches complaints already recorded for the session, as ComplainListModel. addComplain is
     * the method that sends a new one.
     */
    public void getComplainList(String student_session_id, final String tag) {
        Call<ComplainListModel> call = mService.getComplainList(student_session_id);
        pd.show();
        call.enqueue(new Callback<ComplainListModel>() {
            @Override
            public void onResponse(Call<ComplainListModel> call, Response<ComplainListModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<ComplainListModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * The service method is getStudentTimetable. Its TimeTableModel reply is a different type from
     * the OnlineClassTimeTableModel returned by getExamTimeTable.
     */
    public void getTimeTable(String student_session_id, final String tag) {
        Call<TimeTableModel> call = mService.getStudentTimetable(student_session_id);
        pd.show();
        call.enqueue(new Callback<TimeTableModel>() {
            @Override
            public void onResponse(Call<TimeTableModel> call, Response<TimeTableModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<TimeTableModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * new_password is sent to the server. The last parameter, tag, is only passed back to the
     * listener and is not sent.
     */
    public void changePassword(String userId, String old_password, String new_password, String tag) {
        // User id, old password and new password are sent in that order as plain strings. The
        // reply is parsed as ChangePasswordModule.
        Call<ChangePasswordModule> call = mService.changePassword(userId, old_password, new_password);
        pd.show();
        call.enqueue(new Callback<ChangePasswordModule>() {
            @Override
            public void onResponse(Call<ChangePasswordModule> call, Response<ChangePasswordModule> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // tag is not declared final. The callback can capture it only because it is
                    // effectively final, so reassigning tag anywhere in this method would stop the
                    // code from compiling.
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<ChangePasswordModule> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Sends the class id and the section id to fetch the exam list.
     */
    public void examSchedule(String class_id, String section_id, final String tag) {
        // The service method is getExamScheduleList. Its ExamModel reply is a different type from
        // the ExamScheduleModel returned by getExamScheduleDetail.
        Call<ExamModel> call = mService.getExamScheduleList(class_id, section_id);
        pd.show();
        call.enqueue(new Callback<ExamModel>() {
            @Override
            public void onResponse(Call<ExamModel> call, Response<ExamModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<ExamModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getExamScheduleDetail(String student_session_id, String class_id, String section_id, String exam_id, final String tag) {
        // The four ids go to the service in the order session, class, section, exam, the same
        // order as this method's parameters.
        Call<ExamScheduleModel> call = mService.getExamSchedule(student_session_id, class_id, section_id, exam_id);
        pd.show();
        call.enqueue(new Callback<ExamScheduleModel>() {
            @Override
            public void onResponse(Call<ExamScheduleModel> call, Response<ExamScheduleModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<ExamScheduleModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * tag is only for the listener. The folder request itself takes no arguments.
     */
    public void getImageFolders(String tag) {
        Call<FolderNameModule> call = mService.getFolderDetail();
        pd.show();
        call.enqueue(new Callback<FolderNameModule>() {
            @Override
            public void onResponse(Call<FolderNameModule> call, Response<FolderNameModule> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // tag is captured without final here as well, so it must stay effectively
                    // final.
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<FolderNameModule> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getGalleryImage(String name, final String tag) {
        // The single name string is the only request argument and is passed on unchanged. The
        // reply is parsed as GalleryModel.
        Call<GalleryModel> call = mService.getGalleryImage(name);
        pd.show();
        call.enqueue(new Callback<GalleryModel>() {
            @Override
            public void onResponse(Call<GalleryModel> call, Response<GalleryModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<GalleryModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getComplainType(final String tag) {
        // Takes no request arguments. The reply is parsed as ComplainTypeModel.
        Call<ComplainTypeModel> call = mService.getComplainType();
        pd.show();
        call.enqueue(new Callback<ComplainTypeModel>() {
            @Override
            public void onResponse(Call<ComplainTypeModel> call, Response<ComplainTypeModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<ComplainTypeModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Sends a multipart request. Each text field is wrapped in its own body, and the file arrives
     * ready-made as part, built by the caller.
     */
    public void addComplain(int complainTypeId, String complaintType, String name, String contact, String email, String description, String note, MultipartBody.Part part, final String tag) {
        // complainTypeId is sent as its decimal text, for example 3 becomes "3".
        RequestBody idBody = RequestBody.create(String.valueOf(complainTypeId), MediaType.parse("text/plain"));
        // Every text field is given the text/plain media type, so each one reaches the server as a
        // plain text part rather than as JSON.
        RequestBody complaintBody = RequestBody.create(complaintType, MediaType.parse("text/plain"));
        RequestBody nameBody = RequestBody.create(name, MediaType.parse("text/plain"));
        RequestBody contactBody = RequestBody.create(contact, MediaType.parse("text/plain"));
        RequestBody emailBody = RequestBody.create(email, MediaType.parse("text/plain"));
        RequestBody descriptionBody = RequestBody.create(description, MediaType.parse("text/plain"));
        RequestBody noteBody = RequestBody.create(note, MediaType.parse("text/plain"));

        // The service receives the seven text bodies in the order they were built here, followed
        // by the file part. The reply is the generic BaseModel.
        Call<BaseModel> call = mService.addComplain(idBody, complaintBody, nameBody, contactBody, emailBody, descriptionBody, noteBody, part);
        pd.show();
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getStudyMaterial(String student_session_id, final String tag) {
        // Same request shape as getSyllabus, getOtherDownload and getVideoList: one session id in
        // and a StudyMaterialModel out. Only the service method differs.
        Call<StudyMaterialModel> call = mService.getStudyMaterial(student_session_id);
        pd.show();
        call.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }


    public void getSyllabus(String student_session_id, final String tag) {
        // The syllabus reply shares the StudyMaterialModel type, so the tag is what separates it
        // from the other study-material requests.
        Call<StudyMaterialModel> call = mService.getSyllabus(student_session_id);
        pd.show();
        call.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getUserDetail(String student_session_id, String tag) {
        // This request is queued without calling pd.show, so no dialog blocks the screen while it
        // runs. The callbacks below still call dismiss on the shared dialog, which also closes a
        // dialog shown by another request on this instance.
        Call<UserDataDashboardModel> call = mService.getUserData(student_session_id);
        call.enqueue(new Callback<UserDataDashboardModel>() {
            @Override
            public void onResponse(Call<UserDataDashboardModel> call, Response<UserDataDashboardModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // tag is not part of the request.
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<UserDataDashboardModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getChildDetail(String userId, final String tag) {
        // Looked up by userId rather than by a session id. The reply is parsed as
        // StudentDetailModel.
        Call<StudentDetailModel> call = mService.getChildDetail(userId);
        pd.show();
        call.enqueue(new Callback<StudentDetailModel>() {
            @Override
            public void onResponse(Call<StudentDetailModel> call, Response<StudentDetailModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<StudentDetailModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getOtherDownload(String student_session_id, final String tag) {
        // Sends the session id to getOtherDownload and passes the StudyMaterialModel reply back
        // under the tag.
        Call<StudyMaterialModel> call = mService.getOtherDownload(student_session_id);
        pd.show();
        call.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getVideoList(String student_session_id, final String tag) {
        // Video entries come back in the same StudyMaterialModel type as the other study-material
        // requests, so the listener branches on the tag.
        Call<StudyMaterialModel> call = mService.getVideoList(student_session_id);
        pd.show();
        call.enqueue(new Callback<StudyMaterialModel>() {
            @Override
            public void onResponse(Call<StudyMaterialModel> call, Response<StudyMaterialModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<StudyMaterialModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getStudentHomework(String student_session, final String tag) {
        // Sends the session value to getStudentHomework. uploadHomeWork is the method that sends
        // work back for one homework id.
        Call<StudentHomeworkModel> call = mService.getStudentHomework(student_session);
        pd.show();
        call.enqueue(new Callback<StudentHomeworkModel>() {
            @Override
            public void onResponse(Call<StudentHomeworkModel> call, Response<StudentHomeworkModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<StudentHomeworkModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getConsentList(String class_id, String section_id, String student_session_id, final String tag) {
        // The service method is spelled getConcernList. It takes class, section and session ids in
        // that order.
        Call<ConsentListModel> call = mService.getConcernList(class_id, section_id, student_session_id);
        pd.show();
        call.enqueue(new Callback<ConsentListModel>() {
            @Override
            public void onResponse(Call<ConsentListModel> call, Response<ConsentListModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    // The ConsentListModel body goes to the listener as parsed. Failures only
                    // toast, so the listener receives no empty list.
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<ConsentListModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void setAcceptConcern(String id, String student_session_id, String status, final String tag) {
        // The id, the session id and the status are sent in that order. The BaseModel reply type
        // is shared with addComplain, saveExamQuestion, uploadHomeWork and applyLeave, so the tag
        // is how the listener tells these replies apart.
        Call<BaseModel> call = mService.setAcceptConcern(id, student_session_id, status);
        pd.show();
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getOnlineExamList(String studentId, String tag) {
        // The given studentId is sent unchanged to getOnlineExamList. The reply is parsed as
        // OnlineExamListModel.
        Call<OnlineExamListModel> call = mService.getOnlineExamList(studentId);
        pd.show();
        call.enqueue(new Callback<OnlineExamListModel>() {
            @Override
            public void onResponse(Call<OnlineExamListModel> call, Response<OnlineExamListModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<OnlineExamListModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getExamQuestion(String online_exam_id, String student_session_id, String tag) {
        // Exam id is sent before the session id, matching this method's parameter order. The reply
        // is parsed as OnlineExamQuestionModel.
        Call<OnlineExamQuestionModel> call = mService.getExamQuestion(online_exam_id, student_session_id);
        pd.show();
        call.enqueue(new Callback<OnlineExamQuestionModel>() {
            @Override
            public void onResponse(Call<OnlineExamQuestionModel> call, Response<OnlineExamQuestionModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<OnlineExamQuestionModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getExamReport(String exam_id, String student_session_id, String tag) {
        // Takes the same pair of ids in the same order as getExamQuestion, but returns
        // OnlineExamReportModel.
        Call<OnlineExamReportModel> call = mService.getExamReport(exam_id, student_session_id);
        pd.show();
        call.enqueue(new Callback<OnlineExamReportModel>() {
            @Override
            public void onResponse(Call<OnlineExamReportModel> call, Response<OnlineExamReportModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<OnlineExamReportModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Despite the name, this returns OnlineClassTimeTableModel.
     */
    public void getExamTimeTable(String student_session_id, String tag) {
        // Only the session id is sent. The reply type is shared with no other method here, so the
        // listener can branch on either the tag or the type.
        Call<OnlineClassTimeTableModel> call = mService.getExamTimeTable(student_session_id);
        pd.show();
        call.enqueue(new Callback<OnlineClassTimeTableModel>() {
            @Override
            public void onResponse(Call<OnlineClassTimeTableModel> call, Response<OnlineClassTimeTableModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<OnlineClassTimeTableModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Online classes are looked up by class and section rather than by student session.
     */
    public void getOnlineClass(String class_id, String section_id, String tag) {
        // Class id goes before section id, the same order examSchedule uses.
        Call<OnlineClassModel> call = mService.getOnlineClass(class_id, section_id);
        pd.show();
        call.enqueue(new Callback<OnlineClassModel>() {
            @Override
            public void onResponse(Call<OnlineClassModel> call, Response<OnlineClassModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<OnlineClassModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void saveExamQuestion(JsonArray jsonArray, String tag) {
        // The JsonArray is handed to the service as the caller built it. Nothing here checks or
        // changes its entries.
        Call<BaseModel> call = mService.saveExamQuestion(jsonArray);
        pd.show();
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void getStudentLeave(String id, String tag) {
        // The id is passed unchanged to getStudentLeave, and the LeaveModel reply returns under
        // the tag. applyLeave is the method that sends a new leave request.
        Call<LeaveModel> call = mService.getStudentLeave(id);
        pd.show();
        call.enqueue(new Callback<LeaveModel>() {
            @Override
            public void onResponse(Call<LeaveModel> call, Response<LeaveModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<LeaveModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void uploadHomeWork(String remark, String homeworkId, String studentSesionId, MultipartBody.Part image, String tag) {
        // The remark, homework id and session id each become a text/plain part, in the same way
        // addComplain wraps its fields.
        RequestBody r = RequestBody.create(remark, MediaType.parse("text/plain"));
        RequestBody h = RequestBody.create(homeworkId, MediaType.parse("text/plain"));
        RequestBody s = RequestBody.create(studentSesionId, MediaType.parse("text/plain"));

        // The parts go to the service in the order remark, homework id, session id, then the image
        // part, and the reply is parsed as BaseModel.
        Call<BaseModel> call = mService.uploadHomeWork(r, h, s, image);
        pd.show();
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    public void applyLeave(String session_id, String from_date, String to_date, String reason, MultipartBody.Part image, String tag) {
        // The session id, both dates and the reason are each wrapped as text/plain parts. The
        // dates are sent as given, with no format or order check here, so a to_date earlier than
        // from_date reaches the server unchanged.
        RequestBody sessionBody = RequestBody.create(session_id, MediaType.parse("text/plain"));
        RequestBody fromBody = RequestBody.create(from_date, MediaType.parse("text/plain"));
        RequestBody toBody = RequestBody.create(to_date, MediaType.parse("text/plain"));
        RequestBody reasonBody = RequestBody.create(reason, MediaType.parse("text/plain"));

        // Four text parts and then the image part go to the service in the order they were built.
        Call<BaseModel> call = mService.applyLeave(sessionBody, fromBody, toBody, reasonBody, image);
        pd.show();
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                pd.dismiss();
                if (response.isSuccessful()) {
                    listener.getResponse(response.body(), tag);
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                pd.dismiss();
                showFailure();
            }
        });
    }

    /**
     * Shown for a non-2xx reply or a failed call (no network, timeout), so the user is not left
     * waiting on a screen that will get no answer.
     */
    private void showFailure() {
        // The message is a string resource, so its text comes from the app's resources and follows
        // the device language. It uses the context held since construction.
        Toast.makeText(context, R.string.somthing_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the owner close the dialog outside the request flow, for example on a request that has
     * not answered yet. When the dialog is not showing, nothing happens, so the method can be
     * called more than once.
     */
    public void dismissProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }
}
