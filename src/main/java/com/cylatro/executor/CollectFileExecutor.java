/*
 * Runs one file collection pass. It builds a FileCollection from the tuple, creates the output
 * directories, and registers the collection with the report driver so progress is posted
 * periodically. It then hands each file to the processor bean looked up by interfaceClass. A file
 * that fails is moved aside and counted, and the whole run stops once plusFailureNumber returns
 * true. Whatever the outcome, the finally block sends the result bean, which also ends the
 * periodic reporting.
 */
package com.cylatro.executor;

import com.cylatro.common.entity.ReportDataBean;
import com.cylatro.exception.ServiceException;
import com.cylatro.processor.CollectFileProcessor;
import com.cylatro.support.ReportEngineDriver;
import com.cylatro.support.entity.CollectFile;
import com.cylatro.support.entity.FileCollection;
import com.cylatro.tuple.Fields;
import com.cylatro.tuple.Tuple;
import com.cylatro.utils.ProcessorUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File collection task executor
 * 
 * @param <T>
 */
public abstract class CollectFileExecutor<T> extends AbstractExecutor {
	/**
	 * Looked up when the executor is constructed, so ReportEngineDriver must already be registered
	 * with ProcessorUtils before ExecutorAdapter.load creates this class.
	 */
	private ReportEngineDriver engineDriver = ProcessorUtils.getBean(ReportEngineDriver.class);
	private Logger log = LoggerFactory.getLogger(getClass());

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public void execute(Tuple tuple) throws Exception {
		long deployNum = tuple.getLongByField(DEPLOY_NUM);
		ReportDataBean<FileCollection> bean = new ReportDataBean<FileCollection>(deployNum);
		FileCollection fileBean = new FileCollection();

		try {
			fileBean.init(tuple);
			forceMkOutput(tuple);
			bean.setData(fileBean);
			engineDriver.setReportData(deployNum, fileBean);
			CollectFileProcessor processor = (CollectFileProcessor) ProcessorUtils.getBean(interfaceClass());
			while (fileBean.hasNext()) {
				CollectFile file = fileBean.next();
				// Exceptions are caught per file so one bad file does not end the loop; only the
				// threshold error reaches the outer catch.
				try {
					processor.process(file, tuple);
				} catch (Exception e) {
					log.error("Failed to process file [" + file.getFileName() + "]", e);
					fileBean.saveError(file);
					if(fileBean.plusFailureNumber()) {
						throw new ServiceException("Error ratio exceeds threshold [" + fileBean.getFailRate() + "]");
					}
				}
			}
			bean.success();
		} catch (Exception e) {
			bean.setException(e);
			log.error("Process error", e);
			throw new RuntimeException(e);
		} finally {
			engineDriver.sendResult(bean);
		}
	}

	public abstract Class<T> interfaceClass();

	/**
	 * This class never calls emit, so unless a subclass does, getTuple returns null after execute.
	 */
	@Override
	protected Fields outputFields() {
		return null;
	}

	@Override
	public int order() {
		return 0;
	}

}
