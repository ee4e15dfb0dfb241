/*
 * Base class for handlers that process one collected file against the run's tuple;
 * CollectFileExecutor calls process once per file. toArchive moves a finished file into the
 * directory named by archive.path, creates that directory if it is absent, and replaces any file
 * of the same name already there.
 */
package com.cylatro.processor;

import com.framework.common.utils.FileUtils;
import com.cylatro.exception.ServiceException;
import com.cylatro.support.entity.CollectFile;
import com.cylatro.tuple.Tuple;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * Data collection tasks handler
 */
public abstract class CollectFileProcessor {

	public abstract void process(CollectFile file, Tuple tuple) throws Exception;
	
	/**
	 * A failure to create the directory or to move the file is rethrown as ServiceException naming
	 * the path or file.
	 */
	public static void toArchive(File file, Tuple tuple) {
		String archivePath = tuple.getStringByField("archive.path");
		Path parent = Paths.get(archivePath);
		if (Files.notExists(parent)) {
            try {
                FileUtils.forceMkdir(parent.toFile());
            } catch (IOException e) {
                throw new ServiceException("Failed to create archive directory:" + archivePath, e);
            }
        }
		
		try {
			File archiveFile = new File( archivePath + "/" + file.getName());
			if (archiveFile.exists()) {
				archiveFile.delete();
			}
			// REPLACE_EXISTING also covers the case where the delete above did not remove the old
			// archive file.
			Files.move(file.toPath(), Paths.get(archivePath + "/" + file.getName()), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new ServiceException("Failed to move file:" + file.getName(), e);
		}
	}
}
