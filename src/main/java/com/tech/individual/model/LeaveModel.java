/*
 * Maps a leave list reply onto msg, response and a list of DataItem records. Each record describes
 * one leave entry: student identity (names, admission and roll numbers, class and section), the
 * date range from date_from to date_to, the request text, a reply, a status and a doc reference.
 * Fields are filled only through their @SerializedName keys and read through getters; there are no
 * setters.
 */
package com.tech.individual.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LeaveModel{

	@SerializedName("msg")
	private String msg;

	@SerializedName("data")
	private ArrayList<DataItem> data;

	@SerializedName("response")
	private String response;

	public String getMsg(){
		return msg;
	}

	/**
	 * Returns the list itself, not a copy, and null when the reply had no data key.
	 */
	public ArrayList<DataItem> getData(){
		return data;
	}

	public String getResponse(){
		return response;
	}

	public class DataItem{

		@SerializedName("date")
		private String date;

		@SerializedName("firstname")
		private String firstname;

		@SerializedName("class_id")
		private String classId;

		@SerializedName("description")
		private String description;

		@SerializedName("created_at")
		private String createdAt;

		@SerializedName("section")
		private String section;

		/**
		 * dateFrom and dateTo are plain strings. Nothing here checks their format or that the
		 * start comes before the end.
		 */
		@SerializedName("date_to")
		private String dateTo;

		@SerializedName("lastname")
		private String lastname;

		@SerializedName("student_session_id")
		private String studentSessionId;

		@SerializedName("updated_at")
		private String updatedAt;

		@SerializedName("section_id")
		private String sectionId;

		@SerializedName("roll_no")
		private String rollNo;

		@SerializedName("doc")
		private String doc;

		@SerializedName("id")
		private String id;

		@SerializedName("admission_no")
		private String admissionNo;

		@SerializedName("reply")
		private String reply;

		/**
		 * The JSON key is class, a reserved word in Java, so the field needs another name and the
		 * annotation maps the key onto jsonMemberClass.
		 */
		@SerializedName("class")
		private String jsonMemberClass;

		@SerializedName("date_from")
		private String dateFrom;

		@SerializedName("status")
		private String status;

		public String getDate(){
			return date;
		}

		public String getFirstname(){
			return firstname;
		}

		public String getClassId(){
			return classId;
		}

		public String getDescription(){
			return description;
		}

		public String getCreatedAt(){
			return createdAt;
		}

		public String getSection(){
			return section;
		}

		public String getDateTo(){
			return dateTo;
		}

		public String getLastname(){
			return lastname;
		}

		public String getStudentSessionId(){
			return studentSessionId;
		}

		public String getUpdatedAt(){
			return updatedAt;
		}

		public String getSectionId(){
			return sectionId;
		}

		public String getRollNo(){
			return rollNo;
		}

		public String getDoc(){
			return doc;
		}

		public String getId(){
			return id;
		}

		public String getAdmissionNo(){
			return admissionNo;
		}

		public String getReply(){
			return reply;
		}

		public String getJsonMemberClass(){
			return jsonMemberClass;
		}

		public String getDateFrom(){
			return dateFrom;
		}

		public String getStatus(){
			return status;
		}
	}
}
