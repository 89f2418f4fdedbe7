/*
 * Holds the list of medical-record visits from one response. Each visit is a Parcelable ListModel.
 * writeToParcel writes its eighteen string fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. This is what lets a record be put
 * into an Intent or Bundle and rebuilt on the other side.
 */
package com.tordania.fz_main.record.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's electronic medical records, matched by ID card number. Each record travels to the
 * detail screens as a Parcelable extra.
 */
public class EmrListModel {
	private List<ListModel> list;

	public List<ListModel> getList() {
		return list;
	}

	public void setList(List<ListModel> list) {
		this.list = list;
	}

	/**
	 * One visit. All values are strings: sex "0" is male, documentType "1" ID card / "2" passport,
	 * marriage "0" to "4".
	 */
	public static class ListModel implements Parcelable {
		private String name;
		private String sex;
		private String age;
		private String hospitalno;
		private String visitTime;
		private String departmentName;
		private String doctorName;
		private String diseasediagnosis;
		private String medicaladvice;
		private String history;
		private String reviewitems;
		private String reviewtime;
		private String phone;
		private String documentType;
		private String idcardno;
		private String birthday;
		private String marriage;
		private String nation;

		/**
		 * Needed for building an empty record. Once the Parcel constructor is declared, Java no
		 * longer supplies a default no-argument constructor.
		 */
		public ListModel() {
		}

		/**
		 * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
		 * names, so adding, removing or moving a field on one side only shifts every later value
		 * into the wrong field: dropping the sex read, for example, would put the age value into
		 * sex. Null strings survive the round trip, because writeString and readString both carry
		 * null.
		 */
		protected ListModel(Parcel in) {
			name = in.readString();
			sex = in.readString();
			age = in.readString();
			hospitalno = in.readString();
			visitTime = in.readString();
			departmentName = in.readString();
			doctorName = in.readString();
			diseasediagnosis = in.readString();
			medicaladvice = in.readString();
			history = in.readString();
			reviewitems = in.readString();
			reviewtime = in.readString();
			phone = in.readString();
			documentType = in.readString();
			idcardno = in.readString();
			birthday = in.readString();
			marriage = in.readString();
			nation = in.readString();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
			dest.writeString(sex);
			dest.writeString(age);
			dest.writeString(hospitalno);
			dest.writeString(visitTime);
			dest.writeString(departmentName);
			dest.writeString(doctorName);
			dest.writeString(diseasediagnosis);
			dest.writeString(medicaladvice);
			dest.writeString(history);
			dest.writeString(reviewitems);
			dest.writeString(reviewtime);
			dest.writeString(phone);
			dest.writeString(documentType);
			dest.writeString(idcardno);
			dest.writeString(birthday);
			dest.writeString(marriage);
			dest.writeString(nation);
		}

		@Override
		public int describeContents() {
			// Returns 0 because no field holds a file descriptor.
			return 0;
		}

		/**
		 * Android finds this public static field by name when it rebuilds records.
		 * createFromParcel hands off to the Parcel constructor, and newArray returns an array of
		 * nulls of the requested size for typed array reads.
		 */
		public static final Creator<ListModel> CREATOR = new Creator<ListModel>() {
			@Override
			public ListModel createFromParcel(Parcel in) {
				return new ListModel(in);
			}

			@Override
			public ListModel[] newArray(int size) {
				return new ListModel[size];
			}
		};

		public String getName() {
			return name;
		}

		public String getSex() {
			return sex;
		}

		public String getAge() {
			return age;
		}

		public String getHospitalno() {
			return hospitalno;
		}

		public String getVisitTime() {
			return visitTime;
		}

		public String getDepartmentName() {
			return departmentName;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public String getDiseasediagnosis() {
			return diseasediagnosis;
		}

		public String getMedicaladvice() {
			return medicaladvice;
		}

		public String getHistory() {
			return history;
		}

		public String getReviewitems() {
			return reviewitems;
		}

		public String getReviewtime() {
			return reviewtime;
		}

		public String getPhone() {
			return phone;
		}

		public String getDocumentType() {
			return documentType;
		}

		public String getIdcardno() {
			return idcardno;
		}

		public String getBirthday() {
			return birthday;
		}

		public String getMarriage() {
			return marriage;
		}

		public String getNation() {
			return nation;
		}
	}
}
