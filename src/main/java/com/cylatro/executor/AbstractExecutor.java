/*
 * Base class for pipeline steps that each take a tuple and may produce the next one. A subclass's
 * execute calls emit, which stores a new tuple pairing the given values with outputFields, and the
 * caller then reads it through getTuple. The other helpers turn the comma-separated output.source
 * field into directories, and move a failed file into an error directory.
 */
package com.cylatro.executor;

import com.framework.common.utils.FileUtils;
import com.framework.common.utils.StringUtils;
import com.cylatro.exception.ServiceException;
import com.cylatro.support.ComptArgsKey;
import com.cylatro.tuple.Fields;
import com.cylatro.tuple.Tuple;
import com.cylatro.tuple.Values;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * This is an abstract task executor
 * 
 */
public abstract class AbstractExecutor implements ComptArgsKey {
	/**
	 * Null until emit is called; ExecutiveProcessor passes whatever this holds to the next
	 * executor.
	 */
	private Tuple tuple;
  
	public abstract void execute(Tuple tuple) throws Exception;
	
	public abstract int order();
	
	protected abstract Fields outputFields();

	protected void emit(Values vals) {
		// Each call replaces the previous tuple, so getTuple returns only the last emit of a run.
		this.tuple = new Tuple(vals, outputFields());
	}
	
	public Tuple getTuple() {
		return tuple;
	}
	
	public void forceMkOutput(Tuple tuple) {
		String output = tuple.getStringByField(OUTPUT_SOURCE);
		try {
			// An output.source of "a,b" creates both directory a and directory b.
			String[] array = StringUtils.split(output, ",");
			for (String path : array) {
				FileUtils.forceMkdir(Paths.get(path).toFile());
			}
		} catch (IOException e) {
			throw new ServiceException("Failed to create output directory:" + output);
		}
	}
	
	public String[] getOutputs(Tuple tuple) {
		String output = tuple.getStringByField(OUTPUT_SOURCE);
		return StringUtils.split(output, ",");
	}

	public void createDir(String[] dirs) throws IOException {
		for (String dir : dirs) {
			if (Files.notExists(Paths.get(dir))) {
				FileUtils.forceMkdir(new File(dir));
			}
		}
	}
	
	public static void saveError(Path path, String errorPath) {
		Path parent = Paths.get(errorPath);
		if (Files.notExists(parent)) {
            try {
                FileUtils.forceMkdir(parent.toFile());
            } catch (IOException e) {
                throw new ServiceException("Failed to create archive directory:" + errorPath, e);
            }
        }
		
		try {
			// Any file of the same name already in the error directory is deleted first, because
			// Files.move is called here without REPLACE_EXISTING.
			File file = new File( errorPath + "/" + path.getFileName());
			if (file.exists()) {
				file.delete();
			}
			Files.move(path, Paths.get(errorPath + "/" + path.getFileName()));
		} catch (IOException e) {
			throw new ServiceException("Failed to move file [" + path.getFileName() + "] to [" + errorPath + "]" , e);
		}
	}
	
}
