/*
 * Posts component messages as JSON to the platform URL plus /component/api and decodes the reply
 * into a ResultBean. init must run before send, because init builds the connection that send uses.
 */
package com.cylatro.support;

import com.alibaba.fastjson.JSONObject;
import com.framework.common.utils.JsonUtils;
import com.framework.common.utils.RestConnection;
import com.framework.common.utils.StringUtils;
import com.cylatro.common.entity.ComponentMessage;
import com.cylatro.common.entity.ResultBean;
import com.cylatro.tuple.Tuple;

/**
 * Web service component driver,
 * that send the component message to the business service platform.
 * 
 *
 */
public class APIEngineDriver{
	
	private static final String URL_SUFFIX = "/component/api";

	private String apiUrl;
	
	private RestConnection conn;
	
	public void init(Tuple tuple) {
		// A platform.url of X gives the endpoint X/component/api.
		apiUrl = tuple.getStringByField("platform.url") + URL_SUFFIX;
		try {
			conn = new RestConnection(apiUrl);
		} catch (Exception e) {
			throw new RuntimeException("create report connection failture", e);
		}
		
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public <T> ResultBean<T> send(ComponentMessage<?> message, Class<T> respClass) {
		String json = conn.doPostJson(JsonUtils.serial(message), null);
		// An empty response returns null instead of a ResultBean, so callers must check for it.
		if(StringUtils.isEmpty(json)) {
			return null;
		}
		ResultBean<T> resultBean = JsonUtils.toObject(ResultBean.class, json);
		Object data = resultBean.getData();
		// The generic parse leaves data as a JSONObject, so it is parsed again into respClass to
		// give callers typed data; other kinds of data are left as they were parsed.
		if(data != null && data instanceof JSONObject) {
			resultBean.setData(JsonUtils.toObject(respClass, ((JSONObject) data).toJSONString()));
		}
		return resultBean;
	}
}
