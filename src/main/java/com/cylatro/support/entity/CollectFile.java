package com.cylatro.support.entity;

import java.io.File;

/**
 * One input file of a collect task.
 */
public class CollectFile {

	private File file;

	public CollectFile(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public String getFileName() {
		return file.getName();
	}

}
