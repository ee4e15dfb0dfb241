package com.cylatro.support.entity;

import com.framework.common.utils.StringUtils;
import com.cylatro.executor.AbstractExecutor;
import com.cylatro.support.ComptArgsKey;
import com.cylatro.tuple.Tuple;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

/**
 * The input files of a collect task and its counts. It is the data of the progress reports, so
 * its getters make the report's JSON.
 */
public class FileCollection implements ComptArgsKey {

	private List<CollectFile> files;

	private volatile int doneNumber;

	private volatile int failureNumber;

	private double failRate;

	private String errorPath;

	/**
	 * Lists the files of every comma-separated INPUT_SOURCE directory, sorted by name.
	 */
	public void init(Tuple tuple) throws IOException {
		errorPath = tuple.getStringByField(ERROR_PATH);
		failRate = Double.parseDouble(tuple.getStringByField(FAIL_RATE));
		files = new ArrayList<CollectFile>();
		for (String dir : StringUtils.split(tuple.getStringByField(INPUT_SOURCE), ",")) {
			try (Stream<Path> paths = Files.list(Paths.get(dir))) {
				paths.filter(Files::isRegularFile).forEach(path -> files.add(new CollectFile(path.toFile())));
			}
		}
		files.sort(Comparator.comparing(CollectFile::getFileName));
	}

	public boolean hasNext() {
		return doneNumber < files.size();
	}

	public CollectFile next() {
		return files.get(doneNumber++);
	}

	public void saveError(CollectFile file) {
		AbstractExecutor.saveError(file.getFile().toPath(), errorPath);
	}

	/**
	 * Counts one more failure; true once failures divided by all files exceed the failure rate.
	 */
	public boolean plusFailureNumber() {
		failureNumber++;
		return (double) failureNumber / files.size() > failRate;
	}

	public int getTotalNumber() {
		return files.size();
	}

	public int getDoneNumber() {
		return doneNumber;
	}

	public int getFailureNumber() {
		return failureNumber;
	}

	public double getFailRate() {
		return failRate;
	}

}
