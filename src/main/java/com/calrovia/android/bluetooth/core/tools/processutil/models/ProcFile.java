/*
 * Wraps a path as a File whose text is read completely once, in the constructor, and kept in
 * memory. length() reports the character count of that snapshot rather than the size on disk, and
 * the path and text can be passed through an Android Parcel and rebuilt by CREATOR.
 */
package com.calrovia.android.bluetooth.core.tools.processutil.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ProcFile extends File implements Parcelable {

	public final String content; /* read from file */
	
	/**
	 * Puts "\n" only between lines, so a trailing line break is dropped: "a\nb\n" reads back as
	 * "a\nb", and an empty file gives "". The reader is closed in finally even if reading throws.
	 */
	protected static String readFile(String path) throws IOException {
		BufferedReader reader = null;
		try {
			StringBuilder fileContents = new StringBuilder();
			reader = new BufferedReader(new FileReader(path));
			String line;
			String lineEnter = "";
			while ((line = reader.readLine()) != null) {
				fileContents.append(lineEnter).append(line);
				lineEnter = "\n";
			}
			return fileContents.toString();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}
	
	protected ProcFile(String path) throws IOException {
		super(path);
		
		/* Read content */
		this.content = readFile(path);
	}

	@Override
	public long length() {
		// Counts chars of the stored text, so after the file changes on disk this still reflects
		// construction time.
		return this.content.length();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getAbsolutePath());
		dest.writeString(this.content);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Must read in the same order writeToParcel writes: path first, then content.
	 */
	protected ProcFile(Parcel in) {
		super(in.readString());
		this.content = in.readString();
	}
	
	public static final Creator<ProcFile> CREATOR = new Creator<ProcFile>() {
		@Override
		public ProcFile createFromParcel(Parcel source) {
			return new ProcFile(source);
		}

		@Override
		public ProcFile[] newArray(int size) {
			return new ProcFile[size];
		}
	};
}
