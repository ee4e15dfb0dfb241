package com.cylatro.io;

import com.framework.common.utils.FileUtils;
import com.framework.common.utils.StringUtils;
import com.cylatro.tuple.Tuple;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.Serializable;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: this class means that the processor of output streams.
 */
public class OutputWriter implements Closeable, Serializable {

	private static final long serialVersionUID = -4914495077020973547L;
	
	private List<BufferedWriter> writers;
	
	private int lineNumber;

	/**
	 * Opens one writer per comma-separated path in output.source, creating each directory first.
	 * Every line goes to all of them.
	 */
	public OutputWriter(Tuple tuple, String fileName) throws IOException {
		lineNumber = 0;
		String output = tuple.getStringByField("output.source");
		String[] array = StringUtils.split(output, ",");
		writers = new ArrayList<BufferedWriter>(array.length);
		for (String path : array) {
			try {
				FileUtils.forceMkdir(Paths.get(path).toFile());
				// With default options the file is created, or truncated if it exists.
				BufferedWriter writer = Files.newBufferedWriter(Paths.get(path + "/" + fileName));
				writers.add(writer);
			} catch (IOException e) {
				// Close the writers already opened before giving up.
				close();
				throw e;
			}
		}
	}
	
	public void writerLine(String line) throws IOException {
		for(BufferedWriter writer : writers) {
			writer.write(line);
			writer.newLine();
		}
		// Counts lines written once each, not once per writer.
		lineNumber++;
	}
	
	/**
	 * Flushes and closes every writer, even when one of them fails; the last failure is then thrown.
	 */
	@Override
	public void close() throws IOException {
		IOException error = null;
		for(BufferedWriter writer : writers) {
			try (writer) {
				writer.flush();
			} catch (IOException e) {
				error = e;
			}
		}
		if(error != null) {
			throw error;
		}
	}
	
	public int getLineNumber() {
		return lineNumber;
	}
	
	public void setLineNumber(int lineNumber) {
		this.lineNumber = lineNumber;
	}

}
